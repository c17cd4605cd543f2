/*
 * Base fragment for content pages, offering the same helper set as BaseActivity adapted to a
 * fragment. View-related state lives between onCreateView and onDestroyView. The ButterKnife
 * binding is created in onCreateView and released in onDestroyView together with any manual
 * loading dialog, and network subscriptions follow the view's lifecycle when a view exists.
 * Navigation goes through this fragment's own startActivity and startActivityForResult, so results
 * arrive in the fragment's onActivityResult.
 */
package com.dykj.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dykj.module.net.HttpListener;
import com.dykj.module.net.HttpLoadingDialog;
import com.dykj.module.net.HttpObserver;
import com.dykj.module.util.AppManager;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.view.dialog.ConfirmDialog;
import com.dykj.module.view.dialog.RemindDialog;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;

/**
 * 内容页基类。顺序：onAttach 取得 mContext；onCreateView 先调用 intiLayout()，再加载布局并 ButterKnife.bind；
 * onViewCreated 中依次调用 onViewReallyCreated(view)、doBusiness()（都在 onResume 之前）；onDestroyView 解绑
 */
public abstract class FaAppContentPage extends FaAppContentFragment {

    /**
     * Set in onAttach, preferring the host activity so dialogs and toasts get an activity context;
     * it is null before attach.
     */
    protected Context mContext;

    private Unbinder mUnbinder;
    private HttpLoadingDialog mLoadingHint;

    /**
     * 页面布局（在加载布局之前调用）
     */
    protected abstract int intiLayout();

    /**
     * 布局已加载、控件已绑定
     */
    protected abstract void onViewReallyCreated(View view);

    /**
     * 业务逻辑（网络请求等），在 onViewReallyCreated 之后调用
     */
    public abstract void doBusiness();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity() != null ? getActivity() : context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = intiLayout();
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(layoutId, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls run after the view exists but before onResume, and doBusiness always follows
        // onViewReallyCreated.
        onViewReallyCreated(view);
        doBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manual loading dialog is dismissed along with the view, so it does not outlive the
        // page's screen.
        loadingHintDismiss();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 返回键：返回 true 表示页面已自己处理（如网页后退），false 交给页面所在的 Activity
     */
    public boolean onBack() {
        return false;
    }

    // ============================ 网络请求 ============================

    /**
     * 请求接口：请求期间显示加载框，结果在主线程回调，页面视图销毁时取消
     */
    protected <T> void loadingApi(Observable<T> observable, HttpListener<T> listener) {
        // Passing mContext to schedulers is what differs from loadingApiQuiet, which uses the
        // no-argument variant.
        subscribe(observable.compose(HttpObserver.<T>schedulers(mContext)), listener);
    }

    /**
     * 同 loadingApi，但不显示加载框（后台刷新）
     */
    protected <T> void loadingApiQuiet(Observable<T> observable, HttpListener<T> listener) {
        subscribe(observable.compose(HttpObserver.<T>schedulers()), listener);
    }

    private <T> void subscribe(Observable<T> observable, HttpListener<T> listener) {
        // getViewLifecycleOwner throws when there is no view, so requests made before onCreateView
        // or after onDestroyView bind to the fragment's own lifecycle. With a view present, they
        // are disposed at onDestroyView.
        LifecycleOwner owner = getView() != null ? getViewLifecycleOwner() : this;
        observable.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new HttpObserver<>(listener));
    }

    /**
     * 手动显示加载框
     */
    protected void loadingHint(String msg) {
        // Skipped when HttpLoadingDialog.canShow rejects the context, so an unusable context shows
        // nothing.
        if (!HttpLoadingDialog.canShow(mContext)) {
            return;
        }
        // One dialog is created lazily and reused, so repeated calls update its message instead of
        // stacking dialogs.
        if (mLoadingHint == null) {
            mLoadingHint = new HttpLoadingDialog(mContext);
        }
        mLoadingHint.setMessage(msg);
        if (!mLoadingHint.isShowing()) {
            mLoadingHint.show();
        }
    }

    /**
     * 关闭 loadingHint 显示的加载框
     */
    protected void loadingHintDismiss() {
        // Does nothing if loadingHint was never shown.
        if (mLoadingHint != null) {
            mLoadingHint.dismissSafely();
        }
    }

    // ============================ 提示 ============================

    public void toastMessage(String msg) {
        FaAppToast.show(mContext, msg);
    }

    public void toastSuccess(String msg) {
        FaAppToast.show(mContext, msg);
    }

    public void toastWarning(String msg) {
        FaAppToast.show(mContext, msg);
    }

    public void toastError(String msg) {
        FaAppToast.show(mContext, msg);
    }

    /**
     * 系统原生 Toast
     */
    public void toastAndroid(String msg) {
        // Goes through FaAppToast, like the other four toast helpers.
        FaAppToast.show(mContext, msg);
    }

    /**
     * 提示框（一个确定按钮），确定后调用 callBack（可为 null）
     */
    protected void toastDialogRemind(String msg, DialogInterface callBack) {
        // The dialog is given this fragment's lifecycle, not the view's.
        new RemindDialog(mContext, msg).setFaCallBack(callBack).setLifecycle(getLifecycle()).show();
    }

    /**
     * 确认框，点击确定时调用 callBack.confirm()
     */
    protected void toastDialogConfirm(String msg, ConfirmDialog.CallBack callBack) {
        new ConfirmDialog(mContext, callBack, msg).setLifecycle(getLifecycle()).show();
    }

    protected void showLog(String msg) {
        Log.d(getClass().getSimpleName(), "" + msg);
    }

    /**
     * null、""、"null" 转为 ""
     */
    protected String strNull(String s) {
        return TextUtils.isEmpty(s) || TextUtils.equals("null", s) ? "" : s;
    }

    /**
     * 设置所在页面的返回结果并关闭页面
     */
    protected void setResult(int resultCode, Intent data) {
        // A detached fragment has no activity; then no result is set and nothing is closed.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    // ============================ 页面跳转 ============================

    public void startAct(Class<?> cls, Serializable data) {
        startAct(mContext, cls, data, -1);
    }

    /**
     * @param requestCode -1 为 startActivity，否则由本页面 startActivityForResult（结果回到本页面 onActivityResult）
     */
    public void startAct(Context ctx, Class<?> cls, Serializable data, int requestCode) {
        // ctx only builds the intent. The launch itself goes through the fragment, which must be
        // attached.
        Intent intent = new Intent(ctx, cls);
        if (data != null) {
            intent.putExtra(BaseActivity.KEY_INTENT_DATA, data);
        }
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开内容页：targetClass（FaAppContentActivity 子类）中显示 fragmentClass，标题为 title，bundle 作为页面参数
     *
     * @param requestCode -1 为 startActivity，否则由本页面 startActivityForResult
     */
    protected void startFaAppContentNew(Class targetClass, String title, Class<? extends FaAppContentFragment> fragmentClass, Bundle bundle, int requestCode) {
        // AppManager builds the intent carrying the page data and bundle that FaAppContentActivity
        // reads in initData.
        Intent intent = AppManager.getFaAppContentIntent(mContext, targetClass, new FaAppPageContentIntentData(title, fragmentClass), bundle);
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 在与当前页面相同的内容页 Activity 中打开新页面
     */
    protected void startFaAppContent(String title, Class<? extends FaAppContentFragment> fragmentClass, Bundle bundle) {
        FragmentActivity activity = getActivity();
        // A null activity, as when detached, also fails this test and only logs.
        if (!(activity instanceof FaAppContentActivity)) {
            showLog("startFaAppContent: 当前页面不在内容页中 " + activity);
            return;
        }
        // The current activity's class becomes the target, so the new page gets the same title bar
        // setup and back-press rules.
        startFaAppContentNew(activity.getClass(), title, fragmentClass, bundle, -1);
    }
}
