/*
 * Binds the views of an IssueResourceAnyFragment layout to the fragment's fields by resource id,
 * and routes six of them to one click handler. The constructor runs once with the inflated root
 * view. It looks up each required view, casts it to the field's type, and keeps the clickable ones
 * in private fields so their listeners can be removed later. unbind must be called once, after the
 * views are no longer needed. It clears the fragment's view fields and every listener set here,
 * and a second call throws.
 */
package com.belmenix.zimanduo.module_zm.home_ui.issue;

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

/**
 * Between construction and unbind, this class holds the fragment and the six clickable views. The
 * target field doubles as the flag that says the bindings are still live.
 */
public class IssueResourceAnyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private IssueResourceAnyFragment target;

  /**
   * This field and the five like it each keep one clickable view, because unbind needs them to
   * detach the listeners set in the constructor.
   */
  private View view7f0803fd;

  private View view7f0803b7;

  private View view7f08040f;

  private View view7f0803c1;

  private View view7f0801f6;

  private View view7f080410;

  /**
   * Precondition: source must contain every id bound below. A missing view makes the lookup throw
   * with the given description string, and a view of the wrong class fails in the cast.
   */
  public IssueResourceAnyFragment_ViewBinding(final IssueResourceAnyFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view is both stored in a fragment
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_resource_type, "field 'mTvResourceType' and method 'onViewClicked'");
    target.mTvResourceType = Utils.castView(view, R.id.tv_resource_type, "field 'mTvResourceType'", TextView.class);
    view7f0803fd = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler and pass in the clicked view, so
        // onViewClicked must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // For views that need no listener, one call does both the lookup and the cast.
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
    view7f0803b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAttrLayoutPercent = Utils.findRequiredViewAsType(source, R.id.attr_layout_percent, "field 'mAttrLayoutPercent'", LinearLayout.class);
    target.mAttrLayout = Utils.findRequiredViewAsType(source, R.id.attr_layout, "field 'mAttrLayout'", LinearLayout.class);
    target.mEdtDescContent = Utils.findRequiredViewAsType(source, R.id.edt_desc_content, "field 'mEdtDescContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_storage_adr, "field 'mTvStorageAdr' and method 'onViewClicked'");
    target.mTvStorageAdr = Utils.castView(view, R.id.tv_storage_adr, "field 'mTvStorageAdr'", TextView.class);
    view7f08040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtStorageName = Utils.findRequiredViewAsType(source, R.id.edt_storage_name, "field 'mEdtStorageName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_goods, "field 'mTvGetGoods' and method 'onViewClicked'");
    target.mTvGetGoods = Utils.castView(view, R.id.tv_get_goods, "field 'mTvGetGoods'", TextView.class);
    view7f0803c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onViewClicked'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    view7f0801f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutImgCertificate = Utils.findRequiredViewAsType(source, R.id.layout_img_certificate, "field 'mLayoutImgCertificate'", LinearLayout.class);
    // The submit view goes to the same shared handler as the other five, so a change to
    // onViewClicked's id checks affects submission too.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view7f080410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is matched to the layout by the id given here, not by the field's own name, so
    // renaming either side needs this line updated.
    target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.linear_truck_layout, "field 'mLayoutCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the null check can run before the field is cleared.
    IssueResourceAnyFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from keeping references to a view hierarchy it no
    // longer shows.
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
    target.mLayoutCar = null;

    // Each anonymous listener captures target. Removing it, and then dropping the stored view,
    // breaks that reference chain.
    view7f0803fd.setOnClickListener(null);
    view7f0803fd = null;
    view7f0803b7.setOnClickListener(null);
    view7f0803b7 = null;
    view7f08040f.setOnClickListener(null);
    view7f08040f = null;
    view7f0803c1.setOnClickListener(null);
    view7f0803c1 = null;
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
    view7f080410.setOnClickListener(null);
    view7f080410 = null;
  }
}
