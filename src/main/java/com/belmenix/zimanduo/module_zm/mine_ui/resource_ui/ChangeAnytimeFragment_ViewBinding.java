/*
 * Binds ChangeAnytimeFragment to its layout through ButterKnife. The constructor looks up every
 * view in source by id and assigns it straight into a field of the fragment. For eight of the
 * views it also sets a click listener that forwards the clicked view to the fragment's
 * onViewClicked, and it keeps each of those views in a field of its own. unbind may run only once:
 * it nulls every fragment field the constructor set, then removes those eight listeners. Because
 * this class writes the fields directly, they must stay visible within the package, and any
 * renamed id or field must be changed here as well.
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

public class ChangeAnytimeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as spent.
   */
  private ChangeAnytimeFragment target;

  /**
   * One field per clickable view, kept only so that unbind can detach its listener.
   */
  private View resourceTypeClickView;
  private View earnestMoneyClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View storageAdrClickView;
  private View getGoodsClickView;
  private View certificateClickView;
  private View submitClickView;

  public ChangeAnytimeFragment_ViewBinding(final ChangeAnytimeFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast for the field, so the same View object gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_resource_type, "field 'mTvResourceType' and method 'onViewClicked'");
    target.mTvResourceType = Utils.castView(view, R.id.tv_resource_type, "field 'mTvResourceType'", TextView.class);
    resourceTypeClickView = view;
    // All eight listeners call the same onViewClicked, so that method must tell the views apart by
    // id. The debouncing base ignores clicks that come too soon after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which throws, naming the field from the quoted
    // text, if the id is missing from the layout or the view has another type.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'mEdtWeight'", EditText.class);
    target.mTvUtilWeight = Utils.findRequiredViewAsType(source, R.id.tv_util_weight, "field 'mTvUtilWeight'", TextView.class);
    target.mTvDescPrice = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'mTvDescPrice'", TextView.class);
    target.mEdtPiecePrice = Utils.findRequiredViewAsType(source, R.id.edt_piece_price, "field 'mEdtPiecePrice'", EditText.class);
    target.mTvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
    target.mRadioType1 = Utils.findRequiredViewAsType(source, R.id.radio_type1, "field 'mRadioType1'", RadioButton.class);
    target.mRadioType2 = Utils.findRequiredViewAsType(source, R.id.radio_type2, "field 'mRadioType2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mEdtTruckLoading = Utils.findRequiredViewAsType(source, R.id.edt_truck_loading, "field 'mEdtTruckLoading'", EditText.class);
    target.mTvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'mTvUnit3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_earnest_money, "field 'mTvEarnestMoney' and method 'onViewClicked'");
    target.mTvEarnestMoney = Utils.castView(view, R.id.tv_earnest_money, "field 'mTvEarnestMoney'", TextView.class);
    earnestMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts, like the RecyclerView below, are only bound and get no listener.
    target.mAttrLayoutPercent = Utils.findRequiredViewAsType(source, R.id.attr_layout_percent, "field 'mAttrLayoutPercent'", LinearLayout.class);
    target.mAttrLayout = Utils.findRequiredViewAsType(source, R.id.attr_layout, "field 'mAttrLayout'", LinearLayout.class);
    target.mEdtDescContent = Utils.findRequiredViewAsType(source, R.id.edt_desc_content, "field 'mEdtDescContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_storage_adr, "field 'mTvStorageAdr' and method 'onViewClicked'");
    target.mTvStorageAdr = Utils.castView(view, R.id.tv_storage_adr, "field 'mTvStorageAdr'", TextView.class);
    storageAdrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtStorageName = Utils.findRequiredViewAsType(source, R.id.edt_storage_name, "field 'mEdtStorageName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_goods, "field 'mTvGetGoods' and method 'onViewClicked'");
    target.mTvGetGoods = Utils.castView(view, R.id.tv_get_goods, "field 'mTvGetGoods'", TextView.class);
    getGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    // The certificate image is clickable and is kept in certificateClickView, apart from
    // mLayoutImgCertificate, which is bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onViewClicked'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    certificateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutImgCertificate = Utils.findRequiredViewAsType(source, R.id.layout_img_certificate, "field 'mLayoutImgCertificate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These field names do not follow their ids: ui_time_layout fills mLayoutTimeBidding and
    // linear_truck_layout fills mLayoutCar, so search by id when changing the layout.
    target.mLayoutTimeBidding = Utils.findRequiredViewAsType(source, R.id.ui_time_layout, "field 'mLayoutTimeBidding'", LinearLayout.class);
    target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.linear_truck_layout, "field 'mLayoutCar'", LinearLayout.class);
  }

  /**
   * Undoes the constructor in two steps: first the fragment's view fields, then the listeners on
   * the kept click views.
   */
  @Override
  public void unbind() {
    ChangeAnytimeFragment target = this.target;
    // Reading this.target into a local and clearing it first makes a second call throw here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment keeps no reference to views of a
    // destroyed layout. A field added to the constructor needs a matching line here.
    target.mTvResourceType = null;
    target.mEdtName = null;
    target.mEdtWeight = null;
    target.mTvUtilWeight = null;
    target.mTvDescPrice = null;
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

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the fragment through this binding.
    resourceTypeClickView.setOnClickListener(null);
    resourceTypeClickView = null;
    earnestMoneyClickView.setOnClickListener(null);
    earnestMoneyClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    storageAdrClickView.setOnClickListener(null);
    storageAdrClickView = null;
    getGoodsClickView.setOnClickListener(null);
    getGoodsClickView = null;
    certificateClickView.setOnClickListener(null);
    certificateClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
