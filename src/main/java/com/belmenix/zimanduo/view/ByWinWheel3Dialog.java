/*
 * Three-level form of the linked wheel dialog over ZmAreaBean, turning level loads into getArea
 * calls and a confirmed pick into one select call with the codes first and the names second.
 */
package com.belmenix.zimanduo.view;

import android.content.Context;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.index.ZmAreaBean;

import java.util.List;

/**
 * 底部三级联动滚轮(省 / 市 / 区)。每一级的数据由调用方加载:
 * setCallBack 后先 getArea("") 要省列表, 省变化时 getArea(省编码) 要市列表, 市变化时 getArea(市编码) 要区列表,
 * 调用方拿到后用 setData(列表, 同一个编码) 交回来。点"确定"回调
 * select(省编码, 市编码, 区编码, 省名, 市名, 区名), 没有的一级为 ""。
 */
public class ByWinWheel3Dialog extends ByWinAreaWheelDialog<ZmAreaBean> {

    public interface SelectAreaBack {
        //加载 aCode 的下一级 ("" 为省)
        void getArea(String aCode);

        void select(String p, String c, String a, String name_p, String name_c, String name_a);
    }

    private SelectAreaBack mCallBack;

    public ByWinWheel3Dialog(Context context, String title) {
        super(context, R.layout.by_win_wheel3_dialog, 3, title);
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
        // A level change before setCallBack asks nobody and so leaves the lower wheels empty.
        if (mCallBack != null) {
            mCallBack.getArea(parentCode);
        }
    }

    @Override
    void onConfirm(List<ZmAreaBean> picked) {
        if (mCallBack != null) {
            // p cannot be null, since confirm needs a pick on the first level; c and a may be null
            // and are reported as empty strings.
            ZmAreaBean p = picked.get(0);
            ZmAreaBean c = picked.get(1);
            ZmAreaBean a = picked.get(2);
            mCallBack.select(p.getArea_id(), c == null ? "" : c.getArea_id(), a == null ? "" : a.getArea_id(),
                    p.getArea_name(), c == null ? "" : c.getArea_name(), a == null ? "" : a.getArea_name());
        }
    }

    @Override
    String id(ZmAreaBean bean) {
        return bean.getArea_id();
    }

    @Override
    String name(ZmAreaBean bean) {
        return bean.getArea_name();
    }
}
