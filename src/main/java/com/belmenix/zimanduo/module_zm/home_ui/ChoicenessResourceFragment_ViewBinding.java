/*
 * Binds the fragment's views by id when constructed. Each field is looked up in the source view
 * and cast to its declared type, and the five clickable views get debounced listeners that forward
 * to onViewClicked. References to those five views are kept here, so that unbind can detach their
 * listeners after nulling the fragment's fields. unbind may run only once per binding.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoicenessResourceFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private ChoicenessResourceFragment target;

  /**
   * These five view references exist only so that unbind can remove their click listeners.
   */
  private View siftEdtClearView;

  private View siftDoView;

  private View filterGoodsView;

  private View filterTimeView;

  private View filterPriceView;

  public ChoicenessResourceFragment_ViewBinding(final ChoicenessResourceFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the layout lacks the id
    // or the view has another type.
    target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sift_edt_clear, "field 'mSiftEdtClear' and method 'onViewClicked'");
    target.mSiftEdtClear = Utils.castView(view, R.id.sift_edt_clear, "field 'mSiftEdtClear'", ImageView.class);
    siftEdtClearView = view;
    // The debouncing listener drops clicks that follow too soon after an earlier one, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
    target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
    siftDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_goods, "field 'mTvFilterGoods' and method 'onViewClicked'");
    target.mTvFilterGoods = Utils.castView(view, R.id.tv_filter_goods, "field 'mTvFilterGoods'", TextView.class);
    filterGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'mTvFilterTime' and method 'onViewClicked'");
    target.mTvFilterTime = Utils.castView(view, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
    filterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_price, "field 'mTvFilterPrice' and method 'onViewClicked'");
    target.mTvFilterPrice = Utils.castView(view, R.id.tv_filter_price, "field 'mTvFilterPrice'", TextView.class);
    filterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take no clicks, so they are only looked up, cast and assigned.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChoicenessResourceFragment target = this.target;
    // A second call throws instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputSiftView = null;
    target.mSiftEdtClear = null;
    target.mSiftDoView = null;
    target.mTvFilterGoods = null;
    target.mTvFilterTime = null;
    target.mTvFilterPrice = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listeners are removed so that these views no longer call into the fragment once it is
    // unbound.
    siftEdtClearView.setOnClickListener(null);
    siftEdtClearView = null;
    siftDoView.setOnClickListener(null);
    siftDoView = null;
    filterGoodsView.setOnClickListener(null);
    filterGoodsView = null;
    filterTimeView.setOnClickListener(null);
    filterTimeView = null;
    filterPriceView.setOnClickListener(null);
    filterPriceView = null;
  }
}
