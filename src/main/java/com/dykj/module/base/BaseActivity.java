/*
 * Base activity that fixes the creation order and tracks every live activity in AppManager from
 * onCreate to onDestroy. It also provides shared helpers for navigation with a Serializable
 * payload, lifecycle-bound network calls, status bar styling and toasts. startAct writes its
 * payload under KEY_INTENT_DATA and getIntentData reads it back in the target page, so both sides
 * must use these two methods. Network subscriptions are disposed automatically when the activity
 * reaches ON_DESTROY.
 */
package com.dykj.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.dykj.module.net.HttpListener;
import com.dykj.module.net.HttpObserver;
import com.dykj.module.util.AppManager;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;

import butterknife.ButterKnife;
import io.reactivex.Observable;

/**
 * Activity 基类。onCreate 顺序：mContext、加入 AppManager、默认状态栏、setContentView(intiLayout())、
 * ButterKnife.bind、initData()、doBusiness()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * startAct 传递数据的 key，getIntentData() 从这里读取
     */
    public static final String KEY_INTENT_DATA = "faAppIntentData";

    /**
     * Assigned at the start of onCreate; subclasses can rely on it from initData onward.
     */
    protected Context mContext;

    /**
     * 页面布局
     */
    public abstract int intiLayout();

    /**
     * 初始化数据和控件
     */
    public abstract void initData();

    /**
     * 业务逻辑（网络请求等）
     */
    public abstract void doBusiness();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The status bar is styled before setContentView, so the window flags are in place when
        // the layout is attached. initToolBar(true) can be called later to switch to the immersive
        // style.
        initToolBar(false);
        setContentView(intiLayout());
        // Binding runs after setContentView and before initData, so ButterKnife fields are filled
        // when initData runs.
        ButterKnife.bind(this);
        initData();
        doBusiness();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so AppManager no longer lists a finishing activity.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected Activity getAty() {
        return this;
    }

    /**
     * startAct 传入的数据，没有时为 null
     */
    protected Serializable getIntentData() {
        // Returns null when the page was started without data or with a payload under a different
        // key.
        return getIntent() == null ? null : getIntent().getSerializableExtra(KEY_INTENT_DATA);
    }

    // ============================ 页面跳转 ============================

    public void startAct(Context ctx, Class<?> cls) {
        startAct(ctx, cls, null, -1);
    }

    public void startAct(Context ctx, Class<?> cls, Serializable data) {
        startAct(ctx, cls, data, -1);
    }

    /**
     * @param requestCode -1 为 startActivity，否则在本页 startActivityForResult
     */
    public void startAct(Context ctx, Class<?> cls, Serializable data, int requestCode) {
        Intent intent = new Intent(ctx, cls);
        if (data != null) {
            intent.putExtra(KEY_INTENT_DATA, data);
        }
        // With -1 the given context starts the page. Any other code uses this activity's
        // startActivityForResult regardless of ctx, so results come back to this activity's
        // onActivityResult.
        if (requestCode == -1) {
            // Starting from a non-activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK or Android refuses the launch.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    public void startAct(Class<?> cls, Serializable data) {
        startAct(this, cls, data, -1);
    }

    /**
     * 打开内容页：targetClass（FaAppContentActivity 子类）中显示 fragmentClass，标题为 title，bundle 作为页面参数
     *
     * @param requestCode -1 为 startActivity，否则 startActivityForResult
     */
    protected void startFaAppContentNew(Class targetClass, String title, Class<? extends FaAppContentFragment> fragmentClass, Bundle bundle, int requestCode) {
        AppManager.getAppManager().startFaAppContentActivity(this, targetClass, new FaAppPageContentIntentData(title, fragmentClass), bundle, requestCode);
    }

    // ============================ 网络请求 ============================

    /**
     * 请求接口：请求期间显示加载框，结果在主线程回调，页面销毁时取消
     */
    protected <T> void loadingApi(Observable<T> observable, HttpListener<T> listener) {
        // AutoDispose ties the subscription to ON_DESTROY, so the listener is not called after the
        // activity is destroyed.
        observable.compose(HttpObserver.<T>schedulers(this))
                .as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new HttpObserver<>(listener));
    }

    // ============================ 状态栏 ============================

    /**
     * 状态栏
     *
     * @param flag true: 透明沉浸式状态栏（内容延伸到状态栏下）；false: 普通状态栏
     */
    protected void initToolBar(boolean flag) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // setStatusBarColor only takes effect with the translucent flag cleared and the
        // draws-system-bar-backgrounds flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (flag) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            TypedValue value = new TypedValue();
            // The theme's colorPrimaryDark is used when defined; a theme without it gives a black
            // status bar.
            boolean found = getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
            window.setStatusBarColor(found ? value.data : Color.BLACK);
        }
    }

    // ============================ 提示 ============================

    public void toastMessage(String msg) {
        FaAppToast.show(this, msg);
    }

    public void toastSuccess(String msg) {
        FaAppToast.show(this, msg);
    }

    public void toastWarning(String msg) {
        FaAppToast.show(this, msg);
    }

    public void toastError(String msg) {
        FaAppToast.show(this, msg);
    }

    protected void showLog(String msg) {
        // Prefixing "" turns a null message into the text null instead of passing null to Log.
        Log.d(getClass().getSimpleName(), "" + msg);
    }

    /**
     * null、""、"null" 转为 ""
     */
    protected String strNull(String s) {
        return TextUtils.isEmpty(s) || TextUtils.equals("null", s) ? "" : s;
    }
}
