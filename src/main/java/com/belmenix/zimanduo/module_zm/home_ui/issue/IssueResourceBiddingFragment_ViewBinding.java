/*
 * Wires the bidding-issue fragment's views to its fields and click handler, and undoes that wiring
 * on request. The constructor looks up every view by id under the given root view and stores it in
 * the matching field of the fragment. Eight of those views also get a debounced listener, and
 * every one of them forwards to the same onViewClicked(View) on the fragment. unbind() clears the
 * fields, detaches those listeners and leaves the binding unusable, so it is meant to run once,
 * after construction, when the fragment's views go away.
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

public class IssueResourceBiddingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); a null value is how unbind() detects that it
     * has already run.
     */
    private IssueResourceBiddingFragment target;

    /**
     * Kept only for the views that received a click listener, so that unbind() can detach each
     * listener later.
     */
    private View resourceTypeView;
    private View earnestMoneyView;
    private View startTimeView;
    private View endTimeView;
    private View storageAdrView;
    private View getGoodsView;
    private View certificateView;
    private View submitView;

    /**
     * Each Utils.findRequiredView or findRequiredViewAsType call fails with an
     * IllegalStateException, whose message includes the quoted description, if the id is absent
     * from source. The inflated layout must therefore contain every id listed here. The cast
     * helpers fail the same way if a view has an unexpected type.
     */
    public IssueResourceBiddingFragment_ViewBinding(IssueResourceBiddingFragment target, View source) {
        this.target = target;

        View view;
        // Clickable views follow the same four steps: find the view, cast it into the fragment's
        // field, remember it for unbind(), then attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_resource_type, "field 'mTvResourceType' and method 'onViewClicked'");
        target.mTvResourceType = Utils.castView(view, R.id.tv_resource_type, "field 'mTvResourceType'", TextView.class);
        resourceTypeView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the previous one has
        // been handled. All eight listeners call one method, so onViewClicked has to tell the
        // views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are only assigned to the fragment and are not kept here,
        // because unbind() only needs to null the fragment field for them.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'mEdtWeight'", EditText.class);
        target.mTvUtilWeight = Utils.findRequiredViewAsType(source, R.id.tv_util_weight, "field 'mTvUtilWeight'", TextView.class);
        target.mEdtBiddingMin = Utils.findRequiredViewAsType(source, R.id.edt_bidding_min, "field 'mEdtBiddingMin'", EditText.class);
        target.mTvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
        target.mRadioType1 = Utils.findRequiredViewAsType(source, R.id.radio_type1, "field 'mRadioType1'", RadioButton.class);
        target.mRadioType2 = Utils.findRequiredViewAsType(source, R.id.radio_type2, "field 'mRadioType2'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mEdtTruckLoading = Utils.findRequiredViewAsType(source, R.id.edt_truck_loading, "field 'mEdtTruckLoading'", EditText.class);
        target.mTvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'mTvUnit3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_earnest_money, "field 'mTvEarnestMoney' and method 'onViewClicked'");
        target.mTvEarnestMoney = Utils.castView(view, R.id.tv_earnest_money, "field 'mTvEarnestMoney'", TextView.class);
        earnestMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAttrLayoutPercent = Utils.findRequiredViewAsType(source, R.id.attr_layout_percent, "field 'mAttrLayoutPercent'", LinearLayout.class);
        target.mAttrLayout = Utils.findRequiredViewAsType(source, R.id.attr_layout, "field 'mAttrLayout'", LinearLayout.class);
        target.mEdtDescContent = Utils.findRequiredViewAsType(source, R.id.edt_desc_content, "field 'mEdtDescContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_storage_adr, "field 'mTvStorageAdr' and method 'onViewClicked'");
        target.mTvStorageAdr = Utils.castView(view, R.id.tv_storage_adr, "field 'mTvStorageAdr'", TextView.class);
        storageAdrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtStorageName = Utils.findRequiredViewAsType(source, R.id.edt_storage_name, "field 'mEdtStorageName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_goods, "field 'mTvGetGoods' and method 'onViewClicked'");
        target.mTvGetGoods = Utils.castView(view, R.id.tv_get_goods, "field 'mTvGetGoods'", TextView.class);
        getGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onViewClicked'");
        target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
        certificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutImgCertificate = Utils.findRequiredViewAsType(source, R.id.layout_img_certificate, "field 'mLayoutImgCertificate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name and the id differ here. The description string names the field, so an
        // error for a missing linear_truck_layout reports 'mLayoutCar'.
        target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.linear_truck_layout, "field 'mLayoutCar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IssueResourceBiddingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so that the fragment no longer reaches views
        // of a layout that has been torn down.
        target.mTvResourceType = null;
        target.mEdtName = null;
        target.mEdtWeight = null;
        target.mTvUtilWeight = null;
        target.mEdtBiddingMin = null;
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
        target.mLayoutCar = null;

        // Each anonymous listener captured the fragment, so leaving it attached would keep the
        // fragment reachable through the view. Removing the listener breaks that chain before the
        // saved view reference is dropped.
        resourceTypeView.setOnClickListener(null);
        resourceTypeView = null;
        earnestMoneyView.setOnClickListener(null);
        earnestMoneyView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        storageAdrView.setOnClickListener(null);
        storageAdrView = null;
        getGoodsView.setOnClickListener(null);
        getGoodsView = null;
        certificateView.setOnClickListener(null);
        certificateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
