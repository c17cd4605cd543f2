/*
 * Keeps one loading dialog per Activity, together with a count of open requests. begin creates or
 * reuses the dialog for a context, adds one to its count and shows it. end takes one off the count
 * and closes the dialog at zero. Only a live Activity can show it; for other contexts begin
 * returns false and the caller must not call end.
 */
package com.dykj.module.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dykj.module.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 请求时的加载框。同一页面同时有多个请求时共用一个加载框，最后一个请求结束时关闭
 */
public class HttpLoadingDialog extends Dialog {

    /**
     * The Activity is the weak key, so an entry does not stop a destroyed page from being
     * collected.
     */
    private static final Map<Context, HttpLoadingDialog> sShowing = new WeakHashMap<>();

    private final TextView mTvMsg;
    /**
     * Number of begin calls on this dialog not yet matched by end; it is changed only in begin and
     * end.
     */
    private int mCount;

    public HttpLoadingDialog(Context context) {
        super(context, R.style.FaAppLoadingDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.fa_app_loading_dialog, null);
        mTvMsg = view.findViewById(R.id.fa_app_loading_msg);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示文字，空时显示默认的“加载中...”
     */
    public HttpLoadingDialog setMessage(String msg) {
        mTvMsg.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.fa_app_loading) : msg);
        return this;
    }

    /**
     * 开始一个请求：显示 ctx 上的加载框（计数 +1）
     *
     * @return 是否已显示（已显示的才需要调用 end）
     */
    public static boolean begin(Context ctx) {
        // Returns false for null, an Application context, or a finishing or destroyed Activity,
        // and the count is not changed.
        if (!canShow(ctx)) {
            return false;
        }
        HttpLoadingDialog dialog = sShowing.get(ctx);
        if (dialog == null) {
            dialog = new HttpLoadingDialog(ctx);
            dialog.setMessage(null);
            sShowing.put(ctx, dialog);
        }
        // Two overlapping requests: the first begin raises the count to 1 and shows the dialog,
        // the second raises it to 2 and only counts. The first end lowers it to 1 and the dialog
        // stays; the second end reaches 0 and closes it.
        dialog.mCount++;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return true;
    }

    /**
     * 结束一个请求：计数 -1，为 0 时关闭
     */
    public static void end(Context ctx) {
        HttpLoadingDialog dialog = sShowing.get(ctx);
        if (dialog == null) {
            return;
        }
        dialog.mCount--;
        // The entry is removed before dismissing, so the next begin on this page creates a new
        // dialog. An end for a context with no entry just returns.
        if (dialog.mCount <= 0) {
            sShowing.remove(ctx);
            dialog.dismissSafely();
        }
    }

    /**
     * 页面已结束时不再显示
     */
    public static boolean canShow(Context ctx) {
        if (ctx == null) {
            return false;
        }
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Only an Activity has a window for the dialog, so any other context is refused.
        return false;
    }

    public void dismissSafely() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception ignored) {
            // 页面已销毁，窗口已不存在
        }
    }
}
