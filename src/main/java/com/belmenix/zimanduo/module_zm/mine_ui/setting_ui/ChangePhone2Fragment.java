/*
 * Runs the second step of changing the account phone number: the user enters a new number,
 * requests an SMS code for it, then submits the code together with the number. Both button clicks
 * reach onViewClicked, which dispatches by view id to the send request or the submit request. A
 * successful send starts a 60-second countdown that keeps the send text view unclickable. A
 * successful submit stores the new number under two MMKV keys, and once the reminder dialog calls
 * back it posts a JUMP_LOGIN_EXIT event. Input checks run before any request, so invalid input
 * only produces a toast.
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
import com.dykj.module.Flag;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.BaseEventData;
import com.dykj.module.view.DialogInterface;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

public class ChangePhone2Fragment extends FaAppContentPage {
    @BindView(R.id.edt_phone)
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
        return R.layout.zm_my_phone_new;
    }

    @Override
    protected void onViewReallyCreated(View rootView) {
        getArguments();
    }

    @OnClick({R.id.login_btn_enter, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this method; any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.login_btn_enter:
                initNetDataSubmit();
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
     * Created once with the fragment and restarted on each successful send. With a 60 000 ms total
     * and a 1 000 ms interval, a tick at 59 500 ms left shows 59 because of integer division.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // After unbind mTvSendSms is null, so a tick arriving then returns early instead of
            // throwing.
            if (mTvSendSms == null) {
                return;
            }
            mTvSendSms.setTextColor(ContextCompat.getColor(mContext, R.color.color_d4d4d4));
            mTvSendSms.setText(millisUntilFinished / 1000 + "秒后可重发");
            // Making the text unclickable during the countdown is what stops a new code from being
            // requested before onFinish re-enables it.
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
        // Cancelling stops further ticks and the onFinish call once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void initNetDataSendSms() {
        // The number is trimmed, then checked for emptiness and a simple mobile format before any
        // request is made.
        String strPhone=mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            toastMessage("请输入手机号码");
            return;
        }

        if (!RegexUtils.isMobileSimple(strPhone)) {
            toastMessage("手机号码格式不正确");
            return;
        }

        loadingApi(LoaderAppZmApi.getInstance().sendSmsNewPhone(strPhone), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                // TextUtils.equals treats a null status as a mismatch, so a response without a
                // status falls into the error toast.
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                    toastSuccess(bean.getMessage());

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


    private void initNetDataSubmit() {
        String strPhone=mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            toastMessage("请输入手机号码");
            return;
        }

        if (!RegexUtils.isMobileSimple(strPhone)) {
            toastMessage("手机号码格式不正确");
            return;
        }
        // The code is checked only for emptiness here; its correctness is left to the server
        // response.
        String sms=mEdtSms.getText().toString().trim();
        if (TextUtils.isEmpty(sms)) {
            toastMessage("请输入验证码");
            return;
        }

        loadingApi(LoaderAppZmApi.getInstance().userModPhone(sms, strPhone), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                    // Both keys get the new number, so the first step (ChangePhoneFragment), which
                    // prefills from loginUserName, shows it next time.
                    MMKV.defaultMMKV().encode("userPhone",strPhone);
                    MMKV.defaultMMKV().encode("loginUserName",strPhone);
                    toastDialogRemind(bean.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            // The event is posted only when the dialog calls back, so the server
                            // message is seen before subscribers receive JUMP_LOGIN_EXIT.
                            EventBus.getDefault().post(new BaseEventData<>(Flag.Event.JUMP_LOGIN_EXIT));
                        }
                    });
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
