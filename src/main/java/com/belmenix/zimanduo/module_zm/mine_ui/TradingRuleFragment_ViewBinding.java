/*
 * Fills the three text fields of TradingRuleFragment from the inflated layout by id and clears
 * them again in unbind.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class TradingRuleFragment_ViewBinding implements Unbinder {
    private TradingRuleFragment target;

    public TradingRuleFragment_ViewBinding(TradingRuleFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitleUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_unit, "field 'mTvTitleUnit'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        TradingRuleFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTitleUnit = null;
        target.mTvContent = null;
    }
}
