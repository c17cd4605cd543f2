/*
 * Creates server-side test data for the UI tests by calling the app's HTTP API through AppDriver.
 * user registers a fresh phone number; certifiedUser then submits an SMS-verified company
 * certification and, optionally, a deposit payment. publish lists category 3 goods and reads back
 * its id, and bid places a price. Calls that must succeed go through ok, so a failed setup step
 * throws with the server's whole reply instead of showing up later as a screen mismatch. User
 * arrays hold name, phone and token at indexes 0, 1 and 2.
 */
package com.belmenix.zimanduo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Test setup through the stand-in server's API: users, certification, deposits, goods, bids. */
public final class Fixtures {

    /**
     * Every fixture user is registered with this password; tests type it at the login screen and
     * as the old password.
     */
    public static final String PASSWORD = "123456";

    private Fixtures() {
    }

    /** A new user: {name, phone, token}. */
    public static String[] user() {
        String phone = AppDriver.phone();
        // The name is "u" plus the phone without its first three characters, e.g. 13800001234
        // gives u00001234.
        String name = "u" + phone.substring(3);
        return new String[]{name, phone, AppDriver.newUser(name, phone, PASSWORD)};
    }

    /** A new user whose company certification is approved and who has paid {@code deposit} yuan. */
    public static String[] certifiedUser(double deposit) {
        String[] u = user();
        String token = u[2];
        // The SMS is requested first so that smsCode can read a code for this phone for the doAuth
        // call below; its reply is not checked.
        AppDriver.api("api/User/sendSms?token=" + token, "mobile", u[1]);
        ok(AppDriver.api("api/User/doAuth?token=" + token, "company_name", u[0] + "公司", "company_province", "650000",
                "company_city", "650100", "company_area", "650102", "company_address", "天山路1号", "company_funds", "100",
                "company_nature", "1", "company_person", "张三", "company_idcard", "650102199001011234",
                "company_card", "91650000" + u[1], "company_person_phone", u[1], "company_person_address", "天山路1号",
                "company_mail", "a@b.cn", "company_photo_license", "upload/a.png", "company_photo_negative", "upload/b.png",
                "company_photo_positive", "upload/c.png", "company_phone", u[1], "mobileCode", AppDriver.smsCode(u[1])));
        // A deposit of zero or less skips the payment, which gives a certified user with no
        // balance.
        if (deposit > 0) {
            ok(AppDriver.api("api/Deposit/add?token=" + token, "add_type", "1", "image", "upload/p.png",
                    "money", String.valueOf(deposit)));
        }
        return u;
    }

    /**
     * Publishes goods of category 3 (no certificate needed) for a certified seller: type 0 an auction
     * running from {@code startIn} to {@code endIn} seconds from now, type 1 an any-time offer.
     * Returns the goods id.
     */
    public static String publish(String token, int type, double price, double weight, long startIn, long endIn) {
        JsonArray attrs = AppDriver.api("api/Resource/getAttr?token=" + token, "catId", "3")
                .getAsJsonObject("info").getAsJsonArray("attr");
        for (JsonElement e : attrs) {
            JsonObject a = e.getAsJsonObject();
            JsonArray chosen = new JsonArray();
            JsonArray options = a.getAsJsonArray("attrVal");
            // Each attribute gets its first offered value, or "1" when it offers none, and the
            // edited array is sent back whole as attrVal.
            chosen.add(options.size() > 0 ? options.get(0).getAsString() : "1");
            a.add("attrValue", chosen);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // startIn and endIn are seconds added to the current time, so a negative value gives an
        // auction that has already begun; the times are formatted in the JVM's default time zone.
        long now = System.currentTimeMillis();
        ok(AppDriver.api("api/Resource/add?token=" + token, "goodsName", "测试棉短绒", "goodsType", String.valueOf(type),
                "gallery", "upload/g.png", "goodsPrice", String.valueOf(price), "goodsStock", String.valueOf(weight),
                "startTime", f.format(new Date(now + startIn * 1000)), "endTime", f.format(new Date(now + endIn * 1000)),
                "goodsUnit", "吨", "goodsCat", "3", "goodsDesc", "测试资源", "cityid", "650100", "storehouse", "一号库",
                "lateTime", "2030年1月1日", "carMoney", "0", "attrVal", attrs.toString()));
        // The id is taken from the first entry of page 1 of the seller's list of that type, so the
        // new goods must be listed first.
        return AppDriver.api("api/Resource/resourceList?token=" + token, "type", String.valueOf(type), "page", "1")
                .getAsJsonObject("info").getAsJsonArray("list").get(0).getAsJsonObject().get("goodsId").getAsString();
    }

    /** A bid through the server. */
    public static JsonObject bid(String token, String goodsId, double money) {
        // The reply is returned unchecked so that callers can assert its status or message
        // themselves.
        return AppDriver.api("api/Goods/price?token=" + token, "id", goodsId, "money", String.valueOf(money));
    }

    private static JsonObject ok(JsonObject reply) {
        if (!"9999".equals(reply.get("status").getAsString())) {
            throw new IllegalStateException(reply.toString());
        }
        return reply;
    }
}
