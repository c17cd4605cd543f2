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
import com.belmenix.zimanduo.bean.zmentity.index.ZmAreaBean;
import com.dykj.module.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部三级联动滚轮(省 / 市 / 区)。每一级的数据由调用方加载:
 * setCallBack 后先 getArea("") 要省列表, 省变化时 getArea(省编码) 要市列表, 市变化时 getArea(市编码) 要区列表,
 * 调用方拿到后用 setData(列表, 同一个编码) 交回来。点"确定"回调
 * select(省编码, 市编码, 区编码, 省名, 市名, 区名), 没有的一级为 ""。
 */
public class ByWinWheel3Dialog extends Dialog implements LifecycleObserver {
    //滚轮上下各留的空白行数
    private static final int OFFSET = 2;

    public interface SelectAreaBack {
        //加载 aCode 的下一级 ("" 为省)
        void getArea(String aCode);

        void select(String p, String c, String a, String name_p, String name_c, String name_a);
    }

    private SelectAreaBack mCallBack;
    private final WheelView mWvProvince;
    private final WheelView mWvCity;
    private final WheelView mWvArea;
    private List<ZmAreaBean> mProvinceList = new ArrayList<>();
    private List<ZmAreaBean> mCityList = new ArrayList<>();
    private List<ZmAreaBean> mAreaList = new ArrayList<>();
    private int mProvinceIndex = -1;
    private int mCityIndex = -1;
    private int mAreaIndex = -1;

    public ByWinWheel3Dialog(Context context, String title) {
        super(context, R.style.dialog_bottom);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.by_win_wheel3_dialog, null);
        dialogView.findViewById(R.id.window_blank).setOnClickListener(v -> dismiss());
        dialogView.findViewById(R.id.dialog_tv_cancel).setOnClickListener(v -> dismiss());
        ((TextView) dialogView.findViewById(R.id.window_title)).setText(title);
        dialogView.findViewById(R.id.dialog_tv_confirm).setOnClickListener(v -> confirm());
        mWvProvince = dialogView.findViewById(R.id.window_wheel1);
        mWvCity = dialogView.findViewById(R.id.window_wheel2);
        mWvArea = dialogView.findViewById(R.id.window_wheel3);

        // 回调的下标含上方空白行
        mWvProvince.setOffset(OFFSET);
        mWvProvince.setItems(names(mProvinceList));
        mWvProvince.setOnWheelViewListener((selectedIndex, item) -> selectProvince(selectedIndex - OFFSET));
        mWvCity.setOffset(OFFSET);
        mWvCity.setItems(names(mCityList));
        mWvCity.setOnWheelViewListener((selectedIndex, item) -> selectCity(selectedIndex - OFFSET));
        mWvArea.setOffset(OFFSET);
        mWvArea.setItems(names(mAreaList));
        mWvArea.setOnWheelViewListener((selectedIndex, item) -> {
            int index = selectedIndex - OFFSET;
            mAreaIndex = index >= 0 && index < mAreaList.size() ? index : -1;
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public ByWinWheel3Dialog setLifecycle(Lifecycle lifecycle) {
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
     * 交回一级数据: parentCode 为 "" 是省列表; 等于当前省编码的是市列表; 等于当前市编码的是区列表;
     * 其他(已经换了上一级之后才回来的旧数据)不用
     */
    public void setData(List<ZmAreaBean> list, String parentCode) {
        List<ZmAreaBean> data = list == null ? new ArrayList<>() : list;
        if (TextUtils.isEmpty(parentCode)) {
            mProvinceList = data;
            mWvProvince.setItems(names(data));
            mWvProvince.setSeletion(0);
            mProvinceIndex = -1;
            selectProvince(0);
        } else if (mProvinceIndex >= 0 && parentCode.equals(mProvinceList.get(mProvinceIndex).getArea_id())) {
            mCityList = data;
            mWvCity.setItems(names(data));
            mWvCity.setSeletion(0);
            mCityIndex = -1;
            selectCity(0);
        } else if (mCityIndex >= 0 && parentCode.equals(mCityList.get(mCityIndex).getArea_id())) {
            mAreaList = data;
            mWvArea.setItems(names(data));
            mWvArea.setSeletion(0);
            mAreaIndex = data.isEmpty() ? -1 : 0;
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
            mCallBack.getArea(mProvinceList.get(index).getArea_id());
        }
    }

    private void selectCity(int index) {
        if (index < 0 || index >= mCityList.size()) {
            mCityIndex = -1;
            clearArea();
            return;
        }
        if (index == mCityIndex) {
            return;
        }
        mCityIndex = index;
        clearArea();
        if (mCallBack != null) {
            mCallBack.getArea(mCityList.get(index).getArea_id());
        }
    }

    private void clearCity() {
        mCityList = new ArrayList<>();
        mCityIndex = -1;
        mWvCity.setItems(names(mCityList));
        clearArea();
    }

    private void clearArea() {
        mAreaList = new ArrayList<>();
        mAreaIndex = -1;
        mWvArea.setItems(names(mAreaList));
    }

    private void confirm() {
        if (mCallBack != null && mProvinceIndex >= 0) {
            ZmAreaBean p = mProvinceList.get(mProvinceIndex);
            ZmAreaBean c = mCityIndex >= 0 ? mCityList.get(mCityIndex) : null;
            ZmAreaBean a = mAreaIndex >= 0 ? mAreaList.get(mAreaIndex) : null;
            mCallBack.select(p.getArea_id(), c == null ? "" : c.getArea_id(), a == null ? "" : a.getArea_id(),
                    p.getArea_name(), c == null ? "" : c.getArea_name(), a == null ? "" : a.getArea_name());
        }
        dismiss();
    }

    private static List<String> names(List<ZmAreaBean> list) {
        List<String> names = new ArrayList<>();
        for (ZmAreaBean bean : list) {
            names.add(bean.getArea_name());
        }
        return names;
    }
}
