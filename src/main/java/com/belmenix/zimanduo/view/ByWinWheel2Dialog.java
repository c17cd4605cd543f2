package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;
import com.dykj.module.view.WheelView;
import com.dykj.module.view.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部两级联动滚轮(省 / 市)。每一级的数据由调用方加载:
 * setCallBack 后先 getArea("") 要省列表, 省变化时 getArea(省编码) 要市列表,
 * 调用方拿到后用 setData(列表, 同一个编码) 交回来。点"确定"回调
 * select(省编码, 市编码, 省名, 市名), 没有市时市编码和市名为 ""。
 */
public class ByWinWheel2Dialog extends Dialog implements LifecycleObserver {
    //滚轮上下各留的空白行数
    private static final int OFFSET = 2;

    public interface SelectAreaBack {
        //加载 areaCode 的下一级 ("" 为省)
        void getArea(String areaCode);

        void select(String provinceCode, String cityCode, String provinceName, String cityName);
    }

    private SelectAreaBack mCallBack;
    private final WheelView mWvProvince;
    private final WheelView mWvCity;
    private List<AreaBean> mProvinceList = new ArrayList<>();
    private List<AreaBean> mCityList = new ArrayList<>();
    private int mProvinceIndex = -1;
    private int mCityIndex = -1;

    public ByWinWheel2Dialog(Context context, String title) {
        super(context, R.style.dialog_bottom);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zm_win_wheel2, null);
        dialogView.findViewById(R.id.window_blank).setOnClickListener(v -> dismiss());
        dialogView.findViewById(R.id.dialog_tv_cancel).setOnClickListener(v -> dismiss());
        ((TextView) dialogView.findViewById(R.id.window_title)).setText(title);
        dialogView.findViewById(R.id.dialog_tv_confirm).setOnClickListener(v -> confirm());
        mWvProvince = dialogView.findViewById(R.id.window_wheel1);
        mWvCity = dialogView.findViewById(R.id.window_wheel2);

        mWvProvince.setOffset(OFFSET);
        mWvProvince.setItems(names(mProvinceList));
        // 回调的下标含上方空白行
        mWvProvince.setOnWheelViewListener((selectedIndex, item) -> selectProvince(selectedIndex - OFFSET));
        mWvCity.setOffset(OFFSET);
        mWvCity.setItems(names(mCityList));
        mWvCity.setOnWheelViewListener((selectedIndex, item) -> {
            int index = selectedIndex - OFFSET;
            mCityIndex = index >= 0 && index < mCityList.size() ? index : -1;
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public ByWinWheel2Dialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * 所属页面销毁时关闭
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    /**
     * 设置回调并立即要省列表
     */
    public void setCallBack(SelectAreaBack callBack) {
        mCallBack = callBack;
        callBack.getArea("");
    }

    /**
     * 交回一级数据: parentCode 为 "" 是省列表; 等于当前省编码的是它的市列表;
     * 其他(已经换了省之后才回来的旧数据)不用
     */
    public void setData(List<AreaBean> list, String parentCode) {
        List<AreaBean> data = list == null ? new ArrayList<>() : list;
        if (TextUtils.isEmpty(parentCode)) {
            mProvinceList = data;
            mWvProvince.setItems(names(data));
            mWvProvince.setSeletion(0);
            mProvinceIndex = -1;
            selectProvince(0);
        } else if (mProvinceIndex >= 0 && parentCode.equals(mProvinceList.get(mProvinceIndex).getId())) {
            mCityList = data;
            mWvCity.setItems(names(data));
            mWvCity.setSeletion(0);
            mCityIndex = data.isEmpty() ? -1 : 0;
        }
    }

    private void selectProvince(int index) {
        if (index < 0 || index >= mProvinceList.size()) {
            mProvinceIndex = -1;
            clearCity();
            return;
        }
        if (index == mProvinceIndex) {
            return;
        }
        mProvinceIndex = index;
        clearCity();
        if (mCallBack != null) {
            mCallBack.getArea(mProvinceList.get(index).getId());
        }
    }

    private void clearCity() {
        mCityList = new ArrayList<>();
        mCityIndex = -1;
        mWvCity.setItems(names(mCityList));
    }

    private void confirm() {
        if (mCallBack != null && mProvinceIndex >= 0) {
            AreaBean province = mProvinceList.get(mProvinceIndex);
            AreaBean city = mCityIndex >= 0 ? mCityList.get(mCityIndex) : null;
            mCallBack.select(province.getId(), city == null ? "" : city.getId(),
                    province.getName(), city == null ? "" : city.getName());
        }
        dismiss();
    }

    private static List<String> names(List<AreaBean> list) {
        List<String> names = new ArrayList<>();
        for (AreaBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }
}
