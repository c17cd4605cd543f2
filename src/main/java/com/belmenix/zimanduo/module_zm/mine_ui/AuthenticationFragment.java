/*
 * Lets a company user view and submit an enterprise verification form. doBusiness loads the saved
 * record into the fields and picture slots, and the record's status either locks part of the form
 * or relabels the submit button. The area picker, the company-type picker and three photo slots
 * fill shared fields (the three region values, mParamPic1-3, listNature). initNetDataSubmit checks
 * those fields in screen order and sends them as one map. Submitting needs an SMS code from
 * initNetDataSendSms, whose success starts a 60-second timer that disables the request label;
 * onDestroyView cancels that timer.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.ZmAreaBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserAuthBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserNatureBean;
import com.belmenix.zimanduo.module_zm.base.ZmBasePictureSelectorFragment;
import com.belmenix.zimanduo.view.ByWinWheel3Dialog;
import com.belmenix.zimanduo.view.ByWinWheelDialog;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.net.HttpListener;
import com.dykj.module.view.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe:企业认证
 */
public class AuthenticationFragment extends ZmBasePictureSelectorFragment {
    @BindView(R.id.edt_company_name)
    EditText mEdtCompanyName;
    @BindView(R.id.tv_area_city)
    TextView mTvAreaCity;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.edt_company_size)
    EditText mEdtCompanySize;
    @BindView(R.id.tv_company_type)
    TextView mTvCompanyType;
    @BindView(R.id.edt_user_name)
    EditText mEdtUserName;
    @BindView(R.id.edt_idCard)
    EditText mEdtIdCard;
    @BindView(R.id.edt_company_no)
    EditText mEdtCompanyNo;
    @BindView(R.id.edt_user_tell)
    EditText mEdtUserTell;
    @BindView(R.id.edt_user_adr)
    EditText mEdtUserAdr;
    @BindView(R.id.edt_user_mail)
    EditText mEdtUserMail;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.edt_phone_num)
    EditText mEdtPhoneNum;
    @BindView(R.id.edt_sms)
    EditText mEdtSms;
    @BindView(R.id.tv_get_sms)
    TextView mTvGetSms;
    @BindView(R.id.layout_sms)
    LinearLayout mLayoutSms;

    /**
     * Picture values that are validated and sent on submit. Each holds either the server value
     * loaded in initNetDataInfo or the raw cutPath of a new pick, never the host-prefixed display
     * URL.
     */
    private String mParamPic1;
    private String mParamPic2;
    private String mParamPic3;

    /**
     * Region values sent on submit. initNetDataInfo fills them from the saved record, and the area
     * dialog's select callback overwrites all three at once.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mAreaCode;
    /**
     * Set to the id of the nature picked in showDialogType.
     */
    private String mParamCompanyType;
    /**
     * Which slot (1 to 3) the next picker result belongs to. setStartPicture sets it before the
     * picker opens, and any other value makes selectedAlbumResult ignore the result.
     */
    private int mPictureWhere;
    /**
     * Cache of company natures. It is null until the first successful fetch in showDialogType;
     * after that the dialog opens without another request.
     */
    private List<UserNatureBean> listNature;

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_authentication;
    }

    @Override
    protected void onViewReallyCreated(View rootView) {

    }

    @Override
    public void doBusiness() {
        // Loads the saved verification record when the base class calls doBusiness.
        initNetDataInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is a field that outlives the view, so cancelling it here stops ticks from
        // touching a view that is no longer shown.
        countDownTimer.cancel();
    }

    @OnClick({R.id.tv_area_city, R.id.tv_company_type, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.tv_submit
            , R.id.tv_get_sms})
    public void onViewClicked(View view) {
        // Each picture slot passes its own number so selectedAlbumResult knows which image and
        // value to update.
        switch (view.getId()) {
            case R.id.iv_pic1:
                setStartPicture(1);
                break;
            case R.id.iv_pic2:
                setStartPicture(2);
                break;
            case R.id.iv_pic3:
                setStartPicture(3);
                break;
            case R.id.tv_area_city:
                showDialogArea();
                break;
            case R.id.tv_company_type:
                //选择企业性质
                showDialogType();
                break;
            case R.id.tv_get_sms:
                initNetDataSendSms();
                break;
            case R.id.tv_submit:
                initNetDataSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void setStartPicture(int whereInt) {
        // This must be set before the picker opens, because the result callback reads it to choose
        // the slot.
        mPictureWhere = whereInt;
        piSelectorStartAuthentication();
    }

    @Override
    protected void selectedAlbumResult(boolean originalImageFlag, String cutPath, String originalMbtPath) {
        // Only the display path gets the host prefix; mParamPic1-3 keep the raw cutPath that is
        // later submitted.
        if (mPictureWhere == 1) {
            mParamPic1 = cutPath;
            Tools.glideLoader(mIvPic1, R.mipmap.btn_sctp, getDisplayPath(cutPath));
        } else if (mPictureWhere == 2) {
            mParamPic2 = cutPath;
            Tools.glideLoader(mIvPic2, R.mipmap.btn_sctp, getDisplayPath(cutPath));
        } else if (mPictureWhere == 3) {
            mParamPic3 = cutPath;
            Tools.glideLoader(mIvPic3, R.mipmap.btn_sctp, getDisplayPath(cutPath));
        }
    }

    /**
     * Null values and paths starting with "/storage" or "http" are loaded as they are; any other
     * value is treated as relative to the host. For example, "/upload/a.jpg" becomes the host URL
     * followed by "/upload/a.jpg".
     */
    private String getDisplayPath(String path) {
        if (path != null && !path.startsWith("/storage") && !path.startsWith("http")) {
            return MyApp.getInstance().getHostUrl() + path;
        }
        return path;
    }

    /*////////////////////////////////////////////Net data////////////////////////////////////////////*/
    private void initNetDataInfo() {
        // Fetches the saved record. Fields are filled only when the status equals
        // AppConfigFlag.SUCCESS_OK; otherwise the form stays as laid out.
        loadingApi(LoaderAppZmApi.getInstance().userAuth(), new HttpListener<DyResponseObjBean<UserAuthBean>>() {
            @Override
            public void success(DyResponseObjBean<UserAuthBean> userAuthBeanDyResponseObjBean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, userAuthBeanDyResponseObjBean.getStatus())) {
                    UserAuthBean userAuthBean = userAuthBeanDyResponseObjBean.getInfo();
                    mEdtCompanyName.setText(userAuthBean.getCompany_name());
                    // The stored values are kept so that a submit without reopening the area
                    // picker resends them.
                    mProvinceCode = userAuthBean.getCompany_province();
                    mCityCode = userAuthBean.getCompany_city();
                    mAreaCode = userAuthBean.getCompany_area();
                    // The three values are joined with no separator, so "A", "B" and "C" show as
                    // "ABC", and a null part shows as the text null.
                    mTvAreaCity.setText(mProvinceCode + mCityCode + mAreaCode);
                    mEdtAddress.setText(userAuthBean.getCompany_address());
                    mEdtCompanySize.setText(userAuthBean.getCompany_funds());
                    mTvCompanyType.setText(userAuthBean.getCompany_nature());
                    mEdtUserName.setText(userAuthBean.getCompany_person());
                    mEdtIdCard.setText(userAuthBean.getCompany_idcard());
                    mEdtCompanyNo.setText(userAuthBean.getCompany_card());
                    mEdtUserTell.setText(userAuthBean.getCompany_person_phone());
                    mEdtUserAdr.setText(userAuthBean.getCompany_person_address());
                    mEdtUserMail.setText(userAuthBean.getCompany_mail());
                    // Loaded values count as already uploaded, so submit passes the picture checks
                    // without a new pick.
                    mParamPic1 = userAuthBean.getCompany_photo_license();
                    mParamPic2 = userAuthBean.getCompany_photo_negative();
                    mParamPic3 = userAuthBean.getCompany_photo_positive();
                    // getDisplayPath adds the host to relative server paths and passes a null path
                    // on unchanged.
                    Tools.glideLoader(mIvPic1, R.mipmap.btn_sctp, getDisplayPath(mParamPic1));
                    Tools.glideLoader(mIvPic2, R.mipmap.btn_sctp, getDisplayPath(mParamPic2));
                    Tools.glideLoader(mIvPic3, R.mipmap.btn_sctp, getDisplayPath(mParamPic3));
                    mEdtPhoneNum.setText(userAuthBean.getCompany_phone());
                    // Status 1 hides the submit button and the SMS row and stops the pictures from
                    // opening the picker. Status 2 only relabels the button. Any other status
                    // leaves the form as it is.
                    if (userAuthBean.getStatus() == 1) {
                        mTvSubmit.setText("审核通过");
                        mTvSubmit.setEnabled(false);
                        mTvSubmit.setVisibility(View.GONE);
                        mLayoutSms.setVisibility(View.INVISIBLE);
                        mIvPic1.setClickable(false);
                        mIvPic2.setClickable(false);
                        mIvPic3.setClickable(false);
                    } else if (userAuthBean.getStatus() == 2) {
                        mTvSubmit.setText("重新提交");
                    }
                }
            }

            @Override
            public void error(Throwable throwable) {
                // A failed load shows the error message, and setResult(1, null) runs from the
                // dialog's callback.
                toastDialogRemind(throwable.getMessage(), new DialogInterface() {
                    @Override
                    public void callBack() {
                        setResult(1, null);
                    }
                });
            }
        });
    }

    private void initNetDataSubmit() {
        // Checks run in screen order and stop at the first missing value with a toast, so one tap
        // shows at most one message.
        String companyName = mEdtCompanyName.getText().toString().trim();
        String address = mEdtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            toastMessage("请输入企业名称");
            return;
        }
        // Only the city and area codes are tested here; the province code is sent as held.
        if (TextUtils.isEmpty(mAreaCode) || TextUtils.isEmpty(mCityCode)) {
            toastMessage("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toastMessage("请输入详细地址");
            return;
        }
        String companySize = mEdtCompanySize.getText().toString().trim();
        if (TextUtils.isEmpty(companySize)) {
            toastMessage("请输入注册资金");
            return;
        }
        // The nature is read back from the label text, which holds either the loaded value or the
        // picked name.
        String companyNature = mTvCompanyType.getText().toString().trim();
        if (TextUtils.isEmpty(companyNature)) {
            toastMessage("请选择企业性质");
            return;
        }
        String userName = mEdtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            toastMessage("请输入法人名称");
            return;
        }
        String idCard = mEdtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            toastMessage("请输入身份证号");
            return;
        }
        String companyNo = mEdtCompanyNo.getText().toString().trim();
        if (TextUtils.isEmpty(companyNo)) {
            toastMessage("请输入社会信用码");
            return;
        }
        String userTell = mEdtUserTell.getText().toString().trim();
        if (TextUtils.isEmpty(userTell)) {
            toastMessage("请输入联系电话");
            return;
        }
        String userAdr = mEdtUserAdr.getText().toString().trim();
        if (TextUtils.isEmpty(userAdr)) {
            toastMessage("请输入通讯地址");
            return;
        }
        String userMail = mEdtUserMail.getText().toString().trim();
        if (TextUtils.isEmpty(userMail)) {
            toastMessage("请输入邮箱地址");
            return;
        }
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            toastMessage("请输入手机号码");
            return;
        }
        // The SMS code is only checked for presence here and is sent as mobileCode with the rest
        // of the form.
        String sms = mEdtSms.getText().toString().trim();
        if (TextUtils.isEmpty(sms)) {
            toastMessage("请输入短信验证码");
            return;
        }
        // Picture checks come last, after every text field has passed.
        if (TextUtils.isEmpty(mParamPic1)) {
            toastMessage("请上传企业三证合一资料");
            return;
        }
        if (TextUtils.isEmpty(mParamPic2)) {
            toastMessage("请上传法人身份证正面");
            return;
        }
        if (TextUtils.isEmpty(mParamPic3)) {
            toastMessage("请上传法人身份证反面");
            return;
        }
        // Keys match the getter names of UserAuthBean, so the map mirrors the fields
        // initNetDataInfo read.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("company_name", companyName);
        hashMap.put("company_province", mProvinceCode);
        hashMap.put("company_city", mCityCode);
        hashMap.put("company_area", mAreaCode);
        hashMap.put("company_address", address);
        hashMap.put("company_funds", companySize);
        hashMap.put("company_nature", companyNature);
        hashMap.put("company_person", userName);
        hashMap.put("company_idcard", idCard);
        hashMap.put("company_card", companyNo);
        hashMap.put("company_person_phone", userTell);
        hashMap.put("company_person_address", userAdr);
        hashMap.put("company_mail", userMail);
        hashMap.put("company_photo_license", mParamPic1);
        hashMap.put("company_photo_negative", mParamPic2);
        hashMap.put("company_photo_positive", mParamPic3);
        hashMap.put("company_phone", phoneNum);
        hashMap.put("mobileCode", sms);
        // On a success status the server message is shown, and setResult(1, null) runs from the
        // dialog callback. Any other status or a network failure only shows an error toast and
        // leaves the form filled.
        loadingApi(LoaderAppZmApi.getInstance().userDoAuth(hashMap), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> objectDyResponseObjBean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, objectDyResponseObjBean.getStatus())) {
                    toastDialogRemind(objectDyResponseObjBean.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            setResult(1, null);
                        }
                    });
                } else {
                    toastError(objectDyResponseObjBean.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable) {
                toastError("网络异常，提交失败");
            }
        });
    }

    /**
     * Builds "label", then a tab and a space, then "value". The label range gets the plain style, and
     * the separator plus the value get the bold style. For example, label="名称" and value="X" give "名称\t
     * X" (length 5): plain covers 0–2 and bold covers 2–5. EXCLUSIVE_INCLUSIVE means text added at
     * the end also becomes bold.
     */
    private SpannableString getStyleValue(String label, String value) {
        StringBuilder labelText = new StringBuilder();
        labelText.append(label);
        labelText.append("\t ");
        labelText.append(value);
        String text = labelText.toString();
        SpannableString textSpanned = new SpannableString(text);
        textSpanned.setSpan(new TextAppearanceSpan(getContext(), R.style.text_13_white), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new TextAppearanceSpan(getContext(), R.style.text_13_white_bold), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return textSpanned;
    }

    private void initNetDataSendSms() {
        // The number comes from the same field that submit sends as company_phone, so the code is
        // requested for that number.
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            toastMessage("请输入手机号码");
            return;
        }
        // The empty case is caught first so it gets its own message before the format check.
        if (!RegexUtils.isMobileSimple(phoneNum)) {
            toastMessage("手机号码格式不正确");
            return;
        }
        loadingApi(LoaderAppZmApi.getInstance().userSendSms(phoneNum), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> objectDyResponseObjBean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, objectDyResponseObjBean.getStatus())) {
                    toastSuccess(objectDyResponseObjBean.getMessage());
                    // The countdown starts only after the server confirms, so a failed send leaves
                    // the label clickable.
                    countDownTimer.start();
                } else {
                    toastError(objectDyResponseObjBean.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable) {
                toastError(throwable.getMessage());
            }
        });
    }

    /**
     * Counts down 60 seconds in 1-second ticks. The timer is created with the fragment, so one
     * instance serves every send.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the bound view being null once the view is gone.
            if (mTvGetSms == null) {
                return;
            }
            mTvGetSms.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            // Integer division drops the fraction, so 45500 ms gives "45秒后可重发".
            mTvGetSms.setText(millisUntilFinished / 1000 + "秒后可重发");
            // The label is made unclickable while counting so no further request can be sent until
            // onFinish restores it.
            mTvGetSms.setClickable(false);
        }

        @Override
        public void onFinish() {
            if (mTvGetSms == null) {
                return;
            }
            mTvGetSms.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvGetSms.setText("获取验证码");
            mTvGetSms.setClickable(true);
        }
    };

    /**
     * 弹窗 单选 企业性质
     */
    private void showDialogType() {
        // With a cached list the dialog opens straight away; otherwise the list is fetched and
        // this method calls itself again.
        if (listNature != null && listNature.size() > 0) {
            // Names are copied in list order, so a wheel position indexes the same entry in
            // listNature; for example, position 1 maps to listNature.get(1).
            List<String> basicsArray = new ArrayList<>();
            for (int i = 0; i < listNature.size(); i++) {
                basicsArray.add(listNature.get(i).getName());
            }
            new ByWinWheelDialog(
                    mContext, (position, name) -> {
                // If the lookup fails, the label has already been set but the id stays unchanged,
                // and the user is asked to retry.
                try {
                    mTvCompanyType.setText(name);
                    mParamCompanyType = listNature.get(position).getId();
                } catch (Exception e) {
                    toastAndroid("请重试");
                }
            }, "请选择", basicsArray)
                    .setLifecycle(getLifecycle()).show();
        } else {
            loadingApi(LoaderAppZmApi.getInstance().userNature(), new HttpListener<DyResponseObjBean<List<UserNatureBean>>>() {
                @Override
                public void success(DyResponseObjBean<List<UserNatureBean>> listDyResponseObjBean) {
                    // Only a success status with a non-empty list is cached. Without the size
                    // check, the recursive call below would find no cache and fetch again in a
                    // loop.
                    if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, listDyResponseObjBean.getStatus())
                            && listDyResponseObjBean.getInfo() != null && listDyResponseObjBean.getInfo().size() > 0) {
                        // A fresh list is built from the response instead of keeping the
                        // response's own list.
                        listNature = new ArrayList<>();
                        listNature.addAll(listDyResponseObjBean.getInfo());
                        // The cache is now non-empty, so this call takes the dialog branch and
                        // does not fetch again.
                        showDialogType();
                    } else {
                        toastError(listDyResponseObjBean.getMessage());
                    }
                }

                @Override
                public void error(Throwable throwable) {
                    toastError("网络异常，获取失败");
                }
            });
        }
    }

    private void showDialogArea() {
        // The dialog asks for each level's items through getArea with the parent code. A
        // non-"9999" response leaves that wheel empty and shows no message; a network failure
        // shows an error message.
        final ByWinWheel3Dialog selectAreaPopup = new ByWinWheel3Dialog(mContext, "选择地区");
        selectAreaPopup.setCallBack(new ByWinWheel3Dialog.SelectAreaBack() {
            @Override
            public void getArea(String aCode) {
                // Each level is requested separately with its parent code aCode, and the reply is
                // passed back to setData together with that same code.
                loadingApi(LoaderAppZmApi.getInstance().areas(aCode), new HttpListener<DyResponseObjBean<List<ZmAreaBean>>>() {
                    @Override
                    public void success(DyResponseObjBean<List<ZmAreaBean>> bean) {
                        if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                            selectAreaPopup.setData(bean.getInfo(), aCode);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        toastError("网络异常，获取失败");
                    }
                });
            }

            @Override
            public void select(String p, String c, String a, String name_p, String name_c, String name_a) {
                // Names are shown while codes are stored. For example, picking names P, C and A
                // with codes 1, 2 and 3 shows "PCA" and submits 1, 2 and 3.
                mTvAreaCity.setText(name_p + name_c + name_a);
                mProvinceCode = p;
                mCityCode = c;
                mAreaCode = a;
            }
        });
        selectAreaPopup.setLifecycle(getLifecycle()).show();
    }
}
