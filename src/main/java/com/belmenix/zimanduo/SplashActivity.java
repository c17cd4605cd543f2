/*
 * Launch screen that asks for the app's runtime permissions and then routes the user onward.
 * initData starts the permission check. Once permissions are granted, or on pre-M devices,
 * appAgreeStart either shows a three-page guide pager the first time a given app version runs, or
 * opens the login entry screen after a delay. Both routes go through mHandler: message 1 hides the
 * splash image, and message 0 opens LoginEnterActivity and finishes this activity. Denied
 * permissions lead to a dialog that either quits or sends the user to system settings, and
 * returning from settings re-runs the check.
 */
package com.belmenix.zimanduo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.OpenStartBean;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.view.dialog.FaAppPrivacyPolicyDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_picture)
    ImageView imgPicture;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FaAppPrivacyPolicyDialog mDialogPolicy;

    /**
     * Handles delayed messages from appAgreeStart and the guide adapter on the main thread. what 1
     * shows the toolbar and hides the splash image, and what 0 moves to login. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initToolBar(true);
                    imgPicture.setVisibility(View.GONE);
                    break;
                case 0:
                    // Finishing removes the splash from the back stack, so Back from the login
                    // screen does not return here.
                    startAct(SplashActivity.this, LoginEnterActivity.class);
                    finish();
                    break;

            }

            return false;
        }
    });
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult. Results with any
     * other code skip the denial handling.
     */
    private static final int CODE_FOR_WRITE_EXTERNAL = 2;
    private List<String> myPermission = new ArrayList<>();
    /**
     * Order matters here: onRequestPermissionsResult maps each index to a display name, and
     * indexes 0 and 1 are both shown as location.
     */
    private String[] myPermissionAll = {Manifest.permission.ACCESS_COARSE_LOCATION,//定位
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,//获取手机信息
            Manifest.permission.CAMERA,//相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写手机存储
            Manifest.permission.READ_EXTERNAL_STORAGE,//存储
            Manifest.permission.READ_CALL_LOG//读取通话记录
    };


    /**
     * Collects only the permissions not yet granted and requests them in one batch. If none are
     * missing, or the device is below Android M where permissions are granted at install, the app
     * proceeds at once.
     */
    protected void initVersionUpdatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否有所需权限
            myPermission.clear();
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                myPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                myPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                myPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                myPermission.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                myPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                myPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED){
                myPermission.add(Manifest.permission.READ_CALL_LOG);
            }
            if (myPermission != null && myPermission.size() > 0) {
                // Copies the list into an array because requestPermissions takes a String[].
                String[] permissionStr = new String[myPermission.size()];
                for (int i = 0; i < myPermission.size(); i++) {
                    permissionStr[i] = myPermission.get(i);
                }
                //申请权限
                requestPermissions(permissionStr, CODE_FOR_WRITE_EXTERNAL);
            } else {
                //已基本上都授权
                permissionOkOpenApp();
            }

        } else {
            //已基本上都授权
            permissionOkOpenApp();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the settings screen launched from the denial dialog. On return the check
        // runs again and shows the dialog again if anything is still denied.
        if (requestCode == 1001) {//从系统权限返回
            initVersionUpdatePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array or a different request code is treated as success, and the app
        // continues.
        if (requestCode == CODE_FOR_WRITE_EXTERNAL && grantResults.length > 0) {
            // Builds a label from every permission in the request, granted or not; e.g. a request
            // for CAMERA and READ_CALL_LOG gives "权限,相机,读取通话记录". Each location permission in the
            // request adds its own ",定位".
            String notApproved = "权限";
            for (int k = 0; k < permissions.length; k++) {
                for (int y = 0; y < myPermissionAll.length; y++) {
                    if (TextUtils.equals(permissions[k], myPermissionAll[y])) {
                        if (y == 0 || y == 1) {
                            notApproved = notApproved + ",定位";
                        } else if (y == 2) {
                            notApproved = notApproved + ",获取手机信息";
                        } else if (y == 3) {
                            notApproved = notApproved + ",相机";
                        } else if (y == 4) {
                            notApproved = notApproved + ",读写手机存储";
                        } else if (y == 5) {
                            notApproved = notApproved + ",存储";
                        }else if (y == 6) {
                            notApproved = notApproved + ",读取通话记录";
                        }
                    }
                }
            }
            // A single denial is enough to stop and show the dialog.
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                permissionOkOpenApp();
            } else {
                String finalNotApproved = notApproved;
                String rationale = "需要一些" + finalNotApproved
                        + ",请前往设置开启！";
                // The dialog cannot be dismissed by Back or an outside tap, so the user must
                // choose between quitting and going to settings.
                AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this)
                        .setTitle("申请权限")
                        .setMessage(rationale)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent localIntent = new Intent();
                                // Opens this app's system details page using the package URI. The
                                // result arrives in onActivityResult with code 1001.
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.parse("package:" + getPackageName()));
                                SplashActivity.this.startActivityForResult(localIntent, 1001);
                            }
                        })
                        .create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } else {
            permissionOkOpenApp();
        }
    }


    @Override
    public void initData() {
        //获取运行时权限
        initToolBar(false);
        // The toolbar is hidden first so the splash stays full screen until the handler's message
        // 1 shows it.
        initVersionUpdatePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void permissionOkOpenApp() {
        // 1300 ms is how long the splash waits before login when the guide is not shown.
        appAgreeStart(1300);
    }


    private void appAgreeStart(long timeout) {
        //1.判断当前版本是否第一次启动,更新欢迎页面
        if (!TextUtils.equals(AppUtils.getAppVersionName(), MMKV.defaultMMKV().decodeString("guideAppWelcome"))) {
            List<Integer> lists = new ArrayList<>();
            lists.add(R.mipmap.app_bg_y1);
            lists.add(R.mipmap.app_bg_y2);
            lists.add(R.mipmap.app_bg_y3);
            if (lists.size() > 0) {
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(lists);
                viewPager.setAdapter(viewPagerAdapter);
                // Message 1 arrives 600 ms after the pager is filled; timeout is not used in this
                // branch.
                mHandler.sendEmptyMessageDelayed(1, 600);
            } else {
                //1.直接进入
                loadingApi(LoaderAppZmApi.getInstance().indexOpen(), new HttpListener<DyResponseObjBean<List<OpenStartBean>>>() {
                    @Override
                    public void success(DyResponseObjBean<List<OpenStartBean>> mBean) {
                        //1.启动登录入口页面
                        mHandler.sendEmptyMessageDelayed(0, 600);
                    }

                    @Override
                    public void error(Throwable e) {
                        //请求失败
                        mHandler.sendEmptyMessageDelayed(0, 600);
                    }
                });
            }
        } else {
            //1.直接进入
            mHandler.sendEmptyMessageDelayed(0, timeout);
        }

    }


    @Override
    public int intiLayout() {
        return R.layout.activity_splansh;
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Pager over drawable resource ids. Each page is a full-size image that also serves as the tap
     * target for finishing the guide.
     */
    class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {
        private List<Integer> guideImg;

        ViewPagerAdapter(List<Integer> guideImg) {
            this.guideImg = guideImg;
        }

        @Override
        public int getCount() {
            return guideImg.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The pages are the ImageViews themselves, so the key returned by instantiateItem is
            // compared by identity.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageResource(guideImg.get(position));
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(this);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view when the pager drops it, balancing the addView in
            // instantiateItem.
            container.removeView((View) object);
        }


        @Override
        public void onClick(View v) {
            // Only a tap on the last page completes the guide. Taps on earlier pages do nothing,
            // so the user must swipe to the end.
            if (viewPager.getCurrentItem() == guideImg.size() - 1) {
                MMKV.defaultMMKV().encode("guideAppWelcome", AppUtils.getAppVersionName());
                mHandler.sendEmptyMessageDelayed(0, 200);
            }
        }


    }
}
