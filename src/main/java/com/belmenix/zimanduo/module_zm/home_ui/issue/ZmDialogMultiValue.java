/*
 * Shows a centered dialog that lets the user pick any number of strings from a given list and
 * hands back the picks. The constructor inflates the layout right away and fills a RecyclerView
 * through the inner adapter. Tapping a row toggles its text in listSelect and redraws that row in
 * its selected or unselected style. The OK button passes listSelect to the listener, and the close
 * icon dismisses without a callback. If setLifecycle is called, the owner's destroy event also
 * dismisses the dialog.
 */
package com.belmenix.zimanduo.module_zm.home_ui.issue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZmDialogMultiValue extends Dialog implements LifecycleObserver, View.OnClickListener {
    private Context context;
    private List<String> listValue;
    private ZmMultiValueListener onSelectedAttrListener;
    /**
     * Holds the picked strings in the order they were tapped. The adapter's click handler,
     * convert() and onClick all share it, and setConfirmContentView replaces it with a fresh list.
     */
    List<String> listSelect = new ArrayList<>();

    /**
     * Optional call. Without it, nothing dismisses the dialog when the owner is destroyed.
     */
    public ZmDialogMultiValue setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    /**
     * The content view is built here, so listValue must already hold the values to show when the
     * dialog is constructed.
     */
    public ZmDialogMultiValue(Context context, List<String> listValue, ZmMultiValueListener onSelectedAttrListener) {
        super(context, R.style.dialog_center);
        this.context = context;
        this.listValue = listValue;
        this.onSelectedAttrListener = onSelectedAttrListener;
        setConfirmContentView();
    }

    private void setConfirmContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zm_choose_attr, null);
        TextView titleView = view.findViewById(R.id.dialog_tv_title);
        ImageView closeView = view.findViewById(R.id.dialog_iv_close);
        TextView okView = view.findViewById(R.id.dialog_tv_ok);
        RecyclerView recyclerView = view.findViewById(R.id.attr_recycler);

        closeView.setOnClickListener(this);
        okView.setOnClickListener(this);

        // Neither the back key nor an outside touch closes the dialog, which leaves the close icon
        // and OK as the only ways out.
        setCancelable(false);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        listSelect = new ArrayList<>();
        AttrTypeAdapter adapter = new AttrTypeAdapter();
        // When listValue is empty, the adapter shows view_empty in place of rows.
        adapter.setNewData(listValue);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                cancel();
                dismiss();
                break;
            case R.id.dialog_tv_ok:
                if (onSelectedAttrListener != null)
                    onSelectedAttrListener.onSelected(listSelect);
                dismiss();
                break;
        }
    }

    class AttrTypeAdapter extends FaAppBaseQuickAdapter<String> {

        public AttrTypeAdapter() {
            super(R.layout.zm_item_choose_attr);
            // Items are matched by string equality. Tapping "A", then "B", then "A" leaves ["B"].
            // If listValue contains equal strings, all of them show as selected on their next
            // bind, and remove only drops the first match.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        String attr = getData().get(position);
                        if (listSelect.contains(attr)) {
                            listSelect.remove(attr);
                        } else {
                            listSelect.add(attr);
                        }
                        // Only the tapped row is rebound, which is enough because a tap changes
                        // the state of that row alone.
                        notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView tvItem = holder.getView(R.id.item_tv_attr);
            if (listSelect.contains(item)) {
                tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
                tvItem.setCompoundDrawables(getDrawableArrow1(), null, null, null);
            } else {
                tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                tvItem.setCompoundDrawables(getDrawableArrow2(), null, null, null);
            }
            tvItem.setText(item);
        }

        @Override
        protected int getEmptyView() {
            return R.layout.view_empty;
        }
    }

    /**
     * Each drawable is created once and shared by all rows. setBounds is required because
     * setCompoundDrawables draws with the drawable's existing bounds, and without it the icon
     * would not be visible.
     */
    private Drawable drwArrow1;

    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = context.getResources().getDrawable(R.mipmap.btn_gouxz);
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }

    private Drawable drwArrow2;

    private Drawable getDrawableArrow2() {
        if (drwArrow2 == null) {
            drwArrow2 = context.getResources().getDrawable(R.mipmap.btn_gouxw);
            drwArrow2.setBounds(0, 0, drwArrow2.getMinimumWidth(), drwArrow2.getMinimumHeight());
        }
        return drwArrow2;
    }

    public interface ZmMultiValueListener {
        void onSelected(List<String> listSelect);
    }
}
