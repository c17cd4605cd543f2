/*
 * Wires the login/register screen's views into the activity's fields and sends taps on four text
 * views to the activity's single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each required view under a given root and stores it on the target. It also
 * keeps its own reference to each clickable view so unbind can detach that view's listener later.
 * unbind must run at most once: it clears target first, so a second call throws, and afterwards
 * every bound field on the activity is null.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the target's fields.
   */
  private View viewSendSms;

  private View viewGoCheck;

  private View viewGoProtocol;

  private View viewGoBack;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout; the
    // content view must already be set or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field if the id is absent under source
    // or the view has another type, so a layout mismatch fails at bind time rather than as a later
    // null.
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", AppCompatEditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", AppCompatEditText.class);
    target.mEdtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'mEdtPassword2'", AppCompatEditText.class);
    target.mPwCheckBox = Utils.findRequiredViewAsType(source, R.id.pw_checkBox, "field 'mPwCheckBox'", CheckBox.class);
    target.mEdtTelephoneNum = Utils.findRequiredViewAsType(source, R.id.edt_telephone_num, "field 'mEdtTelephoneNum'", EditText.class);
    // One view object serves as both the typed field and the click source; the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    viewSendSms = view;
    // The debouncing listener drops repeat taps that come in quick succession. All four clickable
    // views share onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_go_protocol, "field 'mTvGoProtocol' and method 'onViewClicked'");
    target.mTvGoProtocol = Utils.castView(view, R.id.tv_go_protocol, "field 'mTvGoProtocol'", TextView.class);
    viewGoProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_check, "field 'mTvGoCheck' and method 'onViewClicked'");
    target.mTvGoCheck = Utils.castView(view, R.id.tv_go_check, "field 'mTvGoCheck'", TextView.class);
    viewGoCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_back, "field 'mTvGoBack' and method 'onViewClicked'");
    target.mTvGoBack = Utils.castView(view, R.id.tv_go_back, "field 'mTvGoBack'", TextView.class);
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a repeated call fails fast with
    // IllegalStateException instead of nulling fields twice.
    LoginRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAccount = null;
    target.mEdtPassword = null;
    target.mEdtPassword2 = null;
    target.mPwCheckBox = null;
    target.mEdtTelephoneNum = null;
    target.mTvSendSms = null;
    target.mEdtCode = null;
    target.mCbProtocol = null;
    target.mTvGoProtocol = null;
    target.mTvGoCheck = null;
    target.mTvGoBack = null;
    target.mToolBar = null;

    // The listeners are anonymous classes that capture the activity, so they are detached here to
    // stop the views from keeping it reachable.
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewGoProtocol.setOnClickListener(null);
    viewGoProtocol = null;
    viewGoCheck.setOnClickListener(null);
    viewGoCheck = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
