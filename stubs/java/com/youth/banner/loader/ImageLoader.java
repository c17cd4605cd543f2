/*
 * Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.x base class of image loaders).
 * Why: Banner 1.x (package com.youth.banner) is not served. Loaders extend this and only write
 * displayImage(Context, Object, ImageView); each page is a plain ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
