/*
 * Butter Knife binding that assigns the title, date and content TextViews of MessageInfoFragment
 * from the inflated view when constructed, and nulls them in unbind.
 */
package com.belmenix.zimanduo.module_zm.common_ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class MessageInfoFragment_ViewBinding implements Unbinder {
    private MessageInfoFragment target;

    public MessageInfoFragment_ViewBinding(MessageInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or is not a TextView,
        // so the layout must hold all three views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageInfoFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvContent = null;
    }
}
