/*
 * Wires LoginEnterActivity's annotated fields to views found by id and sends clicks on the three
 * text views to onViewClicked. The constructor looks up each view and fails if one is missing or
 * has the wrong type. It keeps the clickable views so unbind can detach their listeners. unbind
 * clears all references and can run only once.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;

public class LoginEnterActivity_ViewBinding implements Unbinder {
  private LoginEnterActivity target;

  private View viewForget;

  private View viewCheck;

  private View viewRegister;

  public LoginEnterActivity_ViewBinding(LoginEnterActivity target) {
    // This form searches the window's decor view, so it finds any view in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginEnterActivity_ViewBinding(final LoginEnterActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is absent or the view is not of the given class; the text
    // names the field for that error.
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", AppCompatEditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_forget, "field 'mTvGoForget' and method 'onViewClicked'");
    target.mTvGoForget = Utils.castView(view, R.id.tv_go_forget, "field 'mTvGoForget'", TextView.class);
    // Kept only so unbind can remove this listener later.
    viewForget = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_check, "field 'mTvGoCheck' and method 'onViewClicked'");
    target.mTvGoCheck = Utils.castView(view, R.id.tv_go_check, "field 'mTvGoCheck'", TextView.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
    target.mTvGoRegister = Utils.castView(view, R.id.tv_go_register, "field 'mTvGoRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
  }

  @Override
  public void unbind() {
    LoginEnterActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAccount = null;
    target.mEdtPassword = null;
    target.mTvGoForget = null;
    target.mTvGoCheck = null;
    target.mTvGoRegister = null;
    target.mToolBar = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
