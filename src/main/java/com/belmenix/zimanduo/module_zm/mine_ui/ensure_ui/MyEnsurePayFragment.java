/*
 * Lets the user record a deposit payment: on load it fetches the receiving account details and
 * shows them as three lines, and on submit it sends the chosen payment type, the typed amount and
 * the proof image path in one request. The radio listener keeps mParamType in step with the
 * checked button. The override selectedAlbumResult stores the picked image path in mParamImage, so
 * submit cannot pass its checks until that has run.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.DepositMsgBean;
import com.belmenix.zimanduo.module_zm.base.ZmBasePictureSelectorFragment;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.string.EditCashierInputFilter;
import com.dykj.module.view.DialogInterface;

import java.util.HashMap;

public class MyEnsurePayFragment extends ZmBasePictureSelectorFragment {


    @BindView(R.id.tv_desc_account)
    TextView mTvDescAccount;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.radio_type1)
    RadioButton mRadioType1;
    @BindView(R.id.radio_type2)
    RadioButton mRadioType2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.iv_submit_pic)
    ImageView mIvSubmitPic;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Sent as add_type; the radio listener writes "1" or "2", and the field starts at "1".
     */
    private String mParamType = "1";
   /**
    * Sent as image on submit; it stays null until selectedAlbumResult runs, so until then submit
    * stops at the proof-image check.
    */
   private String mParamImage;


    @Override
    protected int intiLayout() {
        return R.layout.zm_my_ensure_pay;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // setFilters replaces any filters the layout gave this field, so the amount field keeps
        // only EditCashierInputFilter.
        mEdtMoney.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_type1:
                        mParamType = "1";
                        break;
                    case R.id.radio_type2:
                        mParamType = "2";
                        break;

                }
            }
        });
        // The listener is attached first, so this initial check also runs through it and sets
        // mParamType to "1".
        mRadioType1.setChecked(true);
    }


    @Override
    public void doBusiness() {
        initNetDataInfo();
    }

    /**
     * Both clickable views come here and are told apart by id: the image opens the picker and the
     * button submits.
     */
    @OnClick({R.id.iv_submit_pic, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_submit_pic:
                piSelectorStartDeposit();
                break;
            case R.id.tv_submit:
                initNetDataSubmit();
                break;
        }
    }


    /**
     * 第一次进入界面
     */
    private void initNetDataInfo() {
        loadingApi(LoaderAppZmApi.getInstance().depositAddMsg(),new HttpListener<DyResponseObjBean<DepositMsgBean>>() {
            @Override
            public void success(DyResponseObjBean<DepositMsgBean>response) {
                // Each value goes through strNull before it is joined, and newlines give one line
                // each for company, bank name and account number.
                String desc= "收款单位：" + strNull(response.getInfo().getCompany()) + "\n" +
                        "开户行：" + strNull(response.getInfo().getBankName()) + "\n" +
                        "银行账号：" + strNull(response.getInfo().getBankNo());
                mTvDescAccount.setText(desc);
            }

            @Override
            public void error(Throwable e) {
                // The exception message is shown in a dialog, and setResult(1, null) is called
                // only from that dialog's callback.
                toastDialogRemind(e.getMessage(), new DialogInterface() {
                    @Override
                    public void callBack() {
                        setResult(1, null);
                    }
                });
            }
        });
    }

    /**
     * 提交充值
     */

    private void initNetDataSubmit() {
        // The checks run in the order type, image, amount; the first one that fails shows a prompt
        // and returns before any request is built.
        if (TextUtils.isEmpty(mParamType)) {
            toastMessage("请选择汇款方式");
            return;
        }
        if (TextUtils.isEmpty(mParamImage)) {
            toastMessage("请上传支付凭证");
            return;
        }
        // The amount is trimmed, so input made only of spaces counts as empty; its format is not
        // checked here.
        String money = mEdtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            toastMessage("请输入提现金额");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", mParamImage);
        map.put("money", money);
        map.put("add_type", mParamType);
        loadingApi(LoaderAppZmApi.getInstance().depositAdd(map),new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> response) {
                // TextUtils.equals accepts a null status, which then falls to the else branch and
                // shows the server message as an error.
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, response.getStatus())) {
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
            public void error(Throwable e) {
                toastError("网络异常，提现失败");
            }
        });
    }


    /**
     * Builds left + tab + space + right in two styles. For "Fee" and "10" the text "Fee\t 10" has
     * length 7: the plain span covers 0 to 3 and the bold span covers 3 to 7, so the separator is
     * bold too. EXCLUSIVE_INCLUSIVE lets text appended at the end take the bold style.
     */
    private SpannableString getStyleValue(String leftValue, String rightValue) {
        String content = leftValue + "\t " + rightValue;
        SpannableString styled = new SpannableString(content);
        //主题内容
        styled.setSpan(new TextAppearanceSpan(getContext(), R.style.text_13_white), 0, leftValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new TextAppearanceSpan(getContext(), R.style.text_13_white_bold), leftValue.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return styled;
    }

    @Override
    protected void selectedAlbumResult(boolean selected, String path, String extra) {
        // The raw path is stored before any prefix is added, so submit sends exactly what the
        // picker returned, while only the displayed copy becomes a full URL.
        mParamImage = path;
        // A path such as "/upload/a.jpg" gets the host URL in front. Paths starting with
        // "/storage" or "http" are left as they are, and null is passed on unchanged.
        if (path != null&&!path.startsWith("/storage")&&!path.startsWith("http")) {
            path = MyApp.getInstance().getHostUrl() + path;
        }
        Tools.glideLoader(mIvSubmitPic, R.mipmap.btn_zhifupz, path);
    }
}
