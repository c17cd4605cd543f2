/*
 * Builds the shared form logic for screens that publish a resource: picking a category, loading
 * and editing that category's attributes, picking an area, a trade time and a pickup option, and
 * working out a deposit from weight, price and commission rate. Choosing a category in the
 * category dialog fetches attributes from the server into mAttrBean, then hands both the category
 * and its attributes to the abstract sue* callbacks so the subclass can redraw its form. The
 * subclass then calls createViewAttrInfo or setAttrSelectedView, which build one row per
 * attribute. Each row's listener writes its value back into mAttrBean.getAttr() at that row's
 * index, so rows and list entries must stay in the same order. Dialogs are built on first use and
 * reused after that.
 */
package com.belmenix.zimanduo.module_zm.home_ui.issue;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.goods.CodeCateBean;
import com.belmenix.zimanduo.bean.zmentity.index.ZmAreaBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceAttrBean;
import com.belmenix.zimanduo.module_zm.base.ZmBasePictureSelectorFragment;
import com.belmenix.zimanduo.view.ByWinWheel2Dialog;
import com.belmenix.zimanduo.view.ByWinWheelDialog;
import com.belmenix.zimanduo.view.ZmDialogCate2;
import com.belmenix.zimanduo.view.ZmDialogChooseAttr;
import com.belmenix.zimanduo.view.ZmDialogTradeGetGoods;
import com.belmenix.zimanduo.view.ZmDialogTradeTime;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.MathDoubleUtil;
import com.dykj.module.view.bean.AreaBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class IssueResourceBaseFragment extends ZmBasePictureSelectorFragment {

    /**
     * Attribute list and commission data for the chosen category; the deposit formula reads its
     * commission rate and every row listener indexes into its getAttr() list.
     */
    protected ResourceAttrBean mAttrBean;
    private ZmDialogCate2 mSelectCategory;
    private ZmDialogChooseAttr mDialogAttr;
    private ZmDialogTradeTime mDialogTime;
    private TextView tvEarnestValue;
    private ZmDialogTradeGetGoods mDialogGetGoods;
    private ByWinWheel2Dialog mSelectAreaPopup;
    /**
     * Last trade type passed to showDialogTradeTime.
     */
    private int timeType;

    /**
     * Stores the deposit TextView so changeEarnestRate can reach it later, then makes edits to
     * either field recompute the deposit.
     */
    protected void setEdtCountListener(EditText mEdtWeight, EditText mEdtPrice, TextView tvEarnestValue) {
        this.tvEarnestValue = tvEarnestValue;
        mEdtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers save their text to a field first, so each recompute uses the
                // latest weight and the latest price together.
                mInputWeight = s.toString();
                setMoneyEnsure(mInputWeight, mInputPrice, IssueResourceBaseFragment.this.tvEarnestValue);
            }
        });
        mEdtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInputPrice = s.toString();
                setMoneyEnsure(mInputWeight, mInputPrice, IssueResourceBaseFragment.this.tvEarnestValue);
            }
        });
    }

    /**
     * Recomputes the deposit from the last typed weight and price; call it after mAttrBean's
     * commission rate changes, since no text change will trigger the watchers then.
     */
    protected void changeEarnestRate() {
        setMoneyEnsure(mInputWeight, mInputPrice, tvEarnestValue);
    }

    /**
     * Deposit = weight × price × commissionRate / 100, using MathDoubleUtil; for example weight 2,
     * price 50 and rate "5" give 100, then 500, then 5.
     */
    protected void setMoneyEnsure(String weight, String price, TextView tvEarnest) {
        // Returns early without touching the view while the rate or either input is missing, so
        // the last shown value stays on screen.
        if (mAttrBean == null || mAttrBean.getCommissionRate() == null) return;
        if (tvEarnest == null || TextUtils.isEmpty(weight) || TextUtils.isEmpty(price)) return;
        Double data = 0.0;
        try {
            data = MathDoubleUtil.mul(Double.parseDouble(weight), Double.parseDouble(price));
            data = MathDoubleUtil.mul(data, Double.parseDouble(mAttrBean.getCommissionRate()));
            data = MathDoubleUtil.div(data, 100.0);
        } catch (Exception e) {
            data = 0.0;
        }
        tvEarnest.setText(MathDoubleUtil.format(data));
    }

    /**
     * Latest raw text of the weight and price fields, or null until the first edit.
     */
    private String mInputWeight;
    private String mInputPrice;

    /**
     * 创建属性内容
     *
     * @param data            属性列表
     * @param linearAttrAdd   添加属性布局控件
     */
    protected void createViewAttrInfo(List<ResourceAttrBean.AttrBean> data, LinearLayout linearAttrAdd) {
        // A missing container or list clears the attribute list, so nothing stale from an earlier
        // category stays in it.
        if (linearAttrAdd == null || data == null) {
            mAttrBean.setAttr(null);
            return;
        }

        // Clears the old rows first so that row i lines up with data.get(i), the index each
        // listener captures.
        linearAttrAdd.removeAllViews();
        mAttrBean.setAttr(data);

        View item;
        for (int i = 0; i < data.size(); i++) {
            ResourceAttrBean.AttrBean bean = data.get(i);
            String attrNameShow = bean.getAttrName() + ":";
            if (bean.getAttrType() == 1 || bean.getAttrType() == 2) {
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_tv_select, null);
                TextView tvAttrName = item.findViewById(R.id.tv_attr_name);
                TextView tvSelect = item.findViewById(R.id.tv_attr_select);
                tvAttrName.setText(attrNameShow);
                tvSelect.setHint("请选择" + bean.getAttrName() + "," + (bean.getIsNull() == 1 ? "必填" : "选填"));
                // The listener keeps the row index, the attribute type that decides single or
                // multi choice, and the allowed values for this attribute.
                tvSelect.setOnClickListener(new AttrSelectClickViewListener(i, tvSelect, bean.getAttrType(), bean.getAttrVal()));
            } else {
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_tv_edt, null);
                TextView tvAttrName = item.findViewById(R.id.tv_attr_name);
                EditText edtAttrContent = item.findViewById(R.id.edt_attr_percent);
                tvAttrName.setText(attrNameShow);
                edtAttrContent.setHint("请输入" + bean.getAttrName() + "," + (bean.getIsNull() == 1 ? "必填" : "选填"));
                edtAttrContent.addTextChangedListener(new AttrEditChangeListener(i));
            }

            linearAttrAdd.addView(item);
        }
    }

    /**
     * Read-only version of createViewAttrInfo that shows values already saved. Select rows lose
     * their compound drawables and get no click listener, and text rows are disabled.
     */
    protected void createViewAttrInfoChange(List<ResourceAttrBean.AttrBean> data, LinearLayout linearAttrAdd) {
        if (linearAttrAdd == null || data == null) {
            mAttrBean.setAttr(null);
            return;
        }

        linearAttrAdd.removeAllViews();
        mAttrBean.setAttr(data);

        View item;
        for (int i = 0; i < data.size(); i++) {
            ResourceAttrBean.AttrBean bean = data.get(i);
            String attrNameShow = bean.getAttrName() + ":";
            if (bean.getAttrType() == 1 || bean.getAttrType() == 2) {
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_tv_select, null);
                TextView tvAttrName = item.findViewById(R.id.tv_attr_name);
                TextView tvSelect = item.findViewById(R.id.tv_attr_select);
                tvAttrName.setText(attrNameShow);
                tvSelect.setHint("请选择" + bean.getAttrName() + "," + (bean.getIsNull() == 1 ? "必填" : "选填"));
                tvSelect.setCompoundDrawables(null, null, null, null);
                // A value list prints as "[a, b]", so removing the brackets shows "a, b"; the same
                // is done for text rows below.
                if (bean.getAttrValue() != null) {
                    tvSelect.setText(
                            bean.getAttrValue().toString().replaceAll("\\[", "").replaceAll("\\]", "")
                    );
                }
            } else {
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_tv_edt, null);
                TextView tvAttrName = item.findViewById(R.id.tv_attr_name);
                EditText edtAttrContent = item.findViewById(R.id.edt_attr_percent);
                tvAttrName.setText(attrNameShow);
                edtAttrContent.setHint("请输入" + bean.getAttrName() + "," + (bean.getIsNull() == 1 ? "必填" : "选填"));
                edtAttrContent.setEnabled(false);
                if (bean.getAttrValue() != null) {
                    edtAttrContent.setText(
                            bean.getAttrValue().toString().replaceAll("\\[", "")
                                    .replaceAll("\\]", ""));
                }
            }

            linearAttrAdd.addView(item);
        }
    }

    /**
     * 弹出添加属性
     */
    protected void showDialogSelectAttr() {
        if (mDialogAttr == null) {
            mDialogAttr = new ZmDialogChooseAttr(mContext, new ZmDialogChooseAttr.OnSelectedAttrListener() {
                @Override
                public void onSelected(List<ResourceAttrBean.AttrBean> bean) {
                    mAttrBean.setAttr(bean);
                    sueCallbackCategoryAttr(mAttrBean);
                }
            })
                    .setLifecycle(getLifecycle());
        }
        mDialogAttr.setData(mAttrBean.getAttr());
        mDialogAttr.show();
    }

    /**
     * 根据填写好的属性生成对应列表展示
     *
     * @param linearAttrAdd
     */
    private void showDialogSelectAttr(LinearLayout linearAttrAdd) {
        List<ResourceAttrBean.AttrBean> data = mAttrBean.getAttr();
        setAttrSelectedView(data, linearAttrAdd);
    }

    /**
     * 生成属性View
     *
     * @param data
     * @param linearAttrAdd
     */
    private void setAttrSelectedView(List<ResourceAttrBean.AttrBean> data, LinearLayout linearAttrAdd) {
        if (linearAttrAdd == null) {
            mAttrBean.setAttr(null);
            return;
        }
        linearAttrAdd.removeAllViews();
        mAttrBean.setAttr(data);
        View item;
        for (int i = 0; i < data.size(); i++) {
            ResourceAttrBean.AttrBean bean = data.get(i);
            String attrNameShow = bean.getAttrName() + ":";
            if (bean.getAttrType() == 1) {//单选
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_spinner, null);
                TextView tvName = item.findViewById(R.id.tv_attr_name);
                Spinner spinner = item.findViewById(R.id.spinner_view);
                tvName.setText(attrNameShow);
                ArrayAdapter<String> attrValueAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, bean.getAttrVal());
                attrValueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(attrValueAdapter);
                // The listener saves the chosen entry of getAttrVal() as this attribute's
                // one-element value list.
                spinner.setOnItemSelectedListener(new AttrSpinnerListener(i));
            } else if (bean.getAttrType() == 2) {//多选
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_check, null);
                TextView tvName = item.findViewById(R.id.tv_attr_name);
                RecyclerView recyclerView = item.findViewById(R.id.attr_check);
                tvName.setText(attrNameShow + "(多选)");
                // The adapter gets the row index so its clicks update the matching attribute.
                AttrCheckMultiAdapter adapter = new AttrCheckMultiAdapter(i, bean.getAttrVal());
                recyclerView.setAdapter(adapter);
            } else {
                item = LayoutInflater.from(mContext).inflate(R.layout.zm_view_attr_tv_edt, null);
                TextView tvName = item.findViewById(R.id.tv_attr_name);
                EditText edtContent = item.findViewById(R.id.edt_attr_percent);
                tvName.setText(attrNameShow);
                edtContent.setHint("请输入" + bean.getAttrName() + "," + (bean.getIsNull() == 1 ? "必填" : "选填"));
                edtContent.addTextChangedListener(new AttrEditChangeListener(i));
            }
            linearAttrAdd.addView(item);
        }
    }

    /**
     * 属性编辑框文本改变
     */
    class AttrEditChangeListener implements TextWatcher {
        int position;

        AttrEditChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            List<String> data = new ArrayList<>();
            data.add(s.toString());
            try {
                ResourceAttrBean.AttrBean bean = mAttrBean.getAttr().get(position);
                bean.setAttrValue(data);
            } catch (Exception e) {
                toastWarning("属性值错误101");
            }
        }
    }

    /**
     * Spinner选择监听
     */
    class AttrSpinnerListener implements AdapterView.OnItemSelectedListener {
        int position;

        AttrSpinnerListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int item, long id) {
            List<String> data = new ArrayList<>();
            try {
                data.add(mAttrBean.getAttr().get(position).getAttrVal().get(item));
                ResourceAttrBean.AttrBean bean = mAttrBean.getAttr().get(position);
                bean.setAttrValue(data);
            } catch (Exception e) {
                toastWarning("属性值错误102");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * 多选列表适配器
     */
    class AttrCheckMultiAdapter extends FaAppBaseQuickAdapter<String> {
        List<String> listValue = new ArrayList<>();
        int position;

        public AttrCheckMultiAdapter(int position, List<String> data) {
            super(R.layout.zm_item_choose_attr, data);
            this.position = position;
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        String str = getData().get(position);
                        if (listValue.contains(str)) {
                            listValue.remove(str);
                        } else {
                            listValue.add(str);
                        }
                        // Redrawing only the tapped item is enough, because convert reads
                        // listValue to pick its color and icon.
                        notifyItemChanged(position);
                        ResourceAttrBean.AttrBean bean = mAttrBean.getAttr().get(AttrCheckMultiAdapter.this.position);
                        bean.setAttrValue(listValue);
                    } catch (Exception e) {
                        toastWarning("属性值错误102");
                    }
                }
            });

        }

        /**
         * Returns 0 to the base adapter as the empty-view setting for these option lists.
         */
        @Override
        protected int getEmptyView() {
            return 0;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvContent = helper.getView(R.id.item_tv_attr);
            if (listValue.contains(item)) {
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
                tvContent.setCompoundDrawables(getDrawableArrow1(), null, null, null);
            } else {
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                tvContent.setCompoundDrawables(getDrawableArrow2(), null, null, null);
            }
            tvContent.setText(item);
        }
    }

    /**
     * Check-mark icons, loaded once and then shared by every multi-choice row.
     */
    private Drawable drwArrow1;
    private Drawable drwArrow2;

    /**
     * setCompoundDrawables draws with the bounds already set on the drawable, so the bounds are
     * set to its minimum size on first load.
     */
    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = getResources().getDrawable(R.mipmap.btn_gouxz);
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }

    private Drawable getDrawableArrow2() {
        if (drwArrow2 == null) {
            drwArrow2 = getResources().getDrawable(R.mipmap.btn_gouxw);
            drwArrow2.setBounds(0, 0, drwArrow2.getMinimumWidth(), drwArrow2.getMinimumHeight());
        }
        return drwArrow2;
    }

    /**
     * 属性选择点击控件监听
     */
    class AttrSelectClickViewListener implements View.OnClickListener {

        int position;
        TextView textView;
        List<String> listValue;
        int windowType;

        AttrSelectClickViewListener(int position, TextView textView, int windowType, List<String> listValue) {
            this.position = position;
            this.textView = textView;
            this.listValue = listValue;
            this.windowType = windowType;
        }

        @Override
        public void onClick(View v) {
            if (windowType == 1) {
                // The lambda's own position parameter hides the field; inside a lambda this means
                // the listener, so this.position is the row index.
                new ByWinWheelDialog(mContext, (position, item) -> {
                    try {
                        textView.setText(item);
                        List<String> data = new ArrayList<>();
                        data.add(item);
                        ResourceAttrBean.AttrBean bean = mAttrBean.getAttr().get(this.position);
                        bean.setAttrValue(data);
                    } catch (Exception e) {
                        toastAndroid("请重试");
                    }

                }, "请选择", listValue)
                        .setLifecycle(getLifecycle())
                        .show();
            } else {
                new ZmDialogMultiValue(mContext, listValue, new ZmDialogMultiValue.ZmMultiValueListener() {
                    @Override
                    public void onSelected(List<String> bean) {
                        // The selection prints as "[a, b]" and is shown as "a, b", while the list
                        // itself is saved as the value.
                        String data = bean.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                        textView.setText(data);
                        ResourceAttrBean.AttrBean bean1 = mAttrBean.getAttr().get(position);
                        bean1.setAttrValue(bean);
                    }
                })
                        .setLifecycle(getLifecycle())
                        .show();
            }
        }
    }

    /**
     * 弹出时间
     */
    protected void showDialogTradeTime(int tradeType, ZmDialogTradeTime.OnTradTimeListener listener) {
        timeType = tradeType;
        if (mDialogTime == null) {
            mDialogTime = new ZmDialogTradeTime(mContext, listener)
                    .setLifecycle(getLifecycle());
        }
        mDialogTime.setInitShow().show();
    }

    /**
     * Called with the text the pickup dialog returns.
     */
    protected abstract void sueCallbackLateTime(String data);

    /**
     * 弹出选择类型
     */
    protected void showDialogCateType() {
        if (mSelectCategory == null) {
            mSelectCategory = new ZmDialogCate2(mContext,"选择类型");
            mSelectCategory.setCallBack(new ZmDialogCate2.OnZmCate2Listener() {
                @Override
                public void getArea(String parentId) {
                    loadingApi(LoaderAppZmApi.getInstance().goodsCate(parentId), new HttpListener<DyResponseObjBean<List<CodeCateBean>>>() {
                        @Override
                        public void success(DyResponseObjBean<List<CodeCateBean>> objBean) {
                            mSelectCategory.setData(objBean.getInfo(), parentId);
                        }

                        @Override
                        public void error(Throwable throwable) {
                            List<CodeCateBean> data = new ArrayList<>();
                            mSelectCategory.setData(data, parentId);
                        }
                    });
                }

                @Override
                public void select(CodeCateBean parent, CodeCateBean child) {
                    String typeParent = "";
                    String typeChild = "";
                    String typeString = "";
                    ResourceAttrBean attrBean = null;
                    // Takes values from the child when both levels were chosen. When only the
                    // parent was chosen, the parent id fills both slots; with neither chosen,
                    // empty strings and a null bean are passed on.
                    if (parent != null && child != null) {
                        typeParent = parent.getCatId();
                        typeChild = child.getCatId();
                        typeString = parent.getCatName() + " - " + child.getCatName();
                        initNetDataGetAttr(parent.getCatId(), child.getCatId());
                        attrBean = new ResourceAttrBean();
                        attrBean.setIsUpload(child.getIsUpload());
                        attrBean.setCommissionPayRate(child.getCommissionPayRate());
                        attrBean.setCommissionRate(child.getCommissionRate());
                        attrBean.setUnit(child.getUnit());
                        attrBean.setLimitsMax(child.getLimitsMax());
                        attrBean.setLimitsMin(child.getLimitsMin());
                        attrBean.setFeeMoney(child.getFeeMoney());
                    } else if (parent != null) {
                        typeParent = parent.getCatId();
                        typeChild = parent.getCatId();
                        typeString = parent.getCatName();
                        initNetDataGetAttr(parent.getCatId(), "");
                        attrBean = new ResourceAttrBean();
                        attrBean.setIsUpload(parent.getIsUpload());
                        attrBean.setCommissionPayRate(parent.getCommissionPayRate());
                        attrBean.setCommissionRate(parent.getCommissionRate());
                        attrBean.setUnit(parent.getUnit());
                        attrBean.setLimitsMax(parent.getLimitsMax());
                        attrBean.setLimitsMin(parent.getLimitsMin());
                        attrBean.setFeeMoney(parent.getFeeMoney());
                    }
                    sueCallbackCategory(typeString, typeParent, typeChild, attrBean);
                }
            });
            mSelectCategory.setLifecycle(getLifecycle()).show();
        } else {
            mSelectCategory.setLifecycle(getLifecycle()).show();
        }
    }

    /**
     * 选择类型回调
     */
    protected abstract void sueCallbackCategory(String nameType, String typeParent, String typeChild, ResourceAttrBean attrBean);

    /**
     * 选择类型回调属性
     */
    protected abstract void sueCallbackCategoryAttr(ResourceAttrBean attrBean);

    /**
     * Loads attributes for the child category, or for the parent when no child id is given. A
     * response with at least one attribute replaces mAttrBean and is passed to
     * sueCallbackCategoryAttr.
     */
    protected void initNetDataGetAttr(String cateParentId, String cateChildId) {
        if (TextUtils.isEmpty(cateParentId)) {
            toastMessage("资源类别选择异常");
            return;
        }
        String cateId = TextUtils.isEmpty(cateChildId) ? cateParentId : cateChildId;
        loadingApi(LoaderAppZmApi.getInstance().resourceGetAttr(cateId), new HttpListener<DyResponseObjBean<ResourceAttrBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceAttrBean> objBean) {
                if (objBean.getInfo() != null && objBean.getInfo().getAttr() != null && objBean.getInfo().getAttr().size() > 0) {
                    mAttrBean = objBean.getInfo();
                    sueCallbackCategoryAttr(objBean.getInfo());
                } else if (!TextUtils.isEmpty(cateChildId)) {
                    initNetDataGetAttr(cateParentId, "");
                }
            }

            // Errors are ignored here, so mAttrBean keeps its previous value.
            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    /**
     * Pickup-option dialog, built once. Its returned text goes to sueCallbackLateTime and its
     * position argument is not used.
     */
    protected void showDialogGetGoods() {
        if (mDialogGetGoods == null) {
            mDialogGetGoods = new ZmDialogTradeGetGoods(mContext, new ZmDialogTradeGetGoods.OnTradeGetGoodsListener() {
                @Override
                public void onResult(int position, String data) {
                    sueCallbackLateTime(data);
                }
            })
                    .setLifecycle(getLifecycle());
        }
        mDialogGetGoods.show();
    }

    /**
     * Two-level area wheel built once. Each level's children are loaded by parent area code and
     * turned into AreaBean id/name pairs, and the final choice is passed to sueCallbackArea.
     */
    protected void setAreaCityShowDialog() {
        if (mSelectAreaPopup == null) {
            mSelectAreaPopup = new ByWinWheel2Dialog(mContext, "选择信息分类");
            mSelectAreaPopup.setCallBack(new ByWinWheel2Dialog.SelectAreaBack() {
                @Override
                public void getArea(String areaCode) {
                    loadingApi(LoaderAppZmApi.getInstance().areas(areaCode), new HttpListener<DyResponseObjBean<List<ZmAreaBean>>>() {
                        @Override
                        public void success(DyResponseObjBean<List<ZmAreaBean>> objBean) {
                            List<AreaBean> areaList = new ArrayList<>();
                            for (int i = 0; i < objBean.getInfo().size(); i++) {
                                AreaBean areaBean = new AreaBean();
                                areaBean.setId(objBean.getInfo().get(i).getArea_id());
                                areaBean.setName(objBean.getInfo().get(i).getArea_name());
                                areaList.add(areaBean);
                            }
                            mSelectAreaPopup.setData(areaList, areaCode);
                        }

                        @Override
                        public void error(Throwable throwable) {
                            // On failure an empty list is set for that code so the wheel can still
                            // render.
                            List<AreaBean> data = new ArrayList<>();
                            mSelectAreaPopup.setData(data, areaCode);
                        }
                    });
                }

                @Override
                public void select(String provinceCode, String cityCode, String provinceName, String cityName) {
                    sueCallbackArea(provinceCode, cityCode, provinceName, cityName);
                }
            });
            mSelectAreaPopup.setLifecycle(getLifecycle()).show();
        } else {
            mSelectAreaPopup.setLifecycle(getLifecycle()).show();
        }
    }

    protected abstract void sueCallbackArea(String provinceCode, String cityCode, String provinceName, String cityName);

    /**
     * Removes the host-URL prefix from a full path, keeping the leading slash. The host's last
     * character is dropped first, so with a host "X/" the path "X/img/a.png" becomes "/img/a.png";
     * a path without that prefix is returned unchanged and an empty one gives "".
     */
    protected String removeRootPath(String data) {
        if (TextUtils.isEmpty(data)) return "";
        String rootPath = MyApp.getInstance().getHostUrl();
        rootPath = rootPath.substring(0, rootPath.length() - 1);
        if (data.startsWith(rootPath)) {
            data = data.substring(rootPath.length());
        }
        return data;
    }

    /**
     * Trims a trailing ".00" from a number string, so "12.00" becomes "12" while "12.50" is left
     * as it is. Empty input or the literal text "null" gives "".
     */
    protected String strRemove0(String data) {
        if (TextUtils.isEmpty(data) || TextUtils.equals("null", data)) {
            return "";
        }
        if (data.endsWith(".00")) {
            return data.substring(0, data.length() - 3);
        }
        return data;
    }

}
