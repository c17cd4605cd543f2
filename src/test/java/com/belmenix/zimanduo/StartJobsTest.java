/*
 * Robolectric tests that drive the app from launch through an AppDriver: the first-run guide and
 * the version marker it leaves in MMKV, start-up straight into MainActivity when a login is
 * stored, each tile of the 我的 tab opening its screen and returning, and inflation of every layout
 * file under AppTheme. The tests that must skip the guide write the current version name under
 * guideAppWelcome in the default MMKV before launch(), because the first test shows that this is
 * the value the finished guide stores. They also set the stored login before launch().
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.common_ui.MessageListFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.MyBuyAnyTabFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.MyEnsureInfoActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.MyInfoPlatformActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.SystemSettingFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.TradingConfirmListFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.TradingRuleFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.TransportationSendFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListCareFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListFailFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListIssueFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListOkFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingRecordFragment;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start-up, auto-login and the 我的 tab that opens the user's own screens, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void firstLaunchShowsThreeGuidePagesAndTheLastOpensLogin() {
        AppDriver d = new AppDriver().launch();
        // Tapping the first guide page must not leave SplashActivity; only a tap on the third
        // page, reached by the two swipes below, opens login.
        d.tap("view_pager");
        assertEquals(SplashActivity.class, d.activity().getClass());
        d.swipe("view_pager", false);
        d.swipe("view_pager", false);
        d.tap("view_pager");
        d.waitFor(300);
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        // The finished guide stores the app's version name under guideAppWelcome, the same value
        // the other tests write to skip the guide.
        assertEquals(AppUtils.getAppVersionName(), MMKV.defaultMMKV().decodeString("guideAppWelcome"));
        d.restart();   // the second start skips the guide
        d.waitFor(1400);
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
    }

    @Test
    public void storedLoginOpensMainActivityWithItsTabs() {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs("j2user", AppDriver.newUser("j2user", AppDriver.phone(), "123456"));
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        assertEquals(MainActivity.class, d.activity().getClass());
        ViewGroup tabs = d.activity().findViewById(com.dykj.module.R.id.fa_app_main_tabs);
        // The bottom tab bar of MainActivity is expected to hold exactly four children.
        assertEquals(4, tabs.getChildCount());
    }

    @Test
    public void mineTabShowsTheUserAndEachTileOpensItsScreen() {
        // u[0] must appear on the 我的 tab as the user's name, and the 500 passed here must show
        // there as ¥500.00. u[2] is what loginAs takes as the stored login.
        String[] u = Fixtures.certifiedUser(500);
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs(u[0], u[2]);
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        // Dismisses the 以后再说 prompt, which would otherwise sit over the tabs after start-up.
        d.tap("以后再说");
        d.tap("我的");
        assertNotNull(d.find(u[0]));
        assertNotNull(d.find("¥500.00"));
        String[] tiles = {"我的发布", "竞拍成功", "竞拍失败", "我的关注", "竞拍记录", "随时购", "保证金", "确认单",
                "认证信息", "消息", "交易规则", "运输说明", "关于我们", "设置"};
        // Parallel to tiles by index, so a tile added or moved needs its expected class at the
        // same position here.
        Class<?>[] pages = {MyBiddingListIssueFragment.class, MyBiddingListOkFragment.class,
                MyBiddingListFailFragment.class, MyBiddingListCareFragment.class, MyBiddingRecordFragment.class,
                MyBuyAnyTabFragment.class, MyEnsureInfoActivity.class, TradingConfirmListFragment.class,
                AuthenticationFragment.class, MessageListFragment.class, TradingRuleFragment.class,
                TransportationSendFragment.class, MyInfoPlatformActivity.class, SystemSettingFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            d.tap(tiles[i]);
            Activity a = d.activity();
            // Screens hosted in ActivityPageZm are identified by the class of their first fragment
            // and all others by the activity class. For example, 交易规则 must give
            // TradingRuleFragment, while 保证金 must be MyEnsureInfoActivity itself.
            Object page = a instanceof ActivityPageZm
                    ? ((ActivityPageZm) a).getSupportFragmentManager().getFragments().get(0).getClass() : a.getClass();
            // The tile text is the failure message, so a mismatch names the tile that opened the
            // wrong screen.
            assertEquals(tiles[i], pages[i], page);
            d.back();
            // Every back press must return to MainActivity, because the next tile is tapped there.
            assertEquals(MainActivity.class, d.activity().getClass());
        }
    }

    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        // The activity is only built, not created, so it serves purely as a themed context for the
        // inflater.
        Activity a = org.robolectric.Robolectric.buildActivity(Activity.class).get();
        a.setTheme(R.style.AppTheme);
        // The path is relative to the working directory, and list() gives null when that folder is
        // missing, which fails the loop. Every entry is taken as a layout name once .xml is
        // removed.
        for (String file : new java.io.File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // getIdentifier returns 0 for a name with no matching layout resource, and inflating
            // id 0 then throws instead of returning null.
            int id = a.getResources().getIdentifier(name, "layout", a.getPackageName());
            assertNotNull(name, android.view.LayoutInflater.from(a).inflate(id, new android.widget.FrameLayout(a), true));
        }
    }
}
