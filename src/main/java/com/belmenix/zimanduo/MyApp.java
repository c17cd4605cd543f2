/*
 * Application subclass that starts the push and verification SDKs at launch and holds app-wide
 * state for other components. It keeps a static instance for code that needs a Context, reads the
 * login token from MMKV and caches the user profile in memory. It also keeps the last known
 * location in static fields that setLocationCache fills from MMKV. getAreaName and getAreaId read
 * those fields and fall back to a Beijing default when nothing is cached. It supplies the base
 * class with the host URL, file provider authority, storage folder, success code and response
 * converter, and runs text through a sensitive word filter.
 */
package com.belmenix.zimanduo;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.belmenix.zimanduo.api.HttpResultConverterYc;
import com.belmenix.zimanduo.bean.zmentity.user.UserInfoBean;
import com.belmenix.zimanduo.utils.SensitivewordFilter;
import com.dykj.module.base.BaseApplication;
import com.dykj.module.util.date.DateFormatUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Converter;

public class MyApp extends BaseApplication {

    /**
     * These static location fields stay null (0 for the doubles) until setLocationCache loads
     * them, so readers must handle null or empty values.
     */
    public static String locationDistrict;//区县
    public static String locationCity;//城市
    public static String locationCityId;//城市id
    public static String locationProvince;//省
    public static String locationProvinceId;//省id
    public static String locationCountryId;
    public static double locationLatitude;//纬
    public static double locationLongitude;//经

    public static String defArea = "北京市";//默认
    public static String defAreaId = "110000";//默认

    /**
     * Set in onCreate, so getInstance returns null if it is called before the application is
     * created.
     */
    private static MyApp instance;
    /**
     * Held only in memory, so it is null after a process restart until setUser is called again.
     */
    private static UserInfoBean mUserInfo = null;

    public static MyApp getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before SDK setup so that code running during setup can already reach
        // getInstance.
        instance = this;
        //极光推送
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush

        //极光认证
        JVerificationInterface.init(this, 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                Log.d("tag", "code = " + code + " msg = " + msg);
            }
        });
        JVerificationInterface.setDebugMode(false);
    }

    @Override
    public String getFileProvider() {
        return getPackageName() + ".fileProvider";
    }


    @Override
    public String getFileFolderName() {
        return "zimanduo";//文件的根目录
    }

    public String getFileFolder() {
        // Builds a folder named by getFileFolderName on the external storage root. mkdir creates
        // only this last level and its result is not checked, so the path is returned either way.
        File file = new File(Environment.getExternalStorageDirectory().toString(), getFileFolderName());
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    @Override
    public String getHostUrl() {
         // The server base URL can be overridden with the app.host system property; without it,
         // the fixed default is used.
         return System.getProperty("app.host", "http://app-server.example/");
    }

    @Override
    public String getStateSuccess() {
        return AppConfigFlag.SUCCESS_OK;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return HttpResultConverterYc.create();
    }


    public static boolean isLogin() {
        // Logged in means a non-empty token is stored. A missing key reads as "" and so counts as
        // logged out.
        return !TextUtils.isEmpty(getToken());
    }


    public static String getToken() {
        return MMKV.defaultMMKV().decodeString("userToken", "");
    }


    public static boolean isCertification() {
        // Certified only when a user is cached and its certification flag is the string "1".
        // TextUtils.equals also handles a null flag.
        return getUser_2() != null && TextUtils.equals("1", getUser_2().getUser_certification());
    }


    public static String getUserId_2() {
        // Returns "" rather than null when no user is cached.
        return getUser_2() != null ? getUser_2().getUser_id() : "";
    }

    public static UserInfoBean getUser_2() {
        return mUserInfo;
    }

    public static void setUser(UserInfoBean userInfo) {
        mUserInfo = userInfo;
    }


    public static String getAreaName() {
        // Empty covers both null (never loaded) and "" (loaded from MMKV with no saved value).
        if (TextUtils.isEmpty(locationDistrict)) {
            return defArea;
        } else {
            return locationDistrict;
        }
    }

    public static String getAreaId() {
        // Uses locationCountryId, not the city or province id, as the area id.
        if (TextUtils.isEmpty(locationCountryId)) {
            return defAreaId;
        } else {
            return locationCountryId;
        }
    }

    /**
     * Copies the last saved map location from default MMKV into the static fields. Missing strings
     * become "" and missing doubles take the MMKV default, so getAreaName then falls back to
     * defArea.
     */
    public static void setLocationCache(){
        locationProvince= MMKV.defaultMMKV().decodeString("mapProvince","");
        locationCity=MMKV.defaultMMKV().decodeString("mapCity","");
        locationDistrict=MMKV.defaultMMKV().decodeString("mapDistrict","");
        locationProvinceId=MMKV.defaultMMKV().decodeString("mapProvinceId","");
        locationCityId=MMKV.defaultMMKV().decodeString("mapCityId","");
        locationCountryId=MMKV.defaultMMKV().decodeString("mapCountryId","");
        locationLatitude=MMKV.defaultMMKV().decodeDouble("mapLatitude");
        locationLongitude=MMKV.defaultMMKV().decodeDouble("mapLongitude");
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationProvinceId() {
        return locationProvinceId;
    }

    public String getLocationCityId() {
        return locationCityId;
    }


    public long getTimestampRegister() {
        // A fixed reference date converted by DateFormatUtil, so the value does not depend on the
        // user.
        return DateFormatUtil.getDateTime("2020-04-02");
    }



    /**
     * 敏感词过滤和识别
     */
    public static List<String> getSensitiveKey(String str) {
        // Strips whitespace and then punctuation before matching, so banned words split by spaces
        // or symbols still match; e.g. "x y!z" becomes "xyz". A null input skips the stripping and
        // goes to the filter as null.
        String repStr = str;
        if (str != null) {
            // \s* also matches empty runs, which are replaced with nothing, so the net effect is
            // removing every whitespace character.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            String strNoBlank = m.replaceAll("");
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
            Pattern pattern = Pattern.compile(regEx);
            m = pattern.matcher(strNoBlank);
            repStr = m.replaceAll("");
        }
        // A new filter is built on every call from the application context.
        SensitivewordFilter filter = new SensitivewordFilter(MyApp.getInstance());
        // Returns the filter's list of matched words when any are found, otherwise null rather
        // than an empty list.
        if (filter.isContainsBanWord(repStr, 2)) {
            filter.getListBan();
            return filter.getListBan();
        } else {
            return null;
        }
    }


}
