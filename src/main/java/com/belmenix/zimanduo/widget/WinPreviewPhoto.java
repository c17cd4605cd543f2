/*
 * Shows one image or a swipeable list of images in a full-screen dialog. The constructor inflates
 * the layout, sizes it to the activity's display and wires the back button, so the data setters
 * can be called before the dialog is shown. setDataPicture(String) hides the pager and loads a
 * single path into the PhotoView with Glide, adding the host URL to relative paths.
 * setDataPicture(List) hides the single view, installs a pager adapter and keeps the "n/total"
 * counter in step with the selected page. One loading view is shared by all pages: it appears when
 * a page is created and is hidden when that page's load ends.
 */
package com.belmenix.zimanduo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.Calendar;
import java.util.List;

/**
 * @see 预览图片
 **/

public class WinPreviewPhoto extends Dialog {
    private Context mContext;
    private Activity activity;
    private PhotoView viewPhoto;
    private TextView txtCount;
    /**
     * Used as both placeholder and error image in single-image mode, and set on the single view
     * when the list is empty.
     */
    private int defaultImg;
    private ViewPager mViewPager;
    private View mLoadView;
    /**
     * Total number of images in the current list, used as the denominator of the counter text.
     */
    private int sizeImg;

    /**
     * The activity is needed because the content size is read from its window manager while the
     * view is built here.
     */
    public WinPreviewPhoto(Context context, Activity mActivity) {
        super(context, R.style.dialog_bottom);
        this.mContext = context;
        this.activity = mActivity;
        this.defaultImg = R.mipmap.app_icon_def_load;
        initViewCreate();
    }

    private void initViewCreate() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.common_camera_preview_picture, null);
        initContentView(contentView);

        contentView.findViewById(R.id.picture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is showing when its back button is tapped, so this toggle dismisses
                // it.
                show(false);
            }
        });
        //获取手机屏幕的尺寸
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Both values are in pixels, so the content is laid out to cover the whole display.
        int width = display.getWidth();
        int height = display.getHeight();
        setContentView(contentView, new ViewGroup.LayoutParams(width, height));

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 显示控件
     */
    public void show(boolean isOutGone) {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }


    /**
     * 获取当前日期
     */
    private void getCurrentDay() {
        Calendar ca = Calendar.getInstance();// 获取当前日期
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);

    }


    private final Handler handler = new Handler();
    private boolean rotating = false;

    /**
     * Caches the child views; the loading view starts hidden and the counter starts as a bare
     * label with no numbers.
     */
    private void initContentView(View contentView) {
        txtCount = contentView.findViewById(R.id.picture_txt);
        txtCount.setText("图片");
        viewPhoto = contentView.findViewById(R.id.picture_view);
        mViewPager = contentView.findViewById(R.id.picture_pager);
        mLoadView = contentView.findViewById(R.id.picture_load);
        mLoadView.setVisibility(View.GONE);
    }

    public void setDataPicture(String dataPath) {
        mViewPager.setVisibility(View.GONE);
        if (viewPhoto != null) {
            viewPhoto.setVisibility(View.VISIBLE);
            if (dataPath != null && !dataPath.startsWith("/storage") && !dataPath.startsWith("http")) {
                dataPath = MyApp.getInstance().getHostUrl() + dataPath;
            }
            //显示图片
            Glide.with(mContext).load(dataPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .into(viewPhoto);
        }
    }

    /**
     * 显示图片
     *
     * @param listPic
     */
    public void setDataPicture(List<String> listPic) {
        // A null or empty list only sets the default image on the single view; the visibility of
        // the two views is left as it was.
        if (listPic != null && listPic.size() > 0) {
            sizeImg = listPic.size();
            viewPhoto.setVisibility(View.GONE);
            if (mViewPager != null) {
                mViewPager.setVisibility(View.VISIBLE);
                PagerPhotoAdapter photoAdapter = new PagerPhotoAdapter(listPic);
                mViewPager.setAdapter(photoAdapter);
                // The pager opens on page 0, so the counter starts at 1: with three images it
                // reads "图片 \r\r\r1/3".
                txtCount.setText("图片" + " \r\r\r" + 1 + "/" + sizeImg);
                // Each call adds another listener; they all read the shared sizeImg, so they write
                // the same text.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Page indexes start at 0, so selecting index 2 of three shows "3/3".
                        txtCount.setText("图片" + " \r\r\r" + (i + 1) + "/" + sizeImg);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        } else {
            viewPhoto.setImageResource(defaultImg);
        }
    }

    /***
     * 适配器
     */
    class PagerPhotoAdapter extends PagerAdapter {
        private List<String> listPic;

        public PagerPhotoAdapter(List<String> listPic) {
            super();
            this.listPic = listPic;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return listPic != null ? listPic.size() : 0;
        }

        /*instantiateItem:返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中，这里我们返回的object是View,当然也可以是其他的类型，这个跟isViewFromObject()方法是紧密相关的*/
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // ViewPager may create neighbouring pages at once, and the first of them to finish
            // hides this shared view even while others still load.
            mLoadView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .centerCrop()
                    .dontAnimate();
            // The result goes to a callback rather than straight into the view, so the loading
            // view can be hidden when the load finishes or fails.
            Glide.with(mContext)
                    .load(listPic.get(position))
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // A BitmapDrawable is shown through its bitmap; any other drawable
                            // type is set directly.
                            if (resource instanceof BitmapDrawable) {
                                Bitmap loadedImage = ((BitmapDrawable) resource).getBitmap();
                                photoView.setImageBitmap(loadedImage);
                            } else {
                                photoView.setImageDrawable(resource);
                            }
                            mLoadView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the page stays blank.
                            super.onLoadFailed(errorDrawable);
                            mLoadView.setVisibility(View.GONE);
                        }
                    });
            // The page is added before its image arrives; the returned view is the key that
            // isViewFromObject and destroyItem receive.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        /*destroyItem:删除一个对象，指的是从container中删除哪个对象。这个Object对象跟instantiateItem()方法返回的对象是同一个，就通过同一对象来知道。*/
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /*isViewFromObject:用来判断instantiateItem的返回值和当前的View是否是一个，是则显示该View，否则不显示。*/
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
