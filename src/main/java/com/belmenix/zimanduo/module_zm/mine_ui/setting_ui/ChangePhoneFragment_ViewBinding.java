/*
 * Binds a ChangePhoneFragment's phone and code inputs, its send-code text and its confirm button
 * from a root view, and routes clicks on both clickable views to the fragment's onViewClicked. The
 * constructor fills the fragment's fields and keeps the two clickable views so unbind can later
 * detach their listeners; unbind works once, and a second call throws.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  /**
   * Kept only so unbind can remove the listener set on the send-code view.
   */
  private View view7f080404;

  private View view7f080246;

  @UiThread
  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_tell_number, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    view7f080404 = view;
    // The listener hands the clicked view itself to onViewClicked, so the fragment can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtSms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'mEdtSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_enter, "field 'mLoginBtnEnter' and method 'onViewClicked'");
    target.mLoginBtnEnter = Utils.castView(view, R.id.login_btn_enter, "field 'mLoginBtnEnter'", Button.class);
    view7f080246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails at once
    // instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mTvSendSms = null;
    target.mEdtSms = null;
    target.mLoginBtnEnter = null;

    // Listeners are removed before the references are dropped, so neither view keeps a callback
    // into the fragment.
    view7f080404.setOnClickListener(null);
    view7f080404 = null;
    view7f080246.setOnClickListener(null);
    view7f080246 = null;
  }
}
