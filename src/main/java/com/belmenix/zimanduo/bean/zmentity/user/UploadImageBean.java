/*
 * Holds two independent strings, all and image, with plain getters and setters; either stays null
 * until set.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class UploadImageBean {

    private String all;
    private String image;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
