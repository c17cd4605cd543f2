/*
 * Robolectric tests that drive the deposit account and the settings screens through AppDriver and
 * check each result where they can in two places: on the screen (texts, hints, toasts, dialog
 * messages, intents sent outside the app) and on the server through info. Each test makes its own
 * users with Fixtures, so no test depends on another's data. mine stores the login before launch,
 * waits, and hands over to openMine, which clears the start-up dialogs and opens the tab. The
 * change-phone test instead logs in through the login screen and then reuses openMine.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

/** The deposit account and the settings screens (the update check among them), reached through the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountJobsTest {

    /** A 1x1 PNG for the photo pickers. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /** Starts the app logged in as the user (by phone, as the login screen stores it) and opens the 我的 tab. */
    private static AppDriver mine(String[] u) {
        // Written before launch so that the value is already stored when the app starts.
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        // The phone is stored as the login name because the log-out test expects the login field
        // to show it again.
        AppDriver.loginAs(u[1], u[2]);
        AppDriver d = new AppDriver().launch();
        // Gives start-up time to show its dialogs before openMine looks for them.
        d.waitFor(1400);
        return openMine(d);
    }

    /** Closes MainActivity's start-up dialogs (certification reminder, new version) and taps 我的. */
    private static AppDriver openMine(AppDriver d) {
        // Each id is tried twice so that both dialogs close whichever of them shows first; ids
        // that are not on screen are skipped because find returns null for them.
        for (String close : new String[]{"unbind_tv_no", "dialog_sj_close", "unbind_tv_no", "dialog_sj_close"}) {
            if (d.find(close) != null) {
                d.tap(close);
            }
        }
        d.tap("我的");
        return d;
    }

    private static File png() throws IOException {
        // A new temporary file for each call, written with the PNG bytes, for d.pick to hand back
        // as the picker's result.
        File f = File.createTempFile("picked-", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        return f;
    }

    private static JsonObject info(String path, String token) {
        // The token goes in the query string and page is always 1, so callers read the first page
        // only.
        return AppDriver.api(path + "?token=" + token, "page", "1").getAsJsonObject("info");
    }

    private static void submitAndExpect(AppDriver d, String button, String toast) {
        d.tap(button);
        assertEquals(toast, d.toast());
    }

    @Test
    public void depositAccountShowsBalancesFrozenMoneyAndRecords() {
        // The seller's auction started 60 s ago and runs for an hour, so the buyer with 5000 can
        // bid the start price of 100 at once, and the bid must freeze part of that balance.
        String[] seller = Fixtures.certifiedUser(0);
        String[] u = Fixtures.certifiedUser(5000);
        String goods = Fixtures.publish(seller[2], 0, 100, 10, -60, 3600);
        assertEquals("9999", Fixtures.bid(u[2], goods, 100).get("status").getAsString());
        JsonObject acc = info("api/Deposit/depositList", u[2]);
        double use = Double.parseDouble(acc.get("user_money").getAsString());
        double lock = Double.parseDouble(acc.get("frozen_money").getAsString());
        assertTrue(lock > 0);

        AppDriver d = mine(u);
        d.tap("保证金");
        assertEquals(acc.get("user_money").getAsString(), d.text("tv_money_use"));
        // Only the total is computed on the client side: with user_money 4000.00 and frozen_money
        // 1000.00, the expected text would be 5000.00 followed by a newline and the label.
        assertEquals(String.format("%.2f\n总金额", use + lock), d.text("tv_money_all"));
        assertEquals(acc.get("frozen_money").getAsString() + "\n冻结金额", d.text("tv_money_lock"));
        assertEquals("冻结", d.text("item_tv1"));   // newest first: the bid's hold, then the payment
    }

    @Test
    public void uncertifiedUserIsSentToCertificationBeforePayingOrWithdrawing() {
        // A user from Fixtures.user has no certification, so the pay button and the withdraw
        // button each raise the reminder and lead to the certification screen; back returns to the
        // account, so the loop's second pass starts from the same screen.
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("保证金");
        assertNotNull(d.find("暂无数据"));
        for (String button : new String[]{"tv_pay_safe", "tv_pay_back"}) {
            d.tap(button);
            assertEquals("请先进行企业认证", d.text("dykj_remind_message"));
            d.tap("dykj_remind_ok");
            assertEquals("认证信息", d.text("fa_app_title_name"));
            d.back();
        }
    }

    @Test
    public void payDepositUploadsTheProofAndCreditsTheAccount() throws Exception {
        String[] u = Fixtures.certifiedUser(0);
        AppDriver d = mine(u);
        d.tap("保证金");
        d.tap("tv_pay_safe");
        assertTrue(d.text("tv_desc_account"), d.text("tv_desc_account").startsWith("收款单位："));
        assertTrue(d.text("tv_desc_account").contains("开户行：") && d.text("tv_desc_account").contains("银行账号："));
        // The form checks the proof before the amount, so both toasts are reached in turn; the
        // photo button must send ACTION_GET_CONTENT out of the app before pick answers it with the
        // PNG file.
        submitAndExpect(d, "tv_submit", "请上传支付凭证");
        d.tap("iv_submit_pic");
        d.tap("tv_photo");
        assertEquals(Intent.ACTION_GET_CONTENT, d.external().getAction());
        d.pick(png());
        submitAndExpect(d, "tv_submit", "请输入提现金额");
        d.type("edt_money", "3000");
        // The payment way chosen here is what the server writes into the record's remark as 汇款方式2,
        // which is checked at the end.
        d.tap("radio_type2");
        d.tap("tv_submit");
        assertEquals("保证金已到账", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertNotNull(d.find("tv_pay_safe"));   // back on the deposit account
        d.swipe("recycler_record", true);   // pulled down: reloads
        // The balance is read only after the reload, so it proves that the screen fetched the new
        // total of 3000.00.
        assertEquals("3000.00", d.text("tv_money_use"));
        JsonObject acc = info("api/Deposit/depositList", u[2]);
        assertEquals("3000.00", acc.get("user_money").getAsString());
        assertTrue(acc.getAsJsonArray("list").get(0).getAsJsonObject().get("remark").getAsString().contains("汇款方式2"));
    }

    @Test
    public void withdrawChecksInOrderThenRefundsToTheChosenBank() {
        // The withdraw form is validated in a fixed order: amount, amount against balance, bank,
        // account, description. 5000.01 exceeds the 5000.00 balance but 5000 passes. The amount is
        // lowered to 1000 only after all checks, so 4000.00 remains and the user's type becomes 1.
        String[] u = Fixtures.certifiedUser(5000);
        AppDriver d = mine(u);
        d.tap("保证金");
        d.tap("tv_pay_back");
        assertEquals("5000.00", d.text("tv_money_info"));
        submitAndExpect(d, "tv_submit", "请输入退回金额");
        d.type("edt_money", "5000.01");
        submitAndExpect(d, "tv_submit", "金额过大");
        d.type("edt_money", "5000");   // the whole balance passes the limit
        submitAndExpect(d, "tv_submit", "请选择开户行");
        d.tap("tv_bank_name");
        // Accepts the bank dialog as it opens; the name it sets is kept for the remark check.
        d.tap("dialog_tv_confirm");
        String bank = d.text("tv_bank_name");
        assertFalse(bank.isEmpty());
        submitAndExpect(d, "tv_submit", "请输入打款账户");
        d.type("edt_account", "6222020000001234");
        submitAndExpect(d, "tv_submit", "请输入退款说明");
        d.type("edt_desc", "退出平台");
        d.type("edt_money", "1000");
        d.tap("radio_type2");
        d.tap("tv_submit");
        assertEquals("退款申请已通过，款项已退回您的账户", d.text("dykj_remind_message"));
        JsonObject user = info("api/User/info", u[2]);
        assertEquals("4000.00", user.get("user_money").getAsString());
        assertEquals("1", user.get("user_type").getAsString());
        // The remark names the bank and the last four digits of the account, e.g. 6222020000001234
        // gives 1234.
        assertTrue(info("api/Deposit/depositList", u[2]).getAsJsonArray("list").get(0).getAsJsonObject()
                .get("remark").getAsString().startsWith("退还至" + bank + "（尾号1234）"));
    }

    @Test
    public void userTypeOneRefundsOnlyToTheBankOnRecord() {
        String[] u = Fixtures.certifiedUser(5000);
        // The first refund goes through the API with type 1, which makes this a type 1 user as the
        // previous test shows, so the form comes prefilled from that refund and the bank cannot be
        // changed.
        AppDriver.api("api/Deposit/cash?token=" + u[2], "money", "1000", "type", "1", "bank_name", "招商银行",
                "bank_no", "6214000011112222", "remark", "第一次退款");
        AppDriver d = mine(u);
        d.tap("保证金");
        d.tap("tv_pay_back");
        assertEquals("4000.00", d.text("tv_money_info"));
        assertEquals("招商银行", d.text("tv_bank_name"));
        assertEquals("6214000011112222", d.text("edt_account"));
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the bank field must show
        // nothing on its right.
        assertNull(((TextView) d.find("tv_bank_name")).getCompoundDrawables()[2]);
        d.tap("tv_bank_name");
        assertEquals("请稍后！", d.toast());   // no bank list for user type 1
        d.type("edt_money", "4000");
        d.type("edt_desc", "全部退回");
        d.type("edt_account", "6214000099990000");
        // Any account other than the one on record is refused; the original account then refunds
        // all 4000, leaving 0.00.
        submitAndExpect(d, "tv_submit", "保证金只能退回原账户");
        d.type("edt_account", "6214000011112222");
        d.tap("tv_submit");
        assertEquals("退款申请已通过，款项已退回您的账户", d.text("dykj_remind_message"));
        assertEquals("0.00", info("api/User/info", u[2]).get("user_money").getAsString());
    }

    @Test
    public void profileShowsTheServersSettingsAndTheVersionCheckOffersTheUpdate() {
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("设置");
        // Name, phone and service number must match the server's settings. The version row shows
        // the running version as its hint, and because the server's version code is asserted to be
        // higher, tapping the row must bring up the update dialog with the server's remark.
        JsonObject s = info("api/User/setting", u[2]);
        assertEquals(u[0], d.text("tv_user_name"));
        assertEquals(u[1], d.text("tv_user_phone"));
        assertEquals(s.get("contactNumber").getAsString(), d.text("tv_sever_tell"));
        assertEquals("V " + AppUtils.getAppVersionName(), ((TextView) d.find("tv_version")).getHint().toString());
        d.tap("tv_version");
        JsonObject v = AppDriver.api("api/Index/version").getAsJsonObject("info").getAsJsonObject("android");
        assertTrue(Integer.parseInt(v.get("androidVersion").getAsString()) > AppUtils.getAppVersionCode());
        assertEquals(v.get("androidRemark").getAsString(), d.text("tv_msg"));
        // Closing the dialog must leave the settings screen open.
        d.tap("dialog_sj_close");
        assertNotNull(d.find("btn_exit"));
    }

    @Test
    public void avatarIsUploadedFromThePicker() throws Exception {
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("设置");
        d.tap("iv_avatar");
        d.tap("tv_photo");
        d.pick(png());
        // The uploaded avatar must come back from the server as a .png URL on the app's own host.
        assertEquals("头像已更新", d.toast());
        String photo = info("api/User/setting", u[2]).get("user_photo").getAsString();
        assertTrue(photo, photo.startsWith(AppDriver.host()) && photo.endsWith(".png"));
    }

    @Test
    public void nicknameIsRequiredThenSavedAndShown() {
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("设置");
        d.tap("tv_user_name");
        // The editor opens with the current name. Two spaces count as no name, and the new name
        // must show both on the settings screen and on the server.
        assertEquals(u[0], d.text("edt_value"));
        d.type("edt_value", "  ");
        submitAndExpect(d, "btn_submit", "请输入用户名");
        d.type("edt_value", u[0] + "x");
        d.tap("btn_submit");
        assertEquals(u[0] + "x", d.text("tv_user_name"));
        assertEquals(u[0] + "x", info("api/User/setting", u[2]).get("user_name").getAsString());
    }

    @Test
    public void changePhoneAfterLoggingInByPhoneVerifiesBothNumbersAndLogsOut() {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        String[] u = Fixtures.user();
        String phone = u[1];
        String newPhone = AppDriver.phone();
        // Unlike mine, this test logs in through the login screen, so the app stores the login
        // itself. The old number is verified first (a wrong code raises a dialog, and the real
        // code from smsCode passes), then the new number. Success logs out and leaves the new
        // phone in the login field.
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        d.type("edt_account", phone);
        d.type("edt_password", Fixtures.PASSWORD);
        d.tap("tv_go_check");
        openMine(d).tap("设置");
        d.tap("tv_user_phone");
        assertEquals(phone, d.text("edt_tell_number"));
        d.tap("tv_send_sms");
        d.type("edt_sms", "000000");
        d.tap("login_btn_enter");
        assertEquals("验证码错误", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        d.type("edt_sms", AppDriver.smsCode(phone));
        d.tap("login_btn_enter");
        d.type("edt_phone", newPhone);
        d.tap("tv_send_sms");
        d.type("edt_sms", AppDriver.smsCode(newPhone));
        d.tap("login_btn_enter");
        assertEquals("手机号已修改，请重新登录", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertEquals(newPhone, d.text("edt_account"));
        // The default of true makes the check fail if the flag was removed rather than set to
        // false.
        assertFalse(MMKV.defaultMMKV().decodeBool("login", true));
        assertEquals("9999", AppDriver.api("api/Login/login", "loginName", newPhone, "loginPwd", Fixtures.PASSWORD)
                .get("status").getAsString());
    }

    @Test
    public void changePasswordChecksLengthAndMatchThenLogsOut() {
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("设置");
        d.tap("tv_user_pw");
        // The submit checks run in a fixed order: old password, new password, repeat, length,
        // match, and only then the old password against the server. Lengths 5 and 21 fail while 20
        // passes, and 654321 becomes the new password for the final login.
        submitAndExpect(d, "btn_submit", "请输入原登录密码");
        d.type("edt_pw_old", "000000");
        submitAndExpect(d, "btn_submit", "请设置新登录密码");
        d.type("edt_pw_new", "12345");
        submitAndExpect(d, "btn_submit", "请再次输入新登录密码");
        d.type("edt_pw_new2", "12345");
        submitAndExpect(d, "btn_submit", "请输入新密码6-20位字符长度");
        d.type("edt_pw_new", "123456789012345678901");
        submitAndExpect(d, "btn_submit", "请输入新密码6-20位字符长度");
        d.type("edt_pw_new", "12345678901234567890");
        submitAndExpect(d, "btn_submit", "两次输入的新密码不一致");
        d.type("edt_pw_new", "654321");
        d.type("edt_pw_new2", "654321");
        submitAndExpect(d, "btn_submit", "原密码错误");
        d.type("edt_pw_old", Fixtures.PASSWORD);
        d.tap("btn_submit");
        assertEquals("密码已修改，请重新登录,登录已失效请重新登录", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertEquals("9999", AppDriver.api("api/Login/login", "loginName", u[1], "loginPwd", "654321")
                .get("status").getAsString());
    }

    @Test
    public void callServiceDialsTheNumberAndClearCacheEmptiesTheCacheDir() throws Exception {
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("设置");
        // The service row must dial the number it shows. A 4096-byte file is put into the cache
        // dir so that clearing can be seen: after confirming, the file must be gone and the size
        // hint must read 0kb.
        d.tap("tv_sever_tell");
        assertEquals(Intent.ACTION_DIAL, d.external().getAction());
        assertEquals("tel:" + d.text("tv_sever_tell"), d.external().getDataString());
        File junk = new File(d.app.getCacheDir(), "picked-junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        d.tap("tv_cache");
        assertEquals("确定清除缓存", d.text("dykj_confirm_message"));
        d.tap("dykj_confirm_ok");
        assertFalse(junk.exists());
        assertEquals("0kb", ((TextView) d.find("tv_cache")).getHint().toString());
    }

    @Test
    public void logOutAsksThenClearsTheLoginAndOpensTheLoginScreen() {
        String[] u = Fixtures.user();
        AppDriver d = mine(u);
        d.tap("设置");
        // Cancelling the confirm dialog keeps the settings screen. Confirming clears the login
        // flag and the stored token, then reopens the login screen with the phone still filled in.
        d.tap("btn_exit");
        assertEquals("确认退出？", d.text("dykj_confirm_message"));
        d.tap("dykj_confirm_cancel");
        assertNotNull(d.find("btn_exit"));
        d.tap("btn_exit");
        d.tap("dykj_confirm_ok");
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertFalse(MMKV.defaultMMKV().decodeBool("login", true));
        assertEquals("", MMKV.defaultMMKV().decodeString("userToken"));
        assertEquals(u[1], d.text("edt_account"));
    }
}
