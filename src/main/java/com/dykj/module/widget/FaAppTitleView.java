/*
 * Custom title bar view. It inflates its layout into itself, caches the child views, and exposes
 * setters for text, colours, icons, visibility and click handlers. The left and right areas are
 * each a container plus an icon and a text, and every click listener is set on all three. Colour
 * strings pass through parseColor, which ignores empty or malformed input instead of throwing. By
 * default, a left-side tap calls onBackPressed when the context is an Activity.
 */
package com.dykj.module.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dykj.module.R;

/**
 * 标题栏：左侧返回（图标 + 文字）、中间标题、右侧操作（图标 + 文字）。
 * 默认白色背景，只显示左侧返回图标，点击返回上一页
 */
public class FaAppTitleView extends FrameLayout {

    private static final String TAG = "FaAppTitleView";

    private View mLeftLayout;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private TextView mTvTitle;
    private View mRightLayout;
    private ImageView mIvRight;
    private TextView mTvRight;

    public FaAppTitleView(Context context) {
        this(context, null);
    }

    public FaAppTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // so the findViewById calls below find them inside it.
        LayoutInflater.from(context).inflate(R.layout.fa_app_title_view, this, true);
        mLeftLayout = findViewById(R.id.fa_app_title_left);
        mIvLeft = findViewById(R.id.fa_app_title_left_icon);
        mTvLeft = findViewById(R.id.fa_app_title_left_text);
        mTvTitle = findViewById(R.id.fa_app_title_name);
        mRightLayout = findViewById(R.id.fa_app_title_right);
        mIvRight = findViewById(R.id.fa_app_title_right_icon);
        mTvRight = findViewById(R.id.fa_app_title_right_text);
        // A background already given through XML attributes is kept; the default colour is applied
        // only when none is set.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.fa_app_title_bg));
        }
        setLeftClickListener(v -> {
            // The context is checked at tap time; with any other context type, the default left
            // tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    /**
     * 标题文字
     */
    public void setTxtTitleName(String name) {
        mTvTitle.setText(name);
    }

    /**
     * 标题文字颜色，如 "#FFFFFF"
     */
    public void setTxtTitleNameColor(String color) {
        // A null result means the string was empty or malformed, and the current colour is left
        // unchanged.
        Integer c = parseColor(color);
        if (c != null) {
            mTvTitle.setTextColor(c);
        }
    }

    /**
     * 透明背景
     */
    public void setBgTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 背景图（drawable 资源）
     */
    public void setTitleBgRes(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    /**
     * 背景颜色，如 "#ffffff"
     */
    public void setTitleBgColor(String color) {
        Integer c = parseColor(color);
        if (c != null) {
            setBackgroundColor(c);
        }
    }

    /**
     * 是否显示左侧返回和右侧操作
     */
    public void setShowIcon(boolean showLeft, boolean showRight) {
        mLeftLayout.setVisibility(showLeft ? VISIBLE : GONE);
        // GONE rather than INVISIBLE, so a hidden side takes no space.
        mRightLayout.setVisibility(showRight ? VISIBLE : GONE);
    }

    /**
     * 右侧文字颜色（颜色值）
     */
    public void setTitleEdtColor(int color) {
        mTvRight.setTextColor(color);
    }

    /**
     * 右侧操作：图标（0 为不显示图标）、文字（空为不显示文字）和点击事件
     */
    public void setTxtTitleEdtR(int iconRes, String text, View.OnClickListener listener) {
        // The same listener goes on the container, the icon and the text, so a tap on any of them
        // triggers it. Passing null removes the handler from all three.
        setIcon(mIvRight, iconRes);
        setTitleEdtName(text);
        mRightLayout.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
        mTvRight.setOnClickListener(listener);
    }

    /**
     * 只修改右侧文字
     */
    public void setTitleEdtName(String text) {
        mTvRight.setText(text);
        // Null or empty text hides the right-hand text view.
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 左侧返回：图标（0 为不显示图标）、文字（空为不显示文字）和点击事件
     */
    public void setTxtTitleBackIconLeft(int iconRes, String text, View.OnClickListener listener) {
        setIcon(mIvLeft, iconRes);
        mTvLeft.setText(text);
        mTvLeft.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // Replaces the default back handler, so onBackPressed is no longer called unless the new
        // listener calls it.
        setLeftClickListener(listener);
    }

    /**
     * 同 {@link #setTxtTitleBackIconLeft(int, String, View.OnClickListener)}；
     * lightText 为 true 时左侧文字为白色（用于深色/主题色背景），否则为默认深色
     */
    public void setTxtTitleBackIconLeft(int iconRes, String text, boolean lightText, View.OnClickListener listener) {
        setTxtTitleBackIconLeft(iconRes, text, listener);
        // Applied after the three-argument overload has set the text; when lightText is false, the
        // colour is reset to fa_app_title_text.
        mTvLeft.setTextColor(lightText ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.fa_app_title_text));
    }

    private void setLeftClickListener(View.OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
        mIvLeft.setOnClickListener(listener);
        mTvLeft.setOnClickListener(listener);
    }

    private static void setIcon(ImageView iv, int iconRes) {
        // An id of 0 both clears the drawable and hides the ImageView; any other id shows it.
        if (iconRes == 0) {
            iv.setImageDrawable(null);
            iv.setVisibility(GONE);
        } else {
            iv.setImageResource(iconRes);
            iv.setVisibility(VISIBLE);
        }
    }

    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException otherwise; that exception is caught below.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "颜色格式错误: " + color);
            return null;
        }
    }
}
