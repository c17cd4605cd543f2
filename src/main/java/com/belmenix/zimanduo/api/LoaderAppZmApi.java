/*
 * Turns app-level calls into requests on the Retrofit service interface AppZmApi, and hands each
 * raw service call to the inherited observe so callers get an RxJava Observable of a
 * DyResponseObjBean. Requests that need a login token read it from the default MMKV store at call
 * time, so a token saved after login is used without rebuilding the loader. Request methods send
 * parameters in one of three shapes: plain arguments such as a token or page, a HashMap passed
 * straight to the service, or a list of multipart form-data parts. Map-driven methods turn each
 * non-null entry into a text part and drop null values. Upload methods add an image part read from
 * a local file path, plus a token part.
 */
package com.belmenix.zimanduo.api;

import android.text.TextUtils;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.IndexHomeBean;
import com.belmenix.zimanduo.bean.zmentity.OpenStartBean;
import com.belmenix.zimanduo.bean.zmentity.VersionInfoBean;
import com.belmenix.zimanduo.bean.zmentity.goods.CodeCateBean;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsInfoBean;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsListBean;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsNowInfoBean;
import com.belmenix.zimanduo.bean.zmentity.goods.TimeIngBean;
import com.belmenix.zimanduo.bean.zmentity.index.MessageInfoBean;
import com.belmenix.zimanduo.bean.zmentity.index.MessageListBean;
import com.belmenix.zimanduo.bean.zmentity.index.NoticeInfoBean;
import com.belmenix.zimanduo.bean.zmentity.index.NoticeListBean;
import com.belmenix.zimanduo.bean.zmentity.index.RegisterDoBean;
import com.belmenix.zimanduo.bean.zmentity.index.ZmAreaBean;
import com.belmenix.zimanduo.bean.zmentity.user.DepositCashMsg1Bean;
import com.belmenix.zimanduo.bean.zmentity.user.DepositCashMsgBean;
import com.belmenix.zimanduo.bean.zmentity.user.DepositListBean;
import com.belmenix.zimanduo.bean.zmentity.user.DepositMsgBean;
import com.belmenix.zimanduo.bean.zmentity.user.MyOrderBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceAttrBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceContractBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceInfoBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceListBean;
import com.belmenix.zimanduo.bean.zmentity.user.SuccessOrderBean;
import com.belmenix.zimanduo.bean.zmentity.user.UploadImageBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserAuthBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserCollectBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserInfoBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserNatureBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserSettingBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserShareBean;
import com.dykj.module.net_api.BaseObjectLoader;
import com.dykj.module.net_api.RetrofitApiUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Inherits observe, showLog and paramToJson from BaseObjectLoader, and every request method below
 * returns its service call through observe.
 */
public class LoaderAppZmApi extends BaseObjectLoader {

    /**
     * The single instance handed out by getInstance. It is created on the first call and reused
     * after that, so the service in reqSer is built only once.
     */
    private static LoaderAppZmApi loader;
    /**
     * Built when the instance is constructed, so MyApp's host URL is read once. A host change made
     * later is not picked up by this loader. The second argument is passed to create as it stands.
     */
    private AppZmApi reqSer = RetrofitApiUtil.getInstance(MyApp.getInstance().getHostUrl()).create(AppZmApi.class, "籽满多");

    /**
     * Lazily creates the shared loader on first use and returns the same object on every later
     * call.
     */
    public static LoaderAppZmApi getInstance() {
        if (loader == null) {
            loader = new LoaderAppZmApi();
        }
        return loader;
    }

    /**
     * Looks up "userToken" in the default MMKV store on each call and falls back to an empty
     * string when nothing is stored. Before login, token-bearing requests therefore still include
     * a token field, and its value is empty.
     */
    private String getLoginToken() {
        return MMKV.defaultMMKV().decodeString("userToken", "");
    }

    /**
     * Takes no parameters and sends no token.
     */
    public Observable<DyResponseObjBean<String>> agreement() {
        return observe(reqSer.agreement());
    }

    //发送验证码
    public Observable<DyResponseObjBean<Object>> sendSms(String loginName, String loginPwd, String mobile) {
        // The HashMap goes to the service as is. How it is encoded depends on the AppZmApi
        // declaration of sendSms.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("loginName", loginName);
        hashMap.put("loginPwd", loginPwd);
        hashMap.put("mobile", mobile);
        return observe(reqSer.sendSms(hashMap));
    }

    //完成注册
    public Observable<DyResponseObjBean<RegisterDoBean>> registerDoReg(String loginName, String loginPwd, String mobile, String mobileCode) {
        // Sends the registration fields and the SMS code together in one map. The result is typed
        // as RegisterDoBean, like login's.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("loginName", loginName);
        hashMap.put("loginPwd", loginPwd);
        hashMap.put("mobile", mobile);
        hashMap.put("mobileCode", mobileCode);
        return observe(reqSer.registerDoReg(hashMap));
    }

    //发送验证码
    public Observable<DyResponseObjBean<Object>> forgetSendSms(String mobile) {
        // Only the mobile number is sent, with no token, because no user is logged in on this
        // path.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        return observe(reqSer.forgetSendSms(hashMap));
    }

    //找回密码
    public Observable<DyResponseObjBean<RegisterDoBean>> forgetDoReg(String loginPwd, String mobile, String mobileCode) {
        // The fields are collected in a String map first and then turned into multipart parts. Any
        // null argument, for example a null mobileCode, is skipped rather than sent as a field.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("loginPwd", loginPwd);
        hashMap.put("mobileCode", mobileCode);
        hashMap.put("mobile", mobile);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Parts follow HashMap iteration order, not the order the keys were put in, so the server
        // must not rely on field order.
        ArrayList<String> keyList = new ArrayList<>(hashMap.keySet());
        for (String key : keyList) {
            Object value = hashMap.get(key);
            if (value != null) {
                parts.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.forgetDoReg(parts));
    }

    //登录
    public Observable<DyResponseObjBean<RegisterDoBean>> login(String loginName, String loginPwd) {
        // Credentials go in a plain map. The token that later methods read from MMKV is not stored
        // by this class.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("loginName", loginName);
        hashMap.put("loginPwd", loginPwd);
        return observe(reqSer.login(hashMap));
    }

    //用户信息
    public Observable<DyResponseObjBean<UserInfoBean>> userInfo() {
        // Here the token is a single service argument instead of a form part.
        return observe(reqSer.userInfo(getLoginToken()));
    }

    //用户设置
    public Observable<DyResponseObjBean<UserSettingBean>> userSetting() {
        return observe(reqSer.userSetting(getLoginToken()));
    }

    //修改头像
    public Observable<DyResponseObjBean<UploadImageBean>> userAvatar(String cont) {
        // Avatar upload, built the same way as depositUpload, userUploadAuth and resourceUpload.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Only a File handle is made here. OkHttp reads the file when the request body is written,
        // so a missing or unreadable path fails when the request runs, not at this line.
        File file = new File(cont);
        // The file's own name is sent as the filename of the "image" part, e.g. a path ending in
        // a.jpg sends filename a.jpg.
        parts.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        return observe(reqSer.userAvatar(parts));
    }

    //修改昵称
    public Observable<DyResponseObjBean<Object>> modName(String loginName) {
        // The new nickname is sent under the field name "loginName".
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("loginName", loginName));
        return observe(reqSer.modName(parts));
    }

    //发送验证码
    public Observable<DyResponseObjBean<Object>> sendSmsPhone() {
        // Sends only the token. No phone number is passed from the client here, unlike
        // sendSmsNewPhone, which names the number.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        return observe(reqSer.sendSmsPhone(parts));
    }

    //确认验证码
    public Observable<DyResponseObjBean<Object>> checkSmsPhone(String mobileCode) {
        // Sends the code the user received together with the token.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("mobileCode", mobileCode));
        return observe(reqSer.checkSmsPhone(parts));
    }

    //发送新手机验证码
    public Observable<DyResponseObjBean<Object>> sendSmsNewPhone(String mobile) {
        // Sends the new number to receive a code. userModPhone then submits that code with the
        // same number.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("mobile", mobile));
        return observe(reqSer.sendSmsNewPhone(parts));
    }

    //修改手机号
    public Observable<DyResponseObjBean<Object>> userModPhone(String mobileCode, String mobile) {
        // Both the code and the new number are required fields here, and both are always added.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("mobileCode", mobileCode));
        parts.add(MultipartBody.Part.createFormData("mobile", mobile));
        return observe(reqSer.userModPhone(parts));
    }

    //修改密码
    public Observable<DyResponseObjBean<Object>> modPass(String loginPwd, String loginOldPwd) {
        // The new password is sent as loginPwd and the current one as loginOldPwd.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("loginPwd", loginPwd));
        parts.add(MultipartBody.Part.createFormData("loginOldPwd", loginOldPwd));
        return observe(reqSer.modPass(parts));
    }

    //用户计算方式
    public Observable<DyResponseObjBean<Object>> userOrder() {
        // userOrder, userCooperate and userAbout take no arguments and send no token.
        return observe(reqSer.userOrder());
    }

    //用户合作
    public Observable<DyResponseObjBean<Object>> userCooperate() {
        return observe(reqSer.userCooperate());
    }

    //用户关于我们
    public Observable<DyResponseObjBean<Object>> userAbout() {
        return observe(reqSer.userAbout());
    }

    //用户意见反馈
    public Observable<DyResponseObjBean<Object>> userOpinion(String phone, String company, String content) {
        // All three feedback fields are always added, whether or not they are empty.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("phone", phone));
        parts.add(MultipartBody.Part.createFormData("company", company));
        parts.add(MultipartBody.Part.createFormData("content", content));
        return observe(reqSer.userOpinion(parts));
    }

    //用户分享
    public Observable<DyResponseObjBean<UserShareBean>> userShare() {
        // Sends only the token.
        return observe(reqSer.userShare(getLoginToken()));
    }

    //消息列表
    public Observable<DyResponseObjBean<MessageListBean>> messageList(int page) {
        // The page is passed to the service as an int, while depositList and others convert it to
        // a string first.
        return observe(reqSer.messageList(getLoginToken(), page));
    }

    //消息详情
    public Observable<DyResponseObjBean<MessageInfoBean>> messageInfo(String id) {
        // Detail lookup by id, with the token sent as a form part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", id));
        return observe(reqSer.messageInfo(parts));
    }

    //通知列表
    public Observable<DyResponseObjBean<NoticeListBean>> noticeList(int pagenum, String type) {
        // The page is turned into text by concatenation, e.g. 2 becomes "2". Type is always sent,
        // even when empty.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("page", pagenum + ""));
        parts.add(MultipartBody.Part.createFormData("type", type));
        return observe(reqSer.noticeList(parts));
    }

    //通知详情
    public Observable<DyResponseObjBean<NoticeInfoBean>> noticeInfo(String id) {
        // Unlike the multipart lookups, notice detail sends token and id in a map.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", getLoginToken());
        hashMap.put("id", id);
        return observe(reqSer.noticeInfo(hashMap));
    }

    //版本信息
    public Observable<DyResponseObjBean<VersionInfoBean>> version() {
        // Version and start-screen data need no token, so they can be fetched before login.
        return observe(reqSer.version());
    }


    //广告
    public Observable<DyResponseObjBean<List<OpenStartBean>>> indexOpen() {
        return observe(reqSer.indexOpen());
    }


    //地址
    public Observable<DyResponseObjBean<List<ZmAreaBean>>> areas(String cateId) {
        // The caller's cateId is sent under the field name "pid".
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("pid", cateId));
        return observe(reqSer.areas(parts));
    }

    //分类商品
    public Observable<DyResponseObjBean<List<CodeCateBean>>> goodsCate(String pid) {
        // Goods categories are fetched by parent id "pid", with no token.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("pid", pid));
        return observe(reqSer.goodsCate(parts));
    }

    //获取热搜
    public Observable<DyResponseObjBean<List<String>>> hotSearch() {
        // Takes no parameters.
        return observe(reqSer.hotSearch());
    }

    //获取首页数据
    public Observable<DyResponseObjBean<IndexHomeBean>> index() {
        // Sends the token so the server can tailor the home data to the logged-in user, and an
        // empty token when none is stored.
        return observe(reqSer.index(getLoginToken()));
    }

    //获取列表数据
    public Observable<DyResponseObjBean<GoodsListBean>> goodsList(HashMap<String, Object> hashMap) {
        // No token is added here, so the caller's map is sent as given. For example
        // {"page":1,"keyword":null} becomes a single part page="1", because null values are
        // dropped and others are sent through toString.
        List<MultipartBody.Part> parts = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(hashMap.keySet());
        for (String key : keyList) {
            Object value = hashMap.get(key);
            if (value != null) {
                parts.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.goodsList(parts));
    }

    //获取详情数据
    public Observable<DyResponseObjBean<GoodsInfoBean>> goodsInfo(String id) {
        // Goods detail sends the token so per-user state can come back with it.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", id));
        return observe(reqSer.goodsInfo(parts));
    }

    //详情当前竞拍人列表
    public Observable<DyResponseObjBean<GoodsNowInfoBean>> goodsNowInfo(int pagenum, String id) {
        // The bidder list is paged and sent without a token.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("page", pagenum + ""));
        parts.add(MultipartBody.Part.createFormData("id", id));
        return observe(reqSer.goodsNowInfo(parts));
    }

    //竞拍记录
    public Observable<DyResponseObjBean<Object>> goodsDeposit( ) {
        // Takes no parameters and no token.
        return observe(reqSer.goodsDeposit());
    }

    //开始提醒
    public Observable<DyResponseObjBean<Object>> goodsRemind(String id) {
        // goodsRemind and goodsCollect share the same token plus id shape and differ only in the
        // service call.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", id));
        return observe(reqSer.goodsRemind(parts));
    }

    //收藏
    public Observable<DyResponseObjBean<Object>> goodsCollect(String id) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", id));
        return observe(reqSer.goodsCollect(parts));
    }

    //出价
    public Observable<DyResponseObjBean<Object>> goodsPrice(String id, String money) {
        // Logs id and money before sending. The token is deliberately not part of the logged text.
        showLog("id=" + id + "&money=" + money);

        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", id));
        parts.add(MultipartBody.Part.createFormData("money", money));
        return observe(reqSer.goodsPrice(parts));
    }

    //购买
    public Observable<DyResponseObjBean<Object>> goodsBuy(String id) {
        // Only the id is logged. The token is added to the parts but never to the log.
        showLog("id=" + id);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", id));
        return observe(reqSer.goodsBuy(parts));
    }

    //列表
    public Observable<DyResponseObjBean<DepositListBean>> depositList(int page) {
        // The page is converted to a string for this service call.
        return observe(reqSer.depositList(getLoginToken(), page + ""));
    }

    public Observable<DyResponseObjBean<DepositMsgBean>> depositAddMsg( ) {
        // Despite its name, this is a HashMap holding only the token.
        HashMap<String, Object> parts = new HashMap<>();
        parts.put("token", getLoginToken());
        return observe(reqSer.depositAddMsg(parts));
    }

    //上传
    public Observable<DyResponseObjBean<UploadImageBean>> depositUpload(String cont) {
        // Same image plus token upload as userAvatar, sent to the deposit upload call.
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(cont);
        parts.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        return observe(reqSer.depositUpload(parts));
    }

    public Observable<DyResponseObjBean<Object>> depositAdd(HashMap<String, Object> parts) {
        // Adds the token to the caller's map, so the caller's map keeps a token entry after the
        // call. Reusing it overwrites that entry with the current token.
        parts.put("token", getLoginToken());
        // Null values in the caller's map are skipped. Everything else is sent as its toString
        // text.
        List<MultipartBody.Part> parts2 = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(parts.keySet());
        for (String key : keyList) {
            Object value = parts.get(key);
            if (value != null) {
                parts2.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.depositAdd(parts2));
    }

    public Observable<DyResponseObjBean<DepositCashMsgBean>> depositCashMsg() {
        // depositCashMsg and depositCashMsg1 both send only the token and differ in service call
        // and result type.
        return observe(reqSer.depositCashMsg(getLoginToken()));
    }

    public Observable<DyResponseObjBean<DepositCashMsg1Bean>> depositCashMsg1() {
        return observe(reqSer.depositCashMsg1(getLoginToken()));
    }

    public Observable<DyResponseObjBean<Object>> depositCash(HashMap<String, Object> parts) {
        // Same pattern as depositAdd: the token is written into the caller's map, then non-null
        // entries become form parts.
        parts.put("token", getLoginToken());
        List<MultipartBody.Part> parts2 = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(parts.keySet());
        for (String key : keyList) {
            Object value = parts.get(key);
            if (value != null) {
                parts2.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.depositCash(parts2));
    }

    //获取性质
    public Observable<DyResponseObjBean<List<UserNatureBean>>> userNature() {
        // Returns a list, sent with the token only.
        return observe(reqSer.userNature(getLoginToken()));
    }

    /**
     * Same file upload pattern as userAvatar.
     */
    public Observable<DyResponseObjBean<UploadImageBean>> userUploadAuth(String cont) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        File file = new File(cont);
        parts.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        return observe(reqSer.userUploadAuth(parts));
    }

    /**
     * Unlike forgetSendSms, this sends the token along with the mobile number.
     */
    public Observable<DyResponseObjBean<Object>> userSendSms(String mobile) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("mobile", mobile));
        return observe(reqSer.userSendSms(parts));
    }

    public Observable<DyResponseObjBean<Object>> userDoAuth(HashMap<String, Object> parts) {
        // Mutates the caller's map by adding the token before converting non-null entries to
        // parts.
        parts.put("token", getLoginToken());
        List<MultipartBody.Part> parts2 = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(parts.keySet());
        for (String key : keyList) {
            Object value = parts.get(key);
            if (value != null) {
                parts2.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.userDoAuth(parts2));
    }

    public Observable<DyResponseObjBean<UserAuthBean>> userAuth() {
        // Sends only the token.
        return observe(reqSer.userAuth(getLoginToken()));
    }

    //获取属性
    public Observable<DyResponseObjBean<ResourceAttrBean>> resourceGetAttr(String catId) {
        // The attributes fetched here come back as a ResourceAttrBean, the type that resourceAdd
        // and resourceChangeType accept.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("catId", catId));
        return observe(reqSer.resourceGetAttr(parts));
    }

    //上传图片
    public Observable<DyResponseObjBean<UploadImageBean>> resourceUpload(String path) {
        // The upload is built like userAvatar's.
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(path);
        parts.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        // The token reaches the service twice: as a separate argument and as the "token" form part
        // added above.
        return observe(reqSer.resourceUpload(getLoginToken(), parts));
    }

    //添加
    public Observable<DyResponseObjBean<Object>> resourceAdd(HashMap<String, Object> parts, ResourceAttrBean mResourceAttrBean) {
        // The token goes into the caller's map, so the map still holds it after the call.
        parts.put("token", getLoginToken());

        // When the bean or its attr list is null, no attrVal is set. Any attrVal the caller
        // already put in the map is then sent unchanged.
        if (mResourceAttrBean != null) {
            if (mResourceAttrBean.getAttr() != null) {
                Gson gson = new Gson();
                // Gson serializes getAttr, and the text is parsed back as a JsonArray. If the
                // serialized value is not a JSON array, getAsJsonArray throws
                // IllegalStateException, so getAttr must serialize to an array.
                String s = gson.toJson(mResourceAttrBean.getAttr());
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(s).getAsJsonArray();


                // A list of two attr objects ends up as one text field like "[{...},{...}]" under
                // attrVal, replacing any earlier attrVal.
                parts.put("attrVal", jsonArray.toString());
            }
        }
        // The copy is logged so the token can be removed from the log without removing it from the
        // map being sent.
        HashMap<String, Object> logParts = new HashMap<>(parts);
        logParts.remove("token");
        showLog(paramToJson(logParts).toString());

        // Same null-skipping conversion as the other map-based methods. The attrVal set above is
        // included as a text part.
        List<MultipartBody.Part> parts2 = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(parts.keySet());
        for (String key : keyList) {
            Object value = parts.get(key);
            if (value != null) {
                parts2.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.resourceAdd(parts2));
    }

    //获取信息
    public Observable<DyResponseObjBean<ResourceInfoBean>> resourceInfo(String goodsId) {
        // The goodsId argument is sent under the field name "id".
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("id", goodsId));
        return observe(reqSer.resourceInfo(parts));
    }

    //列表
    public Observable<DyResponseObjBean<UserCollectBean>> userCollect(int page ) {
        // The page is sent as a string, with the token as a separate argument.
        return observe(reqSer.userCollect(getLoginToken(), page + ""));
    }

    public Observable<DyResponseObjBean<Object>> resourceAddRe() {
        // Sends an empty map, so no fields and no token.
        HashMap<String, Object> hashMap = new HashMap<>();
        return observe(reqSer.resourceAddRe(hashMap));
    }

    //列表
    public Observable<DyResponseObjBean<ResourceListBean>> resourceList(int page, String type, String keyword) {
        // Type and keyword are always added, even when empty, unlike myOrder, which leaves them
        // out.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("page", page + ""));
        parts.add(MultipartBody.Part.createFormData("type", type));
        parts.add(MultipartBody.Part.createFormData("keyword", keyword));
        return observe(reqSer.resourceList(parts));
    }

    //下架
    public Observable<DyResponseObjBean<Object>> resourceDown(String goodsId) {
        // resourceDown and resourceUp build identical token plus goodsId parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("goodsId", goodsId));
        return observe(reqSer.resourceDown(parts));
    }

    //上架
    public Observable<DyResponseObjBean<Object>> resourceUp(String goodsId) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("goodsId", goodsId));
        // The parts are passed to the service's resourceDownUp method.
        return observe(reqSer.resourceDownUp(parts));
    }

    //修改
    public Observable<DyResponseObjBean<Object>> resourceChangeType(HashMap<String, Object> parts, ResourceAttrBean mResourceAttrBean) {
        // Same steps as resourceAdd (token, optional attrVal, token-free log, null-skipping
        // parts), but sent to resourceChange.
        parts.put("token", getLoginToken());

        if (mResourceAttrBean != null) {
            // getAttr must serialize to a JSON array here too, or getAsJsonArray throws.
            if (mResourceAttrBean.getAttr() != null) {
                Gson gson = new Gson();
                String s = gson.toJson(mResourceAttrBean.getAttr());
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(s).getAsJsonArray();

                parts.put("attrVal", jsonArray.toString());
            }
        }
        // Logs a token-free copy. The map being sent keeps its token.
        HashMap<String, Object> logParts = new HashMap<>(parts);
        logParts.remove("token");
        showLog(paramToJson(logParts).toString());

        List<MultipartBody.Part> parts2 = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(parts.keySet());
        for (String key : keyList) {
            Object value = parts.get(key);
            if (value != null) {
                parts2.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.resourceChange(parts2));
    }

    //返回成功订单列表
    public Observable<DyResponseObjBean<SuccessOrderBean>> successOrder(int page) {
        // Paged list sent with the token and the page as a string.
        return observe(reqSer.successOrder(getLoginToken(), page + ""));
    }


    //返回金额记录列表
    public Observable<DyResponseObjBean<MyOrderBean>> myOrder(int page, String type, int goodsType, String keyword) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("page", page + ""));
        // TextUtils.isEmpty covers both null and "", so either value leaves out the type field
        // entirely.
        if (!TextUtils.isEmpty(type)) {
            parts.add(MultipartBody.Part.createFormData("type", type));
        }
        // goodsType is always sent, e.g. 0 becomes "0", because an int has no empty state here.
        parts.add(MultipartBody.Part.createFormData("goodsType", goodsType + ""));
        // Keyword follows the same rule as type and is sent only when it has text.
        if (!TextUtils.isEmpty(keyword)) {
            parts.add(MultipartBody.Part.createFormData("keyword", keyword));
        }
        return observe(reqSer.myOrder(parts));
    }

    //获取合同列表
    public Observable<DyResponseObjBean<ResourceContractBean>> resourceContract(int page, String keyword) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("page", page + ""));
        // Keyword is optional, the same as in myOrder.
        if (!TextUtils.isEmpty(keyword)) {
            parts.add(MultipartBody.Part.createFormData("keyword", keyword));
        }
        return observe(reqSer.resourceContract(parts));
    }


    //获取合同详情
    public Observable<DyResponseObjBean<Object>> resourceContractInfo(String id,String code) {
        // Token, id and code are passed as three separate service arguments, not as form parts.
        return observe(reqSer.resourceContractInfo(getLoginToken(),id,code));
    }
    //物品修改
    public Observable<DyResponseObjBean<Object>> resourceUpdate(HashMap<String, Object> map) {
        // Writes the token into the caller's map. There is no attrVal handling here, unlike
        // resourceAdd.
        map.put("token", getLoginToken());

        // Logs a copy without the token, while the original map still sends it.
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        showLog(paramToJson(logMap).toString());

        // Non-null entries become text parts, and null values are dropped.
        List<MultipartBody.Part> parts = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<>(map.keySet());
        for (String key : keyList) {
            Object value = map.get(key);
            if (value != null) {
                parts.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        return observe(reqSer.resourceUpdate(parts));
    }

    /**
     * gsjj, zlmb and gswh take no arguments and send no token, the same as userAbout.
     */
    public Observable<DyResponseObjBean<Object>> gsjj() {
        return observe(reqSer.gsjj());
    }

    public Observable<DyResponseObjBean<Object>> zlmb() {
        return observe(reqSer.zlmb());
    }

    public Observable<DyResponseObjBean<Object>> gswh() {
        return observe(reqSer.gswh());
    }


    //列表
    public Observable<DyResponseObjBean<TimeIngBean>> timeIng(int page) {
        // Paged list request with the token and the page as text.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("page", page + ""));
        return observe(reqSer.timeIng(parts));
    }

    //获取协议和声明
    public Observable<DyResponseObjBean<Object>> privacyAgreement() {
        // Takes no parameters and no token.
        return observe(reqSer.privacyAgreement());
    }

    //取消
    public Observable<DyResponseObjBean<Object>> cancel(String goodsId) {
        // Sends the token and the goodsId, in the same shape as resourceDown.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("token", getLoginToken()));
        parts.add(MultipartBody.Part.createFormData("goodsId", goodsId));
        return observe(reqSer.cancel(parts));
    }
}
