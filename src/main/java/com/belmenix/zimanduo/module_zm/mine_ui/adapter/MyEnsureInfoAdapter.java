/*
 * Lists the user's deposit records, one row per entry, with a type label, amount, creation time
 * and remark. The numeric record type is turned into a Chinese label, and the label's view is
 * registered so taps on it reach the child click listener.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.DepositListBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class MyEnsureInfoAdapter extends FaAppBaseQuickAdapter<DepositListBean.ListBean> {

    public MyEnsureInfoAdapter() {
        super(R.layout.zm_item_my_ensure_record);
        addChildClickViewIds(R.id.item_tv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositListBean.ListBean item) {

        // Codes 1 to 5 map to 充值 (top-up), 提现 (withdrawal), 冻结 (freeze), 解冻 (unfreeze) and 惩罚
        // (penalty). Any other value, for example 0 or 6, is shown as 其他 (other). Adding a code
        // needs one more nested branch here.
        String str = item.getType() == 1 ? "充值" :
                (item.getType() == 2 ? "提现" :
                        (item.getType() == 3 ? "冻结" :
                                (item.getType() == 4 ? "解冻" :
                                        (item.getType() == 5 ? "惩罚" :
                                                "其他")
                                )
                        )
                );
        // Amount, creation time and remark are written exactly as the bean returns them, with no
        // prefix or formatting.
        helper.setText(R.id.item_tv1,str)
                .setText(R.id.item_tv2, item.getMoney())
                .setText(R.id.item_tv3,item.getCreate_time())
                .setText(R.id.item_tv4, item.getRemark());
    }
    private SpannableString getTextStyleGray(String str) {
        String temp = "" + str;
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_14_gray2), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_gray), str.length(), temp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    protected int getEmptyView(){
        // Layout shown instead of rows when there are no deposit records.
        return R.layout.view_empty;
    }
}
