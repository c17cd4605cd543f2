/*
 * A screen for editing an existing resource listing. intiLayout reads the listing id and trade
 * mode from the fragment arguments before doBusiness uses them to load the listing, fill the form
 * and lock every field except weight, price and, for goodsType "0", the auction start and end
 * times. The category callbacks from the base class store the attribute bean that gives the weight
 * limits and units, and initNetDataSubmit checks those limits before sending the editable values
 * back. Picture, certificate, area and time pickers report back through the overridden callbacks,
 * and both the load and update paths return by calling setResult(1, null) after a dialog.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceAttrBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceInfoBean;
import com.belmenix.zimanduo.module_zm.adapter.CameraPicBiddingAdapter;
import com.belmenix.zimanduo.module_zm.home_ui.issue.IssueResourceBaseFragment;
import com.belmenix.zimanduo.view.ZmDialogTradeTime;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.string.EditCashierInputFilter;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.widget.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 资源修改 - 随时交易
 */
public class ChangeAnytimeFragment extends IssueResourceBaseFragment {

    @BindView(R.id.tv_resource_type)
    TextView mTvResourceType;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_weight)
    EditText mEdtWeight;
    @BindView(R.id.tv_util_weight)
    TextView mTvUtilWeight;
    @BindView(R.id.attr_layout)
    LinearLayout mAttrLayout;
    @BindView(R.id.attr_layout_percent)
    LinearLayout mAttrLayoutPercent;
    @BindView(R.id.edt_piece_price)
    EditText mEdtPiecePrice;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    @BindView(R.id.radio_type1)
    RadioButton mRadioType1;
    @BindView(R.id.radio_type2)
    RadioButton mRadioType2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_earnest_money)
    TextView mTvEarnestMoney;
    @BindView(R.id.linear_truck_layout)
    LinearLayout mLayoutCar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ui_time_layout)
    LinearLayout mLayoutTimeBidding;
    @BindView(R.id.edt_desc_content)
    EditText mEdtDescContent;
    @BindView(R.id.tv_storage_adr)
    TextView mTvStorageAdr;
    @BindView(R.id.edt_storage_name)
    EditText mEdtStorageName;
    @BindView(R.id.tv_get_goods)
    TextView mTvGetGoods;
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.layout_img_certificate)
    LinearLayout mLayoutImgCertificate;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_desc_price)
    TextView mTvDescPrice;
    @BindView(R.id.edt_truck_loading)
    EditText mEdtTruckLoading;
    @BindView(R.id.tv_unit3)
    TextView mTvUnit3;


    private ZmDialogTradeTime mDialogTime;
    /**
     * mTimeWhere records which time field (1 start, 2 end) the currently shown picker writes into,
     * because the picker is rebuilt on every tap.
     */
    private int timeType, mTimeWhere;
    /**
     * isPicCertificate routes the next album result to the certificate image instead of the
     * gallery, and isContainsCar is true when the price includes truck cost.
     */
    private boolean isPicCertificate, isContainsCar;
    private CameraPicBiddingAdapter mAdapterPic;
    private String mGoodsUnit, mGoodsId, mGoodsType, mGoodsCate, mGoodsCateParent;

    /**
     * Certificate image path as stored, without the host prefix that is only added for display.
     */
    private String mParamCertificate;
    private String mParamCityCode;
    private String mParamProvinceCode;
    private TimePickerView pvTime;
    /**
     * Loaded listing, kept so sueCallbackCategoryAttr can copy its saved attribute values onto the
     * category's attribute list.
     */
    private ResourceInfoBean.InfoBean mInfoBean;

    /**
     * Runs before the view is built, so mGoodsId and mGoodsType are set before doBusiness uses
     * them. "dataCode" is the id used for both the info request and the update, and a goodsType of
     * "0" selects auction mode.
     */
    @Override
    protected int intiLayout() {
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("dataCode");
            mGoodsType = getArguments().getString("goodsType");
        }
        return R.layout.zm_fragment_transform_anytime;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // The weight, price and truck-cost inputs all get the same cashier input filter, and each
        // call replaces any filters the view already had.
        mEdtTruckLoading.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mEdtPiecePrice.setFilters(new InputFilter[]{new EditCashierInputFilter()});

        mEdtWeight.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        // The listener is registered before the default check below, so setChecked fires it and
        // the truck layout starts visible with isContainsCar false. Type 1 shows the truck-cost
        // row, and type 2 hides it.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_type1:
                        isContainsCar = false;
                        mLayoutCar.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_type2:
                        isContainsCar = true;
                        mLayoutCar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        mRadioType1.setChecked(true);
        mAttrLayout.setVisibility(View.GONE);
        mLayoutImgCertificate.setVisibility(View.GONE);
        // The earnest amount starts at "0" until the base class's count listener, attached to
        // weight, price and earnest, updates it.
        mTvEarnestMoney.setText("0");
        super.setEdtCountListener(mEdtWeight, mEdtPiecePrice, mTvEarnestMoney);

        // The click handler opens the picker only for the entry whose data is the literal "上传图片",
        // so that placeholder string lives in the adapter's data list alongside real picture
        // paths.
        mAdapterPic = new CameraPicBiddingAdapter(0);
        mAdapterPic.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.equals("上传图片", mAdapterPic.getData().get(position))) {
                    piSelectorStart();
                }
            }
        });
        mAdapterPic.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The picture is removed first. The toast is only a warning when fewer than two
                // entries remain, counting the placeholder the data list may hold, and it does not
                // restore the picture.
                if (view.getId() == R.id.item_iv_del) {
                    mAdapterPic.pictureDel(position);
                    if (mAdapterPic.getData().size() < 2) {
                        toastAndroid("至少上传一张图片");
                    }
                }
            }
        });
        mRecyclerPic.setAdapter(mAdapterPic);
        // Keeps the picture list from taking focus away from the edit fields around it.
        mRecyclerPic.setFocusable(false);
        mRecyclerPic.setFocusableInTouchMode(false);
    }

    @Override
    public void doBusiness() {
        // Mode switch: goodsType "0" is an auction with a start price and a visible time range.
        // Any other value, including null, is a unit-price listing with the time area hidden.
        if (TextUtils.equals("0", mGoodsType)) {
            mTvDescPrice.setText("起拍价");
            mEdtPiecePrice.setHint("请输入起拍价");
            mLayoutTimeBidding.setVisibility(View.VISIBLE);//拍卖时间区域
        } else {
            mTvDescPrice.setText("单价");
            mEdtPiecePrice.setHint("请输入单价");
            mLayoutTimeBidding.setVisibility(View.GONE);//时间区域
        }
        //只有重量、价格和时间可编辑
        mTvResourceType.setEnabled(false);
        // Only weight, price, earnest and the two time fields stay enabled. Locked fields are also
        // greyed below and lose their picker drawables so they no longer look tappable.
        mEdtName.setEnabled(false);
        mEdtWeight.setEnabled(true);
        mEdtPiecePrice.setEnabled(true);
        mRadioType1.setEnabled(false);
        mRadioType2.setEnabled(false);
        mTvEarnestMoney.setEnabled(true);
        mEdtTruckLoading.setEnabled(false);
        mTvStartTime.setEnabled(true);
        mTvEndTime.setEnabled(true);
        mEdtDescContent.setEnabled(false);
        mTvStorageAdr.setEnabled(false);
        mEdtStorageName.setEnabled(false);
        mTvGetGoods.setEnabled(false);
        mIvCertificate.setEnabled(false);

        mTvGetGoods.setCompoundDrawables(null, null, null, null);
        mTvStorageAdr.setCompoundDrawables(null, null, null, null);
        mTvResourceType.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        mEdtName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        mRadioType1.setEnabled(false);
        mRadioType2.setEnabled(false);
        mTvEarnestMoney.setEnabled(true);
        mEdtTruckLoading.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        mTvStartTime.setEnabled(true);
        mTvEndTime.setEnabled(true);
        mEdtDescContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        mTvStorageAdr.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        mEdtStorageName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        mTvGetGoods.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));

        // Loads the listing by mGoodsId and fills every form field from it. On failure, the remind
        // dialog's callback closes the screen through setResult(1, null).
        loadingApi(LoaderAppZmApi.getInstance().resourceInfo(mGoodsId), new HttpListener<DyResponseObjBean<ResourceInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceInfoBean> bean) {
                // Stored before initNetDataGetAttr is called, because sueCallbackCategoryAttr
                // dereferences mInfoBean when merging attribute values.
                mInfoBean = bean.getInfo().getInfo();
                ResourceInfoBean.InfoBean info = bean.getInfo().getInfo();
                mGoodsCate = info.getGoodsCatId();

                try {
                    info.getGoodsCatIdPath().split("_");
                    mGoodsCateParent = info.getGoodsCatId();
                } catch (Exception e) {
                    mGoodsCateParent = info.getGoodsCatId();
                }

                initNetDataGetAttr(mGoodsCateParent, mGoodsCate);

                mTvResourceType.setText(info.getGoodsCatNames());
                mEdtName.setText(info.getGoodsName());
                mEdtWeight.setText(info.getGoodsStock());
                mTvUtilWeight.setText(info.getGoodsUnit());
                mEdtPiecePrice.setText(info.getGoodsPrice());
                mTvUnit2.setText(info.getGoodsUnit());

                // A truck cost of exactly "0" or "0.00" means the price includes the truck, so the
                // second radio is checked and the truck row is hidden. Any other text, such as
                // "120", checks the first radio and shows the row. setChecked fires the listener,
                // which sets isContainsCar to the same value again.
                String carMoney = strNull(info.getCarMoney());
                if (TextUtils.equals(carMoney, "0") || TextUtils.equals(carMoney, "0.00")) {
                    isContainsCar = true;
                    mRadioType2.setChecked(true);
                } else {
                    isContainsCar = false;
                    mRadioType1.setChecked(true);
                }
                mEdtTruckLoading.setText(carMoney);
                mTvUnit3.setText(info.getGoodsUnit());
                mTvEarnestMoney.setText(info.getFrozenMoney());
                mTvStartTime.setText(info.getStartTime());
                mTvEndTime.setText(info.getEndTime());

                String desc = strNull(info.getGoodsDesc());
                // A description containing "<p" is treated as HTML and rendered with the image
                // parser and custom tag handler. Otherwise it is shown as plain text.
                if (desc != null && desc.contains("<p")) {
                    URLImageParser p = new URLImageParser(mEdtDescContent, getContext());
                    mEdtDescContent.setText(Html.fromHtml(desc, p, new MyTagHandler(getContext())));
                } else {
                    mEdtDescContent.setText(desc);
                }
                // The address shown is province and city names joined with no separator. The codes
                // are kept so a later sueCallbackArea can replace them.
                String cityName = strNull(info.getProvince()) + strNull(info.getCity());
                mParamCityCode = strNull(info.getCity_code());
                mParamProvinceCode = info.getProvince_code();
                mTvStorageAdr.setText(cityName);
                mEdtStorageName.setText(info.getStorehouse());
                mTvGetGoods.setText(info.getLateTime());

                if (info.getGallery() != null) {//图片
                    // Each gallery entry is stripped of the root path. An empty entry is replaced
                    // by the main goods image, so the adapter gets exactly one entry per gallery
                    // item.
                    for (int i = 0; i < info.getGallery().size(); i++) {

                        String s = removeRootPath(info.getGallery().get(i));
                        if (TextUtils.isEmpty(s)) {
                            s = removeRootPath(info.getGoodsImg());
                        }
                        mAdapterPic.pictureAdd(s);
                    }
                }

                // The stripped path is kept in mParamCertificate, while the full URL from the
                // listing is what the image view loads. An empty path hides the certificate area.
                String certificateImg = removeRootPath(info.getCertificateImg());
                if (TextUtils.isEmpty(certificateImg)) {
                    mLayoutImgCertificate.setVisibility(View.GONE);
                } else {
                    mLayoutImgCertificate.setVisibility(View.VISIBLE);
                    mParamCertificate = certificateImg;
                    Tools.glideLoader(mIvCertificate, R.mipmap.btn_sctp, info.getCertificateImg());
                }
            }

            @Override
            public void error(Throwable e) {
                toastDialogRemind("网络异常", new DialogInterface() {
                    @Override
                    public void callBack() {
                        setResult(1, null);
                    }
                });
            }
        });
    }

    /**
     * A click on the end time needs a start time first, because the end picker's range is built
     * from the start text.
     */
    @OnClick({R.id.tv_resource_type, R.id.iv_certificate, R.id.tv_end_time, R.id.tv_storage_adr,
            R.id.tv_get_goods, R.id.tv_start_time, 2131231681, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_goods:
                showDialogGetGoods();
                break;
            case R.id.tv_storage_adr:
                setAreaCityShowDialog();
                break;
            case R.id.tv_start_time:
                // Passing a non-empty cDate with type 1 selects the range from today to the same
                // day two years on. The "当前时间" text itself is never parsed.
                initTimePicker(mTvStartTime, 1, "当前时间", 1);
                break;
            case R.id.tv_end_time:
                String startDate = mTvStartTime.getText().toString();
                if (TextUtils.isEmpty(startDate)) {
                    toastMessage("请选择开始时间");
                    return;
                }
                initTimePicker(mTvEndTime, 2, startDate, 2);
                break;
            case R.id.tv_submit:
                initNetDataSubmit();
                break;
            case R.id.iv_certificate:
                isPicCertificate = true;
                piSelectorStart();
                break;
            default:
                break;
        }
    }

    /**
     * The certificate flag is cleared on first use, so only one album result goes to the
     * certificate. A relative path such as "upload/a.jpg" is shown as host URL plus that path,
     * while mParamCertificate keeps the unprefixed value. Paths under "/storage" or starting with
     * "http" are loaded as they are.
     */
    @Override
    protected void selectedAlbumResult(boolean isImageView, String path, String compress) {
        if (isPicCertificate) {
            isPicCertificate = false;
            mParamCertificate = path;
            if (path != null && !path.startsWith("/storage") && !path.startsWith("http")) {
                path = MyApp.getInstance().getHostUrl() + path;
            }
            Tools.glideLoader(mIvCertificate, R.mipmap.btn_sctp, path);
        } else {
            mAdapterPic.pictureAdd(path);
        }
    }

    @Override
    protected void sueCallbackArea(String code, String code1, String addressProvince, String addressCity) {
        String address = addressProvince + addressCity;
        mTvStorageAdr.setText(address);
        // An empty city code means only a province or municipality was picked, so the stale city
        // code from the loaded listing is cleared rather than kept.
        if (TextUtils.isEmpty(code1)) {
            //之前获取的是城市编码,这里改省及直辖市编码
            mParamCityCode = "";
            mParamProvinceCode = code;
        } else {
            mParamCityCode = code1;
            mParamProvinceCode = code;
        }
    }

    @Override
    protected void sueCallbackLateTime(String category) {
        mTvGetGoods.setText(category);
    }

    @Override
    protected void sueCallbackCategory(String category, String parentCateId, String goodsCategory, ResourceAttrBean bean) {
        // Both category ids and the label are replaced. Attribute UI is refreshed only when the
        // picker also supplied an attribute bean.
        mGoodsCate = goodsCategory;
        mGoodsCateParent = parentCateId;
        mTvResourceType.setText(category);
        if (bean != null) {
            setAttrInfo(bean);
        }
    }

    /**
     * Merges saved values into the category's attributes by name. For each category attribute,
     * every listing attribute with the same name overwrites attrValue with its comma-split value,
     * so "A,B" becomes ["A","B"] and the last match wins. This runs only when mAttrBean has an
     * attribute list and mInfoBean has been loaded.
     */
    @Override
    protected void sueCallbackCategoryAttr(ResourceAttrBean attrBean) {
        setAttrInfo(attrBean);

        if (mAttrBean.getAttr() != null) {
            List<ResourceAttrBean.AttrBean> list = new ArrayList<>();

            if (mInfoBean.getGoodsAttr() != null) {
                List<ResourceInfoBean.InfoBean.GoodsAttrBean> goodsAttr = mInfoBean.getGoodsAttr();
                // The attribute objects in mAttrBean are changed in place, so the merged values
                // stay in mAttrBean after the layout is built.
                for (int i = 0; i < mAttrBean.getAttr().size(); i++) {
                    ResourceAttrBean.AttrBean attr = mAttrBean.getAttr().get(i);
                    String attrName = attr.getAttrName();

                    for (int j = 0; j < goodsAttr.size(); j++) {
                        if (TextUtils.equals(attrName, goodsAttr.get(j).getAttrName())) {
                            attr.setAttrValue(Arrays.asList(goodsAttr.get(j).getAttrVal().split(",")));
                        }
                    }
                    list.add(attr);
                }
            } else {
                list.addAll(mAttrBean.getAttr());
            }
            if (list.size() > 0) {
                createViewAttrInfoChange(list, mAttrLayoutPercent);
                mAttrLayout.setVisibility(View.VISIBLE);
            } else {
                mAttrLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes attrBean the current mAttrBean that initNetDataSubmit reads its limits from, and
     * updates the unit labels from it. A unit of "吨" gives the price and truck suffix "元/吨". The
     * weight hint is "请输入" plus the trimmed min, "~", the trimmed max and the unit.
     */
    private void setAttrInfo(ResourceAttrBean attrBean) {
        mAttrBean = attrBean;
        if (mAttrBean.getAttr() != null && mAttrBean.getAttr().size() > 0) {
            mAttrLayout.setVisibility(View.VISIBLE);
        } else {
            mAttrLayout.setVisibility(View.GONE);
        }

        changeEarnestRate();
        mGoodsUnit = mAttrBean.getUnit();
        mTvUtilWeight.setText(mAttrBean.getUnit());
        String s = "元/" + mGoodsUnit;
        mTvUnit2.setText(s);
        mTvUnit3.setText(s);

        String hint = "请输入" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit();
        mEdtWeight.setHint(hint);

        // An isUpload of 1 shows the certificate area. Any other value hides it, overriding what
        // the loaded listing showed.
        if (attrBean.getIsUpload() == 1) {//需要上传资质证书
            mLayoutImgCertificate.setVisibility(View.VISIBLE);
        } else {
            mLayoutImgCertificate.setVisibility(View.GONE);
        }
    }

    private void initNetDataSubmit() {
        // 资源重量 判断 区间
        String weight = mEdtWeight.getText().toString().trim();
        if (TextUtils.isEmpty(weight)) {
            toastMessage("请输入资源重量");
            return;
        }

        // Range check is inclusive: with limits 1 and 50, a weight of 50 passes and 60 opens the
        // range dialog. Any parse failure, a missing limit, or mAttrBean not yet set lands in the
        // catch and blocks the submit with a toast.
        try {
            double weightNum = Double.parseDouble(weight);
            double mWeightMinNum = Double.parseDouble(mAttrBean.getLimitsMin());
            double mWeightMaxNum = Double.parseDouble(mAttrBean.getLimitsMax());

            if (weightNum > mWeightMaxNum || weightNum < mWeightMinNum) {
                toastDialogRemind("资源重量" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit(), null);
                return;
            }
        } catch (Exception e) {
            toastMessage("资源重量设置异常,无法发布");
            return;
        }


        String price = mEdtPiecePrice.getText().toString().trim();
        String timeStart = mTvStartTime.getText().toString().trim();
        String timeEnd = mTvEndTime.getText().toString().trim();
        //判断时间区间
        if (TextUtils.equals("0", mGoodsType)) {
            if (TextUtils.isEmpty(timeStart)) {
                toastMessage("请选择竞拍开始时间");
                return;
            }
            if (TextUtils.isEmpty(timeEnd)) {
                toastMessage("请选择竞拍结束时间");
                return;
            }
            // Plain string comparison works here because both times come from getFormatDateYms as
            // zero-padded "yyyy-MM-dd HH:mm:ss", whose text order equals time order. Equal times
            // are rejected.
            if (timeEnd.compareTo(timeStart) <= 0) {
                toastMessage("竞拍结束时间需晚于开始时间");
                return;
            }
            if (TextUtils.isEmpty(price)) {
                toastMessage("请输入起拍价");
                return;
            }
        } else {
            if (TextUtils.isEmpty(price)) {
                toastMessage("请输入单价");
                return;
            }
        }

        // Only id, price, stock and the two times are sent. In unit-price mode the time strings
        // are still sent, and they may be empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", mGoodsId);
        map.put("goodsPrice", price);
        map.put("goodsStock", weight);
        map.put("startTime", timeStart);
        map.put("endTime", timeEnd);

        loadingApi(LoaderAppZmApi.getInstance().resourceUpdate(map), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                // Only the SUCCESS_OK status closes the screen, through the dialog's callback. Any
                // other status shows the server message and leaves the form open for another try.
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    toastDialogRemind(bean.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            setResult(1, null);
                        }
                    });
                } else {
                    toastError(bean.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable) {
                toastError("网络异常,操作失败");
                if (throwable.toString().endsWith("1")) {
                    loadingApi(LoaderAppZmApi.getInstance().resourceAddRe(), new HttpListener<DyResponseObjBean<Object>>() {
                        @Override
                        public void error(Throwable e) {

                        }

                        @Override
                        public void success(DyResponseObjBean<Object> bean) {
                        }
                    });
                }
            }
        });
    }


    private void showDialogTradeTime(int time) {//type 1 开始时间 2结束
        timeType = time;
        if (mDialogTime == null) {
            mDialogTime = new ZmDialogTradeTime(mContext, new ZmDialogTradeTime.OnTradTimeListener() {
                @Override
                public void onResult(int place, String tradeTime) {
                    if (timeType == 1) {
                        mTvStartTime.setText(tradeTime);
                    } else {
                        mTvEndTime.setText(tradeTime);
                    }
                }
            }).setLifecycle(getLifecycle());
        }
        mDialogTime.setInitShow().show();
    }

    /**
     * Builds a new picker on each call with a range that depends on type. Type 2 reads year, month
     * and day from the first ten characters of cDate, turning a "YYYY-MM-DD" prefix into Calendar
     * fields with the month reduced by one because Calendar months start at 0. If parsing fails,
     * today's values are kept. That range runs from the start day to the same day three years on.
     */
    private void initTimePicker(View view, int timeWhere, String cDate, int type) {//控件,开始或结束(1,2),出现日期定位(活动日期),
        mTimeWhere = timeWhere;
        Calendar startDate = Calendar.getInstance();//起始日期
        final Calendar endDate = Calendar.getInstance();//终止日期

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        if (type == 1 && !TextUtils.isEmpty(cDate)) {//竞拍开始时间区域为当前时间到两年后
            int endYear = year + 2;
            startDate.set(year, month, day);//设置开始日期（当前年月日）
            endDate.set(endYear, month, day);//设置终止时间

        } else if (type == 2 && !TextUtils.isEmpty(cDate)) {
            try {//竞拍结束时间区域为开始时间到之后的三年
                year = Integer.parseInt(cDate.substring(0, 4));
                month = Integer.parseInt(cDate.substring(5, 7)) - 1;
                day = Integer.parseInt(cDate.substring(8, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }
            startDate.set(year, month, day);//设置开始日期（开始时间）
            int endYear = year + 3;
            endDate.set(endYear, month, day);//设置终止时间
        } else {
            startDate.set(year, 0, 1);//设置开始日期（开始时间）
            int endYear = year + 1;
            endDate.set(endYear, month, day);//设置终止时间
        }
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a start time clears the end time, so the end must be picked again
                // against the new start.
                if (mTimeWhere == 1) {
                    mTvStartTime.setText(getFormatDateYms(date));
                    mTvEndTime.setText("");//清空结束时间
                } else if (mTimeWhere == 2) {
                    mTvEndTime.setText(getFormatDateYms(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .setContentSize(17)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime.show(view);
    }

    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss", keeps the first 17 characters "yyyy-MM-dd HH:mm:"
     * and appends "00", so seconds are always zero.
     */
    private String getFormatDateYms(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(date);
        return format.substring(0, 17) + "00";
    }

}
