/*
 * Login screen that either skips straight to MainActivity when the stored "login" flag is true, or
 * sets up the title bar and prefills the last account. Tapping login checks both fields and calls
 * the login API. On a success status it stores the account name, the login flag and the user token
 * in the default MMKV, then opens MainActivity and finishes. Forgot-password and register screens
 * are started with request code 2011, and an OK result for that code also leads to MainActivity.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MainActivity;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.RegisterDoBean;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.AppManager;
import com.dykj.module.widget.FaAppTitleView;
import com.tencent.mmkv.MMKV;

public class LoginEnterActivity extends BaseActivity {

    @BindView(R.id.edt_account)
    AppCompatEditText mEdtAccount;
    @BindView(R.id.edt_password)
    AppCompatEditText mEdtPassword;
    @BindView(R.id.tv_go_forget)
    TextView mTvGoForget;
    @BindView(R.id.tv_go_check)
    TextView mTvGoCheck;
    @BindView(R.id.tv_go_register)
    TextView mTvGoRegister;
    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_login_enter;
    }

    @Override
    public void initData() {
        // The flag written after a successful login lets a returning user bypass this screen;
        // finish() keeps the login page off the back stack.
        if (MMKV.defaultMMKV().decodeBool("login", false)) {
            startAct(LoginEnterActivity.this, MainActivity.class);
            finish();
        } else {
            AppManager.getAppManager().finishOtherActivity(LoginEnterActivity.class);
            mToolBar.setTxtTitleName("登录");
            mToolBar.setBgTransparent();
            mToolBar.setTxtTitleNameColor("#FFFFFF");
            mToolBar.setShowIcon(false, true);
            mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
            // The right-hand close icon finishes the activity instead of going back to another
            // screen.
            mToolBar.setTxtTitleEdtR(R.mipmap.ic_guanb, "", v -> finish());
            String savedUserName = MMKV.defaultMMKV().decodeString("loginUserName");
            // TextUtils.isEmpty treats a missing (null) and an empty saved name alike, leaving the
            // field blank.
            if (!TextUtils.isEmpty(savedUserName)) {
                mEdtAccount.setText(savedUserName);
            }
        }

    }

    @Override
    public void doBusiness() {
    }

    @OnClick({R.id.tv_go_forget, R.id.tv_go_check, R.id.tv_go_register})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_go_check:
                initNetDataLogin();
                break;
            case R.id.tv_go_forget:
                // Both child screens use request code 2011, so onActivityResult cannot tell them
                // apart; an OK result from either counts as logged in.
                startAct(LoginEnterActivity.this, LoginForgotActivity.class, null, 2011);
                break;
            case R.id.tv_go_register:
                startAct(LoginEnterActivity.this, LoginRegisterActivity.class, null, 2011);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, or a cancelled result, leaves the login screen open.
        if (requestCode == 2011 && resultCode == RESULT_OK) {
            startAct(LoginEnterActivity.this, MainActivity.class);
            finish();
        }
    }

    private void initNetDataLogin() {
        // Both inputs are trimmed, so whitespace-only input counts as empty; the account is
        // checked first, so only one toast appears.
        String account = mEdtAccount.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toastMessage("请输入手机号码");
        } else if (TextUtils.isEmpty(password)) {
            toastMessage("请输入密码");
        } else {
            loadingApi(LoaderAppZmApi.getInstance().login(account, password), new HttpListener<DyResponseObjBean<RegisterDoBean>>() {
                @Override
                public void success(DyResponseObjBean<RegisterDoBean> bean) {
                    // Reaching success only means a response arrived; login counts only when the
                    // status equals AppConfigFlag.SUCCESS_OK, otherwise the server message is
                    // shown.
                    if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                        // The values are stored before MainActivity starts, so the next launch
                        // sees the flag and skips this screen.
                        MMKV.defaultMMKV().encode("loginUserName", account);
                        MMKV.defaultMMKV().encode("login", true);
                        MMKV.defaultMMKV().encode("userToken", bean.getInfo().getUser_token());
                        startAct(LoginEnterActivity.this, MainActivity.class);
                        finish();
                    } else {
                        toastMessage(bean.getMessage());
                    }
                }

                @Override
                public void error(Throwable e) {
                    // Request failures end here, with the exception message appended to the
                    // warning.
                    toastWarning("登录失败，" + e.getMessage());
                }
            });
        }
    }
}
