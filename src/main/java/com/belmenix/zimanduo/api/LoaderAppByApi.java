/*
 * Wraps the server endpoints declared in AppByYqApi as RxJava Observables for the rest of the app.
 * Each public method gathers its request fields, usually in a HashMap or as direct arguments, and
 * adds the stored login token where the endpoint needs it. It then calls the matching method on
 * the Retrofit service and passes the result through observe, inherited from BaseObjectLoader. One
 * shared instance is handed out by getInstance; its constructor builds the service once against
 * the host URL that MyApp reports at that moment. The token is re-read from MMKV on every call, so
 * logging in or out takes effect without rebuilding the loader.
 */
package com.belmenix.zimanduo.api;

import android.text.TextUtils;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.AddressAreasBean;
import com.belmenix.zimanduo.bean.common.VersionIndexBean;
import com.belmenix.zimanduo.bean.entity2.SmsCodeBean;
import com.belmenix.zimanduo.bean.entity2.TokenBean;
import com.belmenix.zimanduo.bean.entity2.UploadImagesBean;
import com.belmenix.zimanduo.bean.entity2.UserIndexBean;
import com.belmenix.zimanduo.bean.entity2.home.BaseInfoBean;
import com.belmenix.zimanduo.bean.entity2.home.CateAllBean;
import com.belmenix.zimanduo.bean.entity2.home.HomeCateBean;
import com.belmenix.zimanduo.bean.entity2.home.HomeIndexBean;
import com.belmenix.zimanduo.bean.entity2.index.AdvertIndexBean;
import com.belmenix.zimanduo.bean.entity2.index.AllAreaCodeBean;
import com.belmenix.zimanduo.bean.entity2.index.CateAllListBean;
import com.belmenix.zimanduo.bean.entity2.index.IndexSearchBean;
import com.belmenix.zimanduo.bean.entity2.index.LevelCateBean;
import com.belmenix.zimanduo.bean.entity2.index.LevelTwoBean;
import com.belmenix.zimanduo.bean.entity2.index.ShopAlbumBean;
import com.belmenix.zimanduo.bean.entity2.index.ShopAllBean;
import com.belmenix.zimanduo.bean.entity2.index.ShopIndexBean;
import com.belmenix.zimanduo.bean.entity2.merchant.RenewFeeBean;
import com.belmenix.zimanduo.bean.entity2.merchant.SellersInfoBean;
import com.belmenix.zimanduo.bean.entity2.merchant.SellersListBean;
import com.belmenix.zimanduo.bean.entity2.message.ArticleInfoBean;
import com.belmenix.zimanduo.bean.entity2.message.ArticleListBean;
import com.belmenix.zimanduo.bean.entity2.message.MsgIndexBean;
import com.belmenix.zimanduo.bean.entity2.message.ReleaseInfoBean;
import com.belmenix.zimanduo.bean.entity2.message.ReleasePayInfoBean;
import com.belmenix.zimanduo.bean.entity2.user.CardBanksBean;
import com.belmenix.zimanduo.bean.entity2.user.CardInfoBean;
import com.belmenix.zimanduo.bean.entity2.user.CashInfoBean;
import com.belmenix.zimanduo.bean.entity2.user.CashListingBean;
import com.belmenix.zimanduo.bean.entity2.user.CashMsgBean;
import com.belmenix.zimanduo.bean.entity2.user.FensListBean;
import com.belmenix.zimanduo.bean.entity2.user.InviteLogBean;
import com.belmenix.zimanduo.bean.entity2.user.JoinInfoBean;
import com.belmenix.zimanduo.bean.entity2.user.MoneyListingBean;
import com.belmenix.zimanduo.bean.entity2.user.MyCollectBean;
import com.belmenix.zimanduo.bean.entity2.user.MyFollowBean;
import com.belmenix.zimanduo.bean.entity2.user.MyReleaseBean;
import com.belmenix.zimanduo.bean.entity2.user.MyTradingAreaBean;
import com.belmenix.zimanduo.bean.entity2.user.TradingAreaIndexBean;
import com.belmenix.zimanduo.bean.entity2.user.TradingAreaInfoBean;
import com.belmenix.zimanduo.bean.entity2.user.TradingAreaSellerInfoBean;
import com.belmenix.zimanduo.bean.entity2.user.TradingAreaShopBean;
import com.dykj.module.net_api.BaseObjectLoader;
import com.dykj.module.net_api.RetrofitApiUtil;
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
 * Holds no per-request state: the only fields are the Retrofit service and the shared instance, so
 * every method builds fresh parameters on each call.
 */
public class LoaderAppByApi extends BaseObjectLoader {
    /**
     * Retrofit proxy for AppByYqApi, created once in the constructor; every request in this class
     * goes through it, so it is fixed to whatever host URL was current when the loader was built.
     */
    private AppByYqApi reqSer;
    /**
     * Shared instance filled lazily by getInstance and kept for the life of the process once set.
     */
    private static LoaderAppByApi loader;

    public LoaderAppByApi() {
        // The host URL is read from MyApp here and only here, so a host change after the first
        // getInstance call does not reach this loader's service.
        reqSer = RetrofitApiUtil.getInstance(MyApp.getInstance().getHostUrl()).create(AppByYqApi.class, "有求必应");
    }

    public static LoaderAppByApi getInstance() {
        // Creates the loader on the first call and returns the same object afterwards; the
        // assignment inside the conditional stores the new instance before returning it.
        return loader == null ? loader = new LoaderAppByApi() : loader;
    }

    /**
     * Reads the token saved under the "userToken" key in the default MMKV store; when nothing is
     * stored the default empty string comes back, so calls made while logged out send an empty
     * token rather than null.
     */
    private String getLoginToken() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeString("userToken", "");
    }

    /*用户协议*/
    public Observable<DyResponseObjBean<String>> useAgreement() {
        return observe(reqSer.useAgreement());
    }

    /*注册*/
    public Observable<DyResponseObjBean<TokenBean>> registerReg(String phone, String pwd, String code) {
        // The server receives the SMS code together with the credentials in one request, so
        // registerSms must have been called and its code entered before this call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("code", code);
        return observe(reqSer.registerReg(map));
    }

    /*注册手机验证码*/
    public Observable<DyResponseObjBean<SmsCodeBean>> registerSms(String phone) {
        return observe(reqSer.registerSms(phone));
    }

    /*登录*/
    public Observable<DyResponseObjBean<TokenBean>> loginLogin(String phone, String pwd) {
        // Phone and password go to the service as separate arguments rather than a map, and no
        // token is attached because none exists before login.
        return observe(reqSer.loginLogin(phone, pwd));
    }

    /*登录手机验证码*/
    public Observable<DyResponseObjBean<SmsCodeBean>> loginSms(String phone) {
        return observe(reqSer.loginSms(phone));
    }

    /*登录忘记密码*/
    public Observable<DyResponseObjBean<Object>> loginSub(String phone, String pwd) {
        // Forwards to the service's upPassword with only the phone and new password; no token or
        // SMS code is passed by this method.
        return observe(reqSer.upPassword(phone, pwd));
    }

    /*地址库*/
    public Observable<DyResponseObjBean<AddressAreasBean>> addressAreas(String type) {
        return observe(reqSer.addressAreas(type));
    }

    /*首页*/
    public Observable<DyResponseObjBean<HomeIndexBean>> indexIndex(String areaId) {
        return observe(reqSer.indexIndex(areaId));
    }

    /*一级栏目*/
    public Observable<DyResponseObjBean<HomeCateBean>> indexCate(int type, String cateId, String areaId) {
        // The int argument, named type here, is sent under the "page" key, so callers pass the
        // page number in that position.
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("cateId", cateId);
        map.put("page", type);
        return observe(reqSer.indexCate(map));
    }

    /*基础信息*/
    public Observable<DyResponseObjBean<BaseInfoBean>> baseInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // The only field sent is the login token, so the result depends on who is logged in.
        map.put("token", getLoginToken());
        return observe(reqSer.baseInfo(map));
    }

    /*搜索*/
    public Observable<DyResponseObjBean<IndexSearchBean>> search(String cate, String search) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The cate argument is sent under the "areaId" key; the token is included even for
        // logged-out users, as an empty string in that case.
        map.put("areaId", cate);
        map.put("search", search);
        return observe(reqSer.search(map));
    }

    /*分类栏目*/
    public Observable<DyResponseObjBean<CateAllBean>> allCate(String cateId) {
        return observe(reqSer.allCate(cateId));
    }

    /*二级栏目*/
    public Observable<DyResponseObjBean<LevelCateBean>> levelCate(String cateId, String areaId, int page, int type) {
        // Keys follow argument order as written: the third argument, page, fills "type" and the
        // fourth, type, fills "page", so callers must supply values in that order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateId", cateId);
        map.put("areaId", areaId);
        map.put("type", page);
        map.put("page", type);
        return observe(reqSer.levelCate(map));
    }

    /**
     * Unlike levelCate, type and page here go to keys of the same name; infoId is sent under
     * "cateId".
     */
    public Observable<DyResponseObjBean<LevelTwoBean>> levelTwo(String infoId, String areaId, int type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateId", infoId);
        map.put("areaId", areaId);
        map.put("type", type);
        map.put("page", page);
        return observe(reqSer.levelTwo(map));
    }

    /*首页广告位*/
    public Observable<DyResponseObjBean<AdvertIndexBean>> advIndex(boolean isLogin) {
        // A logged-out caller passes false and the request carries an empty token; with true the
        // stored token is sent, which is itself empty if none was saved.
        String token = isLogin == true ? getLoginToken() : "";
        return observe(reqSer.advIndex(token));
    }

    /*上传图片*/
    public Observable<DyResponseObjBean<UploadImagesBean>> uploadImages(List<MultipartBody.Part> parts, int type) {
        // Only type 1 hands the token to the service as a separate argument; every other value,
        // including 0 or negatives, uses the overload that takes parts alone.
        switch (type) {
            case 1:
                return observe(reqSer.uploadImages(getLoginToken(), parts));
            default:
                return observe(reqSer.uploadImages(parts));
        }
    }

    /*上传图片*/
    public Observable<DyResponseObjBean<UploadImagesBean>> uploadImages(List<String> paths, boolean isLogin) {
        // Builds multipart file parts from local paths; an empty list produces no file parts, and
        // with isLogin true the request then holds only the token part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        int index = 0;
        for (String p : paths) {
            // Entries equal to "img" are skipped and produce no part, so the list may mix real
            // paths with that marker value.
            if (!TextUtils.equals("img", p)) {
                File file = new File(p);
                // Every file is labelled multipart/form-data whatever its image format; OkHttp
                // reads the file contents only when the request body is written, so a missing file
                // fails at upload time, not here.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The index grows only for files actually added, so part names stay contiguous:
                // for ["a.jpg", "img", "b.jpg"] the parts are image0 and image1.
                String name = "image" + index;
                MultipartBody.Part filePart = MultipartBody.Part.createFormData(name, file.getName(), fileBody);
                parts.add(filePart);
                index++;
            }
        }
        // The token form part is added only when isLogin is true. With isLogin false, no token
        // part is sent and no other token is passed.
        if (isLogin) {
            MultipartBody.Part tokenPart = MultipartBody.Part.createFormData("token", getLoginToken());
            parts.add(tokenPart);
        }
        // The token, when present, travels as an ordinary form part after the images, so this path
        // uses the service overload without a separate token argument.
        return observe(reqSer.uploadImages(parts));
    }

    /*广告购买*/
    public Observable<DyResponseObjBean<Object>> advDoPay(HashMap<String, Object> map) {
        // The caller's map is changed in place: "token" is added or overwritten, and it stays in
        // the map if the caller reuses it.
        map.put("token", getLoginToken());
        return observe(reqSer.advDoPay(map));
    }

    /*消息首页*/
    public Observable<DyResponseObjBean<MsgIndexBean>> messageIndex(int type) {
        // The token and type go to the service as direct arguments instead of a map.
        return observe(reqSer.messageIndex(getLoginToken(), type));
    }

    /*租售广告*/
    public Observable<DyResponseObjBean<ArticleListBean>> articleListing(int type) {
        return observe(reqSer.articleListing(getLoginToken(), type));
    }

    /*租售广告id*/
    public Observable<DyResponseObjBean<ArticleInfoBean>> infoArticle(String id) {
        // The article id is passed unchanged; the token travels beside it as a separate argument.
        return observe(reqSer.infoArticle(getLoginToken(), id));
    }

    /*消息列表*/
    public Observable<DyResponseObjBean<ArticleListBean>> messageListing() {
        return observe(reqSer.messageListing(getLoginToken()));
    }

    /*消息info*/
    public Observable<DyResponseObjBean<ArticleInfoBean>> messageInfo(String id) {
        return observe(reqSer.messageInfo(getLoginToken(), id));
    }

    /*新增信息*/
    public Observable<DyResponseObjBean<Object>> addRelease(HashMap<String, Object> map) {
        // As with advDoPay, the caller's map receives the "token" key in place before it is sent.
        map.put("token", getLoginToken());
        return observe(reqSer.addRelease(map));
    }

    /*信息是否收费*/
    public Observable<DyResponseObjBean<Object>> releaseIsPay() {
        // Sends only the token, so the answer reflects the logged-in account; the result type is
        // an untyped Object.
        return observe(reqSer.releaseIsPay(getLoginToken()));
    }

    /*信息收费*/
    public Observable<DyResponseObjBean<ReleasePayInfoBean>> releasePay() {
        // A map holding just the token is sent; its reply supplies the ReleasePayInfoBean data.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        return observe(reqSer.releasePay(map));
    }

    /*信息支付*/
    public Observable<DyResponseObjBean<Object>> releaseDoPay(String price, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The price argument is sent under the "pay_code" key, and type is sent as given.
        map.put("pay_code", price);
        map.put("type", type);
        return observe(reqSer.releaseDoPay(map));
    }

    /*信息详情*/
    public Observable<DyResponseObjBean<ReleaseInfoBean>> releaseInfo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        return observe(reqSer.releaseInfo(map));
    }

    /*关注*/
    public Observable<DyResponseObjBean<Object>> follow(String storeId, String type) {
        HashMap<String, Object> map = new HashMap<>();
        // Both storeId and type are strings passed through unchanged; this class gives no meaning
        // to type values.
        map.put("token", getLoginToken());
        map.put("storeId", storeId);
        map.put("type", type);
        return observe(reqSer.follow(map));
    }

    /*收藏*/
    public Observable<DyResponseObjBean<Object>> collect(String id, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        map.put("type", type);
        return observe(reqSer.collect(map));
    }

    /*私聊*/
    public Observable<DyResponseObjBean<Object>> chat(String memberId, String content) {
        // Member id and message text go straight to the service; no token is attached by this
        // method.
        return observe(reqSer.chat(memberId, content));
    }

    /*私聊列表*/
    public Observable<DyResponseObjBean<Object>> lists(String formId) {
        HashMap<String, Object> map = new HashMap<>();
        // The key is the lowercase "fromid", and no token is added.
        map.put("fromid", formId);
        return observe(reqSer.lists(map));
    }

    /*商家专区首页*/
    public Observable<DyResponseObjBean<ShopIndexBean>> shopIndex(String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("storeId", storeId);
        // The token is sent together with storeId, so the store page can reflect the current user.
        return observe(reqSer.shopIndex(map));
    }

    /*商家活动*/
    public Observable<DyResponseObjBean<TradingAreaShopBean>> shopRelease(String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        // Only storeId is sent; no token is added for this request.
        map.put("storeId", storeId);
        return observe(reqSer.shopRelease(map));
    }

    /*店员*/
    public Observable<DyResponseObjBean<TradingAreaSellerInfoBean>> sellerInfo(String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        // The storeId argument is sent under the "id" key, and no token is added.
        map.put("id", storeId);
        return observe(reqSer.sellerInfo(map));
    }

    /*商家相册*/
    public Observable<DyResponseObjBean<ShopAlbumBean>> shopAlbum(String storeId, String cateId, String type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        // This request uses the snake-case key "cate_id" while most others in this class use
        // camelCase, so the key must match exactly as the server expects.
        map.put("cate_id", cateId);
        map.put("type", type);
        map.put("page", page);
        return observe(reqSer.shopAlbum(map));
    }

    /*全部商家*/
    public Observable<DyResponseObjBean<ShopAllBean>> allShop(int page, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // As in levelCate, the first argument, page, fills "type" and the second, type, fills
        // "page"; callers pass values in that order.
        map.put("type", page);
        map.put("page", type);
        return observe(reqSer.allShop(map));
    }

    /*交易专区首页*/
    public Observable<DyResponseObjBean<TradingAreaIndexBean>> merchantAreaIndex(int page, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Same key order as allShop: the first argument goes under "type" and the second under
        // "page".
        map.put("type", page);
        map.put("page", type);
        return observe(reqSer.merchantAreaIndex(map));
    }

    /*交易专区详情*/
    public Observable<DyResponseObjBean<TradingAreaInfoBean>> merchantAreaInfo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // The record id and the token are the only fields sent.
        return observe(reqSer.merchantAreaInfo(map));
    }

    /*交易专区查联系方式*/
    public Observable<DyResponseObjBean<Object>> click(String id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // Here type is an int, unlike follow and collect, where it is a string.
        map.put("type", type);
        return observe(reqSer.click(map));
    }

    /*交易评价*/
    public Observable<DyResponseObjBean<Object>> evaluate(String id, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // The evaluation text is sent as given with the record id and token.
        map.put("content", content);
        return observe(reqSer.evaluate(map));
    }

    /*交易发布*/
    public Observable<DyResponseObjBean<Object>> addTradingArea(HashMap<String, Object> map) {
        // Adds "token" to the caller's map in place, then sends it to the service's
        // add_tradingarea method.
        map.put("token", getLoginToken());
        return observe(reqSer.add_tradingarea(map));
    }

    /*我的首页*/
    public Observable<DyResponseObjBean<UserIndexBean>> userIndex() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // A map holding only the token is sent; the reply fills UserIndexBean for the logged-in
        // account.
        return observe(reqSer.userIndex(map));
    }

    /*修改原手机号码验证码*/
    public Observable<DyResponseObjBean<SmsCodeBean>> modOldPhoneSms(int type, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends the token, an int type and the phone number; the SMS code returned is for that
        // number.
        map.put("type", type);
        map.put("phone", phone);
        return observe(reqSer.modOldPhoneSms(map));
    }

    /*修改手机号码验证码*/
    public Observable<DyResponseObjBean<SmsCodeBean>> modNewPhoneSms(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends the token and the new number to request its SMS code.
        map.put("phone", phone);
        return observe(reqSer.modNewPhoneSms(map));
    }

    /*修改手机号码*/
    public Observable<DyResponseObjBean<Object>> modPhone(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Only the token and the new number are sent; no SMS code is included in this request.
        map.put("phone", phone);
        return observe(reqSer.modPhone(map));
    }

    /*修改登录密码*/
    public Observable<DyResponseObjBean<Object>> modPassword(String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The new password is sent with the token; the old password is not part of this request.
        map.put("password", pwd);
        return observe(reqSer.modPassword(map));
    }

    /*清除缓存*/
    public Observable<DyResponseObjBean<Object>> clearWater() {
        // An empty map is sent, with no token.
        HashMap<String, Object> map = new HashMap<>();
        return observe(reqSer.clearWater(map));
    }

    /*编辑个人信息*/
    public Observable<DyResponseObjBean<Object>> editInfo(int type, String info) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("info", info);
        // type is an int and info is text, both passed unchanged along with the token.
        map.put("type", type);
        return observe(reqSer.editInfo(map));
    }

    /*提现银行列表*/
    public Observable<DyResponseObjBean<List<CardBanksBean>>> cardBanks() {
        // Takes no token; the payload is a list of CardBanksBean rather than a single object.
        return observe(reqSer.cardBanks());
    }

    /*保存银行卡信息*/
    public Observable<DyResponseObjBean<Object>> cardSave(HashMap<String, Object> map) {
        // The caller's map receives "token" in place before the card data is sent.
        map.put("token", getLoginToken());
        return observe(reqSer.cardSave(map));
    }

    /*银行卡信息*/
    public Observable<DyResponseObjBean<CardInfoBean>> cardInfo() {
        // The token is passed directly as the service argument.
        return observe(reqSer.cardInfo(getLoginToken()));
    }

    /*删除银行卡*/
    public Observable<DyResponseObjBean<Object>> cardDel() {
        // Only the token is sent; no card id is passed.
        return observe(reqSer.cardDel(getLoginToken()));
    }

    /*我的发布*/
    public Observable<DyResponseObjBean<MyReleaseBean>> myRelease(HashMap<String, Object> map) {
        // The caller supplies the filter and paging fields, and "token" is added to that same map.
        map.put("token", getLoginToken());
        return observe(reqSer.myRelease(map));
    }

    /*操作我的发布*/
    public Observable<DyResponseObjBean<Object>> edit_release(String id, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // The type argument is sent under the "status" key together with the release id.
        map.put("status", type);
        return observe(reqSer.edit_release(map));
    }

    /*我的交易专区*/
    public Observable<DyResponseObjBean<MyTradingAreaBean>> myTradingArea(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The int argument, named type here, is sent as the "page" value.
        map.put("page", type);
        return observe(reqSer.my_Tradingarea(map));
    }

    /*删除交易记录*/
    public Observable<DyResponseObjBean<Object>> delTradingArea(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // Sends the record id with the token to the service's del_Tradingarea method.
        return observe(reqSer.del_Tradingarea(map));
    }

    /*我的收藏*/
    public Observable<DyResponseObjBean<MyCollectBean>> my_collect(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The int argument, named type, is sent under "page", as in myTradingArea.
        map.put("page", type);
        return observe(reqSer.my_collect(map));
    }

    /*删除我的收藏*/
    public Observable<DyResponseObjBean<Object>> delCollect(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // Sends the collection id and the token.
        return observe(reqSer.del_collect(map));
    }

    /*我的关注 */
    public Observable<DyResponseObjBean<MyFollowBean>> userMyFollow(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The int argument is the page number, sent under "page".
        map.put("page", type);
        return observe(reqSer.userMyFollow(map));
    }

    /*删除我的关注 */
    public Observable<DyResponseObjBean<Object>> del_follow(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // Sends the follow record id and the token.
        return observe(reqSer.del_follow(map));
    }

    /*是否最新版本*/
    public Observable<DyResponseObjBean<VersionIndexBean>> settingVersion() {
        // Takes no arguments and attaches no token.
        return observe(reqSer.settingVersion());
    }

    /*关于我们*/
    public Observable<DyResponseObjBean<Object>> indexAboutUs() {
        HashMap<String, Object> map = new HashMap<>();
        // The token is included even though the request carries no other fields.
        map.put("token", getLoginToken());
        return observe(reqSer.indexAboutUs(map));
    }

    /*提现信息*/
    public Observable<DyResponseObjBean<CashMsgBean>> cashMsg() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends only the token; the reply fills CashMsgBean.
        return observe(reqSer.cashMsg(map));
    }

    /*余额提现*/
    public Observable<DyResponseObjBean<Object>> cashCash(String money) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The amount is forwarded as the caller's string with no parsing or formatting in this
        // class.
        map.put("money", money);
        return observe(reqSer.cashCash(map));
    }

    /*资金明细*/
    public Observable<DyResponseObjBean<MoneyListingBean>> moneyListing(int type, String where) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The int type fills "page" and the string where fills "type".
        map.put("page", type);
        map.put("type", where);
        return observe(reqSer.moneyListing(map));
    }

    /*提现记录*/
    public Observable<DyResponseObjBean<CashListingBean>> cashListing(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The int argument, named type, is the page number.
        map.put("page", type);
        return observe(reqSer.cashListing(map));
    }

    /*提现详情*/
    public Observable<DyResponseObjBean<CashInfoBean>> cashInfo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // Sends the withdrawal id and the token.
        return observe(reqSer.cashInfo(map));
    }

    public Observable<DyResponseObjBean<Object>> containAdvert(HashMap<String, Object> map) {
        // Like the other map-taking methods, this writes "token" into the caller's map before
        // sending it.
        map.put("token", getLoginToken());
        return observe(reqSer.containAdvert(map));
    }

    /*邀请列表*/
    public Observable<DyResponseObjBean<InviteLogBean>> invite_log(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends the page number and the token.
        map.put("page", page);
        return observe(reqSer.invite_log(map));
    }

    /*邀请首页*/
    public Observable<Object> inviteIndex() {
        // The declared element type is plain Object, not DyResponseObjBean, so subscribers receive
        // an untyped value they must interpret themselves.
        return observe(reqSer.inviteIndex(getLoginToken()));
    }

    //商家我要入驻页面
    public Observable<Object> joinShop() {
        // Same as inviteIndex: the token goes as a direct argument and the element type is untyped
        // Object.
        return observe(reqSer.joinShop(getLoginToken()));
    }

    //入驻商家的基本信息
    public Observable<DyResponseObjBean<JoinInfoBean>> join_info() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // A map holding only the token is sent; the reply fills JoinInfoBean.
        return observe(reqSer.join_info(map));
    }

    //提交入驻申请
    public Observable<DyResponseObjBean<Object>> shopDoPay(HashMap<String, Object> map) {
        // The caller's application map receives "token" in place before it is sent.
        map.put("token", getLoginToken());
        return observe(reqSer.shopDoPay(map));
    }

    //商家编辑店铺信息
    public Observable<DyResponseObjBean<Object>> editShopInfo(int type, String info) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends an int type and the text info, both unchanged, with the token.
        map.put("type", type);
        map.put("info", info);
        return observe(reqSer.editShopInfo(map));
    }

    //商家粉丝列表
    public Observable<DyResponseObjBean<FensListBean>> fens_list(String storeId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends storeId, the page number and the token.
        map.put("token", getLoginToken());
        map.put("storeId", storeId);
        map.put("page", page);
        return observe(reqSer.fens_list(map));
    }

    //获取商家店员列表
    public Observable<DyResponseObjBean<SellersListBean>> sellers_list(String storeId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Same fields as fens_list, sent to the sellers_list endpoint.
        map.put("token", getLoginToken());
        map.put("storeId", storeId);
        map.put("page", page);
        return observe(reqSer.sellers_list(map));
    }

    //商家店员详情
    public Observable<DyResponseObjBean<SellersInfoBean>> eidtSeller(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // Fetches details for the given id with the token; the reply fills SellersInfoBean.
        map.put("token", getLoginToken());
        map.put("id", id);
        return observe(reqSer.eidtSeller(map));
    }

    //商家店员编辑提交
    public Observable<DyResponseObjBean<Object>> update_seller(HashMap<String, Object> map) {
        // Adds "token" to the caller's map in place.
        map.put("token", getLoginToken());
        return observe(reqSer.update_seller(map));
    }

    //商家店员新增提交
    public Observable<DyResponseObjBean<Object>> add_seller(HashMap<String, Object> map) {
        // Adds "token" to the caller's map in place, as update_seller does.
        map.put("token", getLoginToken());
        return observe(reqSer.add_seller(map));
    }

    //商家店员删除
    public Observable<DyResponseObjBean<Object>> del_seller(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends the id and the token.
        map.put("id", id);
        return observe(reqSer.del_seller(map));
    }

    //获取商家续费费用
    public Observable<DyResponseObjBean<RenewFeeBean>> renew_fee(String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends storeId and the token; the reply fills RenewFeeBean.
        map.put("storeId", storeId);
        return observe(reqSer.renew_fee(map));
    }

    //商家续费提交
    public Observable<DyResponseObjBean<Object>> renewDoPay(String money) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The money argument is sent under the "type" key, and the service method called is
        // renew_dopay.
        map.put("type", money);
        return observe(reqSer.renew_dopay(map));
    }

    public Observable<DyResponseObjBean<SmsCodeBean>> modBankPhoneSms(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the token and the bank phone number to request an SMS code for it.
        map.put("token", getLoginToken());
        map.put("phone", phone);
        return observe(reqSer.modBankPhoneSms(map));
    }

    public Observable<DyResponseObjBean<AllAreaCodeBean>> addressAll() {
        // Takes no arguments and attaches no token; this is distinct from addressAreas, which
        // takes a type string.
        return observe(reqSer.addressAll());

    }

    public Observable<DyResponseObjBean<CateAllListBean>> allCate() {
        // This no-argument overload calls a different endpoint from allCate(String) and returns
        // CateAllListBean rather than CateAllBean.
        return observe(reqSer.allCate());
    }

    /*编辑广告*/
    public Observable<DyResponseObjBean<Object>> editMyAdv(String id, String img, String where) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        map.put("id", id);
        // img is sent under "image" and where under "type".
        map.put("image", img);
        map.put("type", where);
        return observe(reqSer.edit_my_adv(map));
    }

    //商铺关注用户列表
    public Observable<DyResponseObjBean<MyFollowBean>> userFollow(String memberId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // Sends memberId, the page number and the token; the reply uses the same MyFollowBean type
        // as userMyFollow.
        map.put("memberId", memberId);
        map.put("page", page);
        return observe(reqSer.userFollow(map));
    }

    //商铺粉丝列表
    public Observable<DyResponseObjBean<FensListBean>> fensShop(String memberId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getLoginToken());
        // The memberId argument is sent under the "storeId" key.
        map.put("storeId", memberId);
        map.put("page", page);
        return observe(reqSer.fensShop(map));
    }
}
