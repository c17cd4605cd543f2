/*
 * Builds and submits a form that publishes a resource for bidding. The form covers name, category,
 * weight, starting price, auction start and end times, category attributes, description, loading
 * fee, earnest money, warehouse, latest pickup time, pictures and an optional inspection
 * certificate. Category, area and pickup-time choices come back through the sueCallback methods,
 * which store codes in fields and fill the labels. Pictures and the certificate share one media
 * picker, and the isPicCertificate flag decides where each result goes. Submitting runs checks
 * that stop at the first failure, then sends one map plus the attribute bean to resourceAdd.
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
import com.belmenix.zimanduo.view.ZmDialogTradeTime;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.string.EditCashierInputFilter;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.widget.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Form fragment for a bidding listing whose views come from zm_fragment_issue_bidding; mAttrBean,
 * which most checks read, is inherited from IssueResourceBaseFragment.
 */
public class IssueResourceBiddingFragment extends IssueResourceBaseFragment {
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.tv_resource_type)
    TextView mTvResourceType;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.edt_weight)
    EditText mEdtWeight;
    @BindView(R.id.tv_util_weight)
    TextView mTvUtilWeight;
    @BindView(R.id.edt_bidding_min)
    EditText mEdtBiddingMin;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.attr_layout)
    LinearLayout mAttrLayout;
    @BindView(R.id.attr_layout_percent)
    LinearLayout mAttrLayoutPercent;
    @BindView(R.id.edt_desc_content)
    EditText mEdtDescContent;
    @BindView(R.id.radio_type1)
    RadioButton mRadioType1;
    @BindView(R.id.radio_type2)
    RadioButton mRadioType2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.edt_truck_loading)
    EditText mEdtTruckLoading;
    @BindView(R.id.tv_earnest_money)
    TextView mTvEarnestMoney;
    @BindView(R.id.edt_storage_name)
    EditText mEdtStorageName;
    @BindView(R.id.tv_storage_adr)
    TextView mTvStorageAdr;
    @BindView(R.id.tv_get_goods)
    TextView mTvGetGoods;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.linear_truck_layout)
    LinearLayout mLayoutCar;
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.layout_img_certificate)
    LinearLayout mLayoutImgCertificate;
    @BindView(R.id.tv_unit3)
    TextView mTvUnit3;

    /**
     * Holds picture entries as strings, including a "上传图片" entry that the click and submit code
     * treat as the add-picture slot rather than a real picture.
     */
    private CameraPicBiddingAdapter mAdapterPic;
    /**
     * Unit from the chosen category; it fills the unit labels and is sent as goodsUnit.
     */
    private String mGoodsUnit;
    /**
     * Category codes set by sueCallbackCategory; only mGoodsCate is sent on submit.
     */
    private String mGoodsCateParent, mGoodsCate;
    private ZmDialogTradeTime mDialogTime;
    /**
     * Read by the showDialogTradeTime listener to decide which time label gets the chosen text.
     */
    private int timeType; //1:开始时间，2：结束时间

    //1:开始时间 2：结束时间
    private int mTimeWhere;
    /**
     * Rebuilt on every call to initTimePicker, so its range always matches the current start time.
     */
    private TimePickerView pvTime;

    /**
     * Set by sueCallbackArea; an empty city code blocks submission.
     */
    private String mParamProvinceCode, mParamCityCode;
    /**
     * False when the first radio is checked, in which case a loading fee must be typed; when true,
     * carMoney is sent as "0".
     */
    private boolean isContainsCar;
    /**
     * Set just before the picker opens from the certificate image and cleared when the result
     * arrives, so the next picked file goes to the picture list again.
     */
    private boolean isPicCertificate;
    /**
     * Raw path returned by the picker, without the host prefix that is added only for display.
     */
    private String mParamCertificate;

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_issue_bidding;
    }

    @Override
    protected void onViewReallyCreated(View view) {


        mEdtTruckLoading.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        // The radio choice toggles the loading-fee row: the first option shows it and makes the
        // fee required, the second hides it and sends zero.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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
        // Checked after the listener is set, so the listener runs once and sets the starting
        // state: isContainsCar false and the loading-fee row visible.
        mRadioType1.setChecked(true);
        mAttrLayout.setVisibility(View.GONE);
        mLayoutImgCertificate.setVisibility(View.GONE);
        // Starts at "0"; submit rejects an empty earnest-money label.
        mTvEarnestMoney.setText("0");
        // The base class receives the weight and starting-price fields together with the
        // earnest-money label, linking the three.
        super.setEdtCountListener(mEdtWeight, mEdtBiddingMin, mTvEarnestMoney);

        mAdapterPic = new CameraPicBiddingAdapter(1);
        mAdapterPic.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder entry opens the picker; taps on real pictures do nothing
                // here.
                if (TextUtils.equals("上传图片", mAdapterPic.getData().get(position))) {
                    piSelectorStart();
                }

            }
        });
        mAdapterPic.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_iv_del) {
                    mAdapterPic.pictureDel(position);
                    // Fewer than two entries is the same threshold submit uses to reject the
                    // pictures, so the user is warned right away.
                    if (mAdapterPic.getData().size() < 2) {
                        toastAndroid("至少上传一张图片");
                    }
                }
            }
        });
        mRecyclerPic.setAdapter(mAdapterPic);
        // With focus turned off in both modes, the list cannot take focus from the edit fields
        // around it.
        mRecyclerPic.setFocusable(false);
        mRecyclerPic.setFocusableInTouchMode(false);
    }

    @Override
    public void doBusiness() {

    }


    //媒体选择器选择图片或视频路径
    @Override
    protected void selectedAlbumResult(boolean isNetPic, String url, String name) {
        // Routes the picker result to the certificate if the flag was set by tapping the
        // certificate image, and otherwise adds a picture entry.
        if (isPicCertificate) {
            isPicCertificate = false;
            mParamCertificate = url;
            String imgUrlAll;
            // Local paths under /storage and full http URLs are loaded as they are; any other
            // non-null path is treated as server-relative and gets the host URL in front, so
            // "img/a.jpg" becomes host plus "img/a.jpg".
            if (url != null && !url.startsWith("/storage") && !url.startsWith("http")) {
                imgUrlAll = MyApp.getInstance().getHostUrl() + url;
            } else {
                imgUrlAll = url;
            }
            Tools.glideLoader(mIvCertificate, R.mipmap.btn_sctp, imgUrlAll);

        } else {
            mAdapterPic.pictureAdd(url);
        }
    }


    @OnClick({2131231741, 2131231671, 2131231757, 2131231674, 2131231759, 2131231681, 2131231222, 2131231760})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_certificate:
                isPicCertificate = true;
                piSelectorStart();
                break;
            case R.id.tv_resource_type:
                showDialogCateType();
                break;

            // The start picker gets a non-empty base text only so that initTimePicker takes its
            // mode-1 branch; that text is never parsed.
            case R.id.tv_start_time:
                initTimePicker(mTvStartTime, 1, "当前时间", 1);
                break;
            case R.id.tv_end_time:
                // The end picker needs a start time because its range begins on the date parsed
                // from this text.
                String startTime = mTvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    toastMessage("请选择开始时间");
                    return;
                }

                initTimePicker(mTvEndTime, 2, startTime, 2);
                break;
            case R.id.tv_get_goods:
                showDialogGetGoods();
                break;
            case R.id.tv_storage_adr:
                setAreaCityShowDialog();
                break;
            case R.id.tv_submit:
                initNetDataSubmit();
                break;
        }
    }


    @Override
    protected void sueCallbackArea(String provinceCode, String cityCode, String provinceName, String cityName) {
        // The label shows province and city joined with no separator.
        String temp = provinceName + cityName;
        mTvStorageAdr.setText(temp);
        // A province-only choice stores an empty city code, which initNetDataSubmit then rejects
        // with "请选择仓库省市".
        if (TextUtils.isEmpty(cityCode)) {
            mParamCityCode = "";
            mParamProvinceCode = provinceCode;
        } else {
            mParamCityCode = cityCode;
            mParamProvinceCode = provinceCode;
        }
    }

    @Override
    protected void sueCallbackLateTime(String lateTime) {
        mTvGetGoods.setText(lateTime);
    }

    @Override
    protected void sueCallbackCategory(String gcName, String mGoodsCateParent, String mGoodsCate, ResourceAttrBean attrBean) {
        // The parameters shadow the fields, hence the this prefix.
        this.mGoodsCate = mGoodsCate;
        this.mGoodsCateParent = mGoodsCateParent;
        mTvResourceType.setText(gcName);

        // A null bean updates only the name and codes; the attribute, unit and certificate
        // sections keep whatever the previous category set.
        if (attrBean != null) {
            setAttrInfo(attrBean);
        }
    }

    @Override
    protected void sueCallbackCategoryAttr(ResourceAttrBean attrBean) {
        setAttrInfo(attrBean);
        // Reads mAttrBean right after setAttrInfo stored the new bean, so the attribute views are
        // built for this bean inside the percent layout.
        createViewAttrInfo(mAttrBean.getAttr(), mAttrLayoutPercent);
    }

    /**
     * Applies a category's rules to the form. It stores the bean and shows the attribute block
     * only for a non-empty list. It then refreshes the earnest rate, writes the unit into the
     * weight and both price labels, puts the weight limits into the hint and shows the certificate
     * block when isUpload is 1.
     */
    private void setAttrInfo(ResourceAttrBean attrBean) {

        mAttrBean = attrBean;
        if (attrBean.getAttr() != null && attrBean.getAttr().size() > 0) {
            mAttrLayout.setVisibility(View.VISIBLE);
        } else {
            mAttrLayout.setVisibility(View.GONE);
        }
        changeEarnestRate();
        this.mGoodsUnit = attrBean.getUnit();
        mTvUtilWeight.setText(attrBean.getUnit());
        // With a unit of "吨", both price labels read "元/吨".
        String strUnit = "元/" + mGoodsUnit;
        mTvUnit2.setText(strUnit);
        mTvUnit3.setText(strUnit);

        // Uses the same min, max and unit as the range check on submit, so the hint shows the
        // accepted range.
        String strLimit = "请输入" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit();
        mEdtWeight.setHint(strLimit);

        if (attrBean.getIsUpload() == 1) {
            mLayoutImgCertificate.setVisibility(View.VISIBLE);
        } else {
            mLayoutImgCertificate.setVisibility(View.GONE);
        }
    }


    //发布接口参数准备
    private void initNetDataSubmit() {
        // Checks run in form order, and each failure shows one message and returns, so only the
        // first problem is reported per tap.
        String tempCate = mTvResourceType.getText().toString().trim();
        if (mAttrBean == null || TextUtils.isEmpty(tempCate)) {
            toastMessage("请选择资源类别");
            return;
        }
        String resourceName = mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(resourceName)) {
            toastMessage("请输入资源名称");
            return;
        }

        String resourceWeight = mEdtWeight.getText().toString().trim();
        if (TextUtils.isEmpty(resourceWeight)) {
            toastMessage("请输入资源重量");
            return;
        }
        // Non-numeric weight or limit text throws from parseDouble and lands in the catch with a
        // general error instead of the range message.
        try {
            double doubleStock = Double.parseDouble(resourceWeight);
            double min = Double.parseDouble(mAttrBean.getLimitsMin());
            double max = Double.parseDouble(mAttrBean.getLimitsMax());
            //重量限制
            if (doubleStock > max || doubleStock < min) {
                String limitMsg = "资源重量" + strRemove0(mAttrBean.getLimitsMin()) + "~" + strRemove0(mAttrBean.getLimitsMax()) + mAttrBean.getUnit();
                toastDialogRemind(limitMsg, null);
                return;
            }
        } catch (Exception e) {
            toastMessage("资源重量设置异常,无法发布");
            return;
        }

        String minPrice = mEdtBiddingMin.getText().toString().trim();
        if (TextUtils.isEmpty(minPrice)) {
            toastMessage("请输入起拍价");
            return;
        }

        String startTime = mTvStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            toastMessage("请选择竞拍开始时间");
            return;
        }
        String endTime = mTvEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            toastMessage("请选择竞拍结束时间");
            return;
        }
        // Both texts come from getFormatDateYms and have the same fixed width, so string order is
        // time order.
        if (endTime.compareTo(startTime) <= 0) {
            toastMessage("竞拍结束时间需晚于开始时间");
            return;
        }

        // Only attributes with isNull equal to 1 are required; each needs at least one chosen
        // value, and the first one missing is named in the toast.
        if (mAttrBean.getAttr() != null) {
            for (int i = 0; i < mAttrBean.getAttr().size(); i++) {
                ResourceAttrBean.AttrBean attrBean = mAttrBean.getAttr().get(i);
                if (attrBean.getIsNull() == 1 && (attrBean.getAttrValue() == null || attrBean.getAttrValue().size() < 1)) {
                    toastMessage("请设置资源属性," + attrBean.getAttrName());
                    return;
                }
            }
        }
        String desc = mEdtDescContent.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            toastMessage("请输入资源介绍文字");
            return;
        }
        String truckLoading = mEdtTruckLoading.getText().toString().trim();
        // The loading fee is required only while the first radio option is checked.
        if ((!isContainsCar) && TextUtils.isEmpty(truckLoading)) {
            toastMessage("请输入装车费");
            return;
        }

        String frozenMoney = mTvEarnestMoney.getText().toString().trim();
        if (TextUtils.isEmpty(frozenMoney)) {
            toastMessage("预交保证金数据异常");
            return;
        }
        String str = mEdtStorageName.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            toastMessage("请输入交货仓库");
            return;
        }
        if (TextUtils.isEmpty(mParamCityCode)) {
            toastMessage("请选择仓库省市");
            return;
        }

        String lateTime = mTvGetGoods.getText().toString().trim();
        if (TextUtils.isEmpty(lateTime)) {
            toastMessage("请选择最晚提货时间");
            return;
        }

        // The picture check comes last, so "请上传图片" appears only once every other field is valid;
        // at least two entries are needed because one of them can be the placeholder.
        if (mAdapterPic != null && mAdapterPic.getData().size() >= 2) {
            String gallery = "";
            for (int i = 0; i < mAdapterPic.getData().size(); i++) {
                String strTemp = mAdapterPic.getData().get(i);
                // Skips the placeholder and joins the rest with commas, so entries a, b and the
                // placeholder give "a,b".
                if (TextUtils.equals("上传图片", strTemp)) {
                    continue;
                }
                if (!TextUtils.isEmpty(gallery)) {
                    strTemp = "," + strTemp;
                }
                gallery += strTemp;
            }
            // The certificate is required only for categories with isUpload 1; otherwise any
            // earlier pick is cleared so that it is not sent.
            if (mAttrBean != null && mAttrBean.getIsUpload() == 1) {
                if (TextUtils.isEmpty(mParamCertificate)) {
                    toastMessage("请上传检验证书");
                    return;
                }
            } else {
                mParamCertificate = "";
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsName", resourceName);
            map.put("goodsType", 0);
            map.put("gallery", gallery);
            map.put("goodsPrice", minPrice);
            map.put("goodsStock", resourceWeight);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("goodsUnit", mGoodsUnit);
            map.put("goodsCat", mGoodsCate);
            map.put("certificateImg", mParamCertificate);
            map.put("goodsDesc", desc);
            map.put("provid", mParamProvinceCode);
            map.put("cityid", mParamCityCode);
            map.put("storehouse", str);
            map.put("lateTime", lateTime);
            //注意司机装车费
            if (isContainsCar) {
                // When the loading fee is included, "0" is sent whatever the hidden field holds.
                map.put("carMoney", "0");
            } else {
                map.put("carMoney", truckLoading);
            }
            map.put("frozenMoney", frozenMoney);
            // The attribute bean is passed next to the map, so the chosen attribute values travel
            // with the request.
            loadingApi(LoaderAppZmApi.getInstance().resourceAdd(map, mAttrBean), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> objectDyResponseObjBean) {
                    // Only a status equal to SUCCESS_OK counts as success; the server message is
                    // shown in either case.
                    if ((TextUtils.equals(AppConfigFlag.SUCCESS_OK, objectDyResponseObjBean.getStatus()))) {
                        toastDialogRemind(objectDyResponseObjBean.getMessage(), new DialogInterface() {
                            @Override
                            public void callBack() {
                                // Runs from the dialog's callback, not directly on the response.
                                setResult(1, null);
                            }
                        });
                    } else {
                        toastError(objectDyResponseObjBean.getMessage());
                    }
                }

                @Override
                public void error(Throwable throwable) {
                    toastError("网络异常，发布失败");
                }

            });

        } else {
            toastWarning("请上传图片");
        }
    }


    /**
     * Opens a trade-time dialog that is created once and tied to the lifecycle. timeType is
     * refreshed on each call, so the single listener writes to the start or end label as last
     * requested.
     */
    private void showDialogTradeTime(int type) {
        timeType = type;
        if (null == mDialogTime) {
            //交易时间
            mDialogTime = new ZmDialogTradeTime(mContext, new ZmDialogTradeTime.OnTradTimeListener() {
                @Override
                public void onResult(int id, String strOutTime) {
                    if (timeType == 1) {
                        mTvStartTime.setText(strOutTime);
                    } else {
                        mTvEndTime.setText(strOutTime);
                    }
                }
            }).setLifecycle(getLifecycle());
        }
        mDialogTime.setInitShow().show();
    }


    //mode 1:开始时间 2：结束时间
    private void initTimePicker(View anchorView, int where, String baseTime, int mode) {
        // Stored in a field because the select callback below reads it to know which label to
        // fill.
        mTimeWhere = where;
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //正常情况下的时间范围
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (mode == 1 && !TextUtils.isEmpty(baseTime)) {
            startDate.set(year, month, day);
            endDate.set(year + 2, month, day);
        } else if (mode == 2 && !TextUtils.isEmpty(baseTime)) {
            try {
                // baseTime follows getFormatDateYms, so characters 0–3 are the year, 5–6 the month
                // and 8–9 the day; month "07" becomes 6 because Calendar months run from 0 to 11.
                year = Integer.parseInt(baseTime.substring(0, 4));
                month = Integer.parseInt(baseTime.substring(5, 7)) - 1; //注意设置时0-11
                day = Integer.parseInt(baseTime.substring(8, 10));

            } catch (Exception e) {
                e.printStackTrace();
            }
            startDate.set(year, month, day);
            endDate.set(year + 3, month, day);
        } else {
            startDate.set(year, 0, 1);
            endDate.set(year + 1, month, day);
        }
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picking a new start clears the end time, so the end must be picked again within
                // the new range.
                if (mTimeWhere == 1) {
                    mTvStartTime.setText(getFormatDateYms(date));
                    mTvEndTime.setText("");
                } else if (mTimeWhere == 2) {
                    mTvEndTime.setText(getFormatDateYms(date));
                }

            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(0xff000000)
                .setContentSize(17)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime.show(anchorView);
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm:ss" and forces the seconds to zero: the first 17 characters
     * keep everything up to the minutes and their colon, so 13:45:27 becomes 13:45:00. The fixed
     * width is what makes the end-versus-start string comparison work.
     */
    private String getFormatDateYms(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = simpleDateFormat.format(date).substring(0, 17) + "00";
        return d;
    }


}
