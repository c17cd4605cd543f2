/*
 * Two-level category picker shown as a bottom dialog with two linked wheels, whose data arrives in
 * steps through the callback. setCallBack asks the caller for the top level with getArea(""), and
 * the caller answers through setData with an empty parentId. setParentCates then selects the first
 * entry and asks for its children with getArea(level1Id), and that answer comes back through
 * setData with the same id. Scrolling the first wheel repeats the child request, and confirm
 * passes the current parent and child beans to select.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.StringUtils;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.CodeCateBean;
import com.dykj.module.util.MyLogger;
import com.dykj.module.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ZmDialogCate2 extends Dialog implements LifecycleObserver {
    /**
     * Must be set through setCallBack before the loading flow starts, since that call issues the
     * first data request.
     */
    private OnZmCate2Listener callBack;
    private Context context;
    private String title = "";
    private List<CodeCateBean> parentCates;
    /**
     * parentIndex and childIndex are positions in parentCates and childCates after the wheel
     * offset has been removed.
     */
    private int parentIndex = 0;
    private List<CodeCateBean> childCates;
    private int childIndex = 0;
    private String level1Id;//一级目录Id,给回调函数使用

    /**
     * Name lists handed to the wheels; they are refilled in place from the bean lists in the same
     * order, so a wheel position minus the offset indexes the matching bean.
     */
    private List<String> parentNames = new ArrayList<>();
    private List<String> childNames = new ArrayList<>();

    private WheelView wvParent, wvChild; //选择器Wheel
    /**
     * Both start null; selectedParent stays null until a non-empty parent list arrives, and
     * confirm passes whatever these hold at that moment.
     */
    private CodeCateBean selectedParent, selectedChild; //选中的一级、二级类型

    public ZmDialogCate2 setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Closes the dialog when the observed lifecycle owner is destroyed; this only happens after
     * setLifecycle has registered this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        MyLogger.dLog().e("Lifecycle.Event：ON_DESTROY");
        dismiss();
    }


    public ZmDialogCate2(Context context, String title) {
        super(context, R.style.dialog_bottom);
        this.context = context;
        this.title = title;
        // The view tree and wheel listeners are built here, so the wheels exist before any setData
        // call reaches them.
        initViewCreate();
    }

    //二级选择器回调
    public interface OnZmCate2Listener {
        void select(CodeCateBean ob1, CodeCateBean ob2);

        void getArea(String id);
    }

    /**
     * The argument must be non-null because getArea is called on it at once; that call requests
     * the top-level list, which the caller delivers through setData with an empty parentId.
     */
    public void setCallBack(OnZmCate2Listener callBack) {
        this.callBack = callBack;
        callBack.getArea("");
    }

    //初始化对话框：两个WheelView控件
    public void initViewCreate() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zm_win_wheel2, null);
        dialogView.findViewById(R.id.window_blank).setOnClickListener(v -> dismiss());
        TextView tvTitle = dialogView.findViewById(R.id.window_title);
        TextView tvCancel = dialogView.findViewById(R.id.dialog_tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.dialog_tv_confirm);
        wvParent = dialogView.findViewById(R.id.window_wheel1);
        wvChild = dialogView.findViewById(R.id.window_wheel2);


        tvTitle.setText(title);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.select(selectedParent, selectedChild);
            }
            dismiss();
        });

        /**
         *  滚轮点击事件
         */

        //省
        int offset = 2;
        // Gives the child wheel one blank entry until the first child list replaces it.
        childNames.add("");
        wvParent.setOffset(offset);
        wvParent.setItems(parentNames);
        wvParent.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                // Scrolls made before the first parent list has loaded are ignored.
                if (parentCates == null) {
                    return;
                }
                // The wheel index counts the offset padding, so with offset 2 a selectedIndex of 2
                // maps to parentCates entry 0.
                parentIndex = selectedIndex - offset;
                level1Id = parentCates.get(parentIndex).getCatId();
                selectedParent = parentCates.get(parentIndex);
                if (callBack != null) {
                    callBack.getArea(level1Id);//回调，获取子列表数据
                }
            }
        });

        //城市
        wvChild.setOffset(offset);
        wvChild.setItems(childNames);
        wvChild.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                childIndex = selectedIndex - offset;
                // Out-of-range or null entries leave the previous selectedChild in place rather
                // than clearing it.
                if (childCates != null && childIndex >= 0 && childIndex < childCates.size() && childCates.get(childIndex) != null) {
                    selectedChild = childCates.get(childIndex);
                }
            }
        });


        /**
         * 窗口设置
         */
        super.setCancelable(true);
        super.setContentView(dialogView);
        super.setCanceledOnTouchOutside(true);
    }


    /**
     * 二级列表数据设置
     *
     * @param list
     */
    public void setChildCates(List<CodeCateBean> list) {
        // list must be non-null, and its order must match childNames so that wheel positions line
        // up with beans.
        childCates = list;
        childNames.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                childNames.add(list.get(i).getCatName());
            }
            // The first child is the default, so confirming without scrolling still returns a
            // pair. An empty list clears selectedChild, so confirm passes null for it.
            selectedChild = list.get(0);
            wvChild.setItems(childNames);
            // Moves the wheel to the first entry so the display matches the default selection.
            wvChild.setSelection(0);
        } else {
            selectedChild = null;
            wvChild.setItems(childNames);
        }
    }


    /**
     * An empty list clears parentNames but neither reloads the wheel nor changes selectedParent,
     * level1Id or the child list.
     */
    private void setParentCates(List<CodeCateBean> cates) {
        parentCates = cates;
        parentNames.clear();
        for (int i = 0; i < parentCates.size(); i++) {
            parentNames.add(parentCates.get(i).getCatName());
        }
        if (parentCates.size() > 0) {
            selectedParent = parentCates.get(0);
            level1Id = selectedParent.getCatId();
            wvParent.setItems(parentNames);
            wvParent.setSelection(0);
            if (callBack != null) {
                // Requests the children of the default first entry, so the second wheel fills
                // without user input.
                callBack.getArea(level1Id);//回调，获取子列表数据
            }
        }
    }

    /**
     * 数据动态获取设置
     *
     * @param _list
     * @param parentId
     */
    public void setData(List<CodeCateBean> _list, String parentId) {
        // An empty parentId marks the top-level list; any other value marks a child list for that
        // parent.
        if (StringUtils.isEmpty(parentId)) {
            setParentCates(_list);
        } else {
            // A child list is applied only if it belongs to the currently selected parent; if the
            // user scrolls from parent A to B before A's children arrive, A's late reply is
            // dropped.
            if (parentId.equals(level1Id)) {
                setChildCates(_list);
            }
        }

    }
}
