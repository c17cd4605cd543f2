/*
 * Centered, non-cancelable dialog for choosing several resource attributes from a list. setData
 * marks every item whose isNull is 1 as selected and hands the list to the adapter. Taps toggle
 * the other items, while items with isNull 1 stay selected. Confirm gathers the selected items in
 * list order, passes them to the listener given at construction and then dismisses; the close icon
 * cancels without a callback. The adapter draws each row from the item's selected flag, using two
 * lazily loaded check icons.
 */
package com.belmenix.zimanduo.view;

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
import com.belmenix.zimanduo.bean.zmentity.user.ResourceAttrBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZmDialogChooseAttr extends Dialog implements LifecycleObserver, View.OnClickListener {
   private Context context;
    /**
     * May be null; confirm then only dismisses without reporting anything.
     */
    private OnSelectedAttrListener onSelectedAttrListener;
    private AttrTypeAdapter mAdapter;

    /**
     * Each icon is loaded on first use and reused for every row.
     */
    private Drawable drwArrow1, drwArrow2;

    public ZmDialogChooseAttr setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    public ZmDialogChooseAttr(Context context,OnSelectedAttrListener onSelectedAttrListener) {
        super(context, R.style.dialog_center);
        this.context = context;
        this.onSelectedAttrListener = onSelectedAttrListener;
        setConfirmContentView();
    }

    //设置数据，必选项默认选中
    public void setData(List<ResourceAttrBean.AttrBean> data) {
        // Selection state lives on the beans themselves, so the caller's list objects are changed
        // in place; data must be non-null.
        for(int i=0;i<data.size();i++){
            if(data.get(i).getIsNull()==1){
                data.get(i).setSelected(true);
            }
        }
        mAdapter.setNewData(data);
    }

    private void setConfirmContentView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zm_choose_attr, null);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_tv_title);
        ImageView ivClose = dialogView.findViewById(R.id.dialog_iv_close);
        TextView tvOk = dialogView.findViewById(R.id.dialog_tv_ok);
        RecyclerView attrRecycler = dialogView.findViewById(R.id.attr_recycler);


        ivClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        /**
         * 窗口设置
         */
        this.setCancelable(false);
        this.setContentView(dialogView);
        this.setCanceledOnTouchOutside(false);


        mAdapter = new AttrTypeAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Required items are forced to selected without a redraw, since setData already
                // marked them selected; other items flip their flag and redraw only their own row.
                if(mAdapter.getData().get(position).getIsNull()==1){
                    mAdapter.getData().get(position).setSelected(true);
                }else{
                    boolean isSelected = mAdapter.getData().get(position).isSelected();
                    mAdapter.getData().get(position).setSelected(!isSelected);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });

        attrRecycler.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                // cancel() also notifies any registered cancel listener before the dialog is
                // closed.
                this.cancel();
                this.dismiss();
                break;
            case R.id.dialog_tv_ok:
                if(mAdapter==null){
                    this.dismiss();
                    return;
                }
                List<ResourceAttrBean.AttrBean> selectlist=new ArrayList<>();
                // A new list is built on each confirm; if nothing is selected the listener
                // receives an empty list, not null.
                for(int i=0;i<mAdapter.getData().size();i++){
                    if(mAdapter.getData().get(i).isSelected()){
                        selectlist.add(mAdapter.getData().get(i));
                    }
                }
                if(onSelectedAttrListener!=null){
                    onSelectedAttrListener.onSelected(selectlist);
                }
                this.dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnSelectedAttrListener{
        void onSelected(List<ResourceAttrBean.AttrBean> list);
    }


    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = context.getResources().getDrawable(R.mipmap.btn_gouxz);
            // setCompoundDrawables draws a drawable at the bounds already set on it, so the bounds
            // are set once to its minimum size here.
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }
    private Drawable getDrawableArrow2() {
        if (drwArrow2 == null) {
            drwArrow2 = context.getResources().getDrawable(R.mipmap.btn_gouxw);
            drwArrow2.setBounds(0, 0, drwArrow2.getMinimumWidth(), drwArrow2.getMinimumHeight());
        }
        return drwArrow2;
    }


    class AttrTypeAdapter extends FaAppBaseQuickAdapter<ResourceAttrBean.AttrBean> {

        public AttrTypeAdapter() {
            super(R.layout.zm_item_choose_attr);
        }


        @Override
        protected void convert(BaseViewHolder helper, ResourceAttrBean.AttrBean item) {
            TextView tvType = helper.getView(R.id.item_tv_attr);
            // Rows are drawn purely from isSelected, so a change to the flag only shows after a
            // notify call.
            if (item.isSelected()) {
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
                tvType.setCompoundDrawables(getDrawableArrow1(), null, null, null);
            } else {
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                tvType.setCompoundDrawables(getDrawableArrow2(), null, null, null);
            }

            tvType.setText(item.getAttrName());
        }

        @Override
        protected int getEmptyView() {
            return R.layout.view_empty;
        }
    }

}
