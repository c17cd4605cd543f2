/*
 * Connects the views of the TransformAnytimeFragment layout to the fragment's fields and routes
 * clicks on six of them to the fragment's single onViewClicked handler. The constructor looks up
 * each view in the source hierarchy and casts it to the field's widget type. For each clickable
 * view it attaches a debouncing listener and keeps the view in a private field. unbind reverses
 * this: it nulls every field it set on the fragment, detaches the six listeners and drops the kept
 * views. It may be called only once per binding.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class TransformAnytimeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private TransformAnytimeFragment target;

  /**
   * These six fields hold the views given click listeners, in the order they are bound, so unbind
   * can detach exactly those listeners later.
   */
  private View view2131231857;

  private View view2131231552;

  private View view2131231824;

  private View view2131231532;

  private View view2131231030;

  private View view2131231904;

  public TransformAnytimeFragment_ViewBinding(final TransformAnytimeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, and the description
    // string names the field and the method so the error says what the layout lacks.
    view = Utils.findRequiredView(source, R.id.tv_resource_type, "field 'mTvResourceType' and method 'onViewClicked'");
    // castView checks the found view against TextView and reports a mismatch with the same
    // description rather than a bare ClassCastException.
    target.mTvResourceType = Utils.castView(view, R.id.tv_resource_type, "field 'mTvResourceType'", TextView.class);
    view2131231857 = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind removes the listener. DebouncingOnClickListener drops repeat clicks that arrive
    // before the main thread's next pass, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can tell the six click sources
        // apart.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found, type-checked and cast in one call and are not kept in
    // this class.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'mEdtWeight'", EditText.class);
    target.mTvUtilWeight = Utils.findRequiredViewAsType(source, R.id.tv_util_weight, "field 'mTvUtilWeight'", TextView.class);
    target.mEdtPiecePrice = Utils.findRequiredViewAsType(source, R.id.edt_piece_price, "field 'mEdtPiecePrice'", EditText.class);
    target.mTvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
    target.mRadioType1 = Utils.findRequiredViewAsType(source, R.id.radio_type1, "field 'mRadioType1'", RadioButton.class);
    target.mRadioType2 = Utils.findRequiredViewAsType(source, R.id.radio_type2, "field 'mRadioType2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mEdtTruckLoading = Utils.findRequiredViewAsType(source, R.id.edt_truck_loading, "field 'mEdtTruckLoading'", EditText.class);
    target.mTvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'mTvUnit3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_earnest_money, "field 'mTvEarnestMoney' and method 'onViewClicked'");
    target.mTvEarnestMoney = Utils.castView(view, R.id.tv_earnest_money, "field 'mTvEarnestMoney'", TextView.class);
    view2131231552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mAttrLayoutPercent = Utils.findRequiredViewAsType(source, R.id.attr_layout_percent, "field 'mAttrLayoutPercent'", LinearLayout.class);
    target.mAttrLayout = Utils.findRequiredViewAsType(source, R.id.attr_layout, "field 'mAttrLayout'", LinearLayout.class);
    target.mEdtDescContent = Utils.findRequiredViewAsType(source, R.id.edt_desc_content, "field 'mEdtDescContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_storage_adr, "field 'mTvStorageAdr' and method 'onViewClicked'");
    target.mTvStorageAdr = Utils.castView(view, R.id.tv_storage_adr, "field 'mTvStorageAdr'", TextView.class);
    view2131231824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtStorageName = Utils.findRequiredViewAsType(source, R.id.edt_storage_name, "field 'mEdtStorageName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_goods, "field 'mTvGetGoods' and method 'onViewClicked'");
    target.mTvGetGoods = Utils.castView(view, R.id.tv_get_goods, "field 'mTvGetGoods'", TextView.class);
    view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the androidx RecyclerView; a layout declaring a different RecyclerView class would
    // fail the type check here.
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onViewClicked'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutImgCertificate = Utils.findRequiredViewAsType(source, R.id.layout_img_certificate, "field 'mLayoutImgCertificate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131231904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and layout ids differ here (ui_time_layout, linear_truck_layout), so renaming
    // either side means changing this line as well.
    target.mLayoutTimeBidding = Utils.findRequiredViewAsType(source, R.id.ui_time_layout, "field 'mLayoutTimeBidding'", LinearLayout.class);
    target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.linear_truck_layout, "field 'mLayoutCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method reach the
    // fragment while the binding already reads as cleared.
    TransformAnytimeFragment target = this.target;
    // A second unbind finds target null and throws, because the view fields below would already be
    // null and the listener calls would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
    // object lives on. Fragment code can then spot a destroyed view by a null field.
    target.mTvResourceType = null;
    target.mEdtName = null;
    target.mEdtWeight = null;
    target.mTvUtilWeight = null;
    target.mEdtPiecePrice = null;
    target.mTvUnit2 = null;
    target.mRadioType1 = null;
    target.mRadioType2 = null;
    target.mRadioGroup = null;
    target.mEdtTruckLoading = null;
    target.mTvUnit3 = null;
    target.mTvEarnestMoney = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mAttrLayoutPercent = null;
    target.mAttrLayout = null;
    target.mEdtDescContent = null;
    target.mTvStorageAdr = null;
    target.mEdtStorageName = null;
    target.mTvGetGoods = null;
    target.mRecyclerPic = null;
    target.mIvCertificate = null;
    target.mLayoutImgCertificate = null;
    target.mTvSubmit = null;
    target.mLayoutTimeBidding = null;
    target.mLayoutCar = null;

    // Removing each listener breaks the view-to-fragment link made by the captured target. The
    // view reference itself is dropped right after.
    view2131231857.setOnClickListener(null);
    view2131231857 = null;
    view2131231552.setOnClickListener(null);
    view2131231552 = null;
    view2131231824.setOnClickListener(null);
    view2131231824 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231904.setOnClickListener(null);
    view2131231904 = null;
  }
}
