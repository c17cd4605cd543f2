package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 start-up and J2 auto-login, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void j1FirstLaunchShowsThreeGuidePagesAndTheLastOpensLogin() {
        AppDriver d = new AppDriver().launch();
        d.tap("view_pager");
        assertEquals(SplashActivity.class, d.activity().getClass());
        d.swipe("view_pager", false);
        d.swipe("view_pager", false);
        d.tap("view_pager");
        d.waitFor(300);
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
        assertEquals(AppUtils.getAppVersionName(), MMKV.defaultMMKV().decodeString("guideAppWelcome"));
    }

    @Test
    public void j1SecondLaunchSkipsTheGuide() {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        assertEquals(LoginEnterActivity.class, d.activity().getClass());
    }

    @Test
    public void j2StoredLoginOpensMainActivityWithItsTabs() {
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs("j2user", AppDriver.newUser("j2user", AppDriver.phone(), "123456"));
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        assertEquals(MainActivity.class, d.activity().getClass());
        for (String tab : new String[]{"首页", "竞拍大厅", "随时购", "我的"}) {
            assertNotNull(tab, d.find(tab));
        }
    }
}
