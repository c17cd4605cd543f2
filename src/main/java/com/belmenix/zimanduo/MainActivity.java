/*
 * Hosts the four-tab main screen and runs work at launch and on every resume: a version check
 * gated on storage permission that can download and install a newer APK, a user-info refresh that
 * posts unread-message flags and prompts for certification, and routing of deep links to product
 * detail pages. Tab switches and message-count changes go out as String events on the default
 * EventBus, and BaseEventData login events come back in to log the user out. initData registers
 * the subscriber and onDestroy unregisters it. mVersionBean, updateApkDialog, mDownloadDialog and
 * downLoadCancel carry state from the version check through the update dialog to the download
 * callbacks.
 */
package com.belmenix.zimanduo;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.VersionInfoBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserInfoBean;
import com.belmenix.zimanduo.module_jpush.ExampleUtil;
import com.belmenix.zimanduo.module_jpush.TagAliasOperatorHelper;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailAnyActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.module_zm.main_ui.BiddingHallFragment;
import com.belmenix.zimanduo.module_zm.main_ui.BuyEasyFragment;
import com.belmenix.zimanduo.module_zm.main_ui.MineZmFragment;
import com.belmenix.zimanduo.module_zm.main_ui.ZmHomeFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.view.ByWinConfirmDialog;
import com.dykj.module.Flag;
import com.dykj.module.base.FaAppMainActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.net.HttpObserver;
import com.dykj.module.net_api.RetrofitDownloadUtil;
import com.dykj.module.net_api.download.BaseApkUpdateDialog;
import com.dykj.module.net_api.download.ProgressListener;
import com.dykj.module.util.AppManager;
import com.dykj.module.util.BaseEventData;
import com.dykj.module.util.MyLogger;
import com.dykj.module.util.NotificationsUtils;
import com.dykj.module.view.dialog.ConfirmDialog;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.dykj.module.widget.FaAppPageMainEntity;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Supplies the tab list, the tab text color and tab-selection handling to FaAppMainActivity
 * through the overrides below.
 */
public class MainActivity extends FaAppMainActivity {

    /**
     * Set true in onResume and false in onPause, so it reads true only while this screen is
     * resumed.
     */
    public static boolean isForeground = false;

    private BaseApkUpdateDialog updateApkDialog;
    /**
     * Set by the download dialog's cancel button and reset to false each time that dialog opens;
     * downloadFileOk reads it to decide whether to save the APK.
     */
    private boolean downLoadCancel = false;
    /**
     * Newer-version info kept from the version check. The update dialog reads its remark, APK URL
     * and size, and setHintUpdateDialogShow does nothing while it is null.
     */
    private VersionInfoBean.AndroidBean mVersionBean;
    private ProgressDialog mDownloadDialog;

    /**
     * Request code that ties the storage-permission request to its result in
     * onRequestPermissionsResult.
     */
    private static final int CODE_FOR_WRITE_EXTERNAL = 2;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    long exitTime;

    //提醒认证弹窗
    ByWinConfirmDialog mDialogCertification;

    /**
     * Counts certification prompts. initData resets it to 1, and a prompt shows only while it is
     * below 3, so at most two prompts appear per initData run.
     */
    private int mIsCertificationTimes;

    /**
     * Whether the push alias has been set for the current login. A forced re-login clears it, so
     * the next user-info success sets the alias again.
     */
    private boolean mIsJPushAlias;
    private boolean mIsLooperBp;

    @Override
    protected List<FaAppPageMainEntity> getTabsPage() {
        // Each index passed to getFaPageEntity matches the tab's list position, and
        // onSelectPageIndex relies on it: index 3 is the tab that needs a login.
        List<FaAppPageMainEntity> tabList = new ArrayList<>();
        tabList.add(getFaPageEntity(0,"首页",ZmHomeFragment.class, R.drawable.bg_main_selector_home));
        tabList.add(getFaPageEntity(1,"竞拍大厅",BiddingHallFragment.class, R.drawable.bg_main_selector_tab2));
        tabList.add(getFaPageEntity(2,"随时购",BuyEasyFragment.class, R.drawable.bg_main_selector_tab2));
        tabList.add(getFaPageEntity(3,"我的",MineZmFragment.class, R.drawable.bg_main_selector_me));
        return tabList;

    }

    @Override
    protected void onSelectPageIndex(int index,String tag) {

        // Appends the index to the tag for every tab except 0. For example, tab 2 with tag T posts
        // "T2", while tab 0 posts T unchanged.
        switch (index){
            default:
                tag+=index;
                break;
            case 0:

                break;

            case 3:
                // Without a login the tab switches back to 0 and the login screen opens, but the
                // tag event below is still posted.
                if(!MyApp.isLogin()){
                    setCurrentTab(0);
                    startAct(getAty(),LoginEnterActivity.class);
                }
                tag+= index;
                break;
        }

        // Subscribers receive the plain String, so its exact text is what they match on.
        EventBus.getDefault().post(tag);

    }

    /**
     * Uses the display name as both the page name and the page tag; packClz is passed to the
     * constructor and set again.
     */
    private FaAppPageMainEntity getFaPageEntity(int index,String name,Class<? extends Fragment> packClz,int drawId){
        FaAppPageMainEntity entity = new FaAppPageMainEntity(packClz,name);
        entity.setPageName(name);
        entity.setPageTag(name);
        entity.setIndex(index);
        entity.setPageResDraw(drawId);
        entity.setClsPage(packClz);
        return entity;
    }


    @Override
    public void initData() {
        // Must come before any BaseEventData is posted, because the event method only receives
        // events while this activity is registered.
        EventBus.getDefault().register(this);


        // The version check starts only once storage permission is known to be granted, either
        // here or later in onRequestPermissionsResult.
        initVersionUpdatePermission();
        mIsCertificationTimes = 1;
        mIsJPushAlias = false;
        mIsLooperBp = false;

        JPushInterface.getRegistrationID(getApplicationContext());
        setCheckNotice();
    }

    //刷新用户信息
    private void initNetDataUserIndex() {

        // With no token there is nothing to fetch, so the unread flag is cleared and no request is
        // made.
        if (TextUtils.isEmpty(MyApp.getToken())) {
            EventBus.getDefault().post("messageCount0");
            return;
        }

        // AutoDispose ties the subscription to this activity's lifecycle, so the callbacks stop
        // once it is disposed. This refresh runs on every resume.
        LoaderAppZmApi.getInstance().userInfo().compose(HttpObserver.schedulers()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new HttpObserver<>(new HttpListener<DyResponseObjBean<UserInfoBean>>() {
                    @Override
                    public void success(DyResponseObjBean<UserInfoBean> data) {
                        if (data != null && data.getInfo() != null) {
                            // Stores the fresh user before any event goes out.
                            MyApp.setUser(data.getInfo());

                            // Posts "messageCount1" for any unread count above zero and
                            // "messageCount0" otherwise. The error path and the no-token path also
                            // post "messageCount0".
                            if (data.getInfo().getMessageCount() > 0) {
                                EventBus.getDefault().post("messageCount1");
                            } else {
                                EventBus.getDefault().post("messageCount0");
                            }

                            //提醒去认证
                            showDialogGoCertification(data.getInfo().getUser_certification());


                            // Sets the alias once per login. For example, user id 42 becomes
                            // "zm_42", and the flag blocks repeats on later resumes.
                            if (!mIsJPushAlias) {
                                String user_id = "zm_" + data.getInfo().getUser_id();
                                JPushInterface.setAlias(getApplicationContext(), TagAliasOperatorHelper.sequence, user_id);
                                mIsJPushAlias = true;
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        EventBus.getDefault().post("messageCount0");
                    }
                }));
    }


    //提醒去认证
    private void showDialogGoCertification(String certification) {

        // Only status "0" (not yet certified) and status "2" (rejected) produce a message; any
        // other status leaves it null and no dialog shows.
        String warningImg = null;
        if (TextUtils.equals("0", certification)) {
            warningImg = "您还未认证信息，是否前往认证";
        } else if (TextUtils.equals("2", certification)) {
            warningImg = "您的认证信息有误被认证驳回，是否前往认证";
        }

        // Because the counter starts at 1, a dialog appears on the first two qualifying refreshes
        // (counter 1 and 2) and not after.
        if (!TextUtils.isEmpty(warningImg) && mIsCertificationTimes < 3) {

            // The confirm button opens AuthenticationFragment inside the ActivityPageZm host; the
            // cancel text is "取消".
            mDialogCertification = new ByWinConfirmDialog(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogCertification.dismiss();
                            //去认证
                            AppManager.getAppManager().startFaAppActivityFrg(getAty(),
                                    ActivityPageZm.class,
                                    new FaAppPageContentIntentData("认证信息", AuthenticationFragment.class),
                                    null, -1);
                        }
                    }, warningImg, "取消", "去认证").setLifecycle(getLifecycle());


            mDialogCertification.show();
            // The counter rises only when a dialog is actually shown, so refreshes with other
            // statuses don't use up the limit.
            mIsCertificationTimes += 1;
        }
    }


    //==========================开启通知=============================
    private void setCheckNotice() {
        // Checked only on KitKat and above; older devices never see the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean ok = NotificationsUtils.isNotificationEnabled(getApplicationContext());
            //如果通知权限没打开  可以弹对话框引导前往设置
            if (!ok) {
                // Confirming sends the user to the system notification settings for this app.
                new ConfirmDialog(this, new ConfirmDialog.CallBack() {
                    @Override
                    public void confirm() {
                        NotificationsUtils.setSystemOpenNotify(MainActivity.this);
                    }
                }, "是否前去开启通知权限?\n开启才能及时获取到通知").setLifecycle(getLifecycle()).show();
            }
        }
    }

    @Override
    protected void onResume() {

        // startLoopSync runs on every resume while mIsLooperBp is false.
        if (!mIsLooperBp) {
            startLoopSync();
        }

        isForeground = true;
        super.onResume();
        //finish除此页面外其他同类型页面
        AppManager.getAppManager().finishOtherActivity(MainActivity.class);

        // Deep-link routing runs before the user refresh on every resume.
        getBundleSchemeData();

        //刷新用户信息
        initNetDataUserIndex();
    }

    private void getBundleSchemeData() {
        Uri data = getIntent().getData();
        if (data != null) {

            // Returning here skips the setData(null) at the end, so the link stays on the intent
            // and is handled again on a later resume, for example after the user logs in.
            if (!MyApp.isLogin()) {
                startAct(getAty(), LoginEnterActivity.class);
                return;
            }

            String goodsType = data.getQueryParameter("goodsType");
            String goodsId = data.getQueryParameter("goodsId");

            // goodsType "0" opens ProductDetailBiddingActivity and "1" opens
            // ProductDetailAnyActivity, each with goodsId as the bundle code; any other type opens
            // nothing.
            if (TextUtils.equals(goodsType,"0")){
                BundleSerialData obj = new BundleSerialData();
                obj.setCode(goodsId);
                obj.setValue("");
                startAct(this, ProductDetailBiddingActivity.class,obj);
            }else if (TextUtils.equals(goodsType,"1")){
                BundleSerialData obj = new BundleSerialData();
                obj.setCode(goodsId);
                obj.setValue("");
                startAct(this, ProductDetailAnyActivity.class,obj);
            }

        }
        // Clears the link so later resumes don't open the same detail page again.
        getIntent().setData(null);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //==============================返回============================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player handles the back press first, for example to leave full screen, and if
        // it does, the press is consumed.
        if (Jzvd.backPress()) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms leave the app. For example, a press at 10000 ms shows the
            // hint; a second press at 11500 ms (gap 1500) goes home, while one at 12500 ms (gap
            // 2500) shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toastMessage("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                // Sends the user to the home screen instead of finishing, so this activity stays
                // in its task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //=============================版本更新=============================
    protected void initVersionUpdatePermission() {
        // Storage permission is asked for at runtime only on API 23 and above; older versions
        // grant it at install, so the check runs directly.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CODE_FOR_WRITE_EXTERNAL);
            } else {
                initNetDataUpdateApk();
            }
        } else {
            initNetDataUpdateApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_FOR_WRITE_EXTERNAL:
                // An empty result, as from a cancelled request, takes the else branch. A denial
                // shows an error and skips the version check for this run.
                if (grantResults.length > 0 && permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNetDataUpdateApk();
                } else {
                    toastError("您禁止了存储器访问权限，部分功能将无法正常使用，如有需要，请到手机权限设置处进行修改！");
                }
                break;
        }
    }


    //请求网络
    private void initNetDataUpdateApk() {

        LoaderAppZmApi.getInstance().version().compose(HttpObserver.schedulers()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new HttpObserver<>(new HttpListener<DyResponseObjBean<VersionInfoBean>>() {
                    @Override
                    public void success(DyResponseObjBean<VersionInfoBean> data) {

                        // Stays -1 if the remote version is missing or not an integer. The
                        // comparison below is then false for any non-negative app version code, so
                        // no update is offered.
                        int versionCode = -1;
                        try {
                            String serviceVersionStr = data.getInfo().getAndroid().getAndroidVersion();
                            versionCode = Integer.parseInt(serviceVersionStr);//服务器版本信息
                        } catch (Exception e) {
                        }
                        int AppVersionCode = AppUtils.getAppVersionCode();
                        // For example, a server value of "12" with an installed version code of 11
                        // keeps the Android info and shows the update dialog.
                        if (AppVersionCode < versionCode) {
                            // 有新版本
                            mVersionBean = data.getInfo().getAndroid();
                            setHintUpdateDialogShow();
                        }
                    }

                    // Version-check failures are ignored, so the app carries on without an update
                    // prompt.
                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    //注册应用允许安装应用
    private void startInstallPermissionSettingActivity() {
        // Opens the unknown-sources setting for this package; onActivityResult matches request
        // code 10000.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the update dialog again on return from that setting, whatever the result code, so
        // the user can tap download again and canRequestPackageInstalls is checked once more.
        if (requestCode == 10000) {
            setHintUpdateDialogShow();
        }
    }

    public void setHintUpdateDialogShow() {
        if (mVersionBean == null) {
            return;
        }

        // Built once and reused. The close button only dismisses it, and the download button
        // passes mVersionBean's APK URL and size on to setHintUpdateDialogOK.
        if (updateApkDialog == null) {
            updateApkDialog = new BaseApkUpdateDialog(MainActivity.this, R.layout.custom_dialog_two_layout,
                    new BaseApkUpdateDialog.OnApkOperateListener() {
                        @Override
                        public void viewCreated(View view) {

                            TextView tvTitle = view.findViewById(R.id.tv_title);
                            TextView tvContent = view.findViewById(R.id.tv_msg);
                            Button btnSure = view.findViewById(R.id.btn_download);
                            View dialog_sj_close = view.findViewById(R.id.dialog_sj_close);
                            tvContent.setText(mVersionBean.getAndroidRemark());
                            dialog_sj_close.setOnClickListener(v -> updateApkDialog.dismiss());
                            btnSure.setOnClickListener(v -> {
                                setHintUpdateDialogOK(mVersionBean.getAndroidApk(), mVersionBean.getAndroidSize());
                            });

                        }
                    });
        }
        updateApkDialog.show();
    }

    protected void setHintUpdateDialogNo() {
        updateApkDialog.dismiss();
    }

    protected void setHintUpdateDialogOK(String androidApk, String androidSize) {
        updateApkDialog.dismiss();

        // On API 26 and above, installing needs the unknown-sources grant. Without it the user
        // goes to settings, and the download waits until onActivityResult shows the dialog again.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                toastMessage("安装应用需要打开未知来源权限，请开启权限");
                startInstallPermissionSettingActivity();
                return;
            }
        }
        //下载
        downloadApk(androidApk, androidSize);

    }

    private void downloadApk(String androidUrl, String androidSize) {
        //配置下载对话框
        initDownloadDialog();

        //下载
        RetrofitDownloadUtil.getInstance().downloadFileProgress(androidUrl, new ProgressListener() {
            @Override
            public void onProgress(long progress, long max, boolean done) {

                //总长度未知(-1)时按接口返回的安装包大小计算
                float percent;
                // When the total length is unknown (-1), the size string from the server is used
                // as the total. For example, 5,000,000 bytes read with size "10000000" gives 50;
                // otherwise the percent is progress / max * 100.
                if (max == -1) {
                    percent = (float) progress / Integer.parseInt(androidSize) * 100;
                } else {
                    percent = (float) progress / max * 100;
                }
                MyLogger.dLog().e(percent);
                // The dialog's max is 100, so the truncated percent maps straight onto the bar.
                mDownloadDialog.setProgress((int) (percent));
            }
        }, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 counts as success; any other code closes the dialog and shows a
                // failure toast, as onFailure does for network errors.
                if (response.code() == 200) {
                    downloadFileOk(response);
                } else {
                    mDownloadDialog.dismiss();
                    toastError("更新下载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mDownloadDialog.dismiss();
                toastError("更新下载失败");
            }
        });

    }

    private void downloadFileOk(Response<ResponseBody> response) {
        mDownloadDialog.dismiss();
        // If cancel was pressed during the download, the body is closed unread; otherwise it is
        // written to disk with the install flag set.
        if (!downLoadCancel) {
            //开启安装
            RetrofitDownloadUtil.getInstance().writeResponseBodyToDisk(MainActivity.this, response.body(), true);
        } else if (response.body() != null) {
            response.body().close();
        }
    }

    private void initDownloadDialog() {
        // Created once and reused. It can't be dismissed by the back key or by touching outside,
        // so its cancel button is the only way to close it before the download ends.
        if (mDownloadDialog == null) {
            mDownloadDialog = new ProgressDialog(this);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL, which shows a horizontal bar.
            mDownloadDialog.setProgressStyle(1);
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.setCanceledOnTouchOutside(false);
            mDownloadDialog.setTitle("下载进度");
            mDownloadDialog.setMax(100);
            mDownloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                @Override

                public void onClick(DialogInterface dialog, int which) {
                    // Marks the download cancelled; downloadFileOk then closes the response body
                    // instead of saving it.
                    downLoadCancel = true;
                    dialog.dismiss();
                }

            });
            mDownloadDialog.setMessage("正在下载，请稍后...");
        }
        // Reset on every new download so an earlier cancel doesn't discard this one.
        downLoadCancel = false;
        mDownloadDialog.show();
    }


    //============================事件通知==============================
    //切换到登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        LogUtils.e("--->" + eventData.key);


        // JUMP_LOGIN is a forced logout. It shows the event's value as the message when there is
        // one, else a default, and clears the alias flag. JUMP_LOGIN_EXIT logs out without a
        // message.
        if (eventData.key == Flag.Event.JUMP_LOGIN) {
            String desc = "账户被其他用户登录或账户发生异常，请重新登录！";
            if (eventData.value != null) {
                desc = eventData.value.toString();
            }
            mIsJPushAlias = false;
            showExitDialog(true, desc);
        } else if (eventData.key == Flag.Event.JUMP_LOGIN_EXIT) {
            showExitDialog(false, null);
        }
    }

    private void showExitDialog(boolean isError, String desc) {
        // Writes false under LOGIN and an empty token, closes the other screens, then opens login
        // on top of this activity, which stays alive.
        MMKV.defaultMMKV().encode(AppConfigFlag.LOGIN, false);
        MMKV.defaultMMKV().encode(AppConfigFlag.USER_TOKEN, "");
        AppManager.getAppManager().finishOtherActivity(MainActivity.class);

        if (isError) {
            toastError(desc);
        }
        startAct(getAty(), LoginEnterActivity.class);
    }

    //==========================极光推送消息监听=============================

    public static final String MESSAGE_RECEIVED_ACTION = "com.dykj.mall_storage.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;

    private void setCustomMsg(String msg) {
    }

    /**
     * For intents with MESSAGE_RECEIVED_ACTION, builds "message : <msg>" plus an "extras :
     * <extras>" line when extras are non-empty, and passes the text to setCustomMsg. Any exception
     * is swallowed.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCustomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    private void startLoopSync() {
    }

    @Override
    protected int getTabsTextColor() {
        // Resource id of the tab text color given to the base class.
        return R.color.bg_main_tab_color;
    }
}
