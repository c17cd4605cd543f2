/*
 * Shows a content fragment inside FaAppContentActivity and styles its FaAppTitleView from the page
 * name in the FaAppPageContentEntity. The base class calls setConfigTitleInfo with the entity and
 * the title view, and the page name picks one of three title styles. One of those styles wires a
 * right-hand title button to a filter dialog, and the label chosen there is written back into the
 * title. Every activity result is also passed to the Tencent SDK so share callbacks reach one
 * shared listener. Key presses are offered to the Jzvd video player before the activity handles
 * them.
 */
package com.belmenix.zimanduo.module_zm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.belmenix.zimanduo.R;
import com.dykj.module.base.FaAppContentActivity;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.util.AppManager;
import com.dykj.module.util.string.StringSubUtil;
import com.dykj.module.view.dialog.SelectDialog;
import com.dykj.module.widget.FaAppPageContentEntity;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.dykj.module.widget.FaAppTitleView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ActivityPageZm extends FaAppContentActivity {

    /**
     * One instance receives every share result routed through onActivityResult; it only toasts on
     * success or error and ignores a cancel.
     */
    private BaseUiListener mQqShareListener = new BaseUiListener();

    /**
     * 设置标题
     */
    @Override
    protected void setConfigTitleInfo(FaAppPageContentEntity entity, FaAppTitleView view) {
        if (entity == null) {
            showLog("标题设置失败" + getPackageName());
            toastMessage("出现错误");
        } else {
            // Appending "" turns a null page name into the text "null" rather than a null
            // reference, so setTxtTitleName and startsWith below cannot get null.
            String pageName = entity.getPageName() + "";
            view.setTxtTitleName(pageName);
            // "商家续费" gets a white back arrow, a system-colour background and white title text, and
            // also calls the base initToolBar(false), which no other branch does.
            if (TextUtils.equals("商家续费", pageName)) {
                view.setTxtTitleBackIconLeft(R.mipmap.nav_jiant_white, "", true, v -> onBackPressed());
                view.setShowIcon(true, false);
                view.setTitleBgRes(R.drawable.bg_shape_system_color);
                view.setTxtTitleNameColor("#ffffff");
                super.initToolBar(false);
            } else if (TextUtils.equals("积分历史记录", entity.getPageName())) {
                // The points-history page gets the white bar plus a right-hand text button
                // labelled "全部记录" that opens the filter dialog.
                setTitleBgWhite(view, true, 0, "全部记录", v -> showDialogState());
            } else {
                // The renames below only change the title text and still fall through to the
                // default white styling that follows.
                if (TextUtils.equals("更换新手机号", entity.getPageName())) {
                    view.setTxtTitleName("更换手机号");
                }
                // The prefix "商家产品" is four characters long, matching the start index 4 passed
                // with the full length to StringSubUtil.getSubstring, so only the part after the
                // prefix stays in the title.
                if (pageName.startsWith("商家产品")) {
                    view.setTxtTitleName(StringSubUtil.getSubstring(pageName, 4, pageName.length()));
                }
                view.setShowIcon(true, false);
                view.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", v -> onBackPressed());
                view.setTitleBgColor("#ffffff");
                view.setTxtTitleNameColor("#333333");
            }
        }
    }

    /**
     * Shared white-bar style: a back arrow plus a right-hand item built from an icon resource (0
     * in every call here), a label and a click listener; rightImg is passed as the second flag of
     * setShowIcon.
     */
    private void setTitleBgWhite(FaAppTitleView view, boolean rightImg, int right2Img, String edtName, View.OnClickListener listener) {
        view.setShowIcon(true, rightImg);
        view.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", v -> onBackPressed());
        view.setTxtTitleEdtR(right2Img, edtName, listener);
        view.setTitleBgColor("#ffffff");
        view.setTxtTitleNameColor("#333333");
    }

    protected void setConfigTitleInfo(FaAppPageContentEntity entity) {
    }

    @Override
    protected int setFaAppBackTimes() {
        return 0;
    }

    /**
     * 跳转页面传递数据
     *
     * @param bundle      传递
     */
    public void startFaAppContentNew(Class targetClass, String title, Class<? extends FaAppContentFragment> fragmentClass, Bundle bundle, int requestCode) {
        // Wraps the title and fragment class in FaAppPageContentIntentData and hands them, with
        // the bundle and request code, to AppManager to start targetClass.
        AppManager.getAppManager().startFaAppContentActivity(this, targetClass, new FaAppPageContentIntentData(title, fragmentClass), bundle, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super for every request code, so a share flow that returns here reaches
        // mQqShareListener whatever code it used.
        Tencent.onActivityResultData(requestCode, resultCode, data,
                mQqShareListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the video player handles the press itself, the event is consumed and the activity
        // does not process it; this check runs for every key code, not just BACK.
        if (Jzvd.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            toastMessage("分享成功");
        }
        @Override
        public void onError(UiError uiError) {
            toastMessage("分享失败");
        }
        @Override
        public void onCancel(){

        }
    }

    /**
     * Built on first use and then reused, so the option list, listener and lifecycle are set up
     * once and later calls only show it again.
     */
    private SelectDialog mDialogState;
    private void showDialogState() {
        if (mDialogState == null) {
            List<String> data = new ArrayList<>();
            data.add("全部");
            data.add("订单操作");
            data.add("扫码兑换");
            data.add("邀请奖励");
            data.add("系统调整");
            mDialogState = new SelectDialog(mContext,
                    (position, content) -> {
                        try {
                            // The chosen label replaces the right-hand title text, so the button
                            // shows the active filter, e.g. picking "扫码兑换" changes it from "全部记录"
                            // to "扫码兑换"; any exception here ends in a toast.
                            mTitleView.setTitleEdtName(content);
                            if (TextUtils.equals("订单操作", content)) {
                            } else if (TextUtils.equals("扫码兑换", content)) {
                            } else if (TextUtils.equals("邀请奖励", content)) {
                            } else if (TextUtils.equals("系统调整", content)) {
                            }
                        } catch (Exception e) {
                            toastMessage("类型选择有误");
                        }
                    }, "请选择", data);
            mDialogState.setLifecycle(getLifecycle());
        }
        mDialogState.show();
    }
}
