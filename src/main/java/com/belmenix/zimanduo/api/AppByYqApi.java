/*
 * Declares the app's HTTP API as a Retrofit service interface: Retrofit turns each annotated
 * method into a POST request on a relative path and hands back an RxJava Observable. Most
 * responses are wrapped in DyResponseObjBean with a typed payload. Endpoints with no defined
 * payload use Object, and two of them (inviteIndex, joinShop) return a bare Observable of Object
 * with no wrapper. Arguments reach the server in three ways: single @Query values, @QueryMap
 * entries added to the query string, or a @Body map converted into the request body. The interface
 * holds no state, so the caller passes the token to every call that needs it, either as a
 * parameter or inside the map.
 */
package com.belmenix.zimanduo.api;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;


import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppByYqApi {

    /** 首页信息*/
    @POST("api/index/baseInfo")
    Observable<DyResponseObjBean<BaseInfoBean>>baseInfo(@QueryMap HashMap<String, Object> map);

    /** 升级更新*/
    @POST("api/Index/version")
    Observable<DyResponseObjBean<VersionIndexBean>>settingVersion();

    /** 登录短信验证码*/
    @POST("api/login/PhoneSms")
    Observable<DyResponseObjBean<SmsCodeBean>>loginSms(@Query("phone") String phone);

    /** 登录*/
    @POST("api/login/login")
    Observable<DyResponseObjBean<TokenBean>>loginLogin(@Query("phone") String phone , @Query("password") String password);

    /**修改用户信息*/
    @POST("api/user/editInfo")
    Observable<DyResponseObjBean<Object>>editInfo(@QueryMap HashMap<String , Object> map);

    /**获取用户信息*/
    @POST("api/user/index")
    Observable<DyResponseObjBean<UserIndexBean>>userIndex(@QueryMap HashMap<String , Object> map);

    /** 忘记密码*/
    @POST("api/login/upPasswd")
    Observable<DyResponseObjBean<Object>>upPassword(@Query("phone") String phone , @Query("password") String password);

    /** 注册*/
    @POST("api/register/PhoneSms")
    Observable<DyResponseObjBean<SmsCodeBean>>registerSms(@Query("phone") String phone);

    /** 注册*/
    @POST("api/register/reg")
    Observable<DyResponseObjBean<TokenBean>>registerReg(@Body HashMap<String , Object> map);

    /** 获取一级/二级行业分类*/
    @POST("api/index/level_two")
    Observable<DyResponseObjBean<LevelTwoBean>>levelTwo(@QueryMap HashMap<String , Object> map);

    /** 获取二级分类行业*/
    @POST("api/index/level_cate")
    Observable<DyResponseObjBean<LevelCateBean>>levelCate(@QueryMap HashMap<String , Object> map);

    /**首页分类*/
    @POST("api/index/Index_cate")
    Observable<DyResponseObjBean<HomeCateBean>>indexCate(@QueryMap HashMap<String , Object> map);

    /** 获取全部店铺*/
    @POST("api/shop/all_shop")
    Observable<DyResponseObjBean<ShopAllBean>>allShop(@QueryMap HashMap<String , Object> map);

    /**
     * Unlike its neighbours, this call sends its map as the request body rather than the query
     * string, so the map must be something the Retrofit instance's converter can serialize. The
     * payload type is Object, so the result is only as typed as the converter makes it, and
     * callers must inspect or cast it themselves.
     */
    @POST("api/index/lists")
    Observable<DyResponseObjBean<Object>>lists(@Body HashMap<String , Object> map);

    /** 首页*/
    @POST("api/index/index")
    Observable<DyResponseObjBean<HomeIndexBean>>indexIndex(@Query("areaId") String areaid);

    /** 搜索*/
    @POST("api/index/search")
    Observable<DyResponseObjBean<IndexSearchBean>>search(@QueryMap HashMap<String , Object> map);

    /** 关于我们*/
    @POST("api/index/aboutus")
    Observable<DyResponseObjBean<Object>>indexAboutUs(@QueryMap HashMap<String , Object> map);

    /** 邀请好友*/
    @POST("api/index/invite")
    Observable<Object>inviteIndex(@Query("token") String token);

    /** 入驻店铺*/
    @POST("api/index/joinshop")
    Observable<Object>joinShop(@Query("token") String token);

    /** 查看专属客服*/
    @POST("api/index/chat")
    Observable<DyResponseObjBean<Object>>chat(@Query("fromid") String fromid , @Query("toid") String toid);

    /** 修改密码*/
    @POST("api/user/modpassword")
    Observable<DyResponseObjBean<Object>>modPassword(@QueryMap HashMap<String , Object> map);

    /** 用户协议*/
    @POST("api/register/useAgreement")
    Observable<DyResponseObjBean<String>>useAgreement();

    /** 原手机号短信验证码*/
    @POST("api/user/modOldPhoneSms")
    Observable<DyResponseObjBean<SmsCodeBean>>modOldPhoneSms(@QueryMap HashMap<String , Object> map);

    /** 短信验证码*/
    @POST("api/user/modNewPhoneSms")
    Observable<DyResponseObjBean<SmsCodeBean>>modNewPhoneSms(@QueryMap HashMap<String , Object> map);

    /** 检验原手机号验证码*/
    @POST("api/user/modPhone")
    Observable<DyResponseObjBean<Object>>modPhone(@QueryMap HashMap<String , Object> map);

    /** 获取我的粉丝*/
    @POST("api/user/fens_list")
    Observable<DyResponseObjBean<FensListBean>>fens_list(@QueryMap HashMap<String , Object> map);

    /** 获取我的邀请*/
    @POST("api/user/invite_log")
    Observable<DyResponseObjBean<InviteLogBean>>invite_log(@QueryMap HashMap<String , Object> map);

    /** 获取我发布的商品*/
    @POST("api/user/my_release")
    Observable<DyResponseObjBean<MyReleaseBean>>myRelease(@QueryMap HashMap<String , Object> map);

    /** 发布商品*/
    @POST("api/Release/addRelease")
    Observable<DyResponseObjBean<Object>>addRelease(@Body HashMap<String , Object> map);

    /** 发布商品*/
    @POST("api/Release/pay")
    Observable<DyResponseObjBean<ReleasePayInfoBean>>releasePay(@QueryMap HashMap<String , Object> map);

    /** 商品发布支付*/
    @POST("api/Release/dopay")
    Observable<DyResponseObjBean<Object>>releaseDoPay(@Body HashMap<String , Object> map);

    /** 编辑我发布的商品*/
    @POST("api/user/edit_release")
    Observable<DyResponseObjBean<Object>>edit_release(@QueryMap HashMap<String , Object> map);

    /** 编辑我的广告*/
    @POST("api/adv/edit_my_adv")
    Observable<DyResponseObjBean<Object>>edit_my_adv(@Body HashMap<String , Object> map);

    /** 获取发布商品支出详情*/
    @POST("api/Release/Release_info")
    Observable<DyResponseObjBean<ReleaseInfoBean>>releaseInfo(@QueryMap HashMap<String , Object> map);

    /** 获取用户是否还有可使用支付费用数量*/
    @POST("api/Release/is_pay")
    Observable<DyResponseObjBean<Object>>releaseIsPay(@Query("token") String token);

    /** 获取全部二级行业*/
    @POST("api/index/allCate")
    Observable<DyResponseObjBean<CateAllListBean>> allCate();

    /** 获取全部二级行业*/
    @POST("api/index/all_cate")
    Observable<DyResponseObjBean<CateAllBean>> allCate(@Query("pid") String pid);

    /** 参与我的*/
    @POST("api/Release/join_info")
    Observable<DyResponseObjBean<JoinInfoBean>> join_info(@QueryMap HashMap<String , Object> map);

    /** 关注商品*/
    @POST("api/Release/follow")
    Observable<DyResponseObjBean<Object>> follow(@Body HashMap<String , Object> map);

    /** 续费费用信息*/
    @POST("api/shop/renew_fee")
    Observable<DyResponseObjBean<RenewFeeBean>> renew_fee(@Body HashMap<String, Object> map);

    /** 续费*/
    @POST("api/Release/renew_dopay")
    Observable<DyResponseObjBean<Object>> renew_dopay(@Body HashMap<String, Object> map);

    /** 获取全部省市区信息*/
    @POST("api/Address/all")
    Observable<DyResponseObjBean<AllAreaCodeBean>> addressAll();

    /** 获取下级地区*/
    @POST("api/address/areas")
    Observable<DyResponseObjBean<AddressAreasBean>> addressAreas(@Query("pid") String pid);

    /** 图片上传*/
    @Multipart
    @POST("Api/index/uploadImages")
    Observable<DyResponseObjBean<UploadImagesBean>> uploadImages(@Query("token") String token, @Part List<MultipartBody.Part> imgs);

    /** 图片上传*/
    @Multipart
    @POST("Api/index/uploadImages")
    Observable<DyResponseObjBean<UploadImagesBean>> uploadImages(@Part List<MultipartBody.Part> imgs);

    /** 广告列表*/
    @POST("api/Adv/index")
    Observable<DyResponseObjBean<AdvertIndexBean>> advIndex(@Query("token") String token);

    /** 广告支付*/
    @POST("api/adv/dopay")
    Observable<DyResponseObjBean<Object>> advDoPay(@Body HashMap<String, Object> map);

    /** 店铺支付*/
    @POST("api/Release/shop_dopay")
    Observable<DyResponseObjBean<Object>> shopDoPay(@Body HashMap<String, Object> map);

    /** 添加我的广告*/
    @POST("api/adv/Feedopay")
    Observable<DyResponseObjBean<Object>> containAdvert(@Body HashMap<String, Object> map);

    /** 获取我的交易区*/
    @POST("api/user/my_Tradingarea")
    Observable<DyResponseObjBean<MyTradingAreaBean>> my_Tradingarea(@QueryMap HashMap<String, Object> map);

    /** 删除我的交易区*/
    @POST("api/user/del_Tradingarea")
    Observable<DyResponseObjBean<Object>> del_Tradingarea(@QueryMap HashMap<String, Object> map);

    /**获取交易区首页*/
    @POST("api/Tradingarea/index")
    Observable<DyResponseObjBean<TradingAreaIndexBean>> merchantAreaIndex(@QueryMap HashMap<String , Object> map);

    /**获取交易区详情*/
    @POST("api/Tradingarea/tradingarea_info")
    Observable<DyResponseObjBean<TradingAreaInfoBean>> merchantAreaInfo(@QueryMap HashMap<String , Object> map);

    /** 添加交易区*/
    @POST("api/Tradingarea/add_tradingarea")
    Observable<DyResponseObjBean<Object>> add_tradingarea(@QueryMap HashMap<String, Object> map);

    /**点击交易区*/
    @POST("api/Tradingarea/click")
    Observable<DyResponseObjBean<Object>> click(@QueryMap HashMap<String, Object> map);

    /**资讯列表*/
    @POST("api/Message/index")
    Observable<DyResponseObjBean<MsgIndexBean>> messageIndex(@Query("token") String token , @Query("page")int page);

    /**文章资讯*/
    @POST("api/Message/articleListing")
    Observable<DyResponseObjBean<ArticleListBean>> articleListing(@Query("token") String token , @Query("page")int page);

    /**通知资讯*/
    @POST("api/Message/messageListing")
    Observable<DyResponseObjBean<ArticleListBean>> messageListing(@Query("token") String token);

    /**通知资讯*/
    @POST("api/Message/infoMessage")
    Observable<DyResponseObjBean<ArticleInfoBean>> messageInfo(@Query("token") String token , @Query("id") String id);

    /**文章资讯*/
    @POST("api/Message/infoArticle")
    Observable<DyResponseObjBean<ArticleInfoBean>> infoArticle(@Query("token") String token , @Query("id") String id);

    /**交易区评价*/
    @POST("api/Tradingarea/evaluate")
    Observable<DyResponseObjBean<Object>> evaluate(@QueryMap HashMap<String, Object> map);

    /**我的收藏*/
    @POST("api/user/my_collect")
    Observable<DyResponseObjBean<MyCollectBean>> my_collect(@QueryMap HashMap<String, Object> map);

    /**店中店匹配*/
    @POST("api/Tradingarea/shop_release")
    Observable<DyResponseObjBean<TradingAreaShopBean>> shopRelease(@Body HashMap<String, Object> map);

    /**
     * The relative path ends at the api/ segment, so the request goes to that directory under the
     * base URL itself. The map is sent as the body, and the untyped Object payload leaves it to
     * the caller to read whatever the converter produces.
     */
    @POST("api/")
    Observable<DyResponseObjBean<Object>> clearWater(@Body HashMap<String, Object> map);

    /**我的关注*/
    @POST("api/user/my_follow")
    Observable<DyResponseObjBean<MyFollowBean>> userMyFollow(@QueryMap HashMap<String, Object> map);

    /**关注店铺*/
    @POST("api/shop/shop_follow")
    Observable<DyResponseObjBean<MyFollowBean>> userFollow(@QueryMap HashMap<String, Object> map);

    /**取消关注*/
    @POST("api/user/del_follow")
    Observable<DyResponseObjBean<Object>> del_follow(@Body HashMap<String, Object> map);

    /** 店铺粉丝*/
    @POST("api/shop/shop_fen")
    Observable<DyResponseObjBean<FensListBean>> fensShop(@QueryMap HashMap<String, Object> map);

    /** 取消收藏*/
    @POST("api/user/del_collect")
    Observable<DyResponseObjBean<Object>> del_collect(@QueryMap HashMap<String, Object> map);

    /** 店铺详情页*/
    @POST("api/shop/index")
    Observable<DyResponseObjBean<ShopIndexBean>> shopIndex(@QueryMap HashMap<String, Object> map);

    /** 收藏商品*/
    @POST("api/Release/collect")
    Observable<DyResponseObjBean<Object>> collect(@Body HashMap<String, Object> map);

    /** 编辑店铺信息*/
    @POST("api/user/editShopInfo")
    Observable<DyResponseObjBean<Object>> editShopInfo(@QueryMap HashMap<String, Object> map);

    /** 获取绑卡手机验证码*/
    @POST("api/user/modBankPhoneSms")
    Observable<DyResponseObjBean<SmsCodeBean>> modBankPhoneSms(@Body HashMap<String, Object> map);

    /** 绑定资金帐号*/
    @POST("api/Card/save")
    Observable<DyResponseObjBean<Object>> cardSave(@QueryMap HashMap<String, Object> map);

    /** 解绑资金帐号*/
    @POST("api/Card/del")
    Observable<DyResponseObjBean<Object>> cardDel(@Query("token") String token);

    /** 获取绑定银行卡信息*/
    @POST("api/Card/info")
    Observable<DyResponseObjBean<CardInfoBean>> cardInfo(@Query("token") String token);

    /** 获取银行卡列表*/
    @POST("api/Card/banks")
    Observable<DyResponseObjBean<List<CardBanksBean>>> cardBanks();

    /** 店铺相册*/
    @POST("api/shop/album")
    Observable<DyResponseObjBean<ShopAlbumBean>> shopAlbum(@QueryMap HashMap<String, Object> map);

    /** 升级店铺*/
    @POST("api/user/add_seller")
    Observable<DyResponseObjBean<Object>> add_seller(@Body HashMap<String, Object> map);

    /** 查看卖家信息*/
    @POST("api/Tradingarea/seller_info")
    Observable<DyResponseObjBean<TradingAreaSellerInfoBean>>sellerInfo(@QueryMap HashMap<String, Object> map);

    /**提现账单*/
    @POST("api/Cash/msg")
    Observable<DyResponseObjBean<CashMsgBean>>cashMsg(@QueryMap HashMap<String, Object> map);

    /**账单列表*/
    @POST("api/cash/listing")
    Observable<DyResponseObjBean<CashListingBean>>cashListing(@QueryMap HashMap<String, Object> map);

    /**提现*/
    @POST("api/Cash/cash")
    Observable<DyResponseObjBean<Object>>cashCash(@QueryMap HashMap<String, Object> map);

    /**账单列表*/
    @POST("api/Money/listing")
    Observable<DyResponseObjBean<MoneyListingBean>>moneyListing(@QueryMap HashMap<String, Object> map);

    /**账单列表详情*/
    @POST("api/cash/info")
    Observable<DyResponseObjBean<CashInfoBean>>cashInfo(@QueryMap HashMap<String, Object> map);

    /**获取二级账号信息*/
    @POST("api/user/eidtSeller")
    Observable<DyResponseObjBean<SellersInfoBean>>eidtSeller(@Body HashMap<String , Object> map);

    /** 获取二级账号*/
    @POST("api/user/sellers_list")
    Observable<DyResponseObjBean<SellersListBean>> sellers_list(@Body HashMap<String , Object> map);

    /** 编辑二级账号*/
    @POST("api/user/update_seller")
    Observable<DyResponseObjBean<Object>> update_seller(@Body HashMap<String , Object> map);

    /** 删除二级账号*/
    @POST("api/user/del_seller")
    Observable<DyResponseObjBean<Object>> del_seller(@Body HashMap<String , Object> map);
}
