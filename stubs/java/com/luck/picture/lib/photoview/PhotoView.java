/*
 * Stand-in for com.luck.picture.lib.photoview.PhotoView (PictureSelector 2.x zoomable image view).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served. The app only shows a
 * picture in it (setImageBitmap / setImageResource / Glide), so it is a plain ImageView (no pinch
 * zoom).
 */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
