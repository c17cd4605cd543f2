/*
 * Connects a ResourceHallFragment to its inflated layout. The constructor looks up nine required
 * views by id and stores them in the fragment's fields. It also gives five of those views
 * debounced click listeners, and every one of them forwards to the fragment's single onViewClicked
 * method. The five clickable views are kept in this object's own fields so that unbind can detach
 * their listeners later. unbind must follow construction and may run only once, because a second
 * call finds target already null and throws.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceHallFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ResourceHallFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the listener after the
   * fragment's fields have been nulled.
   */
  private View siftEdtClearView;

  private View siftDoView;

  private View filterGoodsView;

  private View filterTimeView;

  private View filterPriceView;

  public ResourceHallFragment_ViewBinding(final ResourceHallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has the wrong
    // type. A mismatched layout therefore fails here rather than later through a null field.
    target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
    // One lookup serves both the field and the click listener, and the description names both so
    // that an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.sift_edt_clear, "field 'mSiftEdtClear' and method 'onViewClicked'");
    target.mSiftEdtClear = Utils.castView(view, R.id.sift_edt_clear, "field 'mSiftEdtClear'", ImageView.class);
    siftEdtClearView = view;
    // The debouncing listener suppresses rapid repeat clicks. onViewClicked receives the clicked
    // view and must use it to tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
    target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
    siftDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_goods, "field 'mTvFilterGoods' and method 'onViewClicked'");
    target.mTvFilterGoods = Utils.castView(view, R.id.tv_filter_goods, "field 'mTvFilterGoods'", TextView.class);
    filterGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'mTvFilterTime' and method 'onViewClicked'");
    target.mTvFilterTime = Utils.castView(view, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
    filterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_price, "field 'mTvFilterPrice' and method 'onViewClicked'");
    target.mTvFilterPrice = Utils.castView(view, R.id.tv_filter_price, "field 'mTvFilterPrice'", TextView.class);
    filterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last three views get no listener, so this object keeps no reference to them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ResourceHallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so any later call stops at the check above.
    this.target = null;

    target.mInputSiftView = null;
    target.mSiftEdtClear = null;
    target.mSiftDoView = null;
    target.mTvFilterGoods = null;
    target.mTvFilterTime = null;
    target.mTvFilterPrice = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSearchLayout = null;

    // Removing each listener before dropping the reference stops the views from keeping the
    // anonymous listeners alive, and those listeners hold the fragment.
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
