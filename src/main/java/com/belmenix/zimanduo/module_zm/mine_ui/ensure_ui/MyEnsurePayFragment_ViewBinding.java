/*
 * Connects MyEnsurePayFragment to its layout through ButterKnife. The constructor finds each view
 * in source by id and writes it into the fragment's fields, and it wires the proof-image view and
 * the submit button to onViewClicked. unbind reverses all of this.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class MyEnsurePayFragment_ViewBinding implements Unbinder {
  private MyEnsurePayFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View ivSubmitPicClickView;
  private View tvSubmitClickView;

  public MyEnsurePayFragment_ViewBinding(final MyEnsurePayFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws, naming the field from the quoted text, when the view is
    // missing or has another type.
    target.mTvDescAccount = Utils.findRequiredViewAsType(source, R.id.tv_desc_account, "field 'mTvDescAccount'", TextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    target.mRadioType1 = Utils.findRequiredViewAsType(source, R.id.radio_type1, "field 'mRadioType1'", RadioButton.class);
    target.mRadioType2 = Utils.findRequiredViewAsType(source, R.id.radio_type2, "field 'mRadioType2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_submit_pic, "field 'mIvSubmitPic' and method 'onViewClicked'");
    target.mIvSubmitPic = Utils.castView(view, R.id.iv_submit_pic, "field 'mIvSubmitPic'", ImageView.class);
    ivSubmitPicClickView = view;
    // The debouncing listener ignores clicks that follow one another too closely, then passes the
    // view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyEnsurePayFragment target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views after its view is gone.
    target.mTvDescAccount = null;
    target.mEdtMoney = null;
    target.mRadioType1 = null;
    target.mRadioType2 = null;
    target.mRadioGroup = null;
    target.mIvSubmitPic = null;
    target.mTvSubmit = null;

    ivSubmitPicClickView.setOnClickListener(null);
    ivSubmitPicClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
