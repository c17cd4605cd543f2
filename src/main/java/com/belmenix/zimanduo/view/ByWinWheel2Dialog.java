/*
 * Two-level form of the linked wheel dialog over AreaBean, turning level loads into getArea calls
 * and a confirmed pick into one select call.
 */
package com.belmenix.zimanduo.view;

import android.content.Context;

import com.belmenix.zimanduo.R;
import com.dykj.module.view.bean.AreaBean;

import java.util.List;

/**
 * 底部两级联动滚轮(省 / 市)。每一级的数据由调用方加载:
 * setCallBack 后先 getArea("") 要省列表, 省变化时 getArea(省编码) 要市列表,
 * 调用方拿到后用 setData(列表, 同一个编码) 交回来。点"确定"回调
 * select(省编码, 市编码, 省名, 市名), 没有市时市编码和市名为 ""。
 */
public class ByWinWheel2Dialog extends ByWinAreaWheelDialog<AreaBean> {

    public interface SelectAreaBack {
        //加载 areaCode 的下一级 ("" 为省)
        void getArea(String areaCode);

        void select(String provinceCode, String cityCode, String provinceName, String cityName);
    }

    private SelectAreaBack mCallBack;

    public ByWinWheel2Dialog(Context context, String title) {
        super(context, R.layout.dialog_zm_win_wheel2, 2, title);
    }

    /**
     * 设置回调并立即要省列表
     */
    public void setCallBack(SelectAreaBack callBack) {
        mCallBack = callBack;
        // callBack must not be null; the reply for the empty code goes back through setData with
        // that same empty code and fills the first wheel.
        callBack.getArea("");
    }

    @Override
    void loadLevel(String parentCode) {
        // Before setCallBack there is nobody to ask, so a level change then loads nothing.
        if (mCallBack != null) {
            mCallBack.getArea(parentCode);
        }
    }

    @Override
    void onConfirm(List<AreaBean> picked) {
        if (mCallBack != null) {
            // The province is never null here, because confirm only calls onConfirm when the first
            // level has a pick.
            AreaBean province = picked.get(0);
            AreaBean city = picked.get(1);
            mCallBack.select(province.getId(), city == null ? "" : city.getId(),
                    province.getName(), city == null ? "" : city.getName());
        }
    }

    @Override
    String id(AreaBean bean) {
        return bean.getId();
    }

    @Override
    String name(AreaBean bean) {
        return bean.getName();
    }
}
