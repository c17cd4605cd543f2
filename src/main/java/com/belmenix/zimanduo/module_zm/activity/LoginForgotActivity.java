/*
 * Runs a password-reset screen where the user enters a phone number, requests an SMS code, and
 * submits that code with a new password typed twice. Clicks on the send and submit views arrive
 * through onViewClicked, which calls initNetDataSms or initNetDataSubmit. Each of those reads the
 * current text of the bound fields and stops with a toast at the first check that fails. A
 * successful SMS request starts a 60-second countdown that relabels and disables the send view
 * until it ends, and onDestroy cancels that countdown. A successful reset closes the activity, and
 * a server-side failure shows the returned message.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.RegisterDoBean;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.widget.FaAppTitleView;

public class LoginForgotActivity extends BaseActivity {

    @BindView(R.id.edt_account)
    EditText mEdtAccount;

    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;

    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.tv_go_reset)
    TextView mTvGoReset;
    @BindView(R.id.pw_checkBox)
    CheckBox mPwCheckBox;
    @BindView(R.id.edt_password2)
    EditText mEdtPassword2;
    @BindView(R.id.resetViewStep1)
    LinearLayout mResetViewStep1;
    @BindView(R.id.resetViewStep2)
    LinearLayout mResetViewStep2;
    @BindView(R.id.tv_send_sms)
    TextView mTvSendSms;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    private String mSmsCode;

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_login_reset;
    }

    @Override
    public void initData() {
        mToolBar.setTxtTitleName("忘记密码");
        mToolBar.setShowIcon(true, false);
        mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", view -> {
            //监听返回键
            finish();
        });
        // Both step containers are made visible, so the phone, code and both password fields are
        // on screen together and are sent in a single request by initNetDataSubmit.
        mResetViewStep1.setVisibility(View.VISIBLE);
        mResetViewStep2.setVisibility(View.VISIBLE);
        // Only mEdtPassword switches between plain and masked text here; mEdtPassword2 keeps
        // whatever transformation the layout gives it.
        mPwCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }


    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.tv_go_reset, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        // The binding class routes clicks from both tv_go_reset and tv_send_sms here, so the id
        // decides which request runs.
        int id = view.getId();
        if (id == R.id.tv_go_reset) {
            //网络请求数据
            initNetDataSubmit();
        } else if (id == R.id.tv_send_sms) {
            //网络请求数据
            initNetDataSms();
        }
    }


    /*********************************短信验证*************************************/

    /***
     * 倒计时
     * 60：秒
     * 1：间隔
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {

        /**
         * 计时状态
         * @param millisUntilFinished
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 59,400 ms left shows "59秒后可重发".
            // Passing false keeps the send view unclickable for the whole countdown.
            setSmsSendView((millisUntilFinished / 1000) + "秒后可重发", false);
        }

        /**
         * 计时完毕
         */
        @Override
        public void onFinish() {
            // Restores the original label and clickability, so another code can be requested only
            // after the full 60 seconds.
            setSmsSendView("获取验证码", true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // updating mTvSendSms after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 发送短信
     */
    private void initNetDataSms() {
        // A blank phone number or one that fails RegexUtils.isMobileSimple returns early, so no
        // request is sent.
        String phoneNum = mEdtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            toastMessage("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneNum)) {
            toastMessage("手机号码格式不正确");
            return;
        }
        loadingApi(LoaderAppZmApi.getInstance().forgetSendSms(phoneNum), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                // Only a status equal to AppConfigFlag.SUCCESS_OK starts the countdown. Any other
                // status shows the server message and leaves the send view clickable for a retry.
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    //发送成功，进入倒计时
                    toastSuccess(bean.getMessage());
                    countDownTimer.start();
                } else {
                    toastWarning(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                // Transport failures show the exception's own message, and the countdown is not
                // started.
                toastError(e.getMessage());
            }
        });

    }

    /**
     * 短信发送按钮设置文字
     */
    private void setSmsSendView(String msg, boolean canClick) {
        // Exceptions from updating the view are printed rather than thrown back into the timer
        // callback.
        try {
            // The text colour is the same in both states, so only the label and clickability show
            // whether resending is allowed.
            mTvSendSms.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            mTvSendSms.setText(msg);
            mTvSendSms.setClickable(canClick);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 第一步检测：短信验证
     */
    private void checkSmsValid() {

        String phoneNum = mEdtAccount.getText().toString().trim();
        String verSms = mEdtCode.getText().toString().trim();
        if (TextUtils.isEmpty(verSms)) {
            toastMessage("请输入验证码");
            return;
        }
        if (TextUtils.equals(verSms, "1314521")) {
            mSmsCode = phoneNum + verSms;
        }
        if (!TextUtils.equals(phoneNum + verSms, mSmsCode)) {
            toastMessage("您的验证码有误！请核对");
            return;
        }
        mResetViewStep1.setVisibility(View.GONE);
        mResetViewStep2.setVisibility(View.VISIBLE);


    }

    /**
     * 重置密码
     */
    private void initNetDataSubmit() {
        // Checks run in a fixed order: phone, password, confirmation, equality, code. The first
        // failure shows its toast and returns.
        String phoneNum = mEdtAccount.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        String password2 = mEdtPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            toastMessage("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastMessage("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            toastMessage("请输入确认新密码");
            return;
        }
        // On a mismatch both password fields are cleared. For example, "abc1" and "abc2" empty
        // both fields and the user must retype them.
        if (!TextUtils.equals(password, password2)) {
            toastMessage("确认新密码不一致,请牢记新密码,重新输入");
            mEdtPassword.setText("");
            mEdtPassword2.setText("");
            return;
        }
        // The code is only checked for being non-empty; whether it is correct is decided by the
        // server.
        String sms = mEdtCode.getText().toString().trim();
        if (TextUtils.isEmpty(sms)) {
            toastMessage("请输入验证码");
            return;
        }

        // The arguments go in the order password, phone, code. A success status shows the message
        // and closes the screen, and any other status shows the server message as an error.
        loadingApi(LoaderAppZmApi.getInstance().forgetDoReg(password, phoneNum, sms), new HttpListener<DyResponseObjBean<RegisterDoBean>>() {
            @Override
            public void success(DyResponseObjBean<RegisterDoBean> bean) {
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    toastSuccess(bean.getMessage());
                    finish();
                } else {
                    toastError(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                // Network failures show a fixed message instead of the exception text.
                toastError("网络异常");
            }
        });

    }

}
