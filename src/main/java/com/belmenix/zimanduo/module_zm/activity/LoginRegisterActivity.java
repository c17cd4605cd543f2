/*
 * Runs a sign-up screen that collects a user name, a password with confirmation, a phone number,
 * an SMS code and agreement to the user protocol. onViewClicked sends the four clickable views to
 * registration, the agreement page, the SMS request, or closing the screen. The SMS request and
 * registration each validate fields in order and stop with a toast at the first failure. A
 * successful SMS request starts a 60-second resend countdown, which onDestroy cancels. A
 * successful registration saves the phone number, a login flag and the returned token in the
 * default MMKV store, then returns RESULT_OK to the caller.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.RegisterDoBean;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.base.BaseWebViewActivity;
import com.dykj.module.entity.BaseWebViewData;
import com.dykj.module.net.HttpListener;
import com.dykj.module.widget.FaAppTitleView;
import com.tencent.mmkv.MMKV;

public class LoginRegisterActivity extends BaseActivity {
    @BindView(R.id.edt_telephone_num)
    EditText mEdtTelephoneNum;
    @BindView(R.id.edt_account)
    AppCompatEditText mEdtAccount;
    @BindView(R.id.edt_password)
    AppCompatEditText mEdtPassword;
    @BindView(R.id.pw_checkBox)
    CheckBox mPwCheckBox;
    @BindView(R.id.edt_password2)
    AppCompatEditText mEdtPassword2;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.tv_send_sms)
    TextView mTvSendSms;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_go_protocol)
    TextView mTvGoProtocol;
    @BindView(R.id.tv_go_check)
    TextView mTvGoCheck;
    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;
    @BindView(R.id.tv_go_back)
    TextView mTvGoBack;
    private String mSmsCode;

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_login_rigister;
    }

    @Override
    public void initData() {
        mToolBar.setTxtTitleName("注册");
        // The title bar is transparent with white text, and its right icon closes the screen.
        mToolBar.setBgTransparent();
        mToolBar.setTxtTitleNameColor("#FFFFFF");
        mToolBar.setShowIcon(false, true);
        mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
        mToolBar.setTxtTitleEdtR(R.mipmap.ic_guanb, "", view -> {
            //监听返回键
            finish();
        });
        // Only mEdtPassword is toggled between plain and masked text; mEdtPassword2 is left
        // unchanged.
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
        // The agreement box starts unchecked, so the user must tick it before initNetDataRegister
        // will send anything.
        mCbProtocol.setChecked(false);
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.tv_go_check, R.id.tv_go_protocol, R.id.tv_send_sms, R.id.tv_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //注册
            case R.id.tv_go_check:
                initNetDataRegister();
                break;
            case R.id.tv_go_protocol:
                initNetDataProtocol();
                break;
            //获取验证码
            case R.id.tv_send_sms:
                initNetDataSms();
                break;
            case R.id.tv_go_back:
                finish();
                break;
            default:
                break;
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
            // Integer division truncates the remaining time, so 42,700 ms left shows "42秒后可重发".
            // During the countdown the send view cannot be clicked.
            setSmsSendView((millisUntilFinished / 1000) + "秒后可重发", false);
        }

        /**
         * 计时完毕
         */
        @Override
        public void onFinish() {
            // Restores the original label and lets the user request a new code.
            setSmsSendView("获取验证码", true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops timer callbacks from touching mTvSendSms after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * 发送短信
     */
    private void initNetDataSms() {
        // Requesting a code already needs the user name and password, because sendSms sends both
        // along with the phone number. The checks are user name, password, non-empty phone, then
        // phone format.
        String uName = mEdtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(uName)) {
            toastMessage("请输入您的用户名");
            return;
        }
        String uPwd = mEdtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(uPwd)) {
            toastMessage("请输入您的登录密码");
            return;
        }

        String phoneNum = mEdtTelephoneNum.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            toastMessage("请输入手机号码");
            return;
        }

        if (!RegexUtils.isMobileSimple(phoneNum)) {
            toastMessage("手机号码格式不正确");
            return;
        }
        //发送短信获取短信验证码
        loadingApi(LoaderAppZmApi.getInstance().sendSms(uName, uPwd, phoneNum), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                // Only a SUCCESS_OK status starts the countdown. Other statuses show the server
                // message and keep the send view clickable.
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
                // A failed request shows the exception message and leaves the send view usable.
                toastError(e.getMessage());
            }
        });

    }

    /**
     * 短信发送按钮设置文字
     */
    private void setSmsSendView(String msg, boolean canClick) {
        // Updates the send view's label and clickability. The colour is the same in both states,
        // so the label alone shows the countdown.
        mTvSendSms.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        mTvSendSms.setText(msg);
        mTvSendSms.setClickable(canClick);

    }

    private void initNetDataRegister() {
        // The agreement box is checked first, so nothing else is validated until it is ticked.
        if (!mCbProtocol.isChecked()) {
            toastMessage("请阅读并同意用户协议");
            return;
        }
        //用户名称
        String uName = mEdtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(uName)) {
            toastMessage("请输入您的用户名");
            return;
        }
        //用户密码
        String pw1 = mEdtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pw1)) {
            toastMessage("请输入您的登录密码");
            return;
        }
        String pw2 = mEdtPassword2.getText().toString().trim();
        // No separate empty check is needed for the confirmation. pw1 is already non-empty, so an
        // empty pw2 fails the equality test; for example, "abc" against "" shows the mismatch
        // warning.
        if (!TextUtils.equals(pw1, pw2)) {
            toastWarning("两次密码不一致,请确认登录密码");
            return;
        }
        //手机号码
        String phoneNum = mEdtTelephoneNum.getText().toString().trim();
        // Here the phone number is only required to be non-empty; its format is checked only in
        // initNetDataSms.
        if (TextUtils.isEmpty(phoneNum)) {
            toastMessage("请输入您的手机号");
            return;
        }
        //短信
        String sms = mEdtCode.getText().toString().trim();
        if (TextUtils.isEmpty(sms)) {
            toastMessage("请输入短信验证码");
            return;
        }
        if (!mCbProtocol.isChecked()) {
            toastMessage("阅读并同意签署《平台注册协议》");
            return;
        }

        // registerDoReg receives the user name, password, phone and code in that order.
        loadingApi(LoaderAppZmApi.getInstance().registerDoReg(uName, pw1, phoneNum, sms), new HttpListener<DyResponseObjBean<RegisterDoBean>>() {
            @Override
            public void success(DyResponseObjBean<RegisterDoBean> bean) {
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    // The phone, login flag and token are written before finish(), so they are
                    // stored by the time the caller receives RESULT_OK.
                    MMKV.defaultMMKV().encode("loginUserName", phoneNum);
                    // The key loginUserName stores the phone number, not the value of mEdtAccount.
                    MMKV.defaultMMKV().encode("login", true);
                    // The token is read from bean.getInfo(), so a success response is expected to
                    // carry the info object.
                    MMKV.defaultMMKV().encode("userToken", bean.getInfo().getUser_token());

                    toastSuccess(bean.getMessage());
                    // RESULT_OK tells a caller that started this screen for a result that
                    // registration succeeded and the login values are stored.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // A non-success status shows the server message as a plain toast and keeps the
                    // form filled in.
                    toastMessage(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                // Transport failures are shown with a fixed prefix followed by the exception
                // message.
                toastWarning("登录失败，" + e.getMessage());
            }

        });
    }

    private void initNetDataProtocol() {
        // The agreement address is the app's host URL plus a fixed path, and it is opened in
        // BaseWebViewActivity under the title "用户注册协议".
        String url = MyApp.getInstance().getHostUrl() + "api/Register/agreement";
        startAct(BaseWebViewActivity.class, new BaseWebViewData("用户注册协议", url, false));
        //主机地址为空时拼出的地址以 "null" 开头，此时才请求协议接口
        if (url.startsWith("nu")) {
            loadingApi(LoaderAppZmApi.getInstance().agreement(), new HttpListener<DyResponseObjBean<String>>() {
                @Override
                public void success(DyResponseObjBean<String> bean) {
                }

                @Override
                public void error(Throwable e) {
                }

            });
        }

    }

}
