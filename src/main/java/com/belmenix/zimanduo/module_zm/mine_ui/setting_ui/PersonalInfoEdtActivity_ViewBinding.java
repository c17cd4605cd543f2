/*
 * Binds PersonalInfoEdtActivity's title bar, input, submit button, description and clear icon, and
 * routes clicks on the submit button and clear icon to its onViewClicked. The constructor keeps
 * both clickable views so unbind can remove their listeners after nulling the fields; unbind works
 * once, and a second call throws.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.setting_ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;

public class PersonalInfoEdtActivity_ViewBinding implements Unbinder {
  private PersonalInfoEdtActivity target;

  /**
   * Kept so unbind can remove the submit button's listener.
   */
  private View view7f0800ab;

  /**
   * Kept so unbind can remove the clear icon's listener.
   */
  private View view7f0801f8;

  @UiThread
  public PersonalInfoEdtActivity_ViewBinding(PersonalInfoEdtActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoEdtActivity_ViewBinding(final PersonalInfoEdtActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FaAppTitleView.class);
    target.mEdtValue = Utils.findRequiredViewAsType(source, R.id.edt_value, "field 'mEdtValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0800ab = view;
    // The listener passes the clicked view, so onViewClicked can tell submit from clear by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEdtDesc = Utils.findRequiredViewAsType(source, R.id.tv_edt_desc, "field 'mTvEdtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f0801f8 = view;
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
    PersonalInfoEdtActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEdtValue = null;
    target.mBtnSubmit = null;
    target.mTvEdtDesc = null;
    target.mIvClear = null;

    // Detaching both listeners before dropping the references keeps the views from calling into
    // the finished activity.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
  }
}
