/*
 * Binds the ten view fields of ChangePwFragment from a root view and routes clicks on the
 * send-code text and the submit button to its onViewClicked. The constructor keeps both clickable
 * views so unbind can remove their listeners after nulling every field. unbind works once, and a
 * second call throws.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class ChangePwFragment_ViewBinding implements Unbinder {
  private ChangePwFragment target;

  /**
   * Kept so unbind can remove the send-code view's listener.
   */
  private View view7f080404;

  /**
   * Kept so unbind can remove the submit button's listener.
   */
  private View view7f0800ab;

  @UiThread
  public ChangePwFragment_ViewBinding(final ChangePwFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every id listed here.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtSms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'mEdtSms'", EditText.class);
    // The view is looked up once, then cast for the field and given the listener, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    view7f080404 = view;
    // Debouncing suppresses rapid repeated clicks, so one quick double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_pw_new, "field 'mEdtPassword'", EditText.class);
    target.mPwCheckBox = Utils.findRequiredViewAsType(source, R.id.pw_checkBox, "field 'mPwCheckBox'", CheckBox.class);
    target.mEdtPw2 = Utils.findRequiredViewAsType(source, R.id.edt_pw_new2, "field 'mEdtPw2'", EditText.class);
    target.mLayoutStep1 = Utils.findRequiredViewAsType(source, R.id.layout_step1, "field 'mLayoutStep1'", LinearLayout.class);
    target.mLayoutStep2 = Utils.findRequiredViewAsType(source, R.id.layout_step2, "field 'mLayoutStep2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPwOld = Utils.findRequiredViewAsType(source, R.id.edt_pw_old, "field 'mEdtPwOld'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwFragment target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtSms = null;
    target.mTvSendSms = null;
    target.mEdtPassword = null;
    target.mPwCheckBox = null;
    target.mEdtPw2 = null;
    target.mLayoutStep1 = null;
    target.mLayoutStep2 = null;
    target.mBtnSubmit = null;
    target.mEdtPwOld = null;

    // Removing the listeners drops the last link from these views back to the fragment.
    view7f080404.setOnClickListener(null);
    view7f080404 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
