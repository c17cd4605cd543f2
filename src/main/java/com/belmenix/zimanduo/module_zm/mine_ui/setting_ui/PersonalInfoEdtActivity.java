/*
 * Edits one profile value selected by the BaseData passed in the intent: its status field gives
 * the title and picks the mode, and its message field fills in the current user name. A user name
 * change is sent to the server with modName and, on success, returned with result code 2; a WeChat
 * or QQ value is returned to the caller with code 3 or 4 without any request. Each result carries
 * the trimmed text under the extra "value". A clear icon appears whenever the field holds text and
 * empties the field when clicked.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.BaseData;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.widget.FaAppTitleView;

public class PersonalInfoEdtActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    FaAppTitleView mTitleBar;
    @BindView(R.id.edt_value)
    EditText mEdtValue;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_edt_desc)
    TextView mTvEdtDesc;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    private String mTitleName;
    private Context mContext;
    /**
     * Comes from the intent; without it the activity finishes at once.
     */
    private BaseData mDataBean;

    @Override
    public void initData() {
        if (getIntentData() != null) {
            mDataBean = (BaseData) getIntentData();
        }
        // Returning after finish keeps the rest of initData from reading fields of a null bean.
        if (mDataBean == null) {
            finish();
            return;
        }
        this.mContext = this;

        this.mTitleName = mDataBean.status;
        mTitleBar.setTxtTitleName(mTitleName);
        mTitleBar.setShowIcon(true, false);
        mTitleBar.setTitleEdtColor(R.color.text_color_black);
        mTitleBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvClear.setVisibility(View.GONE);
        // User name mode limits input to 18 characters and fills in the current name; the other
        // two modes change only the keyboard type and fill in nothing.
        if (TextUtils.equals(mTitleName, "修改用户名")) {
            mEdtValue.setHint("请输入用户名");
            mEdtValue.setText(mDataBean.message);
            InputFilter[] filter = {new InputFilter.LengthFilter(18)};
            mEdtValue.setFilters(filter);
            mTvEdtDesc.setText("用户名");

        } else if (TextUtils.equals(mDataBean.status, "微信号")) {
            mEdtValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (TextUtils.equals(mDataBean.status, "QQ号")) {
            mEdtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void doBusiness() {
        mEdtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the icon, even spaces alone, although submit trims them away.
                if (editable.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_info_edt;
    }

    @OnClick({R.id.btn_submit, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String edtValue = mEdtValue.getText().toString().trim();
                // An empty or all-space value shows the field's current hint as the message and
                // sends nothing.
                if (TextUtils.isEmpty(edtValue)) {
                    toastMessage(mEdtValue.getHint().toString());
                } else {
                    // A title that matches none of the three modes makes the click do nothing.
                    if (TextUtils.equals(mTitleName, "修改用户名")) {
                        //昵称
                        initNetDataModUserName(edtValue);
                    } else if (TextUtils.equals(mTitleName, "微信号")) {
                        //微信号
                        Intent intent = new Intent();
                        intent.putExtra("value", edtValue);
                        // Result codes 2, 3 and 4 tell the caller which value came back; all three
                        // use the extra "value".
                        setResult(3, intent);
                        finish();
                    } else if (TextUtils.equals(mTitleName, "QQ号")) {
                        //QQ号
                        Intent intent = new Intent();
                        intent.putExtra("value", edtValue);
                        setResult(4, intent);
                        finish();
                    }
                }
                break;
            case R.id.iv_clear:
                mEdtValue.setText("");
                break;
            default:
                break;
        }
    }

    private void initNetDataModUserName(String name) {
        // A non-OK status shows the server message and keeps the screen open for another try; a
        // network error shows a fixed message.
        loadingApi(LoaderAppZmApi.getInstance().modName(name), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    toastSuccess(bean.getMessage());
                    Intent intent = new Intent();
                    // Returns the name as sent, not a value read from the response.
                    intent.putExtra("value", name);
                    setResult(2, intent);
                    finish();

                } else {
                    toastMessage(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable) {
                toastError("网络异常！");
            }
        });
    }
}
