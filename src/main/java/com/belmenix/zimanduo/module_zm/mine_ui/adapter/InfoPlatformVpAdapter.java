/*
 * Supplies pages to a ViewPager, one for each entry in the list given to setData, each inflated
 * from the same layout and added to the container. It also remembers the page the pager marks as
 * primary, so callers can fetch that page's view through getCurrentItemView. setData must run
 * before any page appears, because getCount returns 0 while the list is null.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belmenix.zimanduo.R;

import java.util.List;

public class InfoPlatformVpAdapter extends PagerAdapter {

    private Context mCt;
    private View currentView = null;

    private List<Object> mList;
    private String url;
    private String mPhone;

    public InfoPlatformVpAdapter(Context ct) {
        mCt = ct;
    }

    public void setData(List<Object> list, String url) {
        mList = list;
        this.url = url;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem when the shown page settles. The object is the View
        // returned by instantiateItem, so the cast holds.
        currentView = (View) object;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is its own View, matching what instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false and then calling addView attaches the view exactly
        // once.
        View view = LayoutInflater.from(mCt).inflate(R.layout.zm_my_platform_desc1,
                container, false);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns null until the pager has called setPrimaryItem at least once.
     */
    public View getCurrentItemView() {
        return currentView;
    }

    public void setSharePhone(String phone) {
        mPhone = phone;
    }
}
