/*
 * Shows a content fragment and styles its FaAppTitleView from the entity's page name, with no
 * share-result handling or filter dialog. The page "其他页面" gets a white bar with a right-hand
 * "全部记录" button and a call to initToolBar(false). Every other page gets the default white bar with
 * a back arrow. As in the other host, key presses go to the Jzvd player first.
 */
package com.belmenix.zimanduo.module_zm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.belmenix.zimanduo.R;
import com.dykj.module.base.FaAppContentActivity;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.util.AppManager;
import com.dykj.module.widget.FaAppPageContentEntity;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.dykj.module.widget.FaAppTitleView;

public class ActivityPageZmTask extends FaAppContentActivity {

    @Override
    protected void setConfigTitleInfo(FaAppPageContentEntity entity, FaAppTitleView view) {
        if (entity == null) {
            showLog("标题设置失败" + getPackageName());
            toastMessage("出现错误");
        } else {
           // Appending "" makes a null page name show as "null" instead of passing null to the
           // title view.
           view.setTxtTitleName(entity.getPageName() + "");
            if (TextUtils.equals("其他页面", entity.getPageName())) {
                // The right-hand button here only shows a toast.
                setTitleBgWhite(view, true, 0, "全部记录", v -> toastMessage("123"));
                super.initToolBar(false);
            } else {
                // This rename only changes the text; the page still gets the default white styling
                // below.
                if (TextUtils.equals("更换新手机号", entity.getPageName())) {
                    view.setTxtTitleName("更换手机号");
                }
                view.setShowIcon(true, false);
                view.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", v -> onBackPressed());
                view.setTitleBgColor("#ffffff");
                view.setTxtTitleNameColor("#333333");
            }
        }
    }
    /**
     * Applies a back arrow, a right-hand item from icon resource, label and listener, and white
     * background with dark title text; rightImg is the second flag given to setShowIcon.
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
        // Packs the title and fragment class into FaAppPageContentIntentData and passes them with
        // the bundle and request code to AppManager.
        AppManager.getAppManager().startFaAppContentActivity(this, targetClass, new FaAppPageContentIntentData(title, fragmentClass), bundle, requestCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press the video player handles is consumed before the activity sees it; this applies
        // to every key code.
        if (Jzvd.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
