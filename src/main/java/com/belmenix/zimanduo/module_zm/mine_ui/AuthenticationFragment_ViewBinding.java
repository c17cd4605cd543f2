/*
 * Binds the authentication form's views from an inflated layout into the fields of an
 * AuthenticationFragment. It also sends clicks on seven of those views to the fragment's single
 * onViewClicked method. The constructor does every lookup and attaches every listener in one pass.
 * unbind reverses this by nulling the fragment's view fields and detaching those listeners. unbind
 * may run only once per binding, because a second call throws.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class AuthenticationFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, which also marks that
     * unbinding has already happened.
     */
    private AuthenticationFragment target;
    /**
     * Each of these seven fields keeps one clickable view, so that unbind can remove its listener
     * after the fragment's own references are nulled.
     */
    private View view7f080397;
    private View view7f0803aa;
    private View view7f080205;
    private View view7f080206;
    private View view7f080207;
    private View view7f0803c2;
    private View view7f080410;

    /**
     * Every lookup is required. If source lacks one of the ids, or the view has the wrong type,
     * Butter Knife's Utils throws, and the description string such as "field 'mEdtCompanyName'"
     * names the failing field in the message.
     */
    public AuthenticationFragment_ViewBinding(final AuthenticationFragment target, View source) {
        this.target = target;

        View view;
        target.mEdtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mEdtCompanyName'", EditText.class);
        // For clickable views the raw View is fetched first and then cast. The same instance can
        // then be stored on the fragment and also kept locally for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_area_city, "field 'mTvAreaCity' and method 'onViewClicked'");
        target.mTvAreaCity = Utils.castView(view, R.id.tv_area_city, "field 'mTvAreaCity'", TextView.class);
        view7f080397 = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // dispatched, so rapid double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        target.mEdtCompanySize = Utils.findRequiredViewAsType(source, R.id.edt_company_size, "field 'mEdtCompanySize'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_company_type, "field 'mTvCompanyType' and method 'onViewClicked'");
        target.mTvCompanyType = Utils.castView(view, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
        view7f0803aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'mEdtUserName'", EditText.class);
        target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_idCard, "field 'mEdtIdCard'", EditText.class);
        target.mEdtCompanyNo = Utils.findRequiredViewAsType(source, R.id.edt_company_no, "field 'mEdtCompanyNo'", EditText.class);
        target.mEdtUserTell = Utils.findRequiredViewAsType(source, R.id.edt_user_tell, "field 'mEdtUserTell'", EditText.class);
        target.mEdtUserAdr = Utils.findRequiredViewAsType(source, R.id.edt_user_adr, "field 'mEdtUserAdr'", EditText.class);
        target.mEdtUserMail = Utils.findRequiredViewAsType(source, R.id.edt_user_mail, "field 'mEdtUserMail'", EditText.class);
        // The three picture views, the area and type views, the SMS button and submit all call the
        // same onViewClicked. The fragment must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onViewClicked'");
        target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
        view7f080205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onViewClicked'");
        target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
        view7f080206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onViewClicked'");
        target.mIvPic3 = Utils.castView(view, R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
        view7f080207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        target.mEdtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
        target.mTvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'", TextView.class);
        view7f0803c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        target.mEdtSms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'mEdtSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view7f080410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
        // This is the last lookup. Once it returns, all nineteen view fields of the fragment are
        // non-null.
        target.mLayoutSms = Utils.findRequiredViewAsType(source, R.id.layout_sms, "field 'mLayoutSms'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AuthenticationFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any other field is reset.
        this.target = null;

        // The fragment's references are nulled so its views can be released, and code that reads
        // these fields after unbind sees null.
        target.mEdtCompanyName = null;
        target.mTvAreaCity = null;
        target.mEdtAddress = null;
        target.mEdtCompanySize = null;
        target.mTvCompanyType = null;
        target.mEdtUserName = null;
        target.mEdtIdCard = null;
        target.mEdtCompanyNo = null;
        target.mEdtUserTell = null;
        target.mEdtUserAdr = null;
        target.mEdtUserMail = null;
        target.mIvPic1 = null;
        target.mIvPic2 = null;
        target.mIvPic3 = null;
        target.mEdtPhoneNum = null;
        target.mTvGetSms = null;
        target.mEdtSms = null;
        target.mTvSubmit = null;
        target.mLayoutSms = null;

        // Listeners are removed because each anonymous listener captures target, and those views
        // would otherwise keep the fragment reachable.
        view7f080397.setOnClickListener(null);
        view7f080397 = null;
        view7f0803aa.setOnClickListener(null);
        view7f0803aa = null;
        view7f080205.setOnClickListener(null);
        view7f080205 = null;
        view7f080206.setOnClickListener(null);
        view7f080206 = null;
        view7f080207.setOnClickListener(null);
        view7f080207 = null;
        view7f0803c2.setOnClickListener(null);
        view7f0803c2 = null;
        view7f080410.setOnClickListener(null);
        view7f080410 = null;
    }
}
