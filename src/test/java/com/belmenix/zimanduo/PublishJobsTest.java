/*
 * Drives the resource-publishing forms end to end under Robolectric: each test logs a user in
 * through home, opens the bidding or any-time form from the third home tab with openForm, fills it
 * through AppDriver taps and typed text, then checks toasts, dialog messages and what the server
 * stored. The helpers share no state beyond the AppDriver each test creates. The form must be open
 * before category, attr, photo or submit are called, since they look views up on the current
 * screen by id name or visible text. Server records are read back through newest and info, using
 * the token at index 2 of the user array.
 */
package com.belmenix.zimanduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

/** Publishing a bidding / any-time resource, its category, attributes, region, photos and certificate. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * Label of next year in the date wheels: the current year plus one, followed by 年. Tapping it
     * puts an end time or latest pickup time in the future whatever year the tests run in.
     */
    private static final String NEXT_YEAR = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "年";

    @Test
    public void publishBiddingResourceShowsInTheHallAndTakesABid() {
        // Index 2 of a fixture user is the API token. Index 1 is appended to the resource name so
        // that the hall lookup below matches this user's item.
        String[] seller = Fixtures.certifiedUser(0);
        AppDriver d = openForm(seller, false);
        category(d, "棉籽", "毛棉籽");
        d.type("edt_name", "毛棉籽" + seller[1]);
        d.type("edt_weight", "100");
        d.type("edt_bidding_min", "2000");
        // The start time is confirmed at the picker's default; only the end time is moved to next
        // year.
        d.tap("tv_start_time");
        d.tap("dykj_picker_submit");
        d.tap("tv_end_time");
        d.tap(NEXT_YEAR);
        d.tap("dykj_picker_submit");
        attr(d, 0, "≤12%");
        attr(d, 1, "6%-8%");
        // The third select attribute is multi-choice. Both values are ticked and closed with
        // dialog_tv_ok rather than dialog_tv_confirm, and they come back joined as 散装,袋装 in
        // goodsAttr.
        views(d, "tv_attr_select").get(2).performClick();
        d.settle();
        d.tap("散装");
        d.tap("袋装");
        d.tap("dialog_tv_ok");
        // On this form edt_attr_percent is the free-text 产地 attribute, stored as the fourth
        // goodsAttr entry.
        d.type("edt_attr_percent", "昌吉");
        d.type("edt_desc_content", "优质毛棉籽");
        d.type("edt_truck_loading", "15");
        d.type("edt_storage_name", "一号库");
        placeAndDate(d);
        photo(d, "item_iv_add");
        d.tap("tv_submit");
        assertTrue(d.text("dykj_remind_message"), d.text("dykj_remind_message").startsWith("发布成功"));

        // newest takes the first entry of page 1 of the seller's type-0 list, so it relies on the
        // just-published resource being listed first.
        JsonObject g = info(seller[2], newest(seller[2], 0));
        assertEquals("0", g.get("goodsType").getAsString());
        // The deposit is weight times start price times the category rate over 100: 100 x 2000 x 5
        // / 100 = 10000.00.
        assertEquals("100 x 2000 x 5 / 100", "10000.00", g.get("frozenMoney").getAsString());
        assertEquals("15.00", g.get("carMoney").getAsString());
        // placeAndDate confirms the region wheel without choosing, so the wheel's default city is
        // what becomes 650100.
        assertEquals("650100", g.get("city_code").getAsString());
        assertEquals("[{\"attrName\":\"水分\",\"attrVal\":\"≤12%\"},{\"attrName\":\"含绒率\",\"attrVal\":\"6%-8%\"},"
                + "{\"attrName\":\"包装方式\",\"attrVal\":\"散装,袋装\"},{\"attrName\":\"产地\",\"attrVal\":\"昌吉\"}]",
                g.getAsJsonArray("goodsAttr").toString());
        d.tap("dykj_remind_ok");
        d.tap("竞拍大厅");
        assertNotNull(d.find("毛棉籽" + seller[1]));
        String[] buyer = Fixtures.certifiedUser(100000);
        // The buyer bids exactly the 2000 start price, and the call must report status 9999.
        assertEquals("9999", Fixtures.bid(buyer[2], g.get("goodsId").getAsString(), 2000).get("status").getAsString());
    }

    @Test
    public void publishAnyTimeResourceShowsInBuyAnytime() {
        String[] seller = Fixtures.certifiedUser(0);
        AppDriver d = openForm(seller, true);
        // The any-time form has no auction start time field at all.
        assertNull(d.find("tv_start_time"));
        category(d, "棉短绒", null);
        d.type("edt_name", "棉短绒" + seller[1]);
        d.type("edt_weight", "20");
        d.type("edt_piece_price", "1500");
        // Shown straight from weight and unit price: 20 x 1500 = 30000, of which 1200.00 is 4%.
        assertEquals("1200.00", d.text("tv_earnest_money"));
        attr(d, 0, "一类");
        d.type("edt_desc_content", "随时可提");
        // No loading fee is typed after choosing radio_type2, so carMoney is stored as 0.00.
        d.tap("radio_type2");
        d.type("edt_storage_name", "二号库");
        d.tap("tv_storage_adr");
        d.tap("dialog_tv_confirm");
        d.tap("tv_get_goods");
        d.tap(NEXT_YEAR);
        d.tap("dialog_tv_confirm");
        photo(d, "item_iv_add");
        d.tap("tv_submit");
        assertEquals("发布成功，资源已上架", d.text("dykj_remind_message"));

        JsonObject g = info(seller[2], newest(seller[2], 1));
        assertEquals("1", g.get("goodsType").getAsString());
        assertEquals("", g.get("startTime").getAsString());
        assertEquals("1500.00", g.get("goodsPrice").getAsString());
        assertEquals("0.00", g.get("carMoney").getAsString());
        // Replacing 年 with - turns the wheel label into the year prefix of the stored lateTime.
        assertTrue(g.get("lateTime").getAsString().startsWith(NEXT_YEAR.replace("年", "-")));
        d.tap("dykj_remind_ok");
        d.tap("随时购");
        assertNotNull(d.find("棉短绒" + seller[1]));
    }

    @Test
    public void categoryWheelLoadsChildrenAttributesAndRegions() {
        AppDriver d = openForm(Fixtures.certifiedUser(0), false);
        d.tap("tv_resource_type");
        assertNotNull(d.find("毛棉籽"));
        d.tap("棉粕");
        d.tap("脱酚棉籽蛋白");
        d.tap("dialog_tv_confirm");
        assertEquals("棉粕 - 脱酚棉籽蛋白", d.text("tv_resource_type"));
        // The weight limits, unit and attribute rows all follow the chosen child category.
        assertEquals("请输入10~1000吨", ((EditText) d.find("edt_weight")).getHint().toString());
        assertEquals("元/吨", d.text("tv_unit2"));
        assertEquals("[蛋白含量:, 游离棉酚:]", texts(d, "tv_attr_name").toString());
        assertEquals("请输入游离棉酚,选填", ((EditText) d.find("edt_attr_percent")).getHint().toString());
        assertNotNull("isUpload 1 shows the certificate", d.find("iv_certificate"));
        // a child without attributes of its own takes its parent's
        category(d, "棉粕", "普通棉粕");
        assertEquals("[蛋白含量:]", texts(d, "tv_attr_name").toString());
        // The weight hint changes with the child: 10~1000 for 脱酚棉籽蛋白, 30~3000 for 普通棉粕.
        assertEquals("请输入30~3000吨", ((EditText) d.find("edt_weight")).getHint().toString());
        category(d, "棉短绒", null);
        assertNull(d.find("iv_certificate"));

        d.tap("tv_storage_adr");
        // Cities appear only after a province is tapped, and the field shows province and city
        // joined.
        d.tap("河南省");
        assertNotNull(d.find("周口市"));
        d.tap("周口市");
        d.tap("dialog_tv_confirm");
        assertEquals("河南省周口市", d.text("tv_storage_adr"));
    }

    @Test
    public void pickedPhotoAndCertificateAreUploadedAndShown() {
        AppDriver d = openForm(Fixtures.certifiedUser(0), true);
        category(d, "棉粕", "普通棉粕");
        photo(d, "item_iv_add");
        RecyclerView grid = (RecyclerView) d.find("recycler_pic");
        // One picked photo plus the add cell gives two grid items.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("上传成功", d.toast());
        assertNotNull("the picture cell", d.find("item_iv_photo"));
        photo(d, "iv_certificate");
        assertEquals("the certificate does not go into the grid", 2, grid.getAdapter().getItemCount());
        // Deleting the only photo still removes it, and the toast reminds that one is needed,
        // leaving just the add cell.
        d.tap("item_iv_del");
        assertEquals("至少上传一张图片", d.toast());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void submitChecksRunInOrderWithWeightLimitsDepositAndRequiredAttributes() {
        AppDriver d = openForm(Fixtures.certifiedUser(0), false);
        // Each submit stops at the first unmet check, so the order of these steps mirrors the
        // order in which the form checks.
        submit(d, "请选择资源类别");
        category(d, "棉籽", "光棉籽");
        submit(d, "请输入资源名称");
        d.type("edt_name", "光棉籽");
        submit(d, "请输入资源重量");
        // Both sides of the 10~3000 range are probed just outside it. This check answers with a
        // remind dialog, not a toast, so the dialog is closed each time.
        for (String w : new String[]{"9.99", "3000.01"}) {
            d.type("edt_weight", w);
            d.tap("tv_submit");
            assertEquals("资源重量10~3000吨", d.text("dykj_remind_message"));
            d.tap("dykj_remind_ok");
        }
        // 3000 itself passes, so the upper bound is inclusive.
        d.type("edt_weight", "3000");
        submit(d, "请输入起拍价");
        d.type("edt_bidding_min", "1000");
        // With this category's rate of 5: 3000 x 1000 x 5 / 100 = 150000.00.
        assertEquals("3000 x 1000 x 5 / 100", "150000.00", d.text("tv_earnest_money"));
        // Switching category recomputes the deposit with the new rate: 3000 x 1000 x 3 / 100 =
        // 90000.00. The switch back restores rate 5 for the remaining checks.
        category(d, "棉粕", "脱酚棉籽蛋白");
        assertEquals("the new category's rate 3", "90000.00", d.text("tv_earnest_money"));
        category(d, "棉籽", "光棉籽");
        submit(d, "请选择竞拍开始时间");
        // The end time cannot be picked before a start time exists; tapping it only toasts.
        d.tap("tv_end_time");
        assertEquals("请选择开始时间", d.toast());
        d.tap("tv_start_time");
        d.tap("dykj_picker_submit");
        submit(d, "请选择竞拍结束时间");
        d.tap("tv_end_time");
        d.tap(NEXT_YEAR);
        d.tap("dykj_picker_submit");
        // Attribute checks name the first empty required attribute, in row order.
        submit(d, "请设置资源属性,水分");
        attr(d, 0, "≤12%");
        submit(d, "请设置资源属性,脱绒方式");
        attr(d, 1, "酸脱");
        submit(d, "请输入资源介绍文字");
        d.type("edt_desc_content", "光籽");
        submit(d, "请输入装车费");
        d.type("edt_truck_loading", "10");
        submit(d, "请输入交货仓库");
        d.type("edt_storage_name", "三号库");
        submit(d, "请选择仓库省市");
        d.tap("tv_storage_adr");
        d.tap("dialog_tv_confirm");
        submit(d, "请选择最晚提货时间");
        d.tap("tv_get_goods");
        d.tap("dialog_tv_confirm");
        submit(d, "请上传图片");
        photo(d, "item_iv_add");
        // 光棉籽 needs an inspection certificate after the photos.
        submit(d, "请上传检验证书");
        photo(d, "iv_certificate");
        d.tap("tv_submit");
        assertTrue(d.text("dykj_remind_message").startsWith("发布成功"));
    }

    @Test
    public void uncertifiedUserIsSentToCertificationInsteadOfTheForms() {
        AppDriver d = home(Fixtures.user());
        // For an uncertified user the third tab shows a remind dialog instead of the form, and its
        // OK leads to the certification page.
        d.tap("tv_tab3");
        assertEquals("请先进行企业认证", d.text("dykj_remind_message"));
        d.tap("dykj_remind_ok");
        assertEquals("认证信息", d.text("fa_app_title_name"));
    }

    /** Logs the seller in, launches the app and opens the form from home 发布资源 as the user does. */
    private static AppDriver openForm(String[] user, boolean anyTime) {
        AppDriver d = home(user);
        d.tap("tv_tab3");
        // The third tab opens a dialog for choosing the resource kind. dialog_issue2 switches it
        // to any-time before OK; otherwise bidding is kept.
        if (anyTime) {
            d.tap("dialog_issue2");
        }
        d.tap("dialog_tv_ok");
        assertEquals(anyTime ? "发布随时购资源" : "发布竞拍资源", d.text("fa_app_title_name"));
        return d;
    }

    /** The user is remembered as logged in; the app starts on its home tab (the update notice closed; an
     *  uncertified user is asked to certify on top of it). */
    private static AppDriver home(String[] user) {
        // Stores the current version name under guideAppWelcome before launch, so the app starts
        // on its home tab as described above.
        MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
        AppDriver.loginAs(user[0], user[2]);
        AppDriver d = new AppDriver().launch();
        d.waitFor(1400);
        // Two passes, because one dialog can appear only after the other is closed. A close button
        // absent in a pass is skipped.
        for (int i = 0; i < 2; i++) {
            for (String close : new String[]{"dialog_sj_close", "unbind_tv_no"}) {
                if (d.find(close) != null) {
                    d.tap(close);
                }
            }
        }
        return d;
    }

    /**
     * A null child is for categories chosen at the parent level, such as 棉短绒.
     */
    private static void category(AppDriver d, String parent, String child) {
        d.tap("tv_resource_type");
        d.tap(parent);
        if (child != null) {
            d.tap(child);
        }
        d.tap("dialog_tv_confirm");
    }

    /** Chooses a value for the index-th select attribute row. */
    private static void attr(AppDriver d, int index, String value) {
        List<View> rows = views(d, "tv_attr_select");
        // performClick is used on the row view itself because several rows share one id name, so a
        // tap by id could hit the wrong row. settle then lets the option dialog open.
        rows.get(index).performClick();
        d.settle();
        d.tap(value);
        d.tap("dialog_tv_confirm");
        // Rows are collected again after confirm, so the check reads the row's text as it is now
        // shown.
        assertEquals(value, ((TextView) views(d, "tv_attr_select").get(index)).getText().toString());
    }

    private static void placeAndDate(AppDriver d) {
        d.tap("tv_storage_adr");
        d.tap("dialog_tv_confirm");
        d.tap("tv_get_goods");
        d.tap("dialog_tv_confirm");
    }

    /** Taps the view that opens the picker, chooses 从相册选择 and answers the system picker with a small PNG. */
    private static void photo(AppDriver d, String opener) {
        d.tap(opener);
        d.tap("tv_photo");
        // The photo dialog must hand off to an external picker before pick can answer it.
        assertNotNull(d.external());
        d.pick(png());
    }

    /**
     * Taps submit and asserts the toast, leaving the form as it is for the next field to be
     * filled.
     */
    private static void submit(AppDriver d, String expected) {
        d.tap("tv_submit");
        assertEquals(expected, d.toast());
    }

    private static File png() {
        try {
            // Writes a fresh temp file in /tmp on each call, removed when the JVM exits.
            // IOException is rethrown unchecked, so callers need no throws clause.
            File f = File.createTempFile("jC1-", ".png", new File("/tmp"));
            f.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            }
            return f;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newest(String token, int type) {
        return AppDriver.api("api/Resource/resourceList?token=" + token, "type", String.valueOf(type), "page", "1")
                .getAsJsonObject("info").getAsJsonArray("list").get(0).getAsJsonObject().get("goodsId").getAsString();
    }

    private static JsonObject info(String token, String id) {
        // The resource detail is nested two levels deep, under info.info.
        return AppDriver.api("api/Resource/info?token=" + token, "id", id).getAsJsonObject("info").getAsJsonObject("info");
    }

    private static List<View> views(AppDriver d, String idName) {
        List<View> out = new ArrayList<>();
        // Walks the whole view tree of the top screen, since ids repeat across rows and find
        // returns a single view.
        collect(d, d.top(), idName, out);
        return out;
    }

    private static List<String> texts(AppDriver d, String idName) {
        List<String> out = new ArrayList<>();
        for (View v : views(d, idName)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static void collect(AppDriver d, View v, String idName, List<View> out) {
        // An unshown view hides its children too, so the whole subtree is skipped. Results come in
        // depth-first tree order, which is what attr's index relies on.
        if (v == null || !v.isShown()) {
            return;
        }
        if (idName.equals(d.idName(v))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(d, ((ViewGroup) v).getChildAt(i), idName, out);
            }
        }
    }
}
