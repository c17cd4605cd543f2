/*
 * Lets a user change the login password. The phone field is filled from MMKV and locked when a
 * saved login name exists, the second step layout is shown at once, and the submit button checks
 * the old and new passwords before sending them. A separate send-code path checks the phone
 * number, requests a code, stores the returned code in mDataSms and starts a 60 second countdown
 * that blocks resending. The countdown can outlive the bound views, so it checks mTvSendSms for
 * null and is cancelled in onDestroyView.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppByApi;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.entity2.SmsCodeBean;
import com.dykj.module.Flag;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.BaseEventData;
import com.dykj.module.view.DialogInterface;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换密码
 */
public class ChangePwFragment extends FaAppContentPage {


    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_sms)
    EditText mEdtSms;
    @BindView(R.id.tv_send_sms)
    TextView mTvSendSms;
    @BindView(R.id.edt_pw_new)
    EditText mEdtPassword;
    @BindView(R.id.pw_checkBox)
    CheckBox mPwCheckBox;
    @BindView(R.id.edt_pw_new2)
    EditText mEdtPw2;
    @BindView(R.id.layout_step1)
    LinearLayout mLayoutStep1;
    @BindView(R.id.layout_step2)
    LinearLayout mLayoutStep2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.edt_pw_old)
    EditText mEdtPwOld;
    /**
     * Holds the code from the last successful send-code response; it stays null until a request
     * succeeds.
     */
    private String mDataSms;//返回的验证码


    @Override
    protected void onViewReallyCreated(View view) {
        getArguments();
        // A missing or empty "loginUserName" entry in the default MMKV store leaves the phone
        // field editable and empty.
        String savedLoginName = MMKV.defaultMMKV().decodeString("loginUserName");
        if (!TextUtils.isEmpty(savedLoginName)) {
            mEdtPhone.setText(savedLoginName);
            mEdtPhone.setEnabled(false);
        }
        // The box switches only the first new-password field between plain and masked text; the
        // confirm field and the old-password field keep their own input type.
        mPwCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Because the screen starts on step 2 with the text "确定", a submit click goes straight to
        // initNetDataSubmit; the step-advance branch in onViewClicked runs only when the button
        // reads "下一步".
        mBtnSubmit.setText("确定");
        mLayoutStep1.setVisibility(View.GONE);
        mLayoutStep2.setVisibility(View.VISIBLE);
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_change_pw;
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.btn_submit, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The button's label doubles as the step state, so changing these texts elsewhere
                // changes which branch a click takes.
                if (TextUtils.equals(mBtnSubmit.getText(), "下一步")) {
                    //下一步
                    mBtnSubmit.setText("保存");
                    mLayoutStep1.setVisibility(View.GONE);
                    mLayoutStep2.setVisibility(View.VISIBLE);
                } else {
                    initNetDataSubmit();
                }
                break;
            case R.id.tv_send_sms:
                initNetDataSendSms();
                break;
            default:
                break;
        }
    }

    /**
     * Counts 60 seconds in one-second ticks; with 59,400 ms left the label shows "59秒后可重发",
     * because integer division drops the fraction. While it runs, the send-code view is grey and
     * not clickable, and onFinish restores its colour, label and clickability.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // After unbind this field is null, so a tick that arrives later does nothing.
            if (mTvSendSms == null) {
                return;
            }
            mTvSendSms.setTextColor(ContextCompat.getColor(mContext, R.color.color_d4d4d4));

            mTvSendSms.setText(millisUntilFinished / 1000 + "秒后可重发");
            mTvSendSms.setClickable(false);
        }

        @Override
        public void onFinish() {
            if (mTvSendSms == null) {
                return;
            }
            mTvSendSms.setTextColor(ContextCompat.getColor(mContext, R.color.color_365ff5));

            mTvSendSms.setText("获取验证码");
            mTvSendSms.setClickable(true);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks and the final onFinish once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取验证码
     */
    private void initNetDataSendSms() {
        // Trimmed first, so a number typed with spaces around it still passes the empty and format
        // checks.
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastMessage("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            toastMessage("手机号码格式不正确");
            return;
        }
        loadingApi(LoaderAppByApi.getInstance()
                .modOldPhoneSms(2, phone), new HttpListener<DyResponseObjBean<SmsCodeBean>>() {
            @Override
            public void success(DyResponseObjBean<SmsCodeBean> bean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                    toastSuccess(bean.getMessage());
                    // The countdown starts only on a success status, so a failed request leaves
                    // the view clickable for another try.
                    countDownTimer.start();
                    mDataSms = bean.getInfo().getCode();
                } else {
                    toastError(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable) {
                toastError(throwable.getMessage());
            }
        });
    }

    /**
     * 提交结果
     */
    private void initNetDataSubmit() {
        // All three passwords are trimmed, so leading or trailing spaces are neither counted for
        // length nor sent.
        String edtPwOld = mEdtPwOld.getText().toString().trim();
        String edtPw = mEdtPassword.getText().toString().trim();
        String edtPw2 = mEdtPw2.getText().toString().trim();
        // Checks run in order and stop at the first failure, so one click shows at most one
        // message.
        if (TextUtils.isEmpty(edtPwOld)) {
            toastWarning( "请输入原登录密码");
            return;
        }
        if (TextUtils.isEmpty(edtPw)) {
            toastMessage("请设置新登录密码");
            return;
        }
        if (TextUtils.isEmpty(edtPw2)) {
            toastMessage("请再次输入新登录密码");
            return;
        }
        // Only the first new password is length-checked; the equality check below carries the rule
        // to the confirm field. For example, "abc12" (5 characters) fails here, while 6 to 20
        // characters pass.
        if (edtPw.length() < 6 || edtPw.length() > 20) {
            toastMessage("请输入新密码6-20位字符长度");
            return;
        }
        // 两次输入的新密码必须一致
        if (!TextUtils.equals(edtPw, edtPw2)) {
            toastMessage("两次输入的新密码不一致");
            return;
        }
        // The confirmed new password goes first and the old password second.
        loadingApi(LoaderAppZmApi.getInstance().modPass(edtPw2, edtPwOld), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                    // After success the dialog appends a notice that the login has expired; only
                    // its callback posts JUMP_LOGIN_EXIT on EventBus, so the move back to login
                    // waits until the user answers the dialog.
                    toastDialogRemind(bean.getMessage()+",登录已失效请重新登录", new DialogInterface() {
                        @Override
                        public void callBack() {
                            EventBus.getDefault().post(new BaseEventData(Flag.Event.JUMP_LOGIN_EXIT));
                        }
                    });

                } else {
                    toastError(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable) {
                toastError(throwable.getMessage());
            }
        });
    }
}
