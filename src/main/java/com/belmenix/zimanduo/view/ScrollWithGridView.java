/*
 * A GridView that measures its full height inside a ScrollView, so every row is laid out and the
 * outer view does the scrolling.
 */
package com.belmenix.zimanduo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 文 件 名: ScrollWithGridView 类
 * 包    名: com.belmenix.zimanduo.view
 * <p>
 * 描    述: 嵌套在scrollview里面和listview使用时有区别
 */
public class ScrollWithGridView extends GridView {
    // 以下是为了使Gridview的适应scrollview的大小，warp_content效果
    public ScrollWithGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWithGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits MeasureSpec's 30-bit
        // size field without touching the two mode bits. With AT_MOST and this bound, GridView
        // sums the height of all rows instead of limiting itself.
        int expandSpec1 = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec1); // 设置这种模式是为了能够更改view的值
    }

    public ScrollWithGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
