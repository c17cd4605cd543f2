/*
 * Connects LoginForgotActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id under the source view and casts it to the field's
 * declared type. It also attaches debouncing click listeners to the send-SMS and reset views, and
 * both listeners call onViewClicked. unbind reverses this by nulling every field and detaching the
 * two listeners, and it may succeed only once.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;

public class LoginForgotActivity_ViewBinding implements Unbinder {
  private LoginForgotActivity target;

  private View tvSendSmsView;
  private View tvGoResetView;

  public LoginForgotActivity_ViewBinding(LoginForgotActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginForgotActivity_ViewBinding(final LoginForgotActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    // The raw view is kept in its own field so unbind can still remove the listener after the
    // target's field has been nulled.
    tvSendSmsView = view;
    // DebouncingOnClickListener passes a click on to doClick only after filtering rapid repeat
    // taps, so a quick double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mResetViewStep1 = Utils.findRequiredViewAsType(source, R.id.resetViewStep1, "field 'mResetViewStep1'", LinearLayout.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mResetViewStep2 = Utils.findRequiredViewAsType(source, R.id.resetViewStep2, "field 'mResetViewStep2'", LinearLayout.class);
    target.mEdtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'mEdtPassword2'", EditText.class);
    target.mPwCheckBox = Utils.findRequiredViewAsType(source, R.id.pw_checkBox, "field 'mPwCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_go_reset, "field 'mTvGoReset' and method 'onViewClicked'");
    target.mTvGoReset = Utils.castView(view, R.id.tv_go_reset, "field 'mTvGoReset'", TextView.class);
    tvGoResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgotActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtAccount = null;
    target.mTvSendSms = null;
    target.mEdtCode = null;
    target.mResetViewStep1 = null;
    target.mEdtPassword = null;
    target.mResetViewStep2 = null;
    target.mEdtPassword2 = null;
    target.mPwCheckBox = null;
    target.mTvGoReset = null;

    // Detaching the listeners drops their reference to the activity, and the view fields are then
    // nulled as well.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvGoResetView.setOnClickListener(null);
    tvGoResetView = null;
  }
}
