/*
 * Lets a user fill in and publish a buy-anytime resource listing: category, name, weight, unit
 * price, attributes, description, loading fee, storage place, latest pickup time, photos and an
 * optional inspection certificate. Pickers opened from the click handler report back through the
 * sueCallback methods and selectedAlbumResult, which store the values that submission later reads.
 * setEdtCountListener is given the weight and price inputs together with the deposit view.
 * initNetDataSubmit checks the inputs in form order, stops at the first failure with a message,
 * then posts the form and mAttrBean through resourceAdd, and sets result 1 once the server accepts
 * the listing.
 */
package com.belmenix.zimanduo.module_zm.home_ui.issue;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.belmenix.zimanduo.module_zm.adapter.CameraPicBiddingAdapter;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.string.EditCashierInputFilter;
import com.dykj.module.view.DialogInterface;

import java.util.HashMap;

public class IssueResourceAnyFragment extends IssueResourceBaseFragment{
    /**
     * Set just before the picker opens from the certificate icon, so the next selectedAlbumResult
     * goes to the certificate and not to the photo list. That result clears it again.
     */
    private boolean isPicCertificate;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.tv_resource_type)
    TextView mTvResourceType;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    @BindView(R.id.edt_desc_content)
    EditText mEdtDescContent;
    @BindView(R.id.tv_unit3)
    TextView mTvUnit3;
    @BindView(R.id.tv_util_weight)
    TextView mTvUtilWeight;
    @BindView(R.id.edt_weight)
    EditText mEdtWeight;
    @BindView(R.id.edt_piece_price)
    EditText mEdtPiecePrice;
    @BindView(R.id.attr_layout)
    LinearLayout mAttrLayout;
    @BindView(R.id.tv_get_goods)
    TextView mTvGetGoods;
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.layout_img_certificate)
    LinearLayout mLayoutImgCertificate;
    @BindView(R.id.attr_layout_percent)
    LinearLayout mAttrLayoutPercent;
    @BindView(R.id.edt_storage_name)
    EditText mEdtStorageName;
    @BindView(R.id.tv_storage_adr)
    TextView mTvStorageAdr;
    /**
     * Province and city codes are filled by sueCallbackArea. Submission needs a non-empty city
     * code.
     */
    private String mParamProvinceCode;
    private String mParamCityCode;
    /**
     * Raw path of the chosen certificate image. It is sent as an empty value when the category
     * needs no certificate.
     */
    private String mParamCertificate;
    private String mGoodsCate;
    private String mGoodsCateParent;
    /**
     * Unit taken from the category attributes. It is shown beside the weight and price inputs and
     * sent as goodsUnit.
     */
    private String mGoodsUnit;
    @BindView(R.id.tv_earnest_money)
    TextView mTvEarnestMoney;

    /* 车 */
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_type1)
    RadioButton mRadioType1;
    @BindView(R.id.radio_type2)
    RadioButton mRadioType2;
    @BindView(R.id.linear_truck_layout)
    LinearLayout mLayoutCar;
    @BindView(R.id.edt_truck_loading)
    EditText mEdtTruckLoading;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Photo list. An entry equal to 上传图片 acts as the add tile: tapping it opens the picker, and
     * submission leaves it out of the gallery.
     */
    private CameraPicBiddingAdapter mAdapterPic;
    /**
     * True when the second radio option is checked. The loading-fee row is then hidden, no fee is
     * required, and carMoney is sent as 0.
     */
    private boolean isContainsCar;


    @Override
    protected void onViewReallyCreated(View view) {
        mEdtTruckLoading.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mEdtPiecePrice.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mEdtWeight.setFilters(new InputFilter[]{new EditCashierInputFilter()});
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
        // Checking the first option fires the listener set above, so the form starts with the fee
        // row visible and isContainsCar false. This call must come after the listener is set.
        mRadioType1.setChecked(true);
        // The attribute and certificate sections stay hidden until a category's attributes reach
        // setAttrInfo.
        mAttrLayout.setVisibility(View.GONE);
        mLayoutImgCertificate.setVisibility(View.GONE);

        // Starting the deposit at 0 lets the deposit check in initNetDataSubmit pass even when no
        // amount has been written yet.
        mTvEarnestMoney.setText("0");

        super.setEdtCountListener(mEdtWeight, mEdtPiecePrice, mTvEarnestMoney);

        mAdapterPic = new CameraPicBiddingAdapter(1);
        mAdapterPic.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile opens the picker, and isPicCertificate stays false, so the
                // chosen path is added to this list.
                if (TextUtils.equals("上传图片", (String) mAdapterPic.getData().get(position))) {
                    piSelectorStart();
                }
            }
        });
        mAdapterPic.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The warning does not undo the delete. Submission enforces the same minimum of
                // two entries.
                if (view.getId() == R.id.item_iv_del) {//删除方法
                    mAdapterPic.pictureDel(position);
                    if (mAdapterPic.getData().size() < 2) {
                        toastAndroid("至少上传一张图片");
                    }
                }
            }
        });
        mRecyclerPic.setAdapter(mAdapterPic);
        mRecyclerPic.setFocusable(false);
        mRecyclerPic.setFocusableInTouchMode(false);
    }

    @OnClick({2131231741, 2131231671, 2131231759, 2131231681, 2131231222, 2131231760})
    public void onViewClicked(View view) {
        // Each case opens a picker or dialog, or starts submission. Picker results come back
        // through the callbacks below.
        switch (view.getId()) {
            case R.id.tv_resource_type:
                showDialogCateType();
                break;
            case R.id.tv_get_goods:
                showDialogGetGoods();
                break;
            case R.id.tv_storage_adr:
                setAreaCityShowDialog();
                break;
            case R.id.iv_certificate:
                // The flag must be set before the picker opens so the returned path is treated as
                // the certificate.
                this.isPicCertificate = true;
                piSelectorStart();
                break;
            case R.id.tv_submit:
                initNetDataSubmit();
                break;
        }
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_issue_any;
    }

    @Override
    protected void selectedAlbumResult(boolean isOriginal, String path, String content) {
        if (isPicCertificate) {
            isPicCertificate = false;
            this.mParamCertificate = path;
            String displayPath = path;
            // Paths that are neither local storage files nor http URLs are treated as
            // server-relative and prefixed with the host for display only. For example,
            // /upload/a.jpg is loaded from the host plus that path, while
            // /storage/emulated/0/a.jpg is loaded as is; the raw path is what gets submitted.
            if (displayPath != null && !displayPath.startsWith("/storage") && !displayPath.startsWith("http")) {
                displayPath = MyApp.getInstance().getHostUrl() + displayPath;
            }
            Tools.glideLoader(mIvCertificate, R.mipmap.btn_sctp, displayPath);
        } else {
            mAdapterPic.pictureAdd(path);
        }
    }

    @Override
    public void doBusiness() {
    }

    @Override
    protected void sueCallbackArea(String provinceCode, String cityCode, String provinceName, String cityName) {
        // The label shows the province name followed by the city name. An empty city code is
        // stored as "", so submission still stops with 请选择仓库省市 when only a province was picked.
        String address = provinceName + cityName;
        mTvStorageAdr.setText(address);
        if (TextUtils.isEmpty(cityCode)) {
            this.mParamCityCode = "";
            this.mParamProvinceCode = provinceCode;
        } else {
            this.mParamCityCode = cityCode;
            this.mParamProvinceCode = provinceCode;
        }
    }

    @Override
    protected void sueCallbackLateTime(String time) {
        mTvGetGoods.setText(time);
    }

    @Override
    protected void sueCallbackCategory(String category, String categoryParent, String categoryId, ResourceAttrBean bean) {
        this.mGoodsCate = categoryId;
        this.mGoodsCateParent = categoryParent;
        mTvResourceType.setText(category);
        if (bean != null) {
            setAttrInfo(bean);
        }
    }

    @Override
    protected void sueCallbackCategoryAttr(ResourceAttrBean bean) {
        // setAttrInfo must run first, because it assigns the mAttrBean that the next line reads
        // when it builds the attribute views into the percent layout.
        setAttrInfo(bean);
        this.createViewAttrInfo(mAttrBean.getAttr(), mAttrLayoutPercent);
    }

    /**
     * Applies a category's rules to the form: the attribute section is shown only for a non-empty
     * attribute list, changeEarnestRate is called, the unit labels are set, the weight hint is
     * built, and the certificate picker is shown only when getIsUpload is 1.
     */
    private void setAttrInfo(ResourceAttrBean mAttrBean) {
        this.mAttrBean = mAttrBean;
        if (mAttrBean.getAttr() != null && mAttrBean.getAttr().size() > 0) {
            mAttrLayout.setVisibility(View.VISIBLE);
        } else {
            mAttrLayout.setVisibility(View.GONE);
        }
        changeEarnestRate();

        mGoodsUnit = mAttrBean.getUnit();
        mTvUtilWeight.setText(mAttrBean.getUnit());
        String tag = "元/" + mGoodsUnit;
        mTvUnit2.setText(tag);
        mTvUnit3.setText(tag);
        // The weight check in initNetDataSubmit builds its message from the same strRemove0 range
        // text, so the hint and the error agree.
        String limits = "请输入" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(this.mAttrBean.getLimitsMax()) + this.mAttrBean.getUnit();
        mEdtWeight.setHint(limits);
        if (mAttrBean.getIsUpload() == 1) {//0：不用，1：用
            mLayoutImgCertificate.setVisibility(View.VISIBLE);
        } else {
            mLayoutImgCertificate.setVisibility(View.GONE);
        }
    }

    /**
     * Each failed check shows one message and returns, so nothing is sent until every check
     * passes, and the user sees only the first problem on each tap.
     */
    private void initNetDataSubmit() {
        String txt1 = mTvResourceType.getText().toString().trim();
        // mAttrBean is checked first because the weight limits, the required attributes and the
        // certificate rule below all read it.
        if (mAttrBean == null || TextUtils.isEmpty(txt1)) {
            toastMessage("请选择资源类别");
            return;
        }
        String mGoodsName = mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(mGoodsName)) {
            toastMessage("请输入资源名称");
            return;
        }
        String mGoodsStock = mEdtWeight.getText().toString().trim();
        if (TextUtils.isEmpty(mGoodsStock)) {
            toastMessage("请输入资源重量");
            return;
        }
        // The weight must lie inside the limits, inclusive. For example, with limits 10 and 500, a
        // weight of 500 passes and 500.5 opens the range dialog. A null or non-numeric weight or
        // limit throws inside parseDouble and blocks publishing.
        try {
            double weight = Double.parseDouble(mGoodsStock);
            double min = Double.parseDouble(mAttrBean.getLimitsMin());
            double max = Double.parseDouble(mAttrBean.getLimitsMax());
            if (weight > max || weight < min) {
                String mTips = "资源重量" + strRemove0(mAttrBean.getLimitsMin()) + "~"
                        + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit();
                toastDialogRemind(mTips, null);
                return;
            }
        } catch (Exception e) {
            toastMessage("资源重量设置异常,无法发布");
            return;
        }
        String mGoodsPrice = mEdtPiecePrice.getText().toString().trim();
        if (TextUtils.isEmpty(mGoodsPrice)) {
            toastMessage("请输入单价");
            return;
        }
        //资源属性
        if (mAttrBean.getAttr() != null) {
            ResourceAttrBean.AttrBean attrBean;
            for (int i = 0; i < mAttrBean.getAttr().size(); i++) {
                attrBean = mAttrBean.getAttr().get(i);
                // An attribute is required only when getIsNull is 1. It counts as missing when its
                // value list is null or empty, and the first missing attribute is named in the
                // message.
                if (attrBean.getIsNull() == 1 && (attrBean.getAttrValue() == null || attrBean.getAttrValue().size() < 1)) {
                    toastMessage("请设置资源属性," + attrBean.getAttrName());
                    return;
                }
            }
        }
        //资源介绍
        txt1 = mEdtDescContent.getText().toString().trim();
        if (TextUtils.isEmpty(txt1)) {
            toastMessage("请输入资源介绍文字");
            return;
        }
        String mCarMoney = mEdtTruckLoading.getText().toString().trim();
        // The loading fee is required only while the fee row is visible, that is, with the first
        // radio option checked.
        if (!isContainsCar && TextUtils.isEmpty(mCarMoney)) {
            toastMessage("请输入装车费");
            return;
        }
        String mFrozenMoney = mTvEarnestMoney.getText().toString().trim();
        if (TextUtils.isEmpty(mFrozenMoney)) {
            toastMessage("预交保证金数据异常");
            return;
        }
        //仓库位置
        txt1 = mEdtStorageName.getText().toString().trim();
        if (TextUtils.isEmpty(txt1)) {
            toastMessage("请输入交货仓库");
            return;
        }
        // Only the city code is checked, because sueCallbackArea empties it when the picker
        // returned no city.
        if (TextUtils.isEmpty(mParamCityCode)) {
            toastMessage("请选择仓库省市");
            return;
        }
        //最晚提货时间
        String mLateTime = mTvGetGoods.getText().toString().trim();
        if (TextUtils.isEmpty(mLateTime)) {
            toastMessage("请选择最晚提货时间");
            return;
        }
        String txt = "";
        // At least two entries are required. Add tiles are skipped and the other paths are joined
        // with commas in list order, so a.jpg, 上传图片, b.jpg gives a.jpg,b.jpg. txt1 is reused to
        // hold this gallery string for the post below.
        if (mAdapterPic != null && mAdapterPic.getData().size() >= 2) {
            txt1 = "";
            for (int i = 0; i < mAdapterPic.getData().size(); i++) {
                txt = mAdapterPic.getData().get(i);
                if (TextUtils.equals("上传图片", txt)) {
                    continue;
                }
                if (TextUtils.isEmpty(txt1)) {
                    txt1 = txt;
                } else {
                    txt1 = txt1 + "," + txt;
                }
            }
        } else {
            toastWarning("请上传图片");
            return;
        }
        // A certificate is required only when the category asks for one. Otherwise any certificate
        // picked earlier is dropped by sending an empty value.
        if (mAttrBean != null && mAttrBean.getIsUpload() == 1) {
            if (TextUtils.isEmpty(mParamCertificate)) {
                toastMessage("请上传检验证书");
                return;
            }
        } else {
            mParamCertificate = "";
        }
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("goodsName", mGoodsName);//商品标题
        postParams.put("goodsType", 1);//竞拍商品类型 1随时购 2竞拍
        postParams.put("gallery", txt1);//商品介绍，多张图片","号隔开
        postParams.put("goodsPrice", mGoodsPrice);//随时购出售价 竞拍起拍价
        postParams.put("goodsStock", mGoodsStock);//商品库存
        postParams.put("goodsUnit", mGoodsUnit);//商品计量单位
        postParams.put("goodsCat", mGoodsCate);//商品分类id
        postParams.put("certificateImg", mParamCertificate);//检验证书
        postParams.put("goodsDesc", mEdtDescContent.getText().toString().trim());//商品简单描述
        postParams.put("provid", mParamProvinceCode);
        postParams.put("cityid", mParamCityCode);
        postParams.put("storehouse", mEdtStorageName.getText().toString().trim());//交货仓库
        postParams.put("lateTime", mLateTime);//最晚提货时间
        // With the fee row hidden, 0 is sent whatever text the hidden input still holds.
        if (isContainsCar) {
            postParams.put("carMoney", "0");//装车费
        } else {
            postParams.put("carMoney", mCarMoney);//装车费
        }
        postParams.put("frozenMoney", mFrozenMoney);//保证金
        //商品属性
        loadingApi(LoaderAppZmApi.getInstance().resourceAdd(postParams, mAttrBean), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> data) {
                // Success means a status equal to AppConfigFlag.SUCCESS_OK, and result 1 is set
                // only from the server-message dialog's callback. Any other status, or a network
                // error, shows an error and leaves the form as it was.
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, data.getStatus())) {
                    toastDialogRemind(data.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            setResult(1, null);
                        }
                    });
                } else {
                    toastError(data.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                toastError("网络异常，发布失败");
            }
        });
    }

}
