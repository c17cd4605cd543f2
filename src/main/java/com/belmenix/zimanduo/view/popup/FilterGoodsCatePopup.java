/*
 * Drop-down filter that lists goods categories from CodeCateBean entries. An "all" row with an
 * empty key comes first and is selected; each category follows, keyed by its id as a string. A tap
 * selects only that row, dismisses the popup and reports the row's name and key to the listener.
 * setSelectedListener later replaces both the rows and the listener through mAdapter.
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
import com.belmenix.zimanduo.bean.zmentity.goods.CodeCateBean;
import com.belmenix.zimanduo.bean.zmentity.goods.EntityFilterBean;
import com.belmenix.zimanduo.module_zm.main_ui.adapter.FilterZmGoodsAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class FilterGoodsCatePopup extends PartShadowPopupView {
    private FilterSelectValueListener selectedListener;
    private FilterZmGoodsAdapter mAdapter;
    private List<CodeCateBean> listCate;

    /**
     * Uses mAdapter, which is created only in onCreate, so this must run after the popup's view
     * has been created. For categories with ids 5 and 9 it yields three rows keyed "", "5" and
     * "9", with only the first selected.
     */
    public void setSelectedListener(List<CodeCateBean> list, FilterSelectValueListener selectedListener) {
        List<EntityFilterBean> list1 = new ArrayList<>();
        list1.add(new EntityFilterBean("全部类型", "", true));
        for (int i = 0; i < list.size(); i++) {
            // Appending "" turns the category id into the string key that the listener later
            // receives.
            String catId = list.get(i).getCatId() + "";
            list1.add(new EntityFilterBean(list.get(i).getCatName(), catId, false));
        }
        this.selectedListener = selectedListener;
        mAdapter.setNewData(list1);
    }


    public FilterGoodsCatePopup(@NonNull Context context, List<CodeCateBean> listCate, FilterSelectValueListener selectedListener) {
        super(context);
        this.selectedListener = selectedListener;
        this.listCate = listCate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView popupRecycler = findViewById(R.id.popup_recycler);
        mAdapter = new FilterZmGoodsAdapter();
        List<EntityFilterBean> list = new ArrayList<>();
        list.add(new EntityFilterBean("全部", "", true));
        // listCate from the constructor is read here, when the popup is created, not when it is
        // constructed.
        for (int i = 0; i < listCate.size(); i++) {
            String catId = listCate.get(i).getCatId() + "";
            list.add(new EntityFilterBean(listCate.get(i).getCatName(), catId, false));
        }
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is captured before the loop so its name and key can be reported
                // after the selection flags change.
                EntityFilterBean bean = (EntityFilterBean) mAdapter.getData().get(position);
                // Keeps a single selection by clearing the flag on every row except the tapped
                // one.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSelect(true);
                    } else {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                dismiss();
                // The listener may be null, in which case the tap only updates the selection and
                // closes the popup.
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
