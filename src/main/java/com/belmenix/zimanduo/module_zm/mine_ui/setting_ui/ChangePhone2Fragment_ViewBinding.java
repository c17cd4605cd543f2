/*
 * Binds ChangePhone2Fragment's phone and code inputs, the send-code text and the confirm button,
 * and sends debounced clicks on the last two to its onViewClicked. unbind nulls those four fields,
 * removes both listeners, and throws if called a second time.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class ChangePhone2Fragment_ViewBinding implements Unbinder {
  private ChangePhone2Fragment target;

  /**
   * The two views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View view2131231302;

  private View view2131231748;

  public ChangePhone2Fragment_ViewBinding(final ChangePhone2Fragment target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtSms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'mEdtSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    view2131231302 = view;
    // The listener captures target, so it must be removed in unbind for the view not to keep the
    // fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_enter, "field 'mLoginBtnEnter' and method 'onViewClicked'");
    target.mLoginBtnEnter = Utils.castView(view, R.id.login_btn_enter, "field 'mLoginBtnEnter'", Button.class);
    view2131231748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhone2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's countdown sees a null mTvSendSms and skips its updates.
    target.mEdtPhone = null;
    target.mEdtSms = null;
    target.mTvSendSms = null;
    target.mLoginBtnEnter = null;

    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231748.setOnClickListener(null);
    view2131231748 = null;
  }
}
