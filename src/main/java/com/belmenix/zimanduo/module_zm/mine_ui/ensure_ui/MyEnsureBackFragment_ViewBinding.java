/*
 * Connects MyEnsureBackFragment to its inflated layout by storing nine views in its fields. The
 * bank-name and submit views both send clicks to onViewClicked, which tells them apart by view id.
 * unbind clears the fields and the click listeners and may be called only once.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class MyEnsureBackFragment_ViewBinding implements Unbinder {
  private MyEnsureBackFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View tvBankNameView;

  private View tvSubmitView;

  public MyEnsureBackFragment_ViewBinding(final MyEnsureBackFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_money_info, "field 'mTvMoneyInfo'", TextView.class);
    target.mRadioType1 = Utils.findRequiredViewAsType(source, R.id.radio_type1, "field 'mRadioType1'", RadioButton.class);
    target.mRadioType2 = Utils.findRequiredViewAsType(source, R.id.radio_type2, "field 'mRadioType2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    // findRequiredView plus castView is used where the view needs both a field and a click
    // handler; the description text appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onViewClicked'");
    target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    tvBankNameView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, which limits
    // repeated submits or dialogs from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'mEdtDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyEnsureBackFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoneyInfo = null;
    target.mRadioType1 = null;
    target.mRadioType2 = null;
    target.mRadioGroup = null;
    target.mEdtMoney = null;
    target.mTvBankName = null;
    target.mEdtAccount = null;
    target.mEdtDesc = null;
    target.mTvSubmit = null;

    // Removing the listeners drops their references to the fragment; the cleared fields mean any
    // later use by the fragment will fail.
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
