/*
 * Deposit refund form. It loads the refundable amount and bank details, tracks the chosen refund
 * method, checks every field and posts a deposit_cash request. Users of type "1" get their single
 * bank filled in with no picker. Other users pick a bank name from a wheel dialog filled by
 * depositCashMsg. A failed load or an accepted request shows a dialog whose callback calls
 * setResult(1, null).
 */
package com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.belmenix.zimanduo.bean.zmentity.user.DepositCashMsg1Bean;
import com.belmenix.zimanduo.bean.zmentity.user.DepositCashMsgBean;
import com.belmenix.zimanduo.view.ByWinWheelDialog;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.string.EditCashierInputFilter;
import com.dykj.module.view.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保证金退款页面
 */
public class MyEnsureBackFragment extends FaAppContentPage {
    @BindView(R.id.tv_money_info)
    TextView mTvMoneyInfo;
    @BindView(R.id.radio_type1)
    RadioButton mRadioType1;
    @BindView(R.id.radio_type2)
    RadioButton mRadioType2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.edt_account)
    EditText mEdtAccount;
    @BindView(R.id.edt_desc)
    EditText mEdtDesc;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * The refundable amount text from the server; submit uses it as the upper bound and it stays
     * null until a load succeeds.
     */
    private String mDataMoney;
    /**
     * Always "1" or "2", kept in step with the radio group by the listener.
     */
    private String mReturnType = "1";//默认退回方式
    /**
     * Stays null for users of type "1"; for other users it is filled, and refilled, on each
     * successful load.
     */
    private List<String> listBank;//开户行列表

    @Override
    protected void onViewReallyCreated(View view) {
        mEdtMoney.setFilters(new InputFilter[]{new EditCashierInputFilter()});
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_type1:
                        mReturnType = "1";
                        break;
                    case R.id.radio_type2:
                        mReturnType = "2";
                        break;
                }
            }
        });
        // Calling setChecked after the listener is set fires the listener, so mReturnType and the
        // checked button start out in agreement.
        mRadioType1.setChecked(true);
    }

    @Override
    public void doBusiness() {
        initNetDataInfo();
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_ensure_back;
    }

    @OnClick({R.id.tv_bank_name, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name:
                // Until the bank list has loaded, and always for users of type "1", tapping shows
                // a "please wait" toast instead of the picker.
                if (listBank != null && listBank.size() > 0) {
                    new ByWinWheelDialog(mContext, (index, text) -> mTvBankName.setText(text), "请选择", listBank).setLifecycle(getLifecycle()).show();
                } else {
                    toastMessage("请稍后！");
                }
                break;
            case R.id.tv_submit:
                initNetDataSubmit();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void initNetDataInfo() {
        // User type "1" has one fixed bank, so the picker icon is removed and the bank fields are
        // filled from the response.
        if (TextUtils.equals("1", MyApp.getUser_2().getUser_type())) {
            mTvBankName.setCompoundDrawables(null, null, null, null);//去掉开户行的选择图标
            loadingApi(LoaderAppZmApi.getInstance().depositCashMsg1(), new HttpListener<DyResponseObjBean<DepositCashMsg1Bean>>() {
                @Override
                public void success(DyResponseObjBean<DepositCashMsg1Bean> bean) {
                    mDataMoney = bean.getInfo().getUser_money();
                    mTvMoneyInfo.setText(mDataMoney);
                    // getBank() may return nothing; the exception is caught and the bank fields
                    // stay as they were.
                    try {
                        mTvBankName.setText(bean.getInfo().getBank().getBank_name());
                        mEdtAccount.setText(bean.getInfo().getBank().getBank_no());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(Throwable e) {
                    toastDialogRemind(e.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            setResult(1, null);
                        }
                    });
                }
            });
        } else {
            loadingApi(LoaderAppZmApi.getInstance().depositCashMsg(), new HttpListener<DyResponseObjBean<DepositCashMsgBean>>() {
                @Override
                public void success(DyResponseObjBean<DepositCashMsgBean> bean) {
                    mDataMoney = bean.getInfo().getUser_money();
                    mTvMoneyInfo.setText(mDataMoney);
                    // The list is reused and cleared so that a repeat load replaces the names
                    // instead of adding duplicates.
                    if (listBank == null) {
                        listBank = new ArrayList<>();
                    } else {
                        listBank.clear();
                    }
                    if (bean.getInfo().getBank() != null) {
                        for (int i = 0; i < bean.getInfo().getBank().size(); i++) {
                            listBank.add(bean.getInfo().getBank().get(i).getBank_name());
                        }
                    }
                }

                @Override
                public void error(Throwable e) {
                    toastDialogRemind(e.getMessage(), new DialogInterface() {
                        @Override
                        public void callBack() {
                            setResult(1, null);
                        }
                    });
                }
            });
        }
    }

    /**
     * 退款申请提交 deposit_cash
     */
    private void initNetDataSubmit() {
        // Checks run in this order: method, amount, bank, account, note. The first one that fails
        // shows a toast and stops the submit.
        if (TextUtils.isEmpty(mReturnType)) {
            toastMessage("请选择退款方式");
            return;
        }
        String money = mEdtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            toastMessage("请输入退回金额");
            return;
        } else {
            try {
                // An equal amount passes; for example, "150.5" against mDataMoney "100.00"
                // compares 150.5 > 100.0 and is rejected. Unparsable input, or a null mDataMoney
                // before loading, throws and is reported as an amount error.
                if (Double.parseDouble(money) > Double.parseDouble(mDataMoney)) {
                    toastMessage("金额过大");
                    return;
                }
            } catch (Exception e) {
                toastMessage("金额异常");
                return;
            }
        }
        String name = mTvBankName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toastMessage("请选择开户行");
            return;
        }
        String account = mEdtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toastMessage("请输入打款账户");
            return;
        }
        String desc = mEdtDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            toastMessage("请输入退款说明");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("remark", desc);
        map.put("money", money);
        map.put("type", mReturnType);
        map.put("bank_name", name);
        map.put("bank_no", account);
        loadingApi(LoaderAppZmApi.getInstance().depositCash(map), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                // Only the AppConfigFlag.SUCCESS_OK status counts as accepted; any other status
                // shows the server message as an error.
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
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
            public void error(Throwable e) {
                toastError("网络异常，操作失败！");
            }
        });
    }
}
