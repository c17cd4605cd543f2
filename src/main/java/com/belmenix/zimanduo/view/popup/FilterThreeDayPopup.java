/*
 * Drop-down filter that limits goods to a recent time window. It builds four rows in onCreate. The
 * keys are empty for any time, and "3", "7" or "15" for the number of days. A tap selects only
 * that row, redraws the list, dismisses the popup and sends the row's name and key to the
 * listener.
 */
package com.belmenix.zimanduo.view.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.EntityFilterBean;
import com.belmenix.zimanduo.module_zm.main_ui.adapter.FilterZmGoodsAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class FilterThreeDayPopup extends PartShadowPopupView {

    private FilterSelectValueListener selectedListener;

    public FilterThreeDayPopup(@NonNull Context context, FilterSelectValueListener selectedListener) {
        super(context);
        this.selectedListener = selectedListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView popupRecycler=findViewById(R.id.popup_recycler);
        List<EntityFilterBean> list=new ArrayList<>();
        list.add(new EntityFilterBean("全部时间", "", true));
        // These rows use the two-argument constructor, so their initial selection state is
        // whatever EntityFilterBean sets by default.
        list.add(new EntityFilterBean("近3天", "3"));
        list.add(new EntityFilterBean("近7天","7",false));
        list.add(new EntityFilterBean("近15天","15"));
        FilterZmGoodsAdapter mAdapter=new FilterZmGoodsAdapter();
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is taken before the selection flags change so its name and key
                // are reported unchanged.
                EntityFilterBean bean = (EntityFilterBean) mAdapter.getData().get(position);
                // The tapped index gets true and every other row gets false, keeping a single
                // selection.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSelect(true);
                    } else {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                dismiss();
                // With a null listener the tap still updates the selection and dismisses the
                // popup.
                if (selectedListener != null) {
                    selectedListener.selected(bean.getName(), bean.getKey());
                }
            }
        });
        popupRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "PopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "PopupView onDismiss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_recycler_popup;
    }

}
