/*
 * Butter Knife binding that assigns the recycler view and refresh layout of MessageListFragment
 * from the inflated view, and nulls them in unbind.
 */
package com.belmenix.zimanduo.module_zm.common_ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or has another view type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageListFragment target = this.target;
        // The target is cleared before the fields are nulled, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
