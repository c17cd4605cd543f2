/*
 * Connects SystemSettingFragment to its inflated layout. The constructor looks up each of the
 * eight views by id, checks its type and stores it in the matching fragment field. It keeps its
 * own reference to each view and attaches a click listener that forwards the tap to onViewClicked.
 * unbind reverses all of this and can run only once per instance.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SystemSettingFragment_ViewBinding implements Unbinder {
    /**
     * This is set to null in unbind and also serves as the marker that the bindings were already
     * cleared.
     */
    private SystemSettingFragment target;

    /**
     * These references are kept only so unbind can detach each click listener later.
     */
    private View view2131230888;
    private View view2131231653;
    private View view2131231749;
    private View view2131231777;
    private View view2131231778;
    private View view2131231779;
    private View view2131231781;
    private View view2131231217;

    /**
     * findRequiredView throws if an id is missing from source, using the description that names
     * the field and method. castView throws if the view is not of the expected class.
     */
    public SystemSettingFragment_ViewBinding(final SystemSettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        view2131231217 = view;
        // The debouncing listener collapses rapid repeated clicks, so one tap reaches
        // onViewClicked once and does not, for example, open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every remaining view follows the same three steps: assign the fragment field, remember
        // the view, then attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        view2131231777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone' and method 'onViewClicked'");
        target.mTvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        view2131231778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_pw, "field 'mTvUserPw' and method 'onViewClicked'");
        target.mTvUserPw = Utils.castView(view, R.id.tv_user_pw, "field 'mTvUserPw'", TextView.class);
        view2131231779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sever_tell, "field 'mTvSeverTell' and method 'onViewClicked'");
        target.mTvSeverTell = Utils.castView(view, R.id.tv_sever_tell, "field 'mTvSeverTell'", TextView.class);
        view2131231749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cache, "field 'mTvCache' and method 'onViewClicked'");
        target.mTvCache = Utils.castView(view, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        view2131231653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onViewClicked'");
        target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view2131231781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view2131230888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing the target first makes a second unbind throw IllegalStateException
        // instead of running silently.
        SystemSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls clear all eight fields, so any fragment code using them after unbind fails
        // with a NullPointerException.
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mTvUserPw = null;
        target.mTvSeverTell = null;
        target.mTvCache = null;
        target.mTvVersion = null;
        target.mBtnExit = null;

        // Removing the listeners drops each view's reference to the fragment held by the anonymous
        // listener, and the stored views are then released.
        view2131231217.setOnClickListener(null);
        view2131231217 = null;
        view2131231777.setOnClickListener(null);
        view2131231777 = null;
        view2131231778.setOnClickListener(null);
        view2131231778 = null;
        view2131231779.setOnClickListener(null);
        view2131231779 = null;
        view2131231749.setOnClickListener(null);
        view2131231749 = null;
        view2131231653.setOnClickListener(null);
        view2131231653 = null;
        view2131231781.setOnClickListener(null);
        view2131231781 = null;
        view2131230888.setOnClickListener(null);
        view2131230888 = null;
    }
}
