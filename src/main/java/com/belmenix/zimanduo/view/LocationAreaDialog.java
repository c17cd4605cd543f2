/*
 * Shows a bottom sheet for picking a province, then a city, then an area, with a row of quick-pick
 * hot areas above the list. The dialog never loads data itself. Each level change calls the
 * listener's loadReset with the level and the parent code and stores that level in mLoadingType.
 * It then waits for the caller to hand back the lists through setInit(hotAreas, list).
 * mLoadingType decides which tab is marked, which stored name the adapter highlights and what a
 * row tap does, and a tap on an area row or a hot area dismisses the dialog before reporting the
 * name and code through areaSelected.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.dykj.module.view.bean.AreaBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Observing a Lifecycle lets the owner close the dialog on destroy; taps on the fixed views of the
 * sheet all come back through onClick.
 */
public class LocationAreaDialog extends Dialog implements LifecycleObserver, View.OnClickListener {

    private Context mContext;
    private String msg;//提示语
    private String ok;//确定取消文字
    private String cancel;
    private Drawable drwPoint;
    /**
     * Current level: 1 is province, 2 is city, 3 is area. It starts at 0 and is assigned only in
     * setBackLoadData, and only when a listener exists.
     */
    private int mLoadingType;
    private View indicate1, indicate2, indicate3;
    private TextView tvState1, tvState2, tvState3, tvProvince, tvCity, tvArea, tvStateName;
    private FlexboxLayout mFlexLayout;
    private AddressItemAdapter mAdapterArea;
    private SelectAreaListener mBackListener;

    /**
     * Names drive the row highlight and the tab texts; codes are the parent ids sent to loadReset
     * and the values returned on selection. All checks use TextUtils, so null and empty both count
     * as unset.
     */
    private String mNameProvince;
    private String mCodeProvince;
    private String mNameCity;
    private String mCodeCity;
    private String mNameArea;
    private String mCodeArea;//选中的区代码

    /**
     * Registers this dialog with an owner's lifecycle and returns itself, so the call can be
     * chained after the constructor.
     */
    public LocationAreaDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Runs on the owner's ON_DESTROY, so the dialog is dismissed together with the screen that
     * showed it.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }


    /**
     * @param mBackListener 选择地址的回调事件
     */
    public LocationAreaDialog(Context context, SelectAreaListener mBackListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mBackListener = mBackListener;
        this.mContext = context;
        // mContext must be assigned before this call, because the inflater is built from it.
        setConfirmContentView();
    }

    /**
     * @param msg          提示语
     * @param mBackListener 选择地址的回调事件
     */
    public LocationAreaDialog(Context context, SelectAreaListener mBackListener, String msg, String cancel, String ok) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mBackListener = mBackListener;
        this.mContext = context;
        this.msg = msg;
        this.cancel = cancel;
        this.ok = ok;
        setConfirmContentView();
    }

    /**
     * Inflates the sheet and wires the close view, the close icon and the three tab texts to
     * onClick. It also builds the list adapter, whose row taps walk down the levels.
     */
    private void setConfirmContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_by_location_area, null);
        view.findViewById(R.id.area_dialog_view).setOnClickListener(this);
        view.findViewById(R.id.area_close).setOnClickListener(this);
        tvState1 = view.findViewById(R.id.area_state1_1);
        tvState2 = view.findViewById(R.id.area_state2_1);
        tvState3 = view.findViewById(R.id.area_state3_1);
        tvProvince = view.findViewById(R.id.area_tv_province);
        tvCity = view.findViewById(R.id.area_tv_city);
        tvArea = view.findViewById(R.id.area_tv_area);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvArea.setOnClickListener(this);

        indicate1 = view.findViewById(R.id.area_state1_2);
        indicate2 = view.findViewById(R.id.area_state2_2);
        indicate3 = view.findViewById(R.id.area_state3_2);
        mFlexLayout = view.findViewById(R.id.area_flex_box);
        tvStateName = view.findViewById(R.id.area_tv_state);

        RecyclerView recycler = view.findViewById(R.id.area_recycler);
        mAdapterArea = new AddressItemAdapter();
        mAdapterArea.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean bean = mAdapterArea.getData().get(position);
                // Row taps branch on mLoadingType, so the level must match the list on screen. For
                // example, tapping a province with id P stores its name and id and clears the city
                // and area fields. It then sets mLoadingType to 2 and calls loadReset(2, P) before
                // the city list arrives.
                if (mLoadingType == 1) {
                    mNameProvince = bean.getName();
                    mCodeProvince = bean.getId();
                    // Lower-level names are cleared so the next list highlights nothing. The codes
                    // are cleared too, so the city and area tabs do not act on earlier ids.
                    mNameCity = mNameArea = "";
                    mCodeCity = mCodeArea = "";
                    setBackLoadData(2, mCodeProvince);
                } else if (mLoadingType == 2) {
                    mNameCity = bean.getName();
                    mCodeCity = bean.getId();
                    // A new city makes any earlier area pick invalid, so both area fields are
                    // reset before the area list is requested.
                    mNameArea = mCodeArea = "";
                    setBackLoadData(3, mCodeCity);
                } else if (mLoadingType == 3) {
                    mNameArea = bean.getName();
                    mCodeArea = bean.getId();
                    // At the last level the choice is final: the tab text is updated, and a row
                    // with a non-empty id closes the dialog and reports it. A row without an id
                    // leaves the dialog open.
                    tvArea.setText(TextUtils.isEmpty(mNameArea) ? "请选择" : mNameArea);
                    if (!TextUtils.isEmpty(mCodeArea)) {
                        setBackSelectedArea(mNameArea, mCodeArea);
                    }
                }
                // Redraws the rows so the highlight follows the name just stored.
                mAdapterArea.notifyDataSetChanged();
            }
        });
        recycler.setAdapter(mAdapterArea);
        Window window = getWindow();
        if (window != null) {
            // With zeroed decor padding and MATCH_PARENT width the sheet spans the screen from
            // edge to edge, while the WRAP_CONTENT height keeps it as tall as its content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // The back key cancels, but touches outside the window do not; the close view and the
        // close icon handle closing by tap.
        setCancelable(true);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View view) {
        // Handles the close view, the close icon and the three tabs that jump back to a level.
        switch (view.getId()) {
            case R.id.area_dialog_view:
            case R.id.area_close: {
                // cancel() notifies any OnCancelListener set on the dialog.
                cancel();
                dismiss();
            }
            break;
            case R.id.area_tv_province: {
                // Going back to provinces clears the lower names so nothing below is highlighted.
                // The codes are kept, and the top level is requested with the code "0", the same
                // request setInit makes.
                mNameCity = mNameArea = "";
                setBackLoadData(1, "0");
            }
            break;
            case R.id.area_tv_city: {
                // The city tab works only once a province code exists. The area name is cleared,
                // so the reloaded city level shows no area while the chosen city stays
                // highlighted.
                if (!TextUtils.isEmpty(mCodeProvince)) {
                    mNameArea = "";
                    setBackLoadData(2, mCodeProvince);
                }
            }
            break;
            case R.id.area_tv_area: {
                // The area tab does not reload anything. When both a city code and an area code
                // are stored, it returns the stored area again, which closes the dialog.
                if (!TextUtils.isEmpty(mCodeCity) && !TextUtils.isEmpty(mCodeArea)) {
                    setBackSelectedArea(mNameArea, mCodeArea);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Records the requested level before asking the listener to load, so that setInit and row taps
     * see the new level. Without a listener neither step happens and mLoadingType keeps its old
     * value.
     */
    private void setBackLoadData(int type, String code) {
        if (mBackListener != null) {
            this.mLoadingType = type;
            mBackListener.loadReset(type, code);
        }
    }

    /**
     * Dismisses first and then reports, so the listener runs with the dialog already closed.
     */
    private void setBackSelectedArea(String name, String areaCode) {
        dismiss();
        if (mBackListener != null) {
            mBackListener.areaSelected(name, areaCode);
        }
    }

    /**
     * 设置初始化名字
     */
    public void setInit(String provinceName, String cityName, String areaName) {
        // Seeds the names used for highlighting and restarts at level 1. Only names are set; the
        // codes keep whatever earlier taps left. Resetting isAlreadyAddHot makes the next data
        // load rebuild the hot-area row.
        isAlreadyAddHot = false;
        mNameProvince = provinceName;
        mNameCity = cityName;
        mNameArea = areaName;
        setBackLoadData(1, "0");
    }


    /**
     * 加载下级列表的数据时调用此方法
     */
    public void setInit(List<AreaBean> hotAreas, List<AreaBean> list) {
        // Tabs are switched from mLoadingType, so setBackLoadData must have run first. With the
        // initial 0, the else branch of setSelectedLevel shows the area level.
        if (mFlexLayout == null) {
            return;
        }
        setSelectedLevel(mLoadingType);
        mAdapterArea.setNewData(list);
        try {
            // The hot row is built once and kept across level changes, while the list is still
            // replaced on every call.
            if (isAlreadyAddHot) { //避免每次都加
                return;
            }
            // If hotAreas is null, the row is already cleared here when size() throws. The
            // exception is caught and printed, and isAlreadyAddHot stays false.
            mFlexLayout.removeAllViews();
            for (int i = 0; i < hotAreas.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(hotAreas.get(i).getName());
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.by_area_shape_gray));
                // View.setPadding takes pixels, not dp.
                tv.setPadding(30, 5, 30, 5);
                String id = hotAreas.get(i).getId();
                String name = hotAreas.get(i).getName();
                tv.setOnClickListener(new FlexItemClick(id, name));
                mFlexLayout.addView(tv);
            }
            // An empty hot list leaves the flag false, so the next call clears and rebuilds the
            // row again.
            if (hotAreas.size() > 0) {
                isAlreadyAddHot = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAlreadyAddHot;

    /**
     * Holds one hot area's id and name. A tap returns them at once, skipping the province and city
     * steps and leaving the stored names and codes unchanged.
     */
    class FlexItemClick implements View.OnClickListener {
        String fId;
        String fName;

        FlexItemClick(String id, String name) {
            this.fId = id;
            this.fName = name;
        }

        @Override
        public void onClick(View view) {
            setBackSelectedArea(fName, fId);
        }
    }


    /**
     * 切换到下一级时改变视图
     */
    private void setSelectedLevel(int level) {
        // Shows the state text and indicator of one level and hides the other two. INVISIBLE keeps
        // the tab row's layout in place. Any level other than 1 or 2 is treated as the area level.
        // An empty city or area name falls back to 请选择, while the province text is set as stored.
        if (level == 1) {
            tvState1.setVisibility(View.VISIBLE);
            indicate1.setVisibility(View.VISIBLE);
            tvState2.setVisibility(View.INVISIBLE);
            indicate2.setVisibility(View.INVISIBLE);
            tvState3.setVisibility(View.INVISIBLE);
            indicate3.setVisibility(View.INVISIBLE);
            tvStateName.setText("选择省份");
        } else if (level == 2) {
            tvState1.setVisibility(View.INVISIBLE);
            indicate1.setVisibility(View.INVISIBLE);
            tvState2.setVisibility(View.VISIBLE);
            indicate2.setVisibility(View.VISIBLE);
            tvState3.setVisibility(View.INVISIBLE);
            indicate3.setVisibility(View.INVISIBLE);
            tvStateName.setText("选择城市");
        } else {
            tvState1.setVisibility(View.INVISIBLE);
            indicate1.setVisibility(View.INVISIBLE);
            tvState2.setVisibility(View.INVISIBLE);
            indicate2.setVisibility(View.INVISIBLE);
            tvState3.setVisibility(View.VISIBLE);
            indicate3.setVisibility(View.VISIBLE);
            tvStateName.setText("选择地区");
        }
        tvProvince.setText(mNameProvince);
        tvCity.setText(TextUtils.isEmpty(mNameCity) ? "请选择" : mNameCity);
        tvArea.setText(TextUtils.isEmpty(mNameArea) ? "请选择" : mNameArea);
    }


    /**
     * Renders AreaBean rows and highlights the row whose name equals the stored name for
     * mLoadingType. Matching is by name, so rows sharing a name are all highlighted.
     */
    class AddressItemAdapter extends FaAppBaseQuickAdapter<AreaBean> {

        public AddressItemAdapter() {
            super(R.layout.item_dialog_location_area);
        }

        @Override
        protected int getEmptyView() {
            return 0;
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean item) {
            TextView name;
            name = helper.getView(R.id.item_area_name);
            boolean isSelected = false;
            if (mLoadingType == 1) {
                isSelected = TextUtils.equals(mNameProvince, item.getName());
            } else if (mLoadingType == 2) {
                isSelected = TextUtils.equals(mNameCity, item.getName());
            } else if (mLoadingType == 3) {
                isSelected = TextUtils.equals(mNameArea, item.getName());
            }
            if (isSelected) {
                name.setBackgroundColor(Color.parseColor("#EFEFEF"));
                name.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
                // setCompoundDrawables draws with the drawable's own bounds, which getDrawablePo
                // sets; the mark is placed at the right end.
                name.setCompoundDrawables(null, null, getDrawablePo(), null);
            } else {
                name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray2));
                name.setCompoundDrawables(null, null, null, null);
            }
            helper.setText(R.id.item_area_name, item.getName());
        }

    }


    /**
     * Loads the selection mark once and reuses it for every highlighted row. Its bounds are set to
     * its minimum size so setCompoundDrawables can draw it.
     */
    private Drawable getDrawablePo() {
        if (drwPoint == null) {
            drwPoint = mContext.getResources().getDrawable(R.mipmap.ic_xzdiqu);
            drwPoint.setBounds(0, 0, drwPoint.getMinimumWidth(), drwPoint.getMinimumHeight());
        }
        return drwPoint;
    }

    /**
     * 选择地址后的回调处理
     */
    public interface SelectAreaListener {
        /**
         * loadReset(level, code) asks for the list of that level under the given parent code,
         * which the dialog expects back through setInit(hotAreas, list). areaSelected receives the
         * final name and code after the dialog is dismissed.
         */
        void loadReset(int level, String code);

        void areaSelected(String name, String code);
    }

}
