/*
 * Builds a search bar from a text field, a clear icon, an action label and a back icon.
 * setOnEditWatchListener chooses the mode. In auto mode the action label is hidden, the back icon
 * is shown and text changes are reported to the listener. In manual mode the label is shown and a
 * result is reported only when it is tapped. A text watcher switches the clear icon and the label
 * text between "搜索" and "取消". The flag mIsExecuteOne limits auto mode to one report when text
 * appears and one empty report when it is cleared.
 */
package com.belmenix.zimanduo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmenix.zimanduo.R;
import com.dykj.module.util.MyLogger;

public class ZmSearchInputView extends LinearLayout {
    private EditText mEdtName;
    private TextView mTvOperate;
    private ImageView mIvFinish, mIvClearText;
    private Drawable mDrwIconFind;
    private OnEditWatchListener mListener;
    private String mHintInfo;
    /**
     * mIsExecuteOne is true once a result has been reported for the current non-empty text, and is
     * reset when the field empties in auto mode.
     */
    private boolean mIsAuto, mIsExecuteOne;

    public ZmSearchInputView(Context context) {
        this(context, null);
    }

    public ZmSearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmSearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The mode, hint and listener are stored before the null check, so the text watcher still sees
     * them if the views are missing.
     */
    public ZmSearchInputView setOnEditWatchListener(boolean isAuto, String hintInfo, OnEditWatchListener listener) {
        mIsAuto = isAuto;
        mHintInfo = hintInfo;
        mListener = listener;
        if (mEdtName == null) {
            return this;
        }
        mEdtName.setHint(mHintInfo);
        if (mIsAuto) {
            mTvOperate.setVisibility(GONE);
            mIvFinish.setVisibility(VISIBLE);
        } else {
            mTvOperate.setVisibility(VISIBLE);
            mIvFinish.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Only the back icon takes this listener, and it is visible only in auto mode.
     */
    public void setViewBackClick(OnClickListener mOnClickListener) {
        if (mIvFinish != null) {
            mIvFinish.setOnClickListener(mOnClickListener);
        }
    }

    public void setSearchInfo(String nameStr) {
        if (mEdtName != null) {
            // Setting the flag before setText keeps auto mode from reporting the filled-in text;
            // clearing it later still reports "".
            mIsExecuteOne = true;
            mEdtName.setText(nameStr);
        }
    }


    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.view_zm_search_input, this);
        mIvFinish = findViewById(R.id.filter_iv_finish);
        mEdtName = findViewById(R.id.filter_edt_name);
        mTvOperate = findViewById(R.id.filter_tv_do);
        mIvClearText = findViewById(R.id.filter_iv_clear);
        mIvClearText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEdtName != null) {
                    // Emptying the field runs afterTextChanged, which in auto mode reports "" if a
                    // result was reported earlier.
                    mEdtName.setText("");
                }
            }
        });
        // The label is visible only in manual mode. Trimmed text "  tea " is reported as "tea";
        // text "   " trims to empty and calls onFinish instead.
        mTvOperate.setOnClickListener(view -> {
            if (mEdtName == null || mListener == null) {
                return;
            }
            String keyName = mEdtName.getText().toString().trim();
            if (TextUtils.isEmpty(keyName)) {
                mListener.onFinish();
            } else {
                mIsExecuteOne = true;
                mListener.onResult(keyName);
            }
        });
        mEdtName.setOnFocusChangeListener(mFocusListener);
        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    setEditState(true);
                    // Only the change from empty to non-empty reports: typing "a" sends "a", then
                    // typing "ab" sends nothing until the field is cleared.
                    if (mIsAuto && mListener != null && !mIsExecuteOne) {
                        mIsExecuteOne = true;
                        mListener.onResult(editable.toString());
                    }
                } else {
                    setEditState(false);
                    if (mIsAuto && mListener != null && mIsExecuteOne) {
                        mIsExecuteOne = false;
                        mListener.onResult("");
                    }
                }
            }
        });
    }


    /**
     * Only logs focus changes; it does not change the view.
     */
    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            showLog("密码焦点" + hasFocus);

        }
    };

    protected void showLog(String msg) {
        MyLogger.dLog().d(msg);
    }


    /**
     * With text, the clear icon shows and the label reads "搜索"; when empty, the icon hides and the
     * label reads "取消".
     */
    private void setEditState(boolean active) {
        if (mEdtName == null || mIvClearText == null) {
            return;
        }
        if (active) {
            mIvClearText.setVisibility(View.VISIBLE);
            mTvOperate.setText("搜索");
        } else {
            mIvClearText.setVisibility(View.GONE);
            mTvOperate.setText("取消");
        }

    }

    private Drawable getDrawableFind() {
        if (mDrwIconFind == null) {
            mDrwIconFind = getResources().getDrawable(R.mipmap.sou_suo);
            mDrwIconFind.setBounds(0, 0, mDrwIconFind.getMinimumWidth(), mDrwIconFind.getMinimumHeight());
        }
        return mDrwIconFind;
    }

    private void setTextStyleWork(TextView view, String text, int length) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_15_color333), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_11_color999), length, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * onFinish fires when the label is tapped on empty text; onResult gets the keyword, or "" when
     * the field is cleared in auto mode.
     */
    public interface OnEditWatchListener {

        void onFinish();

        void onResult(String data);

    }
}
