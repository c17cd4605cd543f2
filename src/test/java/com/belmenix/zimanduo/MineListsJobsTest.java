/*
 * Robolectric tests for the lists and detail screens under the 我的 tab, and for the seller-info,
 * product-detail and PDF preview screens started straight by Intent. Data is set up through
 * Fixtures and direct API calls such as buy and collect. Each screen is then checked by its texts,
 * its toasts, the URLs its WebViews loaded (gathered by webUrls) and the intents it sends out, and
 * server state is read back with info or goodsInfo. The won, lost and watchlist tests share the
 * ended auction that auction builds once; other auction tests sleep until their own short auctions
 * end.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;


import com.belmenix.zimanduo.module_zm.activity.PdfPreviewActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.blankj.utilcode.util.AppUtils;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.base.BaseWebViewActivity;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The mine screens opened from the 我的 tab, and the two screens the host starts by Intent. */
@RunWith(RobolectricTestRunner.class)
public class MineListsJobsTest {

    /** One ended auction shared by the won, lost and watchlist tests: {seller, winner (also follows it), outbid user, {goodsId}}. */
    private static String[][] sAuction;

    /** Logs the user in as the app remembers it, launches, and opens a tile of the 我的 tab. */
    private static AppDriver mine(String[] user, String tile) {
        // Here the login is stored by name, and only the version dialog is closed before the tab
        // and the tile are tapped.
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs(user[0], user[2]);
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        if (d.find("dialog_sj_close") != null) {
            d.tap("dialog_sj_close");
        }
        d.tap("我的");
        d.tap(tile);
        return d;
    }

    private static String[] seller() {
        // Every seller is certified with a 100000 deposit.
        return Fixtures.certifiedUser(100000);
    }

    /** An any-time offer of 20 t at 1000 from the seller, bought by the buyer; returns its id. */
    private static String sold(String[] seller, String[] buyer) {
        // An any-time offer takes 0 for both times. The buy reply is not checked, so later screen
        // asserts show whether the sale happened.
        String id = Fixtures.publish(seller[2], 1, 1000, 20, 0, 0);
        AppDriver.api("api/Goods/buy?token=" + buyer[2], "id", id);
        return id;
    }

    private static JsonObject info(String goodsId) {
        // Read without a token, by goods id only.
        return AppDriver.api("api/Goods/goodsInfo", "id", goodsId).getAsJsonObject("info");
    }

    /** Signs the buyer's confirmation slip as the slip page's form does (the reply is a redirect to HTML). */
    private static void sign(String token, String goodsId) throws Exception {
        // The form is posted directly, and redirects are not followed so that the 303 the page
        // answers with after signing can itself be asserted.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.host() + "api/resoure/contract_sign").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setInstanceFollowRedirects(false);
        c.getOutputStream().write(("token=" + token + "&goodsId=" + goodsId + "&type=1&agree=1").getBytes(StandardCharsets.UTF_8));
        assertEquals(303, c.getResponseCode());
    }

    /** The URLs the WebViews under v were given, in view order. */
    private static List<String> webUrls(View v, List<String> out) {
        // Walks the tree depth first, each view before its children, so the URLs come in the order
        // the views sit in the tree.
        if (v instanceof WebView) {
            out.add(shadowOf((WebView) v).getLastLoadedUrl());
        }
        // Because the instanceof check is in the loop condition, a plain View visits no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            webUrls(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> webUrls(AppDriver d) {
        return webUrls(d.activity().getWindow().getDecorView(), new ArrayList<>());
    }

    private static synchronized String[][] auction() throws InterruptedException {
        // Built on first use and kept static, under synchronized, so the tests that call it share
        // one auction and pay the wait only once. The auction began 1 s before publishing and ends
        // 3 s after it. The loser bids the 1000 start price, the winner outbids at 1050 and
        // follows the goods, and the 4000 ms sleep lets the auction end.
        if (sAuction == null) {
            String[] s = seller(), win = Fixtures.certifiedUser(100000), lose = Fixtures.certifiedUser(100000);
            String id = Fixtures.publish(s[2], 0, 1000, 20, -1, 3);
            assertEquals("9999", Fixtures.bid(lose[2], id, 1000).get("status").getAsString());
            assertEquals("9999", Fixtures.bid(win[2], id, 1050).get("status").getAsString());
            AppDriver.api("api/Goods/collect?token=" + win[2], "id", id);
            Thread.sleep(4000);
            sAuction = new String[][]{s, win, lose, {id}};
        }
        return sAuction;
    }

    @Test
    public void aboutUsLoadsTheThreeCompanyPagesAndOpensTheAgreement() {
        // The about screen holds three WebViews, loaded in this order; the share text opens the
        // registration agreement in the base WebView screen.
        AppDriver d = mine(Fixtures.certifiedUser(0), "关于我们");
        List<String> urls = webUrls(d);
        String host = AppDriver.host();
        assertEquals(List.of(host + "api/User/gsjj", host + "api/User/zlmb", host + "api/User/gswh"), urls);
        d.tap("tv_share_info");
        assertEquals(BaseWebViewActivity.class, d.activity().getClass());
        assertEquals(List.of(host + "api/Register/agreement"), webUrls(d));
    }

    @Test
    public void tradingRulesShowTheFixedRuleText() {
        AppDriver d = mine(Fixtures.certifiedUser(0), "交易规则");
        assertEquals("第二章  平台功能", d.text("tv_title"));
        assertTrue(d.text("tv_content").contains("集中竞拍交易"));
    }

    @Test
    public void transportLoadsTheCooperatePage() throws Exception {
        AppDriver d = mine(Fixtures.certifiedUser(0), "运输说明");
        String url = AppDriver.host() + "api/User/cooperate";
        assertEquals(List.of(url), webUrls(d));
        // The page itself is fetched too, so it must answer 200 with HTML.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
    }

    @Test
    public void confirmationSlipDownloadsThePdfAndHandsItToAViewer() throws Exception {
        String[] s = seller(), b = Fixtures.certifiedUser(100000);
        // The slip appears only after the buyer signs, so sold and sign come first. Download must
        // save a real PDF (checked by its first four bytes) and offer it through a chooser that
        // wraps a view intent of type application/pdf.
        String id = sold(s, b);
        sign(b[2], id);
        AppDriver d = mine(b, "确认单");
        assertEquals("类型:随时购确认单", d.text("item_tv_state"));
        d.tap("下载");
        assertEquals("已下载成功", d.toast());
        Intent chooser = d.external();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        byte[] pdf = Files.readAllBytes(new File(view.getData().getPath()).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
        // a keyword that matches nothing empties the list; clearing it brings the slip back
        d.type("input_sift_view", "没有这个");
        d.tap("sift_do_view");
        assertNull(d.find("下载"));
        // No search tap follows, so clearing the text alone must bring the list back.
        d.type("input_sift_view", "");
        assertNotNull(d.find("下载"));
        // without a browser the slip opens in PdfPreviewActivity, as openPDFInBrowser starts it
        String url = AppDriver.api("api/Resource/contract?token=" + b[2], "page", "1").getAsJsonObject("info")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("contractImages").getAsString();
        // PdfPreviewActivity gets the slip URL from the server's contract list and must load the
        // bundled viewer page with that URL as its query.
        AppDriver p = new AppDriver();
        p.start(new Intent(p.app, PdfPreviewActivity.class).putExtra(BaseActivity.KEY_INTENT_DATA, url));
        assertEquals(List.of("file:///android_asset/index.html?" + url), webUrls(p));
        assertNotNull(p.app.getAssets().open("index.html"));
    }

    @Test
    public void myPurchaseShowsDetailAndOpensTheSlipToSign() {
        String[] s = seller(), b = Fixtures.certifiedUser(100000);
        // The purchase waits for signing. Signing shows the seller's contact, and choosing the
        // second option opens the slip page with type=0, where the won auction test gets type=1.
        String id = sold(s, b);
        AppDriver d = mine(b, "随时购");
        assertEquals("状态:待签单", d.text("item_tv_state"));
        d.tap("详情");
        assertEquals("随时购资源", d.text("tv_state"));
        d.back();
        d.tap("签订确认单");
        assertEquals("联系人:" + s[0] + "\n联系电话:" + s[1], d.text("dialog_tv_user2"));
        d.tap("dialog_rel_type2");
        d.tap("dialog_tv_ok");
        assertEquals(List.of(AppDriver.host() + "api/resoure/contract_info?token=" + b[2] + "&goodsId=" + id + "&type=0"),
                webUrls(d));
    }

    @Test
    public void publishedAnyTimeResourceIsTakenDownPutUpAndCancelled() {
        String[] s = seller(), b = Fixtures.certifiedUser(100000);
        // The listing is taken down, put up and cancelled in turn. While it is down the buyer's
        // purchase is refused, and once it is cancelled its row shows neither button and the
        // server reports goodsStatus -1.
        String id = Fixtures.publish(s[2], 1, 1000, 20, 0, 0);
        AppDriver d = mine(s, "随时购");
        d.tap("发布记录");
        d.tap("下架");
        assertEquals("已下架", d.toast());
        assertEquals("上架", d.text("item_tv_do"));
        assertEquals("该资源已售出或已下架", AppDriver.api("api/Goods/buy?token=" + b[2], "id", id).get("message").getAsString());
        d.tap("上架");
        assertEquals("已上架", d.toast());
        d.tap("取消");
        assertEquals("确定取消测试棉短绒", d.text("dykj_confirm_message"));
        d.tap("dykj_confirm_ok");
        assertEquals("已取消", d.toast());
        assertEquals("状态:已取消", d.text("item_tv_state"));
        assertNull(d.find("item_tv_do"));
        assertNull(d.find("item_tv_cancel"));
        assertEquals(-1, AppDriver.api("api/Goods/goodsInfo?token=" + s[2], "id", id).getAsJsonObject("info")
                .get("goodsStatus").getAsInt());
    }

    @Test
    public void soldResourceHasNoTakeDownOrCancelAndTheServerRefusesThem() {
        String[] s = seller(), b = Fixtures.certifiedUser(100000);
        // After a sale both row buttons disappear and the server refuses take-down and cancel; the
        // buyer who tries to cancel gets the ownership message rather than the state message.
        String id = sold(s, b);
        AppDriver d = mine(s, "随时购");
        d.tap("发布记录");
        assertEquals("状态:待签单", d.text("item_tv_state"));
        assertNull(d.find("item_tv_do"));
        assertNull(d.find("item_tv_cancel"));
        assertEquals("当前状态不能下架", AppDriver.api("api/Resource/down?token=" + s[2], "goodsId", id).get("message").getAsString());
        assertEquals("当前状态不能取消", AppDriver.api("api/Resource/cancel?token=" + s[2], "goodsId", id).get("message").getAsString());
        assertEquals("只能操作自己发布的资源", AppDriver.api("api/Resource/cancel?token=" + b[2], "goodsId", id).get("message").getAsString());
    }

    @Test
    public void modifyListedResourceChecksWeightAndPriceThenUpdates() {
        String[] s = seller();
        // Weight is checked first (empty gives a toast, and 2000 falls outside the allowed range),
        // then the unit price. After saving 30 t at 1200, the frozen money of 1440.00 is 4% of 30
        // × 1200 = 36000.
        String id = Fixtures.publish(s[2], 1, 1000, 20, 0, 0);
        AppDriver d = mine(s, "随时购");
        d.tap("发布记录");
        d.tap("测试棉短绒");
        assertEquals("单价", d.text("tv_desc_price"));
        assertEquals("20", d.text("edt_weight"));
        d.type("edt_weight", "");
        d.tap("tv_submit");
        assertEquals("请输入资源重量", d.toast());
        d.type("edt_weight", "2000");
        d.tap("tv_submit");
        assertEquals("资源重量5~1000吨", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        d.type("edt_weight", "30");
        d.type("edt_piece_price", "");
        d.tap("tv_submit");
        assertEquals("请输入单价", d.toast());
        d.type("edt_piece_price", "1200");
        d.tap("tv_submit");
        assertEquals("修改成功", d.text("dykj_remind_message"));
        JsonObject g = info(id);
        assertEquals("30", g.get("goodsStock").getAsString());
        assertEquals("1200.00", g.get("goodsPrice").getAsString());
        assertEquals("1440.00", g.get("frozenMoney").getAsString());
    }

    @Test
    public void publishedAuctionsShowStatesAndOnlyFailedOnesOfferTransform() throws Exception {
        String[] s = seller();
        // The first auction ends 2 s after publishing and gets no bids, so after 3.1 s of sleeps
        // it has failed; the second starts in an hour and is still waiting. The transform text
        // must appear exactly once, counted by splitting with limit -1 so that a match at the very
        // end still counts.
        Fixtures.publish(s[2], 0, 1000, 20, -1, 2);
        Thread.sleep(1100);
        Fixtures.publish(s[2], 0, 1000, 20, 3600, 7200);
        Thread.sleep(2000);
        AppDriver d = mine(s, "我的发布");
        String screen = d.screen();
        assertTrue(screen, screen.contains("状态:待竞拍") && screen.contains("状态:已流拍"));
        assertEquals(screen, 1, screen.split("转随时购", -1).length - 1);
        // Tapping the waiting auction opens its edit form, with a start price and a start time.
        d.tap("状态:待竞拍");
        assertEquals("修改竞拍资源", d.text("fa_app_title_name"));
        assertEquals("起拍价", d.text("tv_desc_price"));
        assertNotNull(d.find("tv_start_time"));
    }

    @Test
    public void failedAuctionTurnsIntoAnAnyTimeOffer() throws Exception {
        String[] s = seller();
        // The unbid auction ending 2 s after publishing has failed by the end of the 3 s sleep.
        // Converting it at 800 must make it goods type 1 with status 4, and a second conversion is
        // refused because the goods is no longer a failed auction.
        String id = Fixtures.publish(s[2], 0, 1000, 20, -1, 2);
        Thread.sleep(3000);
        AppDriver d = mine(s, "我的发布");
        d.tap("转随时购");
        assertEquals("单价", d.text("tv_desc_price"));
        d.type("edt_piece_price", "800");
        d.tap("tv_submit");
        assertEquals("已转为随时购资源并上架", d.text("dykj_remind_message"));
        JsonObject g = info(id);
        assertEquals("1", g.get("goodsType").getAsString());
        assertEquals(4, g.get("goodsStatus").getAsInt());
        assertEquals("800.00", g.get("goodsPrice").getAsString());
        assertEquals("only failed auctions", "只有流拍的竞拍资源可以转为随时购",
                AppDriver.api("api/Resource/change?token=" + s[2], "goodsId", id).get("message").getAsString());
    }

    @Test
    public void wonAuctionIsListedWithTheSignButton() throws Exception {
        String[][] a = auction();
        // The winner sees the deal at its own bid of 1050, and signing opens the slip page with
        // type=1.
        AppDriver d = mine(a[1], "竞拍成功");
        assertEquals("状态:待买方签约", d.text("item_tv_state"));
        assertEquals("成交价:1050.00元/吨", d.text("item_tv_price"));
        d.tap("签订确认单");
        d.tap("dialog_tv_ok");
        assertEquals(List.of(AppDriver.host() + "api/resoure/contract_info?token=" + a[1][2] + "&goodsId=" + a[3][0] + "&type=1"),
                webUrls(d));
    }

    @Test
    public void lostAuctionIsListedWithoutTheSignButton() throws Exception {
        String[][] a = auction();
        // The outbid user sees the same sold state but no action button, and the winner's failed
        // list shows the empty marker.
        AppDriver d = mine(a[2], "竞拍失败");
        assertEquals("状态:待买方签约", d.text("item_tv_state"));
        assertNull(d.find("item_tv_do"));
        d.tap("详情");
        assertEquals("竞拍资源", d.text("tv_state"));
        // the winner's failed list stays empty
        AppDriver w = mine(a[1], "竞拍失败");
        assertNotNull(w.find("暂无数据"));
    }

    @Test
    public void watchlistShowsStatesAndOpensTheBiddingDetail() throws Exception {
        String[][] a = auction();
        // A fresh user follows an unbid auction that has ended, so its watchlist row reads as
        // failed; the shared auction's winner follows the sold goods, whose detail opens the
        // bidding detail screen.
        String[] s = seller(), u = Fixtures.certifiedUser(0);
        String failed = Fixtures.publish(s[2], 0, 1000, 20, -1, 2);
        AppDriver.api("api/Goods/collect?token=" + u[2], "id", failed);
        Thread.sleep(3000);
        AppDriver d = mine(u, "我的关注");
        assertEquals("状态:已流拍", d.text("item_tv_state"));
        d = mine(a[1], "我的关注");
        assertEquals("状态:待买方签约", d.text("item_tv_state"));
        d.tap("详情");
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
    }

    @Test
    public void sellerInfoCopiesContactsAndDialsTheSeller() {
        String[] s = seller();
        // The screen is opened by name with the seller's user_id. The company name shown must be
        // the one certifiedUser registered, tapping tv_link_wx must copy its shown text to the
        // clipboard, and the phone must be dialled.
        String sellerId = AppDriver.api("api/User/info?token=" + s[2]).getAsJsonObject("info").get("user_id").getAsString();
        AppDriver d = new AppDriver().open("SellerInfoActivity", sellerId);
        assertEquals(s[0] + "公司", d.text("tv_name"));
        assertEquals(s[1], d.text("tv_link_phone"));
        d.tap("tv_link_wx");
        assertEquals("已复制到剪切板", d.toast());
        ClipboardManager cm = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(d.text("tv_link_wx"), cm.getPrimaryClip().getItemAt(0).getText().toString());
        d.tap("tv_link_phone");
        d.tap("拨打");
        assertEquals(Intent.ACTION_DIAL, d.external().getAction());
        assertEquals("tel:" + s[1], d.external().getDataString());
    }

    @Test
    public void olderProductDetailFollowsAndRemindsThroughTheServer() {
        String[] s = seller(), u = Fixtures.certifiedUser(100000);
        // The goods start in one hour and end in two, so soon after publishing the countdown to
        // the end starts with 01.
        String id = Fixtures.publish(s[2], 0, 1000, 20, 3600, 7200);
        AppDriver.loginAs(u[0], u[2]);
        AppDriver d = new AppDriver().open("ProductDetailActivity", id);
        assertEquals("测试棉短绒", d.text("tv_title_info"));
        // not traded yet: its own start price and deposit, and the time left until it ends
        assertEquals("起拍价:1000.00元/吨", d.text("tv_money_trade"));
        assertEquals("保证金：" + info(id).get("frozenMoney").getAsString() + "元", d.text("tv_money_whole"));
        assertTrue(d.text("tv_submit_info"), d.text("tv_submit_info").matches("01:\\d\\d:\\d\\d"));
        d.tap("iv_tag_focus");
        d.tap("iv_tag_remind");
        // Follow and remind are checked on the server through the buyer's own goodsInfo.
        JsonObject g = AppDriver.api("api/Goods/goodsInfo?token=" + u[2], "id", id).getAsJsonObject("info");
        assertEquals(1, g.get("collect").getAsInt());
        assertEquals(1, g.get("remind").getAsInt());
        // the seller may not follow his own goods: the refusal is shown
        AppDriver.loginAs(s[0], s[2]);
        d = new AppDriver().open("ProductDetailActivity", id);
        d.tap("iv_tag_focus");
        assertEquals("不能关注自己发布的资源", d.toast());
        // traded goods: the deal price and total, and the auction shown as over
        d = new AppDriver().open("ProductDetailActivity", sold(s, u));
        assertEquals("成交价格:1000.00元/吨", d.text("tv_money_trade"));
        assertEquals("总价格:20000.00元", d.text("tv_money_whole"));
        assertEquals("竞拍已结束", d.text("tv_submit_info"));
    }

    @Test
    public void picturePreviewOpensFromThePurchaseDetail() {
        String[] s = seller(), b = Fixtures.certifiedUser(100000);
        // The detail list is swiped so that the goods picture row can be reached. publish uploads
        // a single gallery image, so the preview counter ends in 1/1, and its back button closes
        // the preview.
        String id = sold(s, b);
        AppDriver d = mine(b, "随时购");
        d.tap("详情");
        d.swipe("recycler_info", false);
        d.tap("item_iv_goods");
        assertTrue(d.text("picture_txt").endsWith("1/1"));
        d.tap("picture_back");
        assertNull(d.find("picture_txt"));
    }
}
