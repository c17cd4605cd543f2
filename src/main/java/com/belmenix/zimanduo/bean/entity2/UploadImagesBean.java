/*
 * Has no fields, so Gson ignores every key it is given.
 */
package com.belmenix.zimanduo.bean.entity2;

public class UploadImagesBean {
}
