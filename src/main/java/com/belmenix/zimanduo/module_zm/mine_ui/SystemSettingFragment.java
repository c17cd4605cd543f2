/*
 * Runs a settings screen that shows the user's avatar, name, phone, service number, cache size and
 * app version, and turns each row tap into an action. doBusiness fills the rows from a
 * user-setting request, and onViewClicked sends taps to edit screens, cache clearing, a logout
 * confirmation, the avatar picker or the version check. The update path runs from
 * initVersionUpdatePermission through the storage permission (or onRequestPermissionsResult),
 * initNetDataUpdateApk, setHintUpdateDialogShow and setHintUpdateDialogOK, and then to downloadApk
 * and downloadFileOk. mVersionBean, updateApkDialog, mDownloadDialog and downLoadCancel carry
 * state between those steps. onActivityResult also routes the name-edit result, picker results and
 * the return from the install-permission settings page.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppByApi;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.BaseData;
import com.belmenix.zimanduo.bean.common.VersionIndexBean;
import com.belmenix.zimanduo.bean.zmentity.user.UploadImageBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserSettingBean;
import com.belmenix.zimanduo.module.base_ui.BasePictureSelectorGoodsFragment;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.mine_ui.setting_ui.ChangePhoneFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.setting_ui.ChangePwFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.setting_ui.PersonalInfoEdtActivity;
import com.belmenix.zimanduo.widget.DataCleanManager;
import com.belmenix.zimanduo.widget.GlideCatchUtils;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.Flag;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.net.HttpListener;
import com.dykj.module.net.HttpObserver;
import com.dykj.module.net_api.RetrofitDownloadUtil;
import com.dykj.module.net_api.download.BaseApkUpdateDialog;
import com.dykj.module.net_api.download.ProgressListener;
import com.dykj.module.util.BaseEventData;
import com.dykj.module.util.MyLogger;
import com.dykj.module.view.dialog.ConfirmDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置
 */
public class SystemSettingFragment extends BasePictureSelectorGoodsFragment {
    /**
     * The binding class assigns these view fields and nulls them on unbind, so they are usable
     * only between binding and unbinding.
     */
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_pw)
    TextView mTvUserPw;
    @BindView(R.id.tv_sever_tell)
    TextView mTvSeverTell;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.btn_exit)
    Button mBtnExit;

    /**
     * 进度条
     */
    private ProgressDialog mDownloadDialog;
    /**
     * 触发版本升级用
     */
    private static final int CODE_FOR_WRITE_EXTERNAL = 2;
    /**
     * Only the download dialog's cancel button sets this, and initDownloadDialog resets it for
     * each download. Cancelling dismisses the dialog, and downloadFileOk then closes the body
     * instead of writing it.
     */
    private boolean downLoadCancel = false;
    /**
     * This is created lazily on the first setHintUpdateDialogShow and reused for every later
     * prompt.
     */
    private BaseApkUpdateDialog updateApkDialog;
    /**
     * This is set only when the server reports a version code above the installed one. It stays
     * null until then, which makes setHintUpdateDialogShow return without showing anything.
     */
    private VersionIndexBean.AndroidBean mVersionBean;

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_fragment_setting;
    }

    @Override
    protected void onViewReallyCreated(View rootView) {
        Bundle arguments = getArguments();
        //版本号信息
        mTvVersion.setHint("V " + AppUtils.getAppVersionName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doBusiness() {
        //计算缓存目录大小
        try {
            // Any exception is caught below and only printed, for example when getActivity() is
            // null because the fragment is detached, so the cache hint keeps its layout default.
            File file = new File(getActivity().getCacheDir().getPath());
            mTvCache.setHint(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化用户数据
        loadingApi(LoaderAppZmApi.getInstance().userSetting(), new HttpListener<DyResponseObjBean<UserSettingBean>>() {
            @Override
            public void success(DyResponseObjBean<UserSettingBean> bean) {
                //1.头像
                Tools.glideLoader(mIvAvatar,R.mipmap.btn_toux,bean.getInfo().getUser_photo());
                //2.昵称
                mTvUserName.setText(bean.getInfo().getUser_name());
                //3.手机号
                mTvUserPhone.setText(bean.getInfo().getUser_phone());
                //4.客服电话
                mTvSeverTell.setText(bean.getInfo().getContactNumber());
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * The ids listed here must match the listeners the binding class attaches, since all eight
     * bound views forward their taps to this one method.
     */
    @OnClick({R.id.btn_exit, R.id.iv_avatar,R.id.tv_user_name, R.id.tv_user_phone, R.id.tv_user_pw, R.id.tv_sever_tell, R.id.tv_cache, R.id.tv_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit://退出
                new ConfirmDialog(mContext, new ConfirmDialog.CallBack() {
                    @Override
                    public void confirm() {
                        // Logging out happens only in whatever subscribes to JUMP_LOGIN_EXIT. This
                        // screen just posts the event after the user confirms.
                        EventBus.getDefault().post(new BaseEventData<>(Flag.Event.JUMP_LOGIN_EXIT));
                    }
                }, "确认退出？").setLifecycle(getLifecycle()).show();
                break;
            case R.id.iv_avatar:
                //修改图片
                piSelectorAvatar();
                break;
            case R.id.tv_user_name://昵称
                // The edit screen receives the title in status and the current name in message.
                // Its answer comes back through onActivityResult with request code 1001.
                BaseData data = new BaseData();
                data.status = "修改用户名";
                data.message = mTvUserName.getText().toString();
                startAct(getActivity(), PersonalInfoEdtActivity.class, data, 1001);
                break;
            case R.id.tv_user_phone://修改手机号
                startFragment("更换手机号", ChangePhoneFragment.class, null);
                break;
            case R.id.tv_user_pw://修改密码
                startFragment("修改登录密码", ChangePwFragment.class, null);
                break;
            case R.id.tv_sever_tell://客户服务电话
                // The number is read from the view, so it is empty until the setting request has
                // filled it, or if the server sent none, and in that case the user is asked to
                // wait.
                String trim = mTvSeverTell.getText().toString();
                if (!TextUtils.isEmpty(trim)) {
                    Tools.callPhone(getActivity(), trim);
                } else {
                    toastMessage("请稍后");
                }
                break;
            case R.id.tv_cache://缓存
                toastDialogConfirm("确定清除缓存", new ConfirmDialog.CallBack() {
                    @Override
                    public void confirm() {
                        // The steps run in order: internal cache, Glide disk and memory caches,
                        // then the app's external folder. An exception skips the remaining steps
                        // and the "0kb" reset, leaving the old size shown.
                        try {
                            //清除内部缓存和图片缓存
                            DataCleanManager.cleanInternalCache(getActivity().getApplicationContext());
                            String path = getActivity().getCacheDir()+"";
                            GlideCatchUtils catchUtils = new GlideCatchUtils(getActivity(),path);
                            catchUtils.clearCacheDiskSelf();
                            catchUtils.clearCacheMemory();
                            //删除图片文件
                            String imgPath = Environment.getExternalStorageDirectory().toString()+"/"+
                                    MyApp.getInstance().getFileFolderName()+"/";
                            DataCleanManager.deleteFolderFile(imgPath,true);
                            //重置缓存显示
                            mTvCache.setHint("0kb");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.tv_version://版本更新
                initVersionUpdatePermission();
                break;
        }
    }

    /**
     * This opens the given fragment inside ActivityPageZm under the given title, with -1 as the
     * request code.
     */
    private void startFragment(String title, Class<? extends FaAppContentFragment> clazz, Bundle bundle) {
        startFaAppContentNew(ActivityPageZm.class, title, clazz, bundle, -1);
    }

    private void initNetDataPrivacyAgreement() {
        loadingApi(LoaderAppZmApi.getInstance().privacyAgreement(), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {

            }

            @Override
            public void error(Throwable e) {
            }
        });

    }

    /**
     * MD5加密
     */
    public static String encryptionMD5(byte[] is) {
        MessageDigest messageDigest;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(is);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255: byte -1 gives 255 and then
                // "ff", while byte 10 gives "a", which is padded to "0a".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    /**
     * This hashes the first signing certificate of this package. It returns "" when the package
     * lookup throws NameNotFoundException.
     */
    public String getSignMd5Str() {
        try {
            @SuppressLint("PackageManagerGetSignatures") Signature sig = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            String signStr = encryptionMD5(sig.toByteArray());
            return signStr;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 版本更新权限的触发
     */
    protected void initVersionUpdatePermission() {
        // Runtime permission checks exist only from API 23. Below that the manifest grant is
        // enough, so the version request goes straight out.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteContactsPermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限时申请
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_EXTERNAL);
            } else {
                //走正常版本更新流程
                initNetDataUpdateApk();
            }
        } else {
            //走正常版本更新流程
            initNetDataUpdateApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked because exactly one permission was requested under this
        // code. A denial or an empty result, as when the request is interrupted, shows the error
        // toast.
        if (requestCode == CODE_FOR_WRITE_EXTERNAL) {
            //如果用户同意授权
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //走正常版本更新流程
                initNetDataUpdateApk();
            } else {
                toastError("您禁止了存储器访问权限，部分功能将无法正常使用，如有需要，请到手机权限设置处进行修改！");
            }
        }
    }

    private void initNetDataUpdateApk() {
        // AutoDispose ties the subscription to this fragment's lifecycle, so the version callbacks
        // are dropped once the matching lifecycle end event has passed.
        LoaderAppByApi.getInstance().settingVersion().compose(HttpObserver.schedulers(mContext))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver(new HttpListener<DyResponseObjBean<VersionIndexBean>>() {
                    @Override
                    public void success(DyResponseObjBean<VersionIndexBean> bean) {
                        // A missing or non-numeric version becomes -1. No installed version code
                        // is below that, so the user sees "already latest". If the server sends
                        // "12" while 11 is installed, the bean is stored and the prompt is shown.
                        int versionCode = -1;
                        try {
                            versionCode = Integer.parseInt(bean.getInfo().getAndroid().getAndroidVersion());
                        } catch (Exception e) {
                            versionCode = -1;
                        }
                        //1. 大于当前 提示更新
                        if (AppUtils.getAppVersionCode() < versionCode) {
                            mVersionBean = bean.getInfo().getAndroid();
                            setHintUpdateDialogShow();
                        } else {
                            //2. 同安装版本
                            toastMessage("已是最新版本");
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        toastError("检查更新失败");
                    }
                }));
    }

    /**
     * 开启安装未知来源权限
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        // This opens the system page where unknown-source installs are allowed for this package,
        // using request code 10000. onActivityResult re-shows the update prompt whatever the user
        // chose, and tapping update again repeats the check.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 1001 branch always returns, so name-edit results never reach the picker or settings
        // handling. Only result code 2 with a "value" extra changes the shown name.
        if (requestCode == 1001) {//接受修改个人信息数据回调
            if (data == null) {
                return;
            }
            String value = data.getStringExtra("value");
            switch (resultCode) {
                case 2:
                    mTvUserName.setText(value);
                    break;
            }
            return;
        }
        // Picker results count only with RESULT_OK. The settings return on 10000 is handled for
        // any result code.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            piSelectorResult(data);
        } else if (requestCode == 10000) {
            setHintUpdateDialogShow();
        }
    }

    private void piSelectorResult(Intent data) {
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        String cameraPath =  "";
        // Only the first selected item is used, and an empty selection uploads nothing. The path
        // is the compressed file's path, or "" when the item was not compressed.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            String path = "";
            // 只取压缩后的图片路径，未压缩时为空
            if (media.isCompressed()) {
                path = media.getCompressPath();
                showLog("图片路径 0 == " + path);
            }
            cameraPath = path;
            //请求后台
            initNetDataUploadFile(cameraPath);
        }
    }

    /**
     * 上传图片
     */
    private void initNetDataUploadFile(final String cameraPath) {
        // When the status equals SUCCESS_OK, the avatar is reloaded from the local file that was
        // uploaded rather than from a server URL. The server message is toasted in either outcome.
        loadingApi(LoaderAppZmApi.getInstance().userAvatar(cameraPath), new HttpListener<DyResponseObjBean<UploadImageBean>>() {
            @Override
            public void success(DyResponseObjBean<UploadImageBean> bean) {
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    toastSuccess(bean.getMessage());
                    Tools.glideLoader(mIvAvatar,R.mipmap.btn_toux,cameraPath);
                } else {
                    toastError(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                toastError("网络异常,上传图片失败");
            }
        });
    }

    /**
     * 提示对话框
     */
    public void setHintUpdateDialogShow() {
        if (mVersionBean == null) {
            return;
        }
        // The click lambdas read mVersionBean when clicked, not when created, so a reused dialog
        // acts on the most recently stored version.
        if (updateApkDialog == null) {
            updateApkDialog = new BaseApkUpdateDialog(mContext, R.layout.custom_dialog_two_layout, new BaseApkUpdateDialog.OnApkOperateListener() {
                @Override
                public void viewCreated(View contentView) {

                    TextView tvTitle = contentView.findViewById(R.id.tv_title);
                    TextView tvContent = contentView.findViewById(R.id.tv_msg);
                    Button btnOk = contentView.findViewById(R.id.btn_download);
                    View ivArea = contentView.findViewById(R.id.dialog_sj_close);


                    tvContent.setText(mVersionBean.getAndroidRemark());
                    //  以后再说
                    ivArea.setOnClickListener((View v) -> updateApkDialog.dismiss());
                    //现在更新
                    btnOk.setOnClickListener((View v) -> setHintUpdateDialogOK(mVersionBean.getAndroidApk(), mVersionBean.getAndroidSize()));

                }
            });
        }
        updateApkDialog.show();
    }

    /**
     * Precondition: setHintUpdateDialogShow must already have created the dialog.
     */
    protected void setHintUpdateDialogNo() {
        updateApkDialog.dismiss();
    }

    /**
     * 更新确认
     */
    protected void setHintUpdateDialogOK(String apkUrl, String size) {
        // The prompt closes first. On API 26 and above the download starts only once installs from
        // this app are allowed; otherwise the user is sent to settings and the method stops.
        updateApkDialog.dismiss();
        // 没有安装未知应用的权限时跳转设置页面，使能当前应用安装未知应用，否则直接下载安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!b) {
                toastMessage("安装应用需要打开未知来源权限，请开启权限");
                startInstallPermissionSettingActivity();
                return;
            }
        }
        downloadApk(apkUrl, size);
    }

    /**
     * The progress dialog opens before the request is made, so progress callbacks always have a
     * dialog to update.
     */
    private void downloadApk(String url, String size) {
        initDownloadDialog();
        RetrofitDownloadUtil.getInstance().downloadFileProgress(url, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                //total 为 -1 时改用接口返回的大小计算
                float percent = 0;
                // For example, 5,000,000 of a 20,000,000-byte total gives 25. A total of -1 means
                // the length is unknown, so the server's size string, such as "20000000", is
                // parsed as the divisor.
                if (total == -1) {
                    percent = ((float) progress / Integer.parseInt(size)) * 100;
                } else {
                    percent = ((float) progress / total) * 100;
                }
                MyLogger.dLog().e(percent);
                // The percent is truncated to an int to fit the dialog's 0..100 range set in
                // initDownloadDialog.
                mDownloadDialog.setProgress((int) percent);
            }
        }, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 counts as success. Any other code, or a transport failure below,
                // closes the progress dialog and shows the same error toast.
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

    /**
     * The dialog closes in both branches. If the download was cancelled, the body is closed
     * unread; otherwise it is handed to writeResponseBodyToDisk along with the activity.
     */
    private void downloadFileOk(Response<ResponseBody> response) {
        mDownloadDialog.dismiss();
        if (downLoadCancel) {
            response.body().close();
            return;
        }
        RetrofitDownloadUtil.getInstance().writeResponseBodyToDisk(getActivity(), response.body(), true);
    }

    /**
     * The dialog is built once and reused. Back and outside touches cannot close it, so only the
     * cancel button or the download callbacks dismiss it.
     */
    private void initDownloadDialog() {
        if (mDownloadDialog == null) {
            mDownloadDialog = new ProgressDialog(mContext);
            mDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.setCanceledOnTouchOutside(false);
            mDownloadDialog.setTitle("下载进度");
            mDownloadDialog.setMax(100);
            mDownloadDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downLoadCancel = true;
                    dialog.dismiss();
                }
            });
            mDownloadDialog.setMessage("正在下载，请稍后...");
        }
        // The flag is reset on every show, so a cancel from an earlier download does not discard
        // the next one.
        downLoadCancel = false;
        mDownloadDialog.show();
    }


}
