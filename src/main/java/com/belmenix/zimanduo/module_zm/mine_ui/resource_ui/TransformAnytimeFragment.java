/*
 * Loads an existing resource listing by its id, fills an editable form with it, and re-submits the
 * edited listing. doBusiness fetches the listing; its success handler fills the fields, keeps the
 * returned record in mInfoBean and asks for the category's attributes. When the attributes arrive
 * through a base-class callback, setAttrInfo stores them in mAttrBean, and sueCallbackCategoryAttr
 * merges in the values from mInfoBean. Other callbacks handle the picture picker, area dialog and
 * pickup-time dialog, and each writes into the fields that initNetDataSubmit checks in order
 * before sending one map plus mAttrBean to the server.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.string.EditCashierInputFilter;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;
import com.dykj.module.view.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 随时交易编辑资源信息
 */

public class TransformAnytimeFragment extends IssueResourceBaseFragment {


    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_resource_type)
    TextView mTvResourceType;
    @BindView(R.id.attr_layout)
    LinearLayout mAttrLayout;
    @BindView(R.id.attr_layout_percent)
    LinearLayout mAttrLayoutPercent;
    @BindView(R.id.tv_util_weight)
    TextView mTvUtilWeight;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    @BindView(R.id.tv_unit3)
    TextView mTvUnit3;
    @BindView(R.id.tv_storage_adr)
    TextView mTvStorageAdr;
    @BindView(R.id.tv_get_goods)
    TextView mTvGetGoods;
    @BindView(R.id.tv_earnest_money)
    TextView mTvEarnestMoney;
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.ui_time_layout)
    LinearLayout mLayoutTimeBidding;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_weight)
    EditText mEdtWeight;
    @BindView(R.id.edt_piece_price)
    EditText mEdtPiecePrice;
    @BindView(R.id.radio_type1)
    RadioButton mRadioType1;
    @BindView(R.id.radio_type2)
    RadioButton mRadioType2;
    @BindView(R.id.edt_truck_loading)
    EditText mEdtTruckLoading;
    @BindView(R.id.edt_desc_content)
    EditText mEdtDescContent;
    @BindView(R.id.edt_storage_name)
    EditText mEdtStorageName;


    @BindView(R.id.layout_img_certificate)
    LinearLayout mLayoutImgCertificate;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.linear_truck_layout)
    LinearLayout mLayoutCar;

    private CameraPicBiddingAdapter mAdapterPic;
    private String mGoodsId;
    /**
     * Set only by the certificate image click, so the next album result goes to the certificate
     * rather than the gallery; selectedAlbumResult clears it again.
     */
    private boolean isPicCertificate;
    /**
     * The certificate path and the area codes are kept as fields because the TextViews only show
     * display text, while submission needs these raw values.
     */
    private String mParamCertificate, mParamCityCode, mParamProvinceCode;
    private String mGoodsUnit;
    private String mGoodsCate, mGoodsCateParent;//商品类别  类别最后的id  类别前置节点id 要修改的话，仅仅需要最后id就可以
    private boolean isContainsCar;//装车费 是否包含
    /**
     * Kept from the load response so that attribute values can be merged in later when the
     * category attributes arrive.
     */
    private ResourceInfoBean.InfoBean mInfoBean;

    @Override
    protected int intiLayout() {
        // Reads the listing id here, before the view exists, so it is ready when doBusiness
        // requests it; with no arguments it stays null.
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("dataCode");
        }
        return R.layout.zm_fragment_transform_anytime;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // The same cashier input filter is applied to the three numeric fields: loading fee, unit
        // price and weight.
        mEdtTruckLoading.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mEdtPiecePrice.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mEdtWeight.setFilters(new InputFilter[]{new EditCashierInputFilter()});

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The not-included choice shows the loading-fee row so a fee can be typed; the
                    // included choice hides it, and submission then sends "0".
                    case R.id.radio_type1://未包含
                        isContainsCar = false;
                        mLayoutCar.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_type2://已包含
                        isContainsCar = true;
                        mLayoutCar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Checking the first button fires the listener above, so the default state is: fee not
        // included and fee row visible, until the loaded data says otherwise.
        mRadioType1.setChecked(true);
        mAttrLayout.setVisibility(View.GONE);
        mLayoutImgCertificate.setVisibility(View.GONE);
        mTvEarnestMoney.setText("0");//预交保证金
        // Passes weight, price and deposit views to the base-class listener, after the deposit has
        // been set to "0".
        super.setEdtCountListener(mEdtWeight, mEdtPiecePrice, mTvEarnestMoney);

        // The adapter's list keeps a "上传图片" add tile next to the real paths; tapping that tile
        // opens the picker, and other taps do nothing.
        mAdapterPic = new CameraPicBiddingAdapter(1);
        mAdapterPic.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (TextUtils.equals("上传图片", mAdapterPic.getData().get(position))) {//新增图片
                    piSelectorStart();
                }
            }
        });
        mAdapterPic.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_iv_del://删除图片
                        mAdapterPic.pictureDel(position);
                        // The add tile counts as one entry, so fewer than two entries after a
                        // delete means no real picture is left; the user is only warned, and
                        // submission blocks later.
                        if (mAdapterPic.getData().size() < 2) {
                            toastAndroid("至少上传一张图片");
                        }
                        break;
                }
            }
        });
        mRecyclerPic.setAdapter(mAdapterPic);
        mRecyclerPic.setFocusable(false);
        mRecyclerPic.setFocusableInTouchMode(false);
    }

    @Override
    public void doBusiness() {
        mEdtPiecePrice.setHint("请输入单价");
        mLayoutTimeBidding.setVisibility(View.GONE);
        // The resource type is display-only on this screen; it is disabled and shown in grey.
        mTvResourceType.setEnabled(false);
        mTvResourceType.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));

        mEdtName.setEnabled(true);
        mEdtWeight.setEnabled(true);
        mEdtPiecePrice.setEnabled(true);
        mRadioType1.setEnabled(true);
        mRadioType2.setEnabled(true);
        mTvEarnestMoney.setEnabled(true);
        mEdtTruckLoading.setEnabled(true);

        mEdtDescContent.setEnabled(true);
        mTvStorageAdr.setEnabled(true);
        mEdtStorageName.setEnabled(true);
        mTvGetGoods.setEnabled(true);
        mIvCertificate.setEnabled(true);

        loadingApi(LoaderAppZmApi.getInstance().resourceInfo(mGoodsId), new HttpListener<DyResponseObjBean<ResourceInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceInfoBean> response) {
                // The same record is stored in mInfoBean for later attribute merging and read
                // locally as bean for filling the form.
                mInfoBean = response.getInfo().getInfo();
                ResourceInfoBean.InfoBean bean = response.getInfo().getInfo();
                mGoodsCate = bean.getGoodsCatId();//最后分类节点id
                // Whether the split succeeds or throws, for example on a null path,
                // mGoodsCateParent ends up equal to the leaf category id, so both arguments to
                // initNetDataGetAttr hold that id.
                try {
                    String[] catePath = bean.getGoodsCatIdPath().split("_");
                    mGoodsCateParent = bean.getGoodsCatId();
                } catch (Exception e) {
                    mGoodsCateParent = bean.getGoodsCatId();//最后分类节点id  有可能本身没有父级id
                }
                initNetDataGetAttr(mGoodsCateParent, mGoodsCate);

                mTvResourceType.setText(bean.getGoodsCatNames());
                mEdtName.setText(bean.getGoodsName());
                mEdtWeight.setText(bean.getGoodsStock());
                mTvUtilWeight.setText(bean.getGoodsUnit());
                mEdtPiecePrice.setText(bean.getGoodsPrice());
                mTvUnit2.setText(bean.getGoodsUnit());
                String carMoney = strNull(bean.getCarMoney());
                // Only the exact strings "0" and "0.00" count as fee included; for example "12.5"
                // checks the first button, and its listener shows the fee row.
                if (TextUtils.equals(carMoney, "0") || TextUtils.equals(carMoney, "0.00") ) {
                    isContainsCar=true;
                    mRadioType2.setChecked(true);
                }else{
                    isContainsCar=false;
                    mRadioType1.setChecked(true);
                }
                mEdtTruckLoading.setText(carMoney);
                mTvUnit3.setText(bean.getGoodsUnit());
                mTvEarnestMoney.setText(bean.getFrozenMoney()); //预交保证金

                mTvStartTime.setText(bean.getStartTime());
                mTvEndTime.setText(bean.getEndTime());
                //商品介绍
                String des = strNull(bean.getGoodsDesc());
                // Text containing "<p" is treated as HTML and rendered with inline images; any
                // other text is set as it is.
                if (des != null && des.contains("<p")) {
                    URLImageParser imageParser = new URLImageParser(mEdtDescContent, getContext());
                    Spanned spanned = Html.fromHtml(des, imageParser, new MyTagHandler(getContext()));
                    mEdtDescContent.setText(spanned);
                } else {
                    mEdtDescContent.setText(des);
                }
                String areaStr = strNull(bean.getProvince()) + strNull(bean.getCity());
                //仓库所在地区
                mParamCityCode = strNull(bean.getCity_code());
                // The city code goes through strNull but the province code does not; the two are
                // later sent as cityid and provid.
                mParamProvinceCode = bean.getProvince_code();
                mTvStorageAdr.setText(areaStr);
                mEdtStorageName.setText(bean.getStorehouse());
                mTvGetGoods.setText(bean.getLateTime());
                // 图片
                if (bean.getGallery() != null) {
                    for (int i = 0; i < bean.getGallery().size(); i++) {
                        // The adapter holds the value returned by removeRootPath, and that same
                        // form is later joined into the gallery parameter on submit.
                        String imgPath = removeRootPath(bean.getGallery().get(i));
                        mAdapterPic.pictureAdd(imgPath);
                    }
                }
                //检验证书
                String certificatePic = removeRootPath(bean.getCertificateImg());
                // When the listing has a certificate, its path is kept in mParamCertificate in
                // removeRootPath form, while Glide loads the full original URL for display.
                if (TextUtils.isEmpty(certificatePic)) {
                    mLayoutImgCertificate.setVisibility(View.GONE);
                } else {
                    mLayoutImgCertificate.setVisibility(View.VISIBLE);
                    mParamCertificate = certificatePic;
                    Tools.glideLoader(mIvCertificate, R.mipmap.btn_sctp, bean.getCertificateImg());
                }
            }

            @Override
            public void error(Throwable t) {
                toastDialogRemind("网络异常", new DialogInterface() {
                    @Override
                    public void callBack() {
                        // The load failed, so once the dialog is confirmed the screen is closed
                        // with result code 1, and no form is left half filled.
                        setResult(1, null);
                    }
                });
            }
        });
    }


    @OnClick({2131231741, 2131231671, 2131231759, 2131231681, 2131231222, 2131231760})
    public void onViewClicked(View view) {
        // Only four of the bound views have a case here; a click from any other bound view is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_certificate://检验证书
                isPicCertificate = true;
                piSelectorStart();
                break;
            case R.id.tv_get_goods://最晚提货时间
                showDialogGetGoods();
                break;
            case R.id.tv_storage_adr://仓库所在地区
                setAreaCityShowDialog();
                break;
            case R.id.tv_submit://确认发布
                initNetDataSubmit();
                break;
        }
    }

    @Override
    protected void selectedAlbumResult(boolean isAddPic, String picPath, String picThumb) {
        if (isPicCertificate) {
            isPicCertificate = false;
            mParamCertificate = picPath;
            // Only the preview URL gets the host prefix; mParamCertificate keeps the raw path. For
            // example "up/a.jpg" loads from host + "up/a.jpg", but "up/a.jpg" is what gets
            // submitted, while "/storage/..." and "http..." paths are loaded as they are.
            if (picPath != null && !picPath.startsWith("/storage") && !picPath.startsWith("http")) {
                picPath = MyApp.getInstance().getHostUrl() + picPath;
            }
            Tools.glideLoader(mIvCertificate, R.mipmap.btn_sctp, picPath);
        } else {//图片
            mAdapterPic.pictureAdd(picPath);//相册图片添加
        }
    }


    @Override
    protected void sueCallbackArea(String province_code, String city_code, String province, String city) {
        String areaStr = province + city;
        mTvStorageAdr.setText(areaStr);
        // With no city code, the stored city code becomes "", and initNetDataSubmit then refuses
        // with "请选择仓库省市"; choosing a province alone is not enough.
        if (TextUtils.isEmpty(city_code)) {
            mParamCityCode = "";
            mParamProvinceCode = province_code;
        } else {
            mParamCityCode = city_code;
            mParamProvinceCode = province_code;
        }
    }

    @Override
    protected void sueCallbackLateTime(String time) {
        mTvGetGoods.setText(time);//收货日期
    }


    @Override
    protected void sueCallbackCategory(String cateStr, String parentId, String endId, ResourceAttrBean bean) {//分类回调
        mGoodsCate = endId;
        mGoodsCateParent = parentId;
        mTvResourceType.setText(cateStr);
        if (bean != null) {
            setAttrInfo(bean);
        }
    }

    @Override
    protected void sueCallbackCategoryAttr(ResourceAttrBean bean) {//分类里面 属性数据
        setAttrInfo(bean);
        List<ResourceAttrBean.AttrBean> beanList;
        if (mAttrBean.getAttr() != null) {
            beanList = new ArrayList<>();
            // This reads mInfoBean, which is set only in the load success handler.
            if (mInfoBean.getGoodsAttr() != null) {
                List<ResourceInfoBean.InfoBean.GoodsAttrBean> infoAttrList = mInfoBean.getGoodsAttr();
                for (int i = 0; i < mAttrBean.getAttr().size(); i++) {
                    ResourceAttrBean.AttrBean attrBean = mAttrBean.getAttr().get(i);
                    String attrName_attr = attrBean.getAttrName();
                    //获取infoData中的GoodsAttr  然后在比较后赋值给bean
                    for (int j = 0; j < infoAttrList.size(); j++) {
                        String attrName_info = infoAttrList.get(j).getAttrName();
                        if (TextUtils.equals(attrName_attr, attrName_info)) {
                            String attrVal = infoAttrList.get(j).getAttrVal();
                            attrBean.setAttrValue(Arrays.asList(attrVal.split(",")));
                        }
                    }
                    beanList.add(attrBean);
                }
            } else {
                beanList.addAll(mAttrBean.getAttr());
            }
            // The filled attribute views go into the inner layout, and the outer container is
            // shown only when there is at least one attribute.
            if (beanList.size() > 0) {
                createViewAttrInfo(beanList, mAttrLayoutPercent);
                mAttrLayout.setVisibility(View.VISIBLE);
            } else {
                mAttrLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the category's attribute data as the base-class mAttrBean, which submission checks,
     * and sets up everything derived from it: deposit rate, unit labels, weight hint and
     * certificate visibility.
     */
    private void setAttrInfo(ResourceAttrBean bean){
        mAttrBean = bean;
        if (mAttrBean.getAttr() != null && mAttrBean.getAttr().size() > 0) {
            mAttrLayout.setVisibility(View.VISIBLE);
        } else {
            mAttrLayout.setVisibility(View.GONE);
        }
        changeEarnestRate();//保证金设置
        // 单位
        mGoodsUnit = bean.getUnit();
        mTvUtilWeight.setText(bean.getUnit());
        // The unit in the labels becomes a price unit, such as "元/" followed by the unit, while
        // the weight label shows the bare unit.
        mTvUnit2.setText("元/" + mGoodsUnit);
        mTvUnit3.setText("元/" + mGoodsUnit);
        // The hint shows the allowed range, "请输入" + min + "~" + max + unit, and uses the same
        // limits that initNetDataSubmit enforces.
        String weightStr = "请输入" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit();
        mEdtWeight.setHint(weightStr);
        //是否必须上传  //检验证书是否上传 1需要
        if (bean.getIsUpload() == 1) {
            mLayoutImgCertificate.setVisibility(View.VISIBLE);
        } else {
            mLayoutImgCertificate.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the form in screen order and stops at the first failure with a message. If everything
     * passes, it builds the request map and submits it together with mAttrBean.
     */
    private void initNetDataSubmit() {
        String nameSpecies = mTvResourceType.getText().toString().trim();
        // mAttrBean stays null until category attributes have been received, so submitting before
        // then is refused as if no category were chosen.
        if (mAttrBean == null || TextUtils.isEmpty(nameSpecies)) {
            toastMessage("请选择资源类别");
            return;
        }
        String goodsName = mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            toastMessage("请输入资源名称");
            return;
        }
        String goodsStock = mEdtWeight.getText().toString().trim();
        if (TextUtils.isEmpty(goodsStock)) {
            toastMessage("请输入资源重量");
            return;
        }
        // The weight must lie within the category's limits, both ends included: with limits 10 and
        // 50, 60 shows the range dialog and 50 passes. A non-numeric weight or limit, or a missing
        // limit, lands in the catch and also blocks submission.
        try {
            double stock = Double.parseDouble(goodsStock);
            double limitMin = Double.parseDouble(mAttrBean.getLimitsMin());
            double limitMax = Double.parseDouble(mAttrBean.getLimitsMax());
            if (stock > limitMax || stock < limitMin) {
                toastDialogRemind("资源重量" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit(), null);
                return;
            }
        } catch (Exception e) {
            toastMessage("资源重量设置异常,无法发布");
            return;
        }

        //单价
        String goodsPrice = mEdtPiecePrice.getText().toString().trim();
        if (TextUtils.isEmpty(goodsPrice)) {
            toastMessage("请输入单价");
            return;
        }
        //属性列表
        if (mAttrBean.getAttr() != null) {//添加属性
            for (int i = 0; i < mAttrBean.getAttr().size(); i++) {
                ResourceAttrBean.AttrBean attrBean = mAttrBean.getAttr().get(i);
                // An attribute flagged with 1 must have at least one selected value; other
                // attributes may be left empty.
                if (attrBean.getIsNull() == 1) {//逐个遍历，添加相应的属性名称和属性选择
                    if (attrBean.getAttrValue() == null || attrBean.getAttrValue().size() < 1) {
                        toastMessage("请设置资源属性," + attrBean.getAttrName());
                        return;
                    }
                }
            }
        }

        //商品介绍
        String goodsDesc = mEdtDescContent.getText().toString().trim();
        if (TextUtils.isEmpty(goodsDesc)) {
            toastMessage("请输入资源介绍文字");
            return;
        }

        //装车费
        String carMoney = mEdtTruckLoading.getText().toString().trim();
        // The fee text is required only when it is not included; when it is included, the map
        // sends "0" whatever the field holds.
        if (!isContainsCar) {//包含装车费 装车费是0  未包含必须填写
            if (TextUtils.isEmpty(carMoney)) {
                toastMessage("请输入装车费");
                return;
            }
        }
        //预交保证金
        String frozenMoney = mTvEarnestMoney.getText().toString().trim();
        if (TextUtils.isEmpty(frozenMoney)) {
            toastMessage("预交保证金数据异常");
            return;
        }
        //交货仓库
        String storehouse = mEdtStorageName.getText().toString().trim();
        if (TextUtils.isEmpty(storehouse)) {
            toastMessage("请输入交货仓库");
            return;
        }
        // Only the city code is checked here; it is empty whenever the chosen area had no city.
        if (TextUtils.isEmpty(mParamCityCode)) {
            toastMessage("请选择仓库省市");
            return;
        }
        //最晚日期
        String lateTime = mTvGetGoods.getText().toString().trim();
        if (TextUtils.isEmpty(lateTime)) {
            toastMessage("请选择最晚提货时间");
            return;
        }
        //图片  大于说明有图片
        if (mAdapterPic == null || mAdapterPic.getData().size() < 2) {
            toastWarning("请上传图片");
            return;
        }
        String picStr = "";
        // The add tile is skipped and the rest are joined with commas: [上传图片, a.jpg, b.jpg] gives
        // "a.jpg,b.jpg".
        for (int i = 0; i < mAdapterPic.getData().size(); i++) {//图片  返回给服务器不需要上传的第一个数据“上传图片”  只需要真实的图片数据
            String data = mAdapterPic.getData().get(i);
            if (!TextUtils.equals("上传图片", data)) {
                if (TextUtils.isEmpty(picStr)) {
                    picStr = data;
                } else {
                    picStr = picStr + "," + data;
                }
            }
        }
        //检验证书图片
        if (mAttrBean != null && mAttrBean.getIsUpload() == 1) {
            if (TextUtils.isEmpty(mParamCertificate)) {
                toastMessage("请上传检验证书");
                return;
            }
        } else {
            mParamCertificate = "";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", mGoodsId);
        map.put("goodsName", goodsName);
        map.put("gallery", picStr);
        map.put("goodsPrice", goodsPrice);
        map.put("goodsStock", goodsStock);
        map.put("goodsUnit", mGoodsUnit);
        map.put("certificateImg", mParamCertificate);
        map.put("goodsDesc", goodsDesc);
        map.put("provid", mParamProvinceCode);
        map.put("cityid", mParamCityCode);
        map.put("storehouse", storehouse);
        map.put("lateTime", lateTime);
        // The loading fee depends on the radio state, not on the field alone.
        map.put("carMoney", isContainsCar ? "0" : carMoney);
        map.put("frozenMoney", frozenMoney);
        // The attribute selections travel as the separate mAttrBean argument, not inside the map.
        loadingApi(LoaderAppZmApi.getInstance().resourceChangeType(map, mAttrBean), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> response) {
                // Success is decided by the status field, not just by a completed request. On
                // SUCCESS_OK the server message is shown and, once confirmed, the screen closes
                // with result code 1; any other status shows the message as an error and keeps the
                // form.
                if (TextUtils.equals(response.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    toastDialogRemind(response.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            setResult(1, null);
                        }
                    });
                } else {
                    toastError(response.getMessage());
                }
            }

            @Override
            public void error(Throwable t) {
                toastError("网络异常,操作失败");
            }
        });
    }


}
