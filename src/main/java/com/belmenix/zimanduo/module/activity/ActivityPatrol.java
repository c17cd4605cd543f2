/*
 * Configures the title bar of a content page from its page entity, choosing a detail style or a
 * default white style by the page name.
 */
package com.belmenix.zimanduo.module.activity;

import android.text.TextUtils;

import com.belmenix.zimanduo.R;
import com.dykj.module.base.FaAppContentActivity;
import com.dykj.module.widget.FaAppPageContentEntity;
import com.dykj.module.widget.FaAppTitleView;

public class ActivityPatrol  extends FaAppContentActivity {
    private String mCurrentTitle;

    @Override
    protected int setFaAppBackTimes() {
        return 0;
    }

    @Override
    protected void setConfigTitleInfo(FaAppPageContentEntity pageContentEntity, FaAppTitleView faAppTitleView) {
        // A null entity logs the package name, shows an error toast and returns before the title
        // bar is touched.
        if (pageContentEntity == null) {
            showLog("标题设置失败" + getPackageName());
            toastMessage("出现错误");
            return;
        }

        faAppTitleView.setTxtTitleName("");
        mCurrentTitle = pageContentEntity.getPageName();
        // Only the exact name "详情" gets the system-colour background and the overload with the
        // extra true flag; any other name, null included, takes the white branch and uses the page
        // name as the back label.
        if (TextUtils.equals("详情", mCurrentTitle)) {
            faAppTitleView.setTxtTitleBackIconLeft(R.mipmap.ic_smallreturn, "详情", true, view -> onBackPressed());
            faAppTitleView.setShowIcon(true,false);
            faAppTitleView.setTitleBgRes(R.drawable.bg_shape_system_color);
        } else {
            faAppTitleView.setShowIcon(true,false);
            faAppTitleView.setTxtTitleName("");
            faAppTitleView.setTxtTitleBackIconLeft(R.mipmap.ic_smallreturn, mCurrentTitle, view -> onBackPressed());
            faAppTitleView.setTitleBgColor("#ffffff");
        }


    }
}
