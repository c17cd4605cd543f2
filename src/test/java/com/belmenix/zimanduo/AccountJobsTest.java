/*
 * Robolectric tests that drive the app through AppDriver (launch, type, tap, toasts, external
 * intents) and check results against the server through AppDriver.api, with Fixtures supplying
 * users and listings. State is shared through the default MMKV store: launch writes the guide,
 * login, token and name keys before starting, and assertions read them back afterwards. Each test
 * checks both the visible outcome (current activity, toast, view text) and the stored or
 * server-side effect.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.activity.LoginForgotActivity;
import com.belmenix.zimanduo.module_zm.activity.LoginRegisterActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailAnyActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.blankj.utilcode.util.AppUtils;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.base.BaseWebViewActivity;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Log in, register, agreement, password reset, session refresh, reminders, update, deep link, re-login; the start-up's permission denial. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Launches the app (guide already seen) with the given stored session and lets the splash pass. */
    private static AppDriver launch(String name, String token) {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        // The login flag follows whether a token is given; a null token also stores "" so that no
        // earlier test's token remains.
        MMKV.defaultMMKV().encode("login", token != null);
        MMKV.defaultMMKV().encode("userToken", token == null ? "" : token);
        if (name != null) {
            MMKV.defaultMMKV().encode("loginUserName", name);
        }
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        return d;
    }

    /**
     * Lets a test continue whether or not an optional dialog button appeared.
     */
    private static void tapIfShown(AppDriver d, String key) {
        if (d.find(key) != null) {
            d.tap(key);
        }
    }

    private static String mmkv(String key) {
        // Missing keys read as "", matching what launch stores when there is no token.
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    @Test
    public void deniedPermissionShowsApplyDialogAndSettingsAsksAgain() {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        // Permissions are denied before launch, so the start-up must show the apply dialog checked
        // below.
        AppDriver d = new AppDriver().deny().launch();
        assertEquals("申请权限", d.text("alertTitle"));
        String rationale = d.text("message");
        assertTrue(rationale, rationale.startsWith("需要一些权限,定位") && rationale.endsWith("相机,读写手机存储,存储,读取通话记录,请前往设置开启！"));
        d.tap("设置");
        // The settings button must fire the app-details settings intent; once that external screen
        // is answered, the app moves on to the login screen.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", d.external().getAction());
        d.pick(null);
        d.waitFor(1400);
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
    }

    @Test
    public void loginStoresNameFlagAndTokenAndOpensMain() {
        String[] u = Fixtures.user();
        AppDriver d = launch(null, null);
        d.type("edt_account", u[0]);
        d.type("edt_password", Fixtures.PASSWORD);
        d.tap("tv_go_check");
        // After login the stored token is checked against the server: user info fetched with it
        // must carry the fixture user's phone, u[1].
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(u[0], mmkv("loginUserName"));
        assertTrue(MMKV.defaultMMKV().decodeBool("login", false));
        JsonObject info = AppDriver.api("api/User/info?token=" + mmkv("userToken"));
        assertEquals(u[1], info.getAsJsonObject("info").get("user_phone").getAsString());
    }

    @Test
    public void loginChecksServerRefusalAndNetworkFailure() throws Exception {
        String[] u = Fixtures.user();
        AppDriver d = launch(null, null);
        // A whitespace-only account counts as empty, so the phone prompt is the first refusal.
        d.type("edt_account", "  ");
        d.tap("tv_go_check");
        assertEquals("请输入手机号码", d.toast());
        // The account field takes the phone u[1] here rather than the name u[0].
        d.type("edt_account", u[1]);
        d.tap("tv_go_check");
        assertEquals("请输入密码", d.toast());
        d.type("edt_password", "wrong-pwd");
        d.tap("tv_go_check");
        assertEquals("账号或密码错误", d.toast());
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertFalse(MMKV.defaultMMKV().decodeBool("login", false));

        // The cached loader is nulled and app.host is pointed at an unreachable port, so
        // getInstance builds a loader for that host and the next login fails on the network. The
        // finally block restores the property and nulls the loader again, so later calls rebuild
        // it with the real host.
        Field loader = LoaderAppZmApi.class.getDeclaredField("loader");
        loader.setAccessible(true);
        String host = System.getProperty("app.host");
        try {
            loader.set(null, null);
            System.setProperty("app.host", "http://127.0.0.1:1/");
            LoaderAppZmApi.getInstance();
            d.tap("tv_go_check");
            assertTrue(d.toast(), d.toast().startsWith("登录失败，"));
        } finally {
            System.setProperty("app.host", host);
            loader.set(null, null);
        }
        // Neither the refused nor the failed login may leave a token behind.
        assertEquals("", mmkv("userToken"));
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOpensMain() {
        String phone = AppDriver.phone();
        // The user name is "r" followed by the phone's digits from the fourth onward.
        String name = "r" + phone.substring(3);
        AppDriver d = launch(null, null);
        d.tap("tv_go_register");
        d.type("edt_account", name);
        d.type("edt_password", "abc123");
        d.type("edt_password2", "abc123");
        d.type("edt_telephone_num", phone);
        d.tap("tv_send_sms");
        assertEquals("验证码已发送", d.toast());
        assertTrue(d.text("tv_send_sms").endsWith("秒后可重发"));
        assertFalse(d.find("tv_send_sms").isClickable());
        // Waiting 60 seconds lets the resend countdown finish, after which the button's text and
        // clickability must return.
        d.waitFor(60000);
        assertEquals("获取验证码", d.text("tv_send_sms"));
        assertTrue(d.find("tv_send_sms").isClickable());
        d.type("edt_code", AppDriver.smsCode(phone));
        d.tap("cb_protocol");
        d.tap("tv_go_check");
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals(phone, mmkv("loginUserName"));
        assertTrue(MMKV.defaultMMKV().decodeBool("login", false));
        assertEquals(name, AppDriver.api("api/User/info?token=" + mmkv("userToken"))
                .getAsJsonObject("info").get("user_name").getAsString());
        // Logging in through the API with the new phone and password must return status "9999".
        assertEquals("9999", AppDriver.api("api/Login/login", "loginName", phone, "loginPwd", "abc123").get("status").getAsString());
    }

    @Test
    public void registerChecksInTheCodesOrderAndServerRefusals() {
        String[] taken = Fixtures.user();
        String phone = AppDriver.phone();
        AppDriver d = launch(null, null);
        d.tap("tv_go_register");
        // Each row optionally types one field, taps send-SMS and expects the next refusal.
        // Together the rows fix the order of checks: name, password, phone presence, phone format,
        // already registered.
        String[][] smsSteps = {{null, null, "请输入您的用户名"}, {"edt_account", "r" + phone.substring(3), "请输入您的登录密码"},
                {"edt_password", "abc123", "请输入手机号码"}, {"edt_telephone_num", "2345", "手机号码格式不正确"},
                {"edt_telephone_num", taken[1], "该手机号已注册"}};
        for (String[] s : smsSteps) {
            if (s[0] != null) {
                d.type(s[0], s[1]);
            }
            d.tap("tv_send_sms");
            assertEquals(s[2], d.toast());
        }
        // After all the refusals, the button still shows its idle text, so no countdown has
        // started.
        assertEquals("获取验证码", d.text("tv_send_sms"));
        d.type("edt_telephone_num", phone);
        d.tap("tv_send_sms");
        String code = AppDriver.smsCode(phone);
        // The fields are cleared after a successful send so the registration checks can be
        // replayed one at a time.
        d.type("edt_account", "");
        d.type("edt_password", "");
        d.type("edt_telephone_num", "");
        // Each row is {view, text, toast}. Non-null text is typed into the view; null text with a
        // view taps that view (the agreement checkbox); both null just submits. The rows fix the
        // order: agreement, name, password, confirmation match, phone, code presence, code value.
        String[][] regSteps = {{null, null, "请阅读并同意用户协议"}, {"cb_protocol", null, "请输入您的用户名"},
                {"edt_account", "r" + phone.substring(3), "请输入您的登录密码"}, {"edt_password", "abc123", "两次密码不一致,请确认登录密码"},
                {"edt_password2", "abc123", "请输入您的手机号"}, {"edt_telephone_num", phone, "请输入短信验证码"},
                {"edt_code", code.equals("000000") ? "111111" : "000000", "验证码错误"}};
        for (String[] s : regSteps) {
            if (s[1] != null) {
                d.type(s[0], s[1]);
            } else if (s[0] != null) {
                d.tap(s[0]);
            }
            d.tap("tv_go_check");
            assertEquals(s[2], d.toast());
        }
        assertEquals(LoginRegisterActivity.class, d.activity().getClass());
        assertFalse(MMKV.defaultMMKV().decodeBool("login", false));
    }

    @Test
    public void agreementOpensTheServersPageInTheWebView() {
        AppDriver d = launch(null, null);
        d.tap("tv_go_register");
        d.tap("tv_go_protocol");
        assertEquals(BaseWebViewActivity.class, d.activity().getClass());
        assertEquals("用户注册协议", d.text("fa_app_title_name"));
        WebView web = (WebView) d.find("fa_app_web_view");
        // The web view must load the host followed by api/Register/agreement.
        assertEquals(AppDriver.host() + "api/Register/agreement", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void resetPasswordChecksThenResetsAndReturnsToLogin() {
        String[] u = Fixtures.user();
        AppDriver d = launch(null, null);
        d.tap("tv_go_forget");
        // Each row is {input, toast}; a null input submits the empty field.
        String[][] smsSteps = {{null, "请输入手机号码"}, {"1381111", "手机号码格式不正确"}, {AppDriver.phone(), "该手机号未注册"}};
        for (String[] s : smsSteps) {
            if (s[0] != null) {
                d.type("edt_account", s[0]);
            }
            d.tap("tv_send_sms");
            assertEquals(s[1], d.toast());
        }
        d.type("edt_account", u[1]);
        d.tap("tv_send_sms");
        assertEquals("验证码已发送", d.toast());
        String code = AppDriver.smsCode(u[1]);
        String[][] steps = {{null, null, "请输入密码"}, {"edt_password", "654321", "请输入确认新密码"},
                {"edt_password2", "654320", "确认新密码不一致,请牢记新密码,重新输入"}};
        for (String[] s : steps) {
            if (s[0] != null) {
                d.type(s[0], s[1]);
            }
            d.tap("tv_go_reset");
            assertEquals(s[2], d.toast());
        }
        // After a mismatched confirmation, both password fields must be empty.
        assertEquals("", d.text("edt_password") + d.text("edt_password2"));
        d.type("edt_password", "654321");
        d.type("edt_password2", "654321");
        d.tap("tv_go_reset");
        assertEquals("请输入验证码", d.toast());
        d.type("edt_code", code.equals("000000") ? "111111" : "000000");
        d.tap("tv_go_reset");
        assertEquals("验证码错误", d.toast());
        assertEquals(LoginForgotActivity.class, d.activity().getClass());
        d.type("edt_code", code);
        d.tap("tv_go_reset");
        assertEquals("密码已重置，请重新登录", d.toast());
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        // Through the API, the new password must log in and the old fixture password must be
        // refused.
        assertEquals("9999", AppDriver.api("api/Login/login", "loginName", u[0], "loginPwd", "654321").get("status").getAsString());
        assertEquals("账号或密码错误", AppDriver.api("api/Login/login", "loginName", u[0], "loginPwd", Fixtures.PASSWORD)
                .get("message").getAsString());
    }

    /** Collects the strings MainActivity posts on EventBus. */
    public static class Posts {
        /**
         * Records every String event in arrival order while registered.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(String tag) {
            seen.add(tag);
        }
    }

    @Test
    public void resumeRefreshesUserAndRemindsCertificationAtMostTwice() {
        String[] u = Fixtures.user();
        Posts posts = new Posts();
        // Registered before launch so events posted during start-up are captured, and unregistered
        // in finally so later tests do not feed it.
        EventBus.getDefault().register(posts);
        try {
            AppDriver d = launch(u[0], u[2]);
            tapIfShown(d, "以后再说");
            assertEquals(MainActivity.class, d.activity().getClass());
            assertEquals(u[0], MyApp.getUser_2().getUser_name());
            assertTrue(posts.seen.toString(), posts.seen.contains("messageCount1"));
            String alias = "alias=zm_" + MyApp.getUser_2().getUser_id();
            // Some log line must end with the alias built from the refreshed user's id.
            assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith(alias)));
            // The certification prompt must appear on two consecutive returns to the main screen;
            // after the second back, no prompt may be shown.
            for (int time = 1; time <= 2; time++) {
                tapIfShown(d, "以后再说");
                assertEquals("您还未认证信息，是否前往认证", d.text("unbind_tv_msg"));
                d.tap("去认证");
                assertEquals(ActivityPageZm.class, d.activity().getClass());
                assertEquals("认证信息", d.text("fa_app_title_name"));
                d.back();
            }
            assertEquals(MainActivity.class, d.activity().getClass());
            assertNull(d.find("unbind_tv_msg"));
        } finally {
            EventBus.getDefault().unregister(posts);
        }
    }

    @Test
    public void newerVersionShowsRemarkAndDownloadsApkIntoTheInstaller() {
        String[] u = Fixtures.user();
        JsonObject android = AppDriver.api("api/Index/version").getAsJsonObject("info").getAsJsonObject("android");
        AppDriver d = launch(u[0], u[2]);
        // Dismisses an earlier dialog if one is shown; the update dialog's message must then equal
        // androidRemark from the version API.
        tapIfShown(d, "取消");
        assertEquals(android.get("androidRemark").getAsString(), d.text("tv_msg"));
        d.tap("btn_download");
        // The first download tap asks for unknown-sources permission and opens that settings
        // screen; the second tap, after returning, must download and hand the file to the
        // installer.
        assertEquals("安装应用需要打开未知来源权限，请开启权限", d.toast());
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", d.external().getAction());
        d.pick(null);
        d.tap("btn_download");
        d.waitFor(500);
        Intent install = d.external();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.belmenix.zimanduo.fileProvider", install.getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "zimanduo/zimanduo.apk");
        // The downloaded file's size must equal androidSize from the version API.
        assertEquals(Long.parseLong(android.get("androidSize").getAsString()), apk.length());
    }

    @Test
    public void deepLinkOpensTheGoodsDetailOrTheLoginScreen() {
        String[] seller = Fixtures.certifiedUser(0);
        // Two listings from a certified seller: type 0 must open ProductDetailBiddingActivity and
        // type 1 ProductDetailAnyActivity, as asserted below.
        String auction = Fixtures.publish(seller[2], 0, 1000, 10, 3600, 7200);
        String offer = Fixtures.publish(seller[2], 1, 1200, 5, 0, 86400);
        // In the logged-out state, the deep link must route to the login screen.
        MMKV.defaultMMKV().encode("login", false);
        MMKV.defaultMMKV().encode("userToken", "");
        AppDriver d = new AppDriver().link("zimanduo://goods?goodsType=0&goodsId=" + auction);
        assertEquals(LoginEnterActivity.class, d.activity().getClass());

        String[] u = Fixtures.user();
        AppDriver.loginAs(u[0], u[2]);
        Class<?>[] screens = {ProductDetailBiddingActivity.class, ProductDetailAnyActivity.class};
        String[] ids = {auction, offer};
        for (int type = 0; type < 2; type++) {
            d = new AppDriver().link("zimanduo://goods?goodsType=" + type + "&goodsId=" + ids[type]);
            assertEquals(screens[type], d.activity().getClass());
            // The goods id from the link must reach the detail screen as the code of the
            // BundleSerialData extra.
            BundleSerialData data = (BundleSerialData) d.activity().getIntent().getSerializableExtra(BaseActivity.KEY_INTENT_DATA);
            assertEquals(ids[type], data.getCode());
        }
        // Once the seller cancels the auction listing, opening its link must show the cancelled
        // toast.
        AppDriver.api("api/Resource/cancel?token=" + seller[2], "goodsId", auction);
        d = new AppDriver().link("zimanduo://goods?goodsType=0&goodsId=" + auction);
        assertEquals("该资源已取消", d.toast());
    }

    @Test
    public void refusedTokenForcesReLoginAndLogoutClearsTheSession() {
        // The server refuses this token, so the app must return to login, show the expiry toast
        // and clear both the flag and the token.
        AppDriver d = launch("someone", "refused-token");
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertEquals("登录已失效，请重新登录", d.toast());
        // The default is true, so a missing key would fail this assertion.
        assertFalse(MMKV.defaultMMKV().decodeBool("login", true));
        assertEquals("", mmkv("userToken"));

        String[] u = Fixtures.user();
        d = launch(u[0], u[2]);
        // Up to three optional launch dialogs are tapped through, each only if it is shown.
        for (String dialogButton : new String[]{"以后再说", "取消", "以后再说"}) {
            tapIfShown(d, dialogButton);
        }
        d.tap("我的");
        d.tap("设置");
        d.tap("btn_exit");
        // Logging out through My, then Settings, then Exit and Confirm must end on the login
        // screen and clear the same two keys.
        d.tap("确定");
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertFalse(MMKV.defaultMMKV().decodeBool("login", true));
        assertEquals("", mmkv("userToken"));
    }
}
