/*
 * Static helpers for image loading, runtime permissions and opening the dialer. askPermissions
 * filters out permissions that are already granted. It then hands the rest to a headless
 * PermissionFragment, which asks the system and reports the answer through PermissionInterface
 * before removing itself. The caller's callback is held on that fragment between the request and
 * the result.
 */
package com.belmenix.zimanduo.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belmenix.zimanduo.AppConfigFlag;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具: 图片加载、运行时权限、拨号
 */
public class Tools {

    /**
     * 权限申请结果
     */
    public interface PermissionInterface {
        //全部已授权
        void ok();

        //有权限被拒绝
        void error();
    }

    /**
     * 加载网络(或本地路径)图片, 加载中和加载失败都显示 placeholder
     */
    public static void glideLoader(ImageView imageView, int placeholder, String url) {
        // A null view returns before Glide is touched, since Glide.with needs a view.
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载图片, 占位图用应用默认图
     */
    public static void glideLoader(ImageView imageView, String url) {
        glideLoader(imageView, AppConfigFlag.Default_Pic, url);
    }

    /**
     * 申请运行时权限: 已全部授权时直接 ok(); 否则弹系统授权框, 全部同意回调 ok(), 否则 error()
     */
    public static void askPermissions(Activity activity, PermissionInterface callBack, String... permissions) {
        if (activity == null || callBack == null) {
            return;
        }
        // Only permissions not yet granted are requested. When no permissions are passed, or all
        // are granted, the list stays empty and ok() fires at once without any dialog.
        List<String> need = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        if (need.isEmpty()) {
            callBack.ok();
            return;
        }
        // A non-FragmentActivity has no support FragmentManager to host the request fragment.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // 拿不到授权结果的页面按未授权处理
            callBack.error();
            return;
        }
        // 用一个不显示的 Fragment 发起申请并接收结果
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.mCallBack = callBack;
        // commitNow attaches the fragment synchronously, because Fragment.requestPermissions fails
        // on a fragment not yet attached to its host.
        fm.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(need.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
    }

    /**
     * 打开拨号界面并填好号码(由用户按拨出, 不需要打电话权限)
     */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || phone == null) {
            return;
        }
        // ACTION_DIAL only fills in the number; surrounding spaces are trimmed, so " 123 " becomes
        // tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        try {
            // A device with no dialer throws ActivityNotFoundException, which is logged and
            // otherwise ignored.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * askPermissions 用的无界面 Fragment: 收到授权结果后回调并移除自己
     */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "Tools.PermissionFragment";
        static final int REQUEST_CODE = 0x7e11;
        PermissionInterface mCallBack;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty results array, which Android delivers when the request is interrupted,
            // counts as denied. Otherwise one denied entry is enough, so [GRANTED, DENIED] gives
            // error().
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The callback is taken and cleared before use so it fires at most once per fragment,
            // and the fragment is detached before reporting.
            PermissionInterface callBack = mCallBack;
            mCallBack = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callBack != null) {
                if (granted) {
                    callBack.ok();
                } else {
                    callBack.error();
                }
            }
        }
    }
}
