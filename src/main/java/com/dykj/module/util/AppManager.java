/*
 * Keeps a list of open Activities as weak references and finishes all of them except one class. It
 * also builds Intents for content pages. addActivity and removeActivity keep the list free of
 * duplicates and prune cleared references. The start methods put the page data and the Bundle
 * under the two keys below, and call startActivity or startActivityForResult depending on
 * requestCode.
 */
package com.dykj.module.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dykj.module.widget.FaAppPageContentIntentData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 管理：记录打开中的页面（由 BaseActivity 自动加入和移除），并负责打开内容页
 */
public class AppManager {

    /**
     * Intent 中 FaAppPageContentIntentData（标题 + Fragment）的 key
     */
    public static final String KEY_PAGE_DATA = "faAppPageData";
    /**
     * Intent 中交给内容页 Fragment 作为 arguments 的 Bundle 的 key
     */
    public static final String KEY_PAGE_BUNDLE = "faAppPageBundle";

    /**
     * Created lazily on the first getAppManager call.
     */
    private static AppManager sInstance;

    /**
     * 弱引用，未正常销毁的页面不会因此无法回收
     */
    private final List<WeakReference<Activity>> mActivityList = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            // Removing first means an Activity appears at most once and moves to the end of the
            // list when added again.
            removeActivity(activity);
            mActivityList.add(new WeakReference<>(activity));
        }
    }

    public void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = mActivityList.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // References cleared by the garbage collector are dropped during the same pass.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * 结束除 keep 类型以外的所有页面
     */
    public void finishOtherActivity(Class<?> keep) {
        // Loops over a copy so that removing from mActivityList during the loop does not break
        // iteration.
        for (WeakReference<Activity> ref : new ArrayList<>(mActivityList)) {
            Activity activity = ref.get();
            if (activity == null) {
                mActivityList.remove(ref);
            } else if (activity.getClass() != keep) {
                mActivityList.remove(ref);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 打开内容页：target 为 FaAppContentActivity 的子类，data 为标题和页面，bundle 原样交给页面。
     * requestCode 为 -1 时 startActivity，否则 startActivityForResult
     */
    public void startFaAppContentActivity(Activity from, Class<?> target, FaAppPageContentIntentData data, Bundle bundle, int requestCode) {
        Intent intent = getFaAppContentIntent(from, target, data, bundle);
        // Any other value, including other negatives, goes to startActivityForResult.
        if (requestCode == -1) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 同 {@link #startFaAppContentActivity}
     */
    public void startFaAppActivityFrg(Activity from, Class<?> target, FaAppPageContentIntentData data, Bundle bundle, int requestCode) {
        startFaAppContentActivity(from, target, data, bundle, requestCode);
    }

    /**
     * 生成打开内容页的 Intent（Fragment 中需要自己 startActivityForResult 时使用）
     */
    public static Intent getFaAppContentIntent(android.content.Context from, Class<?> target, FaAppPageContentIntentData data, Bundle bundle) {
        Intent intent = new Intent(from, target);
        // Extras are added only when given, so a page opened with null data or null bundle finds
        // no value under that key.
        if (data != null) {
            intent.putExtra(KEY_PAGE_DATA, data);
        }
        if (bundle != null) {
            intent.putExtra(KEY_PAGE_BUNDLE, bundle);
        }
        return intent;
    }
}
