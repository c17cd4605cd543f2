/*
 * Stand-in for com.luck.picture.lib.engine.ImageEngine (PictureSelector 2.x image loading engine).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served. The stand-in picker hands
 * over to the system's gallery / camera and shows no images itself, so it never loads through the
 * engine: the type only marks what PictureSelectionModel.loadImageEngine accepts.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
