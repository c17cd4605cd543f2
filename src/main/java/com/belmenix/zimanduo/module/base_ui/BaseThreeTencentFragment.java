/*
 * Runs QQ and WeChat authorization for a fragment and hands the resulting openid to the subclass
 * through resultBindOpenId, with type "qq" or "wx". For QQ, setOpenQq starts a login. The reply
 * comes back through onActivityResult, which forwards it to the Tencent SDK, and mQqLoginListener
 * then parses the openid. For WeChat, setOpenWx sends an auth request, and the code comes back as
 * a local "action_wxLogin" broadcast. That code is exchanged for an access token through
 * LoaderAppKdWxOauth2Api, which yields the openid. onViewCreated creates both SDK objects, so the
 * login methods must not be called before it runs.
 */
package com.belmenix.zimanduo.module.base_ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belmenix.zimanduo.api.LoaderAppKdWxOauth2Api;
import com.belmenix.zimanduo.bean.database.WxAccessTokenBean;
import com.belmenix.zimanduo.module_jpush.LocalBroadcastManager;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/*第三方登录**/
public abstract class BaseThreeTencentFragment extends FaAppContentPage {
    //QQ相关
    private Tencent mTencent;//QQ第三方登陆
    //QQ回调方法
    private IUiListener mQqLoginListener = new IUiListener() {
        // Receives the QQ login response object.
        @Override
        public void onComplete(Object o) {
            try {
                // The response's string form is parsed as JSON. A missing "openid" key throws,
                // which is caught and reported as a bind failure.
                JSONObject jsonObject = new JSONObject(o.toString());
                String openID = jsonObject.getString("openid");
                resultBindOpenId("qq", openID);
            } catch (Exception e) {
                toastMessage("绑定信息失败！");
                e.printStackTrace();
            }
        }

        // Shows the SDK's error message and also logs it.
        @Override
        public void onError(UiError uiError) {
            toastMessage(uiError.errorMessage);
            showLog(uiError.errorMessage);
        }

        // Cancelling only logs; the user sees no toast and the subclass is not called.
        @Override
        public void onCancel() {
            showLog("取消授权");
        }
    };

    private IWXAPI mWXApi;//微信登录

    //公共注册广播接收微信登录
    private BroadcastReceiver mWxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLog("收到广播");
            // The "code" extra is the WeChat authorization code. If it is missing or empty, no
            // token request is made.
            if (intent == null)
                return;
            String action = intent.getStringExtra("code");
            intent.getStringExtra("url");
            if (TextUtils.isEmpty(action)) {
                toastMessage("微信登录授权异常");
            } else {
                //获取access_token
                loadingApi(LoaderAppKdWxOauth2Api.getInstance().access_token(action), new HttpListener<WxAccessTokenBean>() {
                    @Override
                    public void success(WxAccessTokenBean bean) {
                        // A token response with an empty openid counts as failure, so
                        // resultBindOpenId never receives an empty id.
                        if (TextUtils.isEmpty(bean.getOpenid())) {
                            toastMessage("微信登录授权失败");
                        } else {
                            resultBindOpenId("wx", bean.getOpenid());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        toastMessage("微信登录授权异常！");
                    }
                });
            }
        }
    };
    private LocalBroadcastManager broadcastManager;//广播监听器

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The QQ instance is recreated each time the view is created. The WeChat API object is
        // built once per fragment instance, but registerApp runs on every view creation.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        }
        //微信集成
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        //监听器
        /**
         * 公共广播
         *   action_wxLogin		//微信授权登录
         */
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Registering here pairs with the unregister in onDestroyView, so a recreated view does
        // not leave an extra receiver behind.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_wxLogin");
        broadcastManager.registerReceiver(mWxLoginReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mTencent.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result twice: to the instance, and to the static handler that
        // delivers the login outcome to mQqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQqLoginListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastManager != null && mWxLoginReceiver != null)
            broadcastManager.unregisterReceiver(mWxLoginReceiver);
    }

    //QQ授权登录
    public void setOpenQq(Fragment fragment) {
        //获取QQ授权
        mTencent.login(getActivity(), "get_simple_userinfo", mQqLoginListener);
    }

    //微信授权登录
    public void setOpenWx() {
        // Requests the snsapi_userinfo scope. The reply is not delivered here but through the
        // "action_wxLogin" broadcast handled by mWxLoginReceiver.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWXApi.sendReq(req);
    }

    private void showResult(String str, String result) {
        toastMessage(result);
    }

    //第三方登录回调
    protected abstract void resultBindOpenId(String type, String openID);

}
