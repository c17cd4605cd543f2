/*
 * Runs end-to-end checks of the goods detail screens against the server at AppDriver.host(). Each
 * test creates its own users and goods through Fixtures or direct api calls, then opens the detail
 * as a chosen user through a deep link. It taps views found by id or visible text and checks both
 * the screen text and the server's records read back with the user's token. Lots are 10 t with a 4
 * % deposit, so every expected amount follows from the published price per ton.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MySignConfirmFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui.MyEnsurePayFragment;
import com.dykj.module.util.AppManager;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Auction and any-time detail, bids, wins, purchases, bargain, share, signing the slip. */
@RunWith(RobolectricTestRunner.class)
public class BidBuyJobsTest {

    /** Opens a goods detail as the given user, by the deep link MainActivity turns into the detail Intent. */
    private static AppDriver open(String[] user, int goodsType, String goodsId) {
        // loginAs runs before the driver is created, so the app starts already logged in; user[0]
        // is the name and user[2] the token used for every api call.
        AppDriver.loginAs(user[0], user[2]);
        // setClassName makes the Intent explicit, so MainActivity receives the link itself;
        // goodsType 0 is an auction and 1 any-time goods, matching the type passed to publish.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zimanduo://goods?goodsType=" + goodsType + "&goodsId=" + goodsId))
                .setClassName("com.belmenix.zimanduo", MainActivity.class.getName());
        return new AppDriver().start(link);
    }

    /** Goods of category 3 (step 50 / t, commission 4 %, 10 t) from a new certified seller; returns its id. */
    private static String publish(int type, double price, long startIn, long endIn) {
        // startIn and endIn are seconds from now, as bidListKeepsRefreshing shows by pairing 8
        // with 8000 ms; -1 means already running, and any-time goods use 0 and 0.
        return Fixtures.publish(Fixtures.certifiedUser(0)[2], type, price, 10, startIn, endIn);
    }

    /**
     * Read with that user's own token, so user_money and frozen_money are that account's balances.
     */
    private static JsonObject user(String token) {
        return AppDriver.api("api/User/info?token=" + token).getAsJsonObject("info");
    }

    /**
     * Read with the viewer's token, so per-viewer flags such as remind and collect come back for
     * that viewer.
     */
    private static JsonObject goods(String token, String id) {
        return AppDriver.api("api/Goods/goodsInfo?token=" + token, "id", id).getAsJsonObject("info");
    }

    /**
     * Fails unless the current activity is the fragment host ActivityPageZm, then returns the
     * class of the fragment in its content container; the tests use this to tell which page a tap
     * led to.
     */
    private static Class<?> page(AppDriver d) {
        assertEquals(ActivityPageZm.class, d.activity().getClass());
        return ((FragmentActivity) d.activity()).getSupportFragmentManager()
                .findFragmentById(R.id.fa_app_content_container).getClass();
    }

    /**
     * Robolectric's WebView shadow records the last URL handed to loadUrl, so a test can check
     * what a page asked to load without rendering it.
     */
    private static String webUrl(AppDriver d, String id) {
        return shadowOf((WebView) d.find(id)).getLastLoadedUrl();
    }

    @Test
    public void biddingDetailShowsCountdownBeforeStartAndRefreshesBidsEveryTenSeconds() {
        String[] viewer = Fixtures.certifiedUser(500);
        String[] rival = Fixtures.certifiedUser(500);
        // startIn 120 keeps the auction in its countdown, so there is no bid button yet; the
        // deposit shown is 100 × 10 t × 4 % = 40.00.
        AppDriver d = open(viewer, 0, publish(0, 100, 120, 3600));
        assertNotNull(d.find("cv_countdownView"));
        assertEquals("起拍价:100.00元/吨", d.text("tv_money_trade"));
        assertEquals("保证金：40.00元", d.text("tv_money_whole"));
        assertNull(d.find("tv_apply_buy"));

        // An auction already running with one rival bid at the start price, so both the header
        // price and the first bid row read 100.00.
        String running = publish(0, 100, -1, 3600);
        Fixtures.bid(rival[2], running, 100);
        d = open(viewer, 0, running);
        assertEquals("当前价:100.00元/吨", d.text("tv_money_trade"));
        assertEquals("竞拍", d.text("tv_apply_buy"));
        assertEquals("100.00元/吨", d.text("item_tv_price"));
        Fixtures.bid(rival[2], running, 150);
        // The rival raises to 150 without the app's involvement; waiting 11 s, just over the
        // ten-second refresh, must bring both the header and the list to 150.00.
        d.waitFor(11_000);
        assertEquals("当前价:150.00元/吨", d.text("tv_money_trade"));
        assertEquals("150.00元/吨", d.text("item_tv_price"));
        for (String tab : new String[]{"竞价记录", "拍品介绍", "质量标准"}) {
            assertNotNull(tab, d.find(tab));
        }
        // The notice tab loads the server's deposit page into the description WebView.
        d.tap("竞拍须知");
        assertEquals(AppDriver.host() + "api/Goods/deposit", webUrl(d, "desc_web_view"));
    }

    @Test
    public void bidListKeepsRefreshingAfterTheCountdownSwitchesToBidding() throws Exception {
        String[] viewer = Fixtures.certifiedUser(500);
        String[] rival = Fixtures.certifiedUser(500);
        String id = publish(0, 100, 8, 3600);
        // Wall-clock start of the auction with startIn 8, taken after publish so it is never
        // earlier than the server's own start time.
        long start = System.currentTimeMillis() + 8000;
        AppDriver d = open(viewer, 0, id);
        assertNull(d.find("tv_apply_buy"));
        // Sleeps in real time until half a second past that start so the server treats the auction
        // as running, and only then lets the driver wait 9 s before the bid button is checked.
        Thread.sleep(Math.max(0, start - System.currentTimeMillis() + 500));
        d.waitFor(9000);
        assertEquals("竞拍", d.text("tv_apply_buy"));
        Fixtures.bid(rival[2], id, 100);
        // A bid placed after the switch must still show up after one refresh period, which shows
        // the list keeps polling once the countdown has ended.
        d.waitFor(11_000);
        assertEquals("100.00元/吨", d.text("item_tv_price"));
    }

    @Test
    public void remindAndFollowToggleOnTheServerButNotOnOwnGoods() {
        String[] seller = Fixtures.certifiedUser(0);
        String[] viewer = Fixtures.certifiedUser(0);
        // An explicit seller, so the same goods can later be opened by their own seller.
        String id = Fixtures.publish(seller[2], 0, 100, 10, 120, 3600);
        AppDriver d = open(viewer, 0, id);
        d.tap("iv_tag_remind");
        d.tap("iv_tag_focus");
        // Each tap toggles a flag on the server: remind goes 0 → 1 → 0 over two taps, while
        // collect is 1 after its single tap.
        assertEquals(1, goods(viewer[2], id).get("remind").getAsInt());
        assertEquals(1, goods(viewer[2], id).get("collect").getAsInt());
        d.tap("iv_tag_remind");
        assertEquals(0, goods(viewer[2], id).get("remind").getAsInt());

        // Opened by their own seller, the goods still show the countdown but neither toggle.
        d = open(seller, 0, id);
        assertNotNull(d.find("cv_countdownView"));
        assertNull(d.find("iv_tag_remind"));
        assertNull(d.find("iv_tag_focus"));
    }

    @Test
    public void bidValueMovesByTheStepAndNotBelowCurrentPlusStep() {
        // A certified user with no balance, on a running auction at 100 with a step of 50 and no
        // bids.
        AppDriver d = open(Fixtures.certifiedUser(0), 0, publish(0, 100, -1, 3600));
        // Reducing at the start value is refused with a toast and leaves 100.00; two adds give 100
        // + 2 × 50 = 200.00, one reduce gives 150.00 and a second reduce leaves 150.00.
        d.tap("iv_bidding_reduce");
        assertEquals("不能在减了", d.toast());
        assertEquals("100.00", d.text("tv_bidding_value"));
        d.tap("iv_bidding_add");
        d.tap("iv_bidding_add");
        assertEquals("200.00", d.text("tv_bidding_value"));
        d.tap("iv_bidding_reduce");
        assertEquals("150.00", d.text("tv_bidding_value"));
        d.tap("iv_bidding_reduce");
        assertEquals("150.00", d.text("tv_bidding_value"));
    }

    @Test
    public void bidFreezesTheFeeShowsTheReplyAndRefreshesTheList() {
        // A balance of 60 exactly covers the deposit for a bid of 150: 150 × 10 t × 4 % = 60.00;
        // the confirmation also states the lot total, 150 × 10 = 1500.00.
        String[] bidder = Fixtures.certifiedUser(60);
        AppDriver d = open(bidder, 0, publish(0, 100, -1, 3600));
        d.tap("iv_bidding_add");
        d.tap("tv_apply_buy");
        assertEquals("您本次出价150.00/吨,此次加价后共需要支付1500.00元的货款，并冻结60.00元保证金。", d.text("unbind_tv_msg"));
        d.tap("unbind_tv_ok");
        assertEquals("出价成功，当前领先，已冻结保证金 60.00 元", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals("150.00元/吨", d.text("item_tv_price"));
        assertEquals("当前价:150.00元/吨", d.text("tv_money_trade"));
        // After the bid the whole 60.00 has moved from the available balance to frozen money.
        assertEquals("0.00", user(bidder[2]).get("user_money").getAsString());
        assertEquals("60.00", user(bidder[2]).get("frozen_money").getAsString());

        // Bidding again without adding offers 150 once more; the server wants at least 150 + 50 =
        // 200, and the refused bid freezes nothing more.
        d.tap("tv_apply_buy");
        d.tap("unbind_tv_ok");
        assertEquals("出价过低，当前最低可出价 200.00 元/吨", d.text("dykj_remind_message"));
        assertEquals("60.00", user(bidder[2]).get("frozen_money").getAsString());
    }

    @Test
    public void bidNeedsCertificationAndADepositThatCoversTheFee() {
        String running = publish(0, 100, -1, 3600);
        // Fixtures.user() is not certified, so the bid stops before any confirmation, and the
        // prompt's OK leads to the authentication page.
        AppDriver d = open(Fixtures.user(), 0, running);
        d.tap("tv_apply_buy");
        assertEquals("请先进行企业认证", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals(AuthenticationFragment.class, page(d));

        // 39 is one below the 40.00 deposit on 10 t at 100. The confirm dialog is reused to show
        // the shortfall, its second OK opens the recharge page, and the balance stays 39.00.
        String[] low = Fixtures.certifiedUser(39);
        d = open(low, 0, running);
        d.tap("tv_apply_buy");
        d.tap("unbind_tv_ok");
        assertEquals("您的保证金余额不足，请前去充值", d.text("unbind_tv_msg"));
        d.tap("unbind_tv_ok");
        assertEquals(MyEnsurePayFragment.class, page(d));
        assertEquals("39.00", user(low[2]).get("user_money").getAsString());
    }

    @Test
    public void endedAuctionLeadsTheWinnerToSigningAndShowsOthersTheWinner() throws Exception {
        String[] winner = Fixtures.certifiedUser(500);
        String[] loser = Fixtures.certifiedUser(500);
        // Both auctions end 4 s after publishing and only the first gets bids; sleeping 5 s lets
        // both end before either is opened.
        String id = publish(0, 100, -1, 4);
        String unsold = publish(0, 100, -1, 4);
        Fixtures.bid(loser[2], id, 100);
        Fixtures.bid(winner[2], id, 150);
        Thread.sleep(5000);

        AppDriver d = open(loser, 0, id);
        // The loser sees the winner's name exactly as the server's buyUser field gives it, next to
        // a disabled ended button.
        assertEquals("恭喜" + goods(loser[2], id).get("buyUser").getAsString() + "用户中标成功", d.text("tv_trade_user"));
        assertEquals("竞拍已结束", d.text("tv_apply_buy"));
        assertFalse(d.find("tv_apply_buy").isEnabled());
        d = open(loser, 0, unsold);
        // With no bids, the ended auction shows no winner line at all.
        assertEquals("竞拍已结束", d.text("tv_apply_buy"));
        assertNull(d.find("tv_trade_user"));

        // The winner first gets the congratulation dialog and then the signing dialog, where
        // dialog_rel_type2 is picked before confirming; the signing page's URL ends with type=0
        // for auction goods.
        d = open(winner, 0, id);
        assertEquals("恭喜您成功中标,请去签订成交确认单。", d.text("dialog_tv_content"));
        d.tap("dialog_tv_ok");
        assertEquals("签署确认单", d.text("dialog_tv_title"));
        d.tap("dialog_rel_type2");
        d.tap("dialog_tv_ok");
        assertEquals(MySignConfirmFragment.class, page(d));
        assertTrue(webUrl(d, "sign_web_view").endsWith("&goodsId=" + id + "&type=0"));
    }

    @Test
    public void anyTimeDetailShowsTotalAndSoldGoodsCannotBeBought() {
        // 5000 is well above the deposit. Any-time goods show the unit price, a deposit of 300 ×
        // 10 × 4 % = 120.00 and a total of 300 × 10 = 3000.00.
        String[] buyer = Fixtures.certifiedUser(5000);
        String id = publish(1, 300, 0, 0);
        AppDriver d = open(buyer, 1, id);
        assertEquals("单价:300.00元/吨", d.text("tv_money_trade"));
        assertEquals("保证金：120.00元", d.text("tv_money_whole"));
        assertEquals("总金额:3000.00元", d.text("tv_total_price"));
        assertEquals("直接购买", d.text("tv_apply_buy"));

        String big = publish(1, 2500, 0, 0);
        // A total of 2500 × 10 = 25000 is shown in units of ten thousand, as 2.50.
        assertEquals("总金额:2.50万元", open(buyer, 1, big).text("tv_total_price"));
        // Bought through the api, so the next open sees the goods sold: a disabled button, no
        // total and no bargain button.
        AppDriver.api("api/Goods/buy?token=" + buyer[2], "id", big);
        d = open(buyer, 1, big);
        assertEquals("已成交", d.text("tv_apply_buy"));
        assertFalse(d.find("tv_apply_buy").isEnabled());
        assertNull(d.find("tv_total_price"));
        assertNull(d.find("tv_apply_price"));
    }

    @Test
    public void buyFreezesTheDepositAndLeadsToSigning() {
        // A balance of exactly 120 pays the 120.00 deposit and leaves 0.00; afterwards the server
        // reports goodsStatus 7 for the goods.
        String[] buyer = Fixtures.certifiedUser(120);
        String id = publish(1, 300, 0, 0);
        AppDriver d = open(buyer, 1, id);
        d.tap("tv_apply_buy");
        assertEquals("购买之后将扣除120.00元作为保证金,确定购买吗？", d.text("unbind_tv_msg"));
        d.tap("unbind_tv_ok");
        assertEquals("购买成功，请去签订成交确认单。", d.text("dialog_tv_content"));
        assertEquals("0.00", user(buyer[2]).get("user_money").getAsString());
        assertEquals(7, goods(buyer[2], id).get("goodsStatus").getAsInt());
        // The first OK closes the success dialog and the second confirms the signing dialog, as in
        // the auction flow, ending on the signing page with type=1.
        d.tap("dialog_tv_ok");
        d.tap("dialog_tv_ok");
        assertEquals(MySignConfirmFragment.class, page(d));
        assertTrue(webUrl(d, "sign_web_view").endsWith("&goodsId=" + id + "&type=1"));
    }

    @Test
    public void purchaseRefusedWithoutCertificationLowDepositOrWhenSold() {
        String id = publish(1, 300, 0, 0);
        AppDriver d = open(Fixtures.user(), 1, id);
        d.tap("tv_apply_buy");
        assertEquals("请先进行企业认证", d.text("dykj_remind_message"));

        // 119 is one below the 120.00 deposit.
        d = open(Fixtures.certifiedUser(119), 1, id);
        d.tap("tv_apply_buy");
        d.tap("unbind_tv_ok");
        assertEquals("您的保证金余额不足，请前去充值", d.text("unbind_tv_msg"));
        d.tap("unbind_tv_ok");
        assertEquals(MyEnsurePayFragment.class, page(d));

        // The page is opened while the goods are still for sale, then a user from a separate
        // certifiedUser call buys them; the server refuses this purchase with a toast and no
        // success dialog appears.
        d = open(Fixtures.certifiedUser(500), 1, id);
        AppDriver.api("api/Goods/buy?token=" + Fixtures.certifiedUser(500)[2], "id", id);
        d.tap("tv_apply_buy");
        d.tap("unbind_tv_ok");
        assertEquals("该资源已售出或已下架", d.toast());
        assertNull(d.find("dialog_tv_content"));
    }

    @Test
    public void bargainShowsTheSellerContact() {
        String[] seller = Fixtures.certifiedUser(0);
        // seller[0] and seller[1] are the contact name and the phone number the bargain sheet must
        // show.
        AppDriver d = open(Fixtures.certifiedUser(0), 1, Fixtures.publish(seller[2], 1, 300, 10, 0, 0));
        d.tap("tv_apply_price");
        assertEquals("卖方联系人：" + seller[0], d.text("tv_bargain_name"));
        assertEquals("联系电话：" + seller[1], d.text("tv_bargain_tell"));
    }

    @Test
    public void shareSheetReportsWhenWechatOrQqCannotShare() {
        // A running auction reached by the link lands on ProductDetailBiddingActivity, whose
        // title-bar right button opens the share sheet.
        AppDriver d = open(Fixtures.certifiedUser(0), 0, publish(0, 100, -1, 3600));
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
        d.tap("fa_app_title_right");
        d.tap("tv_share_wx2");
        // The wx2 entry reports its app as missing; the qq entry fails with a toast, and
        // afterwards the sheet is closed.
        assertEquals("您还没有安装微信", d.toast());
        d.tap("fa_app_title_right");
        d.tap("tv_share_qq");
        assertEquals("分享失败", d.toast());
        assertNull(d.find("tv_share_qq"));
    }

    @Test
    public void slipPageLoadsTheContractAndSigningIsRecorded() throws Exception {
        String[] buyer = Fixtures.certifiedUser(500);
        String id = publish(1, 300, 0, 0);
        // The buyer has already bought the goods, so a slip exists; the signing fragment is opened
        // directly in ActivityPageZm with dataCode as the goods id and dataType 1.
        AppDriver.api("api/Goods/buy?token=" + buyer[2], "id", id);
        AppDriver.loginAs(buyer[0], buyer[2]);
        Bundle args = new Bundle();
        args.putString("dataCode", id);
        args.putString("dataType", "1");
        AppDriver d = new AppDriver().start(AppManager.getFaAppContentIntent(RuntimeEnvironment.getApplication(), ActivityPageZm.class,
                new FaAppPageContentIntentData("确认单", MySignConfirmFragment.class), args));
        // The WebView must load contract_info with the logged-in token and with the goods id and
        // type taken from those arguments.
        assertEquals(AppDriver.host() + "api/resoure/contract_info?token=" + buyer[2] + "&goodsId=" + id + "&type=1",
                webUrl(d, "sign_web_view"));

        // Signs the way the page's form does; the server answers 303, and post does not follow the
        // redirect.
        assertEquals(303, post("api/resoure/contract_sign", "token", buyer[2], "goodsId", id, "type", "1", "agree", "1"));
        // After signing, the slip reports status 8 and the two named fields checked below. The
        // buyer's balance is back at the full 500.00, although the purchase had taken the 120.00
        // deposit.
        JsonObject slip = AppDriver.api("api/resoure/contract_info?token=" + buyer[2], "goodsId", id, "type", "1")
                .getAsJsonObject("info");
        assertEquals(8, slip.get("goodsStatus").getAsInt());
        assertEquals("委托平台代理采购", slip.get("采购方式").getAsString());
        assertTrue(slip.get("签约状态").getAsString().startsWith("买方已于"));
        assertEquals("500.00", user(buyer[2]).get("user_money").getAsString());
    }

    /** Posts the slip's form as its page does; returns the HTTP status (the server answers with a redirect). */
    private static int post(String path, String... kv) throws Exception {
        // Keys are appended as given and only values are URL-encoded, so token, abc, type, 1
        // becomes token=abc&type=1; a trailing key with no value is dropped by the i + 1 < length
        // bound.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.host() + path).openConnection();
        // Otherwise HttpURLConnection would follow the redirect and report the target's status
        // instead of 303.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return c.getResponseCode();
    }
}
