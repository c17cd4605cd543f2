/*
 * Checks whether the app may post notifications and opens the system notification settings for it,
 * falling back to the app details screen when that settings screen cannot be opened.
 */
package com.dykj.module.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：检查是否开启，跳转到系统的通知设置页
 */
public class NotificationsUtils {

    private NotificationsUtils() {
    }

    /** 本应用的通知是否开启 */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开系统中本应用的通知设置；没有该页面时打开应用详情页 */
    public static void setSystemOpenNotify(Context context) {
        Intent intent = new Intent();
        // From API 26 the public action and package extra are used; older releases get the same
        // action string, with package name and uid under the app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The details screen is addressed by a package: URI built from this app's package
            // name.
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            if (!(context instanceof android.app.Activity)) {
                detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(detail);
        }
    }
}
