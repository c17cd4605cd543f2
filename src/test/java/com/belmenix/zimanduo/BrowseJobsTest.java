/*
 * Checks the browsing screens against the server. Each test publishes its own goods through
 * Fixtures, reaches MainActivity's home through home(), taps entries by view id or visible text,
 * and compares list contents by goods number. sn turns a goods id into the number the rows show,
 * sns reads every number a list's adapter holds, and tapItem clicks the visible row showing a
 * given number. closeStartDialogs clears the version and certification dialogs MainActivity raises
 * after start, so later taps reach the home screen.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.activity.SearchActivity;
import com.belmenix.zimanduo.module_zm.activity.SearchResultActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailAnyActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.base.BaseWebViewActivity;
import com.dykj.module.entity.BaseWebViewData;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Browse and search: home, banner, bidding hall, any-time list, resource halls, search, market, live auctions. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Test
    public void homeShowsIndexAndEachButtonOpensItsPage() {
        String seller = Fixtures.certifiedUser(0)[2];
        // startIn 60 keeps this auction upcoming, yet it is expected on the home list; the
        // any-time goods check that their row opens the any-time detail.
        String bidding = sn(Fixtures.publish(seller, 0, 100, 10, 60, 3600));
        String any = sn(Fixtures.publish(seller, 1, 200, 5, 0, 0));
        AppDriver d = home(Fixtures.certifiedUser(0));
        assertTrue(sns(d, "home_recyler").contains(bidding));
        assertFalse(d.text("tv_notice_title").trim().isEmpty());
        // The message button must show the icon_messages resource, checked through the resource id
        // its drawable was created from.
        assertEquals(R.mipmap.icon_messages, shadowOf(((ImageButton) d.find("iv_msg_count")).getDrawable()).getCreatedFromResId());
        // Each pair is a view to tap and the title the opened page must show; back returns home
        // before the next tap, and the view id serves as the assertion message.
        String[][] pages = {{"tv_tab1", "竞拍资源"}, {"tv_tab2", "交易行情"}, {"tv_tab4", "竞拍记录"}, {"rl_more", "精选资源"},
                {"iv_msg_count", "消息"}, {"linear_news", "新闻资讯"}, {"by_float_drag_view", "竞拍中"}};
        for (String[] p : pages) {
            d.tap(p[0]);
            assertEquals(p[0], p[1], d.text("fa_app_title_name"));
            d.back();
        }
        d.tap("fl_search");
        assertEquals(SearchActivity.class, d.activity().getClass());
        d.back();
        tapItem(d, "home_recyler", bidding);
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
        d.back();
        tapItem(d, "home_recyler", any);
        assertEquals(ProductDetailAnyActivity.class, d.activity().getClass());
    }

    @Test
    public void loggedOutHomeEntriesOpenLogin() {
        // Writes the same version marker as home() but logs no one in, so each entry must lead to
        // the login screen; each entry gets a fresh driver started on MainActivity.
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        for (String id : new String[]{"tv_tab1", "fl_search", "by_float_drag_view"}) {
            AppDriver d = new AppDriver();
            d.start(new Intent(d.app, MainActivity.class));
            // With no login there is no certification prompt to expect.
            closeStartDialogs(d, false);
            d.tap(id);
            assertEquals(id, LoginEnterActivity.class, d.activity().getClass());
        }
    }

    @Test
    public void publishNeedsCertification() {
        AppDriver d = home(Fixtures.user());
        // For an uncertified user the publish tab raises the certification prompt, whose OK opens
        // the certification page. A certified user gets a choice instead: dialog_issue2 leads to
        // any-time publishing and dialog_issue1 to auction publishing.
        d.tap("tv_tab3");
        assertEquals("请先进行企业认证", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals("认证信息", d.text("fa_app_title_name"));

        d = home(Fixtures.certifiedUser(0));
        d.tap("tv_tab3");
        d.tap("dialog_issue2");
        d.tap("dialog_tv_ok");
        assertEquals("发布随时购资源", d.text("fa_app_title_name"));
        d.back();
        d.tap("tv_tab3");
        d.tap("dialog_issue1");
        d.tap("dialog_tv_ok");
        assertEquals("发布竞拍资源", d.text("fa_app_title_name"));
    }

    @Test
    public void bannerOpensItsLinkInTheWebView() {
        AppDriver d = home(Fixtures.user());
        // The banner opens BaseWebViewActivity with its data in the intent extra under
        // BaseActivity.KEY_INTENT_DATA, whose URL must be the deposit page.
        d.tap("banner_ad");
        assertEquals(BaseWebViewActivity.class, d.activity().getClass());
        BaseWebViewData data = (BaseWebViewData) d.activity().getIntent().getSerializableExtra(BaseActivity.KEY_INTENT_DATA);
        assertEquals(AppDriver.host() + "api/Goods/deposit", data.getUrl());
    }

    @Test
    public void biddingHallListsOpenAuctionsByCategoryAndPrice() {
        String seller = Fixtures.certifiedUser(0)[2];
        // startIn 0 and endIn 1 give an auction that has ended by the time the hall loads. The
        // auctions at 100 and 100000 are the cheap and dear open ones, and the any-time goods must
        // stay out of the hall.
        String ended = sn(Fixtures.publish(seller, 0, 90, 10, 0, 1));
        String cheap = sn(Fixtures.publish(seller, 0, 100, 10, 60, 3600));
        String dear = sn(Fixtures.publish(seller, 0, 100000, 10, 60, 3600));
        String any = sn(Fixtures.publish(seller, 1, 200, 5, 0, 0));
        AppDriver d = home(Fixtures.certifiedUser(0));
        d.tap("竞拍大厅");
        List<String> all = sns(d, "recycler_view");
        assertTrue(all.contains(cheap) && all.contains(dear));
        assertFalse(all.contains(any));
        // The category filter hides the cheap auction under one category and shows it under the
        // other, matching the category Fixtures publishes.
        d.tap("tv_filter_goods");
        d.tap("棉籽");
        assertFalse(sns(d, "recycler_view").contains(cheap));
        d.tap("tv_filter_goods");
        d.tap("棉短绒");
        assertTrue(sns(d, "recycler_view").contains(cheap));
        d.tap("tv_filter_price");
        // High-to-low price order puts the 100000 auction first.
        d.tap("由高到低");
        assertEquals(dear, sns(d, "recycler_view").get(0));
        tapItem(d, "recycler_view", dear);
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
        d.back();
        d.tap("tv_filter_price");
        d.tap("全部价格");
        assertFalse("ended auctions leave the hall", sns(d, "recycler_view").contains(ended));
    }

    @Test
    public void biddingHallLoadsTheNextPageOnScroll() {
        String seller = Fixtures.certifiedUser(0)[2];
        // Eleven open auctions make sure there is more than one page of ten.
        for (int i = 0; i < 11; i++) {
            Fixtures.publish(seller, 0, 100 + i, 10, 60, 3600);
        }
        AppDriver d = home(Fixtures.user());
        d.tap("竞拍大厅");
        RecyclerView list = (RecyclerView) d.find("recycler_view");
        // The first load holds exactly 10 rows; swiping the list forward must add a further page.
        assertEquals(10, list.getAdapter().getItemCount());
        d.swipe("recycler_view", false);
        assertTrue(list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void anyTimeListShowsOnlyAnyTimeGoods() {
        String seller = Fixtures.certifiedUser(0)[2];
        String bidding = sn(Fixtures.publish(seller, 0, 100, 10, 60, 3600));
        String any = sn(Fixtures.publish(seller, 1, 200, 5, 0, 0));
        AppDriver d = home(Fixtures.certifiedUser(0));
        d.tap("随时购");
        List<String> all = sns(d, "recycler_view");
        assertTrue(all.contains(any));
        assertFalse(all.contains(bidding));
        tapItem(d, "recycler_view", any);
        assertEquals(ProductDetailAnyActivity.class, d.activity().getClass());
        d.back();
        d.tap("fa_app_title_right_icon");
        // The any-time list's own search finds the any-time number but not the auction number:
        // contains(key) is expected to be true only for the any-time key.
        for (String key : new String[]{bidding, any}) {
            d.type("filter_edt_name", key);
            d.tap("filter_tv_do");
            assertEquals("searches any-time goods only", key.equals(any), sns(d, "recycler_view").contains(key));
            d.back();
        }
    }

    @Test
    public void resourceHallListsOpenAndEndedAuctionsByTime() {
        String seller = Fixtures.certifiedUser(0)[2];
        // The resource hall with the recent-days time filter lists both the ended and the open
        // auction, but no any-time goods.
        String ended = sn(Fixtures.publish(seller, 0, 90, 10, 0, 1));
        String open = sn(Fixtures.publish(seller, 0, 100, 10, 60, 3600));
        String any = sn(Fixtures.publish(seller, 1, 200, 5, 0, 0));
        AppDriver d = home(Fixtures.user());
        d.tap("tv_tab1");
        d.tap("tv_filter_time");
        d.tap("近3天");
        List<String> all = sns(d, "recycler_view");
        assertTrue(all.containsAll(List.of(ended, open)));
        assertFalse(all.contains(any));
        tapItem(d, "recycler_view", open);
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
    }

    @Test
    public void featuredResourcesAreTheOnesBidOnAndFilterByKeyword() {
        String seller = Fixtures.certifiedUser(0)[2];
        // Only hot gets a bid, so only it should appear among featured resources; typing its
        // number into the filter narrows the list to exactly that one row.
        String hotId = Fixtures.publish(seller, 0, 100, 10, 0, 3600);
        String hot = sn(hotId);
        String quiet = sn(Fixtures.publish(seller, 0, 100, 10, 0, 3600));
        Fixtures.bid(Fixtures.certifiedUser(100000)[2], hotId, 100);
        AppDriver d = home(Fixtures.user());
        d.tap("rl_more");
        List<String> all = sns(d, "recycler_view");
        assertTrue(all.contains(hot));
        assertFalse(all.contains(quiet));
        d.type("input_sift_view", hot);
        d.tap("sift_do_view");
        assertEquals(List.of(hot), sns(d, "recycler_view"));
        tapItem(d, "recycler_view", hot);
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
    }

    @Test
    public void searchShowsHotWordsFindsByKeywordAndEmptyInputCloses() {
        String seller = Fixtures.certifiedUser(0)[2];
        String bidding = sn(Fixtures.publish(seller, 0, 100, 10, 60, 3600));
        // Ten more auctions beside bidding, so a general keyword search fills a first page of ten
        // and yields more after a swipe.
        for (int i = 0; i < 10; i++) {
            Fixtures.publish(seller, 0, 100, 10, 60, 3600);
        }
        AppDriver d = home(Fixtures.certifiedUser(0));
        d.tap("fl_search");
        // Tapping a hot word opens the results with that word already in the search field.
        d.tap("棉籽");
        assertEquals(SearchResultActivity.class, d.activity().getClass());
        assertEquals("棉籽", d.text("filter_edt_name"));
        d.back();
        d.type("filter_edt_name", bidding);
        d.tap("filter_tv_do");
        assertEquals(SearchResultActivity.class, d.activity().getClass());
        assertEquals(List.of(bidding), sns(d, "recycler_view"));
        tapItem(d, "recycler_view", bidding);
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
        // The two backs leave the detail and then the results, returning to the search page.
        d.back();
        d.back();
        d.type("filter_edt_name", "测试棉短绒");
        d.tap("filter_tv_do");
        assertEquals(10, sns(d, "recycler_view").size());
        d.swipe("recycler_view", false);   // the next page of results
        assertTrue(sns(d, "recycler_view").size() > 10);
        d.back();
        // Searching with empty input closes search and returns to MainActivity.
        d.type("filter_edt_name", "");
        d.tap("filter_tv_do");
        assertEquals(MainActivity.class, d.activity().getClass());
    }

    @Test
    public void tradeMarketListsCompletedDeals() {
        String[] seller = Fixtures.certifiedUser(0);
        String id = Fixtures.publish(seller[2], 1, 200, 5, 0, 0);
        // A completed any-time purchase must make the market list show a row whose company label
        // contains the seller's name.
        AppDriver.api("api/Goods/buy?token=" + Fixtures.certifiedUser(100000)[2], "id", id);
        AppDriver d = home(Fixtures.user());
        d.tap("tv_tab2");
        assertNotNull(d.find("企业:" + seller[0] + "公司"));
    }

    @Test
    public void liveAuctionsListMyRunningBidsAndRaiseOpensTheDetail() {
        String seller = Fixtures.certifiedUser(0)[2];
        String id = Fixtures.publish(seller, 0, 100, 10, 0, 3600);
        String[] buyer = Fixtures.certifiedUser(100000);
        // The buyer's bid puts the auction into that buyer's running-bids list behind the floating
        // button; its raise entry opens the detail.
        Fixtures.bid(buyer[2], id, 100);
        AppDriver d = home(buyer);
        d.tap("by_float_drag_view");
        assertEquals(sn(id), d.text("item_tv_no"));
        d.tap("去加价");
        assertEquals(ProductDetailBiddingActivity.class, d.activity().getClass());
    }

    /** Logged in as that user, on MainActivity's home tab with the update dialog closed. */
    private static AppDriver home(String[] user) {
        // Stores the app's version name under guideAppWelcome before launch, then logs in, so the
        // launch starts as that user.
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs(user[0], user[2]);
        AppDriver d = new AppDriver().launch();
        // Allows 1.4 s for the start requests before looking for dialogs; askCertify is true when
        // the server's user_certification is not "1".
        d.waitFor(1400);
        closeStartDialogs(d, !"1".equals(AppDriver.api("api/User/info?token=" + user[2])
                .getAsJsonObject("info").get("user_certification").getAsString()));
        assertEquals(MainActivity.class, d.activity().getClass());
        return d;
    }

    /**
     * MainActivity offers the server's newer version, and asks a logged-in user without certification
     * to certify, each once its reply is in: both are closed.
     */
    private static void closeStartDialogs(AppDriver d, boolean askCertify) {
        // Loops at most 50 times, each pass closing one dialog or settling 100 ms, so there are at
        // most about 5 s of settling. It stops once the update dialog is closed and no
        // certification prompt is still expected. A certified user stops right after the update
        // dialog; if neither dialog shows, the loop runs out of passes without failing.
        boolean update = false;
        for (int i = 0; i < 50 && !(update && !askCertify); i++) {
            if (d.find("dialog_sj_close") != null) {
                d.tap("dialog_sj_close");
                update = true;
            } else if (d.find("unbind_tv_no") != null) {
                d.tap("unbind_tv_no");
                askCertify = false;
            } else {
                d.settle(100);
            }
        }
    }

    private static String sn(String goodsId) {
        // Read without a token; the number is what rows show in tv_goods_id and what the adapters
        // hold, so lists are compared by it rather than by id.
        return AppDriver.api("api/Goods/goodsInfo", "id", goodsId).getAsJsonObject("info").get("goodsSn").getAsString();
    }

    /** Taps the list's row that shows that goods number. */
    private static void tapItem(AppDriver d, String listId, String sn) {
        RecyclerView list = (RecyclerView) d.find(listId);
        // Only rows currently laid out as children are searched, so a number outside the visible
        // part is not found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (sn.equals(((android.widget.TextView) row.findViewById(R.id.tv_goods_id)).getText().toString())) {
                row.performClick();
                // Settles before returning, so the caller checks the screen only after the click
                // has been handled.
                d.settle();
                return;
            }
        }
        throw new AssertionError("no row " + sn);
    }

    /** The goods numbers the list's adapter holds, in order. */
    private static List<String> sns(AppDriver d, String listId) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows not yet laid out are included;
        // every item is cast to ItemGoodsBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.find(listId)).getAdapter()).getData()) {
            out.add(((ItemGoodsBean) o).getGoodsSn());
        }
        return out;
    }
}
