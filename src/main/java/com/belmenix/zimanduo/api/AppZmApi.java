package com.belmenix.zimanduo.api;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 籽满多接口。Map 参数作为 URL 查询参数发送，List&lt;MultipartBody.Part&gt; 参数作为 multipart/form-data 表单字段发送。
 * 协议/说明类接口与 WebView 打开的是同一路径（WebView 用 GET 取页面，这里用 POST 取 JSON）。
 */
public interface AppZmApi {

    /** 用户注册协议*/
    @POST("api/Register/agreement")
    Observable<DyResponseObjBean<String>> agreement();

    /** 注册发送验证码*/
    @POST("api/Register/sendSms")
    Observable<DyResponseObjBean<Object>> sendSms(@QueryMap HashMap<String, Object> map);

    /** 完成注册*/
    @POST("api/Register/doReg")
    Observable<DyResponseObjBean<RegisterDoBean>> registerDoReg(@QueryMap HashMap<String, Object> map);

    /** 找回密码发送验证码*/
    @POST("api/Forget/sendSms")
    Observable<DyResponseObjBean<Object>> forgetSendSms(@QueryMap HashMap<String, Object> map);

    /** 找回密码*/
    @Multipart
    @POST("api/Forget/doReg")
    Observable<DyResponseObjBean<RegisterDoBean>> forgetDoReg(@Part List<MultipartBody.Part> parts);

    /** 登录*/
    @POST("api/Login/login")
    Observable<DyResponseObjBean<RegisterDoBean>> login(@QueryMap HashMap<String, Object> map);

    /** 用户信息*/
    @POST("api/User/info")
    Observable<DyResponseObjBean<UserInfoBean>> userInfo(@Query("token") String token);

    /** 用户设置*/
    @POST("api/User/setting")
    Observable<DyResponseObjBean<UserSettingBean>> userSetting(@Query("token") String token);

    /** 修改头像 (文件字段 image)*/
    @Multipart
    @POST("api/User/avatar")
    Observable<DyResponseObjBean<UploadImageBean>> userAvatar(@Part List<MultipartBody.Part> parts);

    /** 修改昵称*/
    @Multipart
    @POST("api/User/modName")
    Observable<DyResponseObjBean<Object>> modName(@Part List<MultipartBody.Part> parts);

    /** 原手机号发送验证码*/
    @Multipart
    @POST("api/User/sendSmsPhone")
    Observable<DyResponseObjBean<Object>> sendSmsPhone(@Part List<MultipartBody.Part> parts);

    /** 确认原手机号验证码*/
    @Multipart
    @POST("api/User/checkSmsPhone")
    Observable<DyResponseObjBean<Object>> checkSmsPhone(@Part List<MultipartBody.Part> parts);

    /** 新手机号发送验证码*/
    @Multipart
    @POST("api/User/sendSmsNewPhone")
    Observable<DyResponseObjBean<Object>> sendSmsNewPhone(@Part List<MultipartBody.Part> parts);

    /** 修改手机号*/
    @Multipart
    @POST("api/User/modPhone")
    Observable<DyResponseObjBean<Object>> userModPhone(@Part List<MultipartBody.Part> parts);

    /** 修改密码*/
    @Multipart
    @POST("api/User/modPass")
    Observable<DyResponseObjBean<Object>> modPass(@Part List<MultipartBody.Part> parts);

    /** 交易规则(计算方式)*/
    @POST("api/User/order")
    Observable<DyResponseObjBean<Object>> userOrder();

    /** 运输合作*/
    @POST("api/User/cooperate")
    Observable<DyResponseObjBean<Object>> userCooperate();

    /** 关于我们*/
    @POST("api/User/about")
    Observable<DyResponseObjBean<Object>> userAbout();

    /** 意见反馈*/
    @Multipart
    @POST("api/User/opinion")
    Observable<DyResponseObjBean<Object>> userOpinion(@Part List<MultipartBody.Part> parts);

    /** 用户分享*/
    @POST("api/User/share")
    Observable<DyResponseObjBean<UserShareBean>> userShare(@Query("token") String token);

    /** 消息列表*/
    @POST("api/Message/messageList")
    Observable<DyResponseObjBean<MessageListBean>> messageList(@Query("token") String token, @Query("page") int page);

    /** 消息详情*/
    @Multipart
    @POST("api/Message/messageInfo")
    Observable<DyResponseObjBean<MessageInfoBean>> messageInfo(@Part List<MultipartBody.Part> parts);

    /** 通知列表*/
    @Multipart
    @POST("api/Notice/noticeList")
    Observable<DyResponseObjBean<NoticeListBean>> noticeList(@Part List<MultipartBody.Part> parts);

    /** 通知详情*/
    @POST("api/Notice/noticeInfo")
    Observable<DyResponseObjBean<NoticeInfoBean>> noticeInfo(@QueryMap HashMap<String, Object> map);

    /** 版本信息*/
    @POST("api/Index/version")
    Observable<DyResponseObjBean<VersionInfoBean>> version();

    /** 启动广告*/
    @POST("api/Index/open")
    Observable<DyResponseObjBean<List<OpenStartBean>>> indexOpen();

    /** 下级地区*/
    @Multipart
    @POST("api/Index/areas")
    Observable<DyResponseObjBean<List<ZmAreaBean>>> areas(@Part List<MultipartBody.Part> parts);

    /** 商品分类*/
    @Multipart
    @POST("api/Goods/goodsCate")
    Observable<DyResponseObjBean<List<CodeCateBean>>> goodsCate(@Part List<MultipartBody.Part> parts);

    /** 热搜*/
    @POST("api/Goods/hotSearch")
    Observable<DyResponseObjBean<List<String>>> hotSearch();

    /** 首页数据*/
    @POST("api/Index/index")
    Observable<DyResponseObjBean<IndexHomeBean>> index(@Query("token") String token);

    /** 商品列表*/
    @Multipart
    @POST("api/Goods/goodsList")
    Observable<DyResponseObjBean<GoodsListBean>> goodsList(@Part List<MultipartBody.Part> parts);

    /** 商品详情*/
    @Multipart
    @POST("api/Goods/goodsInfo")
    Observable<DyResponseObjBean<GoodsInfoBean>> goodsInfo(@Part List<MultipartBody.Part> parts);

    /** 当前竞拍人列表*/
    @Multipart
    @POST("api/Goods/goodsNowInfo")
    Observable<DyResponseObjBean<GoodsNowInfoBean>> goodsNowInfo(@Part List<MultipartBody.Part> parts);

    /** 保证金说明*/
    @POST("api/Goods/deposit")
    Observable<DyResponseObjBean<Object>> goodsDeposit();

    /** 开拍提醒*/
    @Multipart
    @POST("api/Goods/remind")
    Observable<DyResponseObjBean<Object>> goodsRemind(@Part List<MultipartBody.Part> parts);

    /** 关注*/
    @Multipart
    @POST("api/Goods/collect")
    Observable<DyResponseObjBean<Object>> goodsCollect(@Part List<MultipartBody.Part> parts);

    /** 出价*/
    @Multipart
    @POST("api/Goods/price")
    Observable<DyResponseObjBean<Object>> goodsPrice(@Part List<MultipartBody.Part> parts);

    /** 购买*/
    @Multipart
    @POST("api/Goods/buy")
    Observable<DyResponseObjBean<Object>> goodsBuy(@Part List<MultipartBody.Part> parts);

    /** 保证金记录*/
    @POST("api/Deposit/depositList")
    Observable<DyResponseObjBean<DepositListBean>> depositList(@Query("token") String token, @Query("page") String page);

    /** 保证金收款账户*/
    @POST("api/Deposit/addMsg")
    Observable<DyResponseObjBean<DepositMsgBean>> depositAddMsg(@QueryMap HashMap<String, Object> map);

    /** 上传支付凭证 (文件字段 image)*/
    @Multipart
    @POST("api/Deposit/upload")
    Observable<DyResponseObjBean<UploadImageBean>> depositUpload(@Part List<MultipartBody.Part> parts);

    /** 缴纳保证金*/
    @Multipart
    @POST("api/Deposit/add")
    Observable<DyResponseObjBean<Object>> depositAdd(@Part List<MultipartBody.Part> parts);

    /** 退保证金信息*/
    @POST("api/Deposit/cashMsg")
    Observable<DyResponseObjBean<DepositCashMsgBean>> depositCashMsg(@Query("token") String token);

    /** 退保证金信息 (user_type 1)*/
    @POST("api/Deposit/cashMsg1")
    Observable<DyResponseObjBean<DepositCashMsg1Bean>> depositCashMsg1(@Query("token") String token);

    /** 退保证金*/
    @Multipart
    @POST("api/Deposit/cash")
    Observable<DyResponseObjBean<Object>> depositCash(@Part List<MultipartBody.Part> parts);

    /** 企业性质*/
    @POST("api/User/nature")
    Observable<DyResponseObjBean<List<UserNatureBean>>> userNature(@Query("token") String token);

    /** 上传认证图片 (文件字段 image)*/
    @Multipart
    @POST("api/User/uploadAuth")
    Observable<DyResponseObjBean<UploadImageBean>> userUploadAuth(@Part List<MultipartBody.Part> parts);

    /** 认证发送验证码*/
    @Multipart
    @POST("api/User/sendSms")
    Observable<DyResponseObjBean<Object>> userSendSms(@Part List<MultipartBody.Part> parts);

    /** 提交企业认证*/
    @Multipart
    @POST("api/User/doAuth")
    Observable<DyResponseObjBean<Object>> userDoAuth(@Part List<MultipartBody.Part> parts);

    /** 企业认证信息*/
    @POST("api/User/auth")
    Observable<DyResponseObjBean<UserAuthBean>> userAuth(@Query("token") String token);

    /** 分类属性*/
    @Multipart
    @POST("api/Resource/getAttr")
    Observable<DyResponseObjBean<ResourceAttrBean>> resourceGetAttr(@Part List<MultipartBody.Part> parts);

    /** 上传资源图片 (token 同时在查询参数和表单字段中, 文件字段 image)*/
    @Multipart
    @POST("api/Resource/upload")
    Observable<DyResponseObjBean<UploadImageBean>> resourceUpload(@Query("token") String token, @Part List<MultipartBody.Part> parts);

    /** 发布资源 (attrVal 为属性列表的 JSON 文本)*/
    @Multipart
    @POST("api/Resource/add")
    Observable<DyResponseObjBean<Object>> resourceAdd(@Part List<MultipartBody.Part> parts);

    /** 资源详情*/
    @Multipart
    @POST("api/Resource/info")
    Observable<DyResponseObjBean<ResourceInfoBean>> resourceInfo(@Part List<MultipartBody.Part> parts);

    /** 我的关注*/
    @POST("api/User/collect")
    Observable<DyResponseObjBean<UserCollectBean>> userCollect(@Query("token") String token, @Query("page") String page);

    /** 修改失败后重新提交 (空参数)*/
    @POST("api/Resource/addRe")
    Observable<DyResponseObjBean<Object>> resourceAddRe(@QueryMap HashMap<String, Object> map);

    /** 我的发布*/
    @Multipart
    @POST("api/Resource/resourceList")
    Observable<DyResponseObjBean<ResourceListBean>> resourceList(@Part List<MultipartBody.Part> parts);

    /** 下架*/
    @Multipart
    @POST("api/Resource/down")
    Observable<DyResponseObjBean<Object>> resourceDown(@Part List<MultipartBody.Part> parts);

    /** 上架*/
    @Multipart
    @POST("api/Resource/up")
    Observable<DyResponseObjBean<Object>> resourceDownUp(@Part List<MultipartBody.Part> parts);

    /** 修改资源 (attrVal 为属性列表的 JSON 文本)*/
    @Multipart
    @POST("api/Resource/change")
    Observable<DyResponseObjBean<Object>> resourceChange(@Part List<MultipartBody.Part> parts);

    /** 成交行情*/
    @POST("api/Order/successOrder")
    Observable<DyResponseObjBean<SuccessOrderBean>> successOrder(@Query("token") String token, @Query("page") String page);

    /** 我的订单*/
    @Multipart
    @POST("api/Order/myOrder")
    Observable<DyResponseObjBean<MyOrderBean>> myOrder(@Part List<MultipartBody.Part> parts);

    /** 合同列表*/
    @Multipart
    @POST("api/Resource/contract")
    Observable<DyResponseObjBean<ResourceContractBean>> resourceContract(@Part List<MultipartBody.Part> parts);

    /** 合同详情*/
    @POST("api/resoure/contract_info")
    Observable<DyResponseObjBean<Object>> resourceContractInfo(@Query("token") String token, @Query("goodsId") String id, @Query("type") String code);

    /** 修改价格/数量/时间*/
    @Multipart
    @POST("api/Resource/update")
    Observable<DyResponseObjBean<Object>> resourceUpdate(@Part List<MultipartBody.Part> parts);

    /** 公司简介*/
    @POST("api/User/gsjj")
    Observable<DyResponseObjBean<Object>> gsjj();

    /** 战略目标*/
    @POST("api/User/zlmb")
    Observable<DyResponseObjBean<Object>> zlmb();

    /** 公司文化*/
    @POST("api/User/gswh")
    Observable<DyResponseObjBean<Object>> gswh();

    /** 竞拍中*/
    @Multipart
    @POST("api/Goods/timeIng")
    Observable<DyResponseObjBean<TimeIngBean>> timeIng(@Part List<MultipartBody.Part> parts);

    /** 隐私协议和声明*/
    @POST("api/Register/privacyAgreement")
    Observable<DyResponseObjBean<Object>> privacyAgreement();

    /** 取消*/
    @Multipart
    @POST("api/Resource/cancel")
    Observable<DyResponseObjBean<Object>> cancel(@Part List<MultipartBody.Part> parts);
}
