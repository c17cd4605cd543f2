/*
 * Runs the first step of changing the account phone number: it shows the number saved under
 * loginUserName, requests an SMS code and checks the entered code with the server. onViewClicked
 * dispatches both clicks. The confirm branch validates the code, then opens ChangePhone2Fragment
 * on a success status and otherwise shows the server message in a dialog. A successful send starts
 * a 60-second countdown that keeps the send text view unclickable until it finishes.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.tencent.mmkv.MMKV;

public class ChangePhoneFragment extends FaAppContentPage {
    @BindView(R.id.edt_tell_number)
    EditText mEdtPhone;
    @BindView(R.id.edt_sms)
    EditText mEdtSms;
    @BindView(R.id.tv_send_sms)
    TextView mTvSendSms;
    @BindView(R.id.login_btn_enter)
    Button mLoginBtnEnter;


    private String mDataSms;

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_phone_old;
    }

    @Override
    protected void onViewReallyCreated(View rootView) {
        // The current phone number is shown read-only
        String strPhone = MMKV.defaultMMKV().decodeString("loginUserName");
        // When nothing is stored, the field stays empty and editable, so the user can type a
        // number that initNetDataSendSms then validates.
        if (!TextUtils.isEmpty(strPhone)) {
            mEdtPhone.setText(strPhone);
            mEdtPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.login_btn_enter, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_enter:
                // Only an empty code is rejected locally; any non-empty code goes to the server
                // check.
                String sms = mEdtSms.getText().toString().trim();
                if (TextUtils.isEmpty(sms)) {
                    toastMessage("请输入验证码");
                    return;
                }
                // Only the code is passed; no phone number goes with this request.
                loadingApi(LoaderAppZmApi.getInstance().checkSmsPhone(sms), new HttpListener<DyResponseObjBean<Object>>() {
                    @Override
                    public void success(DyResponseObjBean<Object> bean) {
                        if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                            // The second step opens only after the server accepts the code.
                            startFaAppContent("更换新手机号", ChangePhone2Fragment.class, null);
                        } else {
                            // A failure is shown in a reminder dialog with no callback, leaving
                            // the user on this page to retry.
                            toastDialogRemind(bean.getMessage(), null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        toastError(e.getMessage());
                    }
                });
                break;
            case R.id.tv_send_sms:
                initNetDataSendSms();
                break;
        }
    }

    @Override
    public void doBusiness() {
    }

    /**
     * Uses the same 60 s total and 1 s interval as the second step, but ticks here change only the
     * text and clickability; the colour is set only in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // A tick that arrives after unbind finds the field null and is ignored.
            if (mTvSendSms == null) {
                return;
            }
            mTvSendSms.setText(millisUntilFinished / 1000 + "秒后可重发");
            mTvSendSms.setClickable(false);
        }

        @Override
        public void onFinish() {
            if (mTvSendSms == null) {
                return;
            }
            mTvSendSms.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvSendSms.setText("获取验证码");
            mTvSendSms.setClickable(true);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void initNetDataSendSms() {
        // The number is validated even though sendSmsPhone takes no argument, so an empty or
        // malformed field still blocks the request.
        String strPhone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            toastMessage("请输入手机号码");
            return;
        }

        if (!RegexUtils.isMobileSimple(strPhone)) {
            toastMessage("手机号码格式不正确");
            return;
        }

        loadingApi(LoaderAppZmApi.getInstance().sendSmsPhone(), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                    toastSuccess(bean.getMessage());
                    // The countdown starts only after a success status, so a failed send leaves
                    // the send text clickable at once.
                    countDownTimer.start();
                } else {
                    toastError(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                toastError(e.getMessage());
            }
        });

    }
}
