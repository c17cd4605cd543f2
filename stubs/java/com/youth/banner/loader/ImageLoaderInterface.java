/*
 * Stand-in for com.youth.banner.loader.ImageLoaderInterface (Banner 1.x image loader contract).
 * Why: Banner 1.x (package com.youth.banner) is not served. The Banner stand-in asks the loader for
 * one view per page and has it show that page's image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
