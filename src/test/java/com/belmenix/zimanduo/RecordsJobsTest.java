/*
 * Exercises bidding records, messages, notices, news and the company certification form through
 * the running app under Robolectric. Each test sets up server state with Fixtures or
 * AppDriver.api, launches to MainActivity through home, and drives screens by id name or visible
 * text. The certification tests share CHECKS, which fixes both the order of the form's validation
 * toasts and, through fillField, which value each field gets, so the two must stay index-aligned.
 * Results are checked on screen, in the adapter data read by data, and by reading the server back
 * with the user's token.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

/** Bidding records, messages, news and notices, company authentication. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

    /** A 1x1 PNG for the photo picker. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /** The form's checks, in the order AuthenticationFragment makes them: field, toast. */
    private static final String[][] CHECKS = {{"edt_company_name", "请输入企业名称"}, {"tv_area_city", "请选择省市区"},
            {"edt_address", "请输入详细地址"}, {"edt_company_size", "请输入注册资金"}, {"tv_company_type", "请选择企业性质"},
            {"edt_user_name", "请输入法人名称"}, {"edt_idCard", "请输入身份证号"}, {"edt_company_no", "请输入社会信用码"},
            {"edt_user_tell", "请输入联系电话"}, {"edt_user_adr", "请输入通讯地址"}, {"edt_user_mail", "请输入邮箱地址"},
            {"edt_phone_num", "请输入手机号码"}, {"edt_sms", "请输入短信验证码"}, {"iv_pic1", "请上传企业三证合一资料"},
            {"iv_pic2", "请上传法人身份证正面"}, {"iv_pic3", "请上传法人身份证反面"}};

    @Test
    public void biddingRecordsSearchDetailAndSignTheWon() throws Exception {
        String[] seller = Fixtures.certifiedUser(0);
        String[] buyer = Fixtures.certifiedUser(10000);
        // The two auctions differ only in their last argument, 2 against 3600. The sleeps between
        // and after the bids give the short one time to reach the buyer-won state 待买方签约 that is
        // asserted when the list loads.
        String won = Fixtures.publish(seller[2], 0, 100, 20, -5, 2);
        Fixtures.bid(buyer[2], won, 100);
        Thread.sleep(1100);
        String running = Fixtures.publish(seller[2], 0, 100, 20, -5, 3600);
        Fixtures.bid(buyer[2], running, 100);
        Thread.sleep(1500);
        AppDriver d = home(buyer, false);
        d.tap("竞拍记录");
        assertEquals(2, data(d, "recycler_view").size());
        // The search button is absent until the box has text.
        assertNull(d.find("sift_do_view"));
        // Records are searched by order number, which sn looks up from the buyer's orders by
        // goodsId.
        d.type("input_sift_view", sn(buyer, won));
        d.tap("sift_do_view");
        assertEquals(1, data(d, "recycler_view").size());
        assertEquals("状态:待买方签约", d.text("item_tv_state"));
        d.tap("item_tv_info");
        assertEquals("详情", d.text("fa_app_title_name"));
        assertNotNull(d.find("测试棉短绒"));
        d.back();
        // Emptying the box restores both records without tapping search.
        d.type("input_sift_view", "");
        assertEquals(2, data(d, "recycler_view").size());
        d.type("input_sift_view", sn(buyer, won));
        d.tap("sift_do_view");
        d.tap("签订确认单");
        // dialog_rel_type1 picks a type before OK. The sign page then loads the contract URL with
        // the buyer's token, this goodsId and a type parameter.
        d.tap("dialog_rel_type1");
        d.tap("dialog_tv_ok");
        assertEquals("确认单", d.text("fa_app_title_name"));
        String url = shadowOf((WebView) d.find("sign_web_view")).getLastLoadedUrl();
        assertTrue(url, url.contains("api/resoure/contract_info?token=" + buyer[2] + "&goodsId=" + won + "&type="));
    }

    @Test
    public void messagesListOpensDetailAndMarksItRead() {
        String[] u = Fixtures.user();
        AppDriver d = home(u, true);
        d.tap("iv_msg_count");
        assertEquals("消息", d.text("fa_app_title_name"));
        d.tap("欢迎注册交易平台");
        assertEquals("消息详情", d.text("fa_app_title_name"));
        assertEquals("欢迎注册交易平台", d.text("tv_title"));
        assertTrue(d.text("tv_content").startsWith("注册成功"));
        JsonObject first = AppDriver.api("api/Message/messageList?token=" + u[2], "page", "1").getAsJsonObject("info")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // Opening the detail sets is_read to 1 on the server. The first entry of page 1 is the
        // welcome message opened above.
        assertEquals(1, first.get("is_read").getAsInt());
    }

    @Test
    public void pagedListsLoadTenAPageAndStopAfterTheLast() {
        String[] u = Fixtures.user();
        // Eleven deposit requests, each adding a message. With the welcome message that makes 12:
        // one full page of 10 and a second page of 2.
        for (int i = 0; i < 11; i++) {
            AppDriver.api("api/Deposit/add?token=" + u[2], "add_type", "1", "image", "upload/p.png", "money", "1");
        }
        AppDriver d = home(u, true);
        d.tap("我的");
        d.tap("消息");
        assertEquals(10, data(d, "recycler_view").size());
        d.swipe("recycler_view", false);
        assertEquals(12, data(d, "recycler_view").size());
        // A refresh followed by two load-mores: the first brings page 2 back, and the second finds
        // no more pages and must add nothing.
        d.swipe("recycler_view", true);
        d.swipe("recycler_view", false);
        d.swipe("recycler_view", false);   // at the end: pulled up, no more pages
        assertEquals(12, data(d, "recycler_view").size());
        // The welcome message, the oldest, comes last at index 11.
        assertEquals("欢迎注册交易平台", ((com.belmenix.zimanduo.bean.zmentity.index.MessageListBean.ListBean)
                data(d, "recycler_view").get(11)).getTitle());
    }

    @Test
    public void noticesAndNewsTabsOpenTheirDetails() {
        AppDriver d = home(Fixtures.user(), true);
        d.tap("linear_news");
        assertNotNull(d.find("通知信息"));
        d.tap("关于调整竞拍交易时间的公告");
        assertEquals("通知详情", d.text("fa_app_title_name"));
        assertEquals("关于调整竞拍交易时间的公告", d.text("tv_title"));
        assertEquals("2026-11-02 09:00:00", d.text("tv_date"));
        assertTrue(d.text("tv_content").startsWith("自即日起"));
        d.back();
        // Swiping the pager moves from the notices tab to the news tab.
        d.swipe("view_pager", false);
        d.tap("棉粕需求回暖 价格小幅上行");
        assertEquals("新闻详情", d.text("fa_app_title_name"));
        assertTrue(d.text("tv_content").startsWith("饲料企业备货需求增加"));
    }

    @Test
    public void authenticationFromTheReminderIsApprovedAndLocks() throws IOException {
        String[] u = Fixtures.user();
        // false keeps the certification reminder open, so its 去认证 button is the way in.
        AppDriver d = home(u, false);
        d.tap("去认证");
        assertEquals("认证信息", d.text("fa_app_title_name"));
        // The credit code is built from the user's index-1 value, so it is unique per user.
        // CHECKS.length fills every field, the three photo slots included.
        fillForm(d, u, "91650000" + u[1], CHECKS.length);
        d.tap("tv_submit");
        assertEquals("企业认证已通过", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals(MainActivity.class, d.activity().getClass());
        JsonObject auth = AppDriver.api("api/User/auth?token=" + u[2]).getAsJsonObject("info");
        assertEquals(1, auth.get("status").getAsInt());
        // The company-type wheel is confirmed at its default, which the server stores as 有限责任公司.
        assertEquals("有限责任公司", auth.get("company_nature").getAsString());
        assertTrue(auth.get("company_photo_positive").getAsString().contains("/upload/"));
        // Back on MainActivity the start-up dialogs can show again and would cover 我的.
        closeDialogs(d);
        d.tap("我的");
        d.tap("认证信息");
        assertEquals("91650000" + u[1], d.text("edt_company_no"));
        // An approved form is read-only: there is no submit button, and the SMS row is hidden yet
        // still takes space as INVISIBLE.
        assertNull(d.find("tv_submit"));
        assertEquals(View.INVISIBLE, d.activity().findViewById(R.id.layout_sms).getVisibility());
    }

    @Test
    public void checksRunInFormOrderThenTheServerRefusesABadCode() throws IOException {
        String[] u = Fixtures.user();
        AppDriver d = home(u, false);
        d.tap("去认证");
        // The SMS button checks the phone number itself: first for empty, then for format.
        d.tap("tv_get_sms");
        assertEquals("请输入手机号码", d.toast());
        d.type("edt_phone_num", "12345");
        d.tap("tv_get_sms");
        assertEquals("手机号码格式不正确", d.toast());
        // The number is cleared again so the submit loop meets the phone check at its own place in
        // CHECKS.
        d.type("edt_phone_num", "");
        // Each round submits, expects the toast for field i, then fills field i, so the next
        // submit stops at field i+1. Any difference in order fails at the first mismatch.
        for (int i = 0; i < CHECKS.length; i++) {
            d.tap("tv_submit");
            assertEquals(CHECKS[i][1], d.toast());
            // No code was ever sent for this number, so 000000 can only be refused by the server.
            fillField(d, i, u, "91650000" + u[1], "000000");
        }
        d.tap("tv_submit");
        // The refusal keeps the form open on ActivityPageZm.
        assertEquals("验证码已失效，请重新获取", d.toast());
        assertEquals(ActivityPageZm.class, d.activity().getClass());
    }

    @Test
    public void sameCreditCodeIsRejectedAndTheFormOffersResubmit() throws IOException {
        String[] first = Fixtures.certifiedUser(0);
        String[] u = Fixtures.user();
        AppDriver d = home(u, false);
        d.tap("去认证");
        // The first user's credit code is already certified, so the server rejects it for this
        // account.
        fillForm(d, u, "91650000" + first[1], CHECKS.length);
        d.tap("tv_submit");
        assertEquals("认证未通过：该社会信用码已被其他账号认证", d.toast());
        assertEquals(ActivityPageZm.class, d.activity().getClass());
        d.back();
        closeDialogs(d);
        d.tap("我的");
        // The rejection shows on the profile, and the form reopens prefilled with a resubmit
        // button.
        assertEquals("认证驳回", d.text("mine_tv_certification"));
        d.tap("认证信息");
        assertEquals("重新提交", d.text("tv_submit"));
        assertEquals(u[0] + "公司", d.text("edt_company_name"));
        d.type("edt_company_no", "91650000" + u[1]);
        // A new code is requested for the resubmit and read back with smsCode.
        d.tap("tv_get_sms");
        d.type("edt_sms", AppDriver.smsCode(u[1]));
        d.tap("重新提交");
        assertEquals("企业认证已通过", d.text("dykj_remind_message"));
        assertEquals(1, AppDriver.api("api/User/auth?token=" + u[2]).getAsJsonObject("info").get("status").getAsInt());
    }

    /** Logged in as the user on MainActivity; closes the start-up dialogs, keeping the certification reminder if asked. */
    private static AppDriver home(String[] user, boolean closeReminder) {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs(user[0], user[2]);
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        boolean certified = "1".equals(AppDriver.api("api/User/info?token=" + user[2]).getAsJsonObject("info")
                .get("user_certification").getAsString());
        boolean update = false;
        // Certified users get no reminder, so for them it counts as handled from the start.
        boolean reminder = certified;
        // Runs up to 50 rounds, until both the update notice and the reminder have been dealt
        // with. A round with neither dialog waits via settle(100), and if one never appears the
        // loop just runs out.
        for (int i = 0; i < 50 && !(update && reminder); i++) {
            if (d.find("dialog_sj_close") != null) {
                d.tap("dialog_sj_close");
                update = true;
            } else if (d.find("unbind_tv_no") != null) {
                if (!closeReminder) {
                    // Returns with the reminder still showing so callers can tap 去认证. The update
                    // notice may still be pending if it had not shown yet.
                    return d;
                }
                d.tap("unbind_tv_no");
                reminder = true;
            } else {
                d.settle(100);
            }
        }
        return d;
    }

    /** Closes whatever start-up dialog MainActivity shows again on return. */
    private static void closeDialogs(AppDriver d) {
        // Each close id is tried twice, since one dialog can appear after the other is closed.
        for (String close : new String[]{"unbind_tv_no", "dialog_sj_close", "unbind_tv_no", "dialog_sj_close"}) {
            if (d.find(close) != null) {
                d.tap(close);
            }
        }
    }

    /** Fills the first {@code count} fields of the authentication form, with the code the server sends. */
    private static void fillForm(AppDriver d, String[] u, String card, int count) throws IOException {
        // The phone is typed and a code requested first; fillField later types the same phone
        // again at its own place.
        d.type("edt_phone_num", u[1]);
        d.tap("tv_get_sms");
        String code = AppDriver.smsCode(u[1]);
        for (int i = 0; i < count; i++) {
            fillField(d, i, u, card, code);
        }
    }

    private static void fillField(AppDriver d, int i, String[] u, String card, String code) throws IOException {
        String id = CHECKS[i][0];
        // The id prefix picks the input kind: tv_ fields are wheels confirmed at their default,
        // iv_ fields are photo slots answered with PNG, and the rest are typed.
        if (id.startsWith("tv_")) {
            d.tap(id);
            d.tap("dialog_tv_confirm");
        } else if (id.startsWith("iv_")) {
            d.tap(id);
            d.tap("tv_photo");
            File f = File.createTempFile("jC2-", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(PNG);
            }
            d.pick(f);
        } else {
            // Indexed by the CHECKS position i. Entries 1 and 4 are wheels and are never typed,
            // and the photo slots 13 to 15 lie past this array's 13 entries.
            String[] values = {u[0] + "公司", "", "天山路1号", "100", "", "张三", "650102199001011234", card, "0991-1234567",
                    "天山路2号", "a@b.cn", u[1], code};
            d.type(id, values[i]);
        }
    }

    private static String sn(String[] user, String goodsId) {
        // Only page 1 of goodsType 0 orders is searched; a goodsId not found there fails the test.
        for (JsonElement e : AppDriver.api("api/Order/myOrder?token=" + user[2], "goodsType", "0", "page", "1")
                .getAsJsonObject("info").getAsJsonArray("list")) {
            if (goodsId.equals(e.getAsJsonObject().get("goodsId").getAsString())) {
                return e.getAsJsonObject().get("goodsSn").getAsString();
            }
        }
        throw new AssertionError("no order " + goodsId);
    }

    private static java.util.List<?> data(AppDriver d, String listId) {
        // Reads the adapter's backing data rather than the rows on screen, so counts include rows
        // not laid out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.find(listId)).getAdapter()).getData();
    }
}
