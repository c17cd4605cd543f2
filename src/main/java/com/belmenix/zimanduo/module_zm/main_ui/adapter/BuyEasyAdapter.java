/*
 * Binds goods items to the purchase-list row layout, filling the name, serial number, company and
 * price, and loading the goods image. The price text is built by getTextStyleMoney as one styled
 * string, so the number and the unit suffix show in different sizes within a single TextView.
 */
package com.belmenix.zimanduo.module_zm.main_ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.widget.FaAppBaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuyEasyAdapter extends FaAppBaseQuickAdapter<ItemGoodsBean> {
    public BuyEasyAdapter() {
        super(R.layout.zm_item_goods_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_id, item.getGoodsSn())
                .setText(R.id.tv_goods_company_name, item.getCompany_name())
                .setText(R.id.tv_goods_price, getTextStyleMoney(item.getGoodsPrice(), "元/" + item.getGoodsUnit()));
        // The default empty-icon resource is passed alongside the goods image address to the
        // shared loader.
        Tools.glideLoader((RoundedImageView) helper.getView(R.id.item_iv_round), R.mipmap.app_icon_def_empty, item.getGoodsImg());

    }

    // Price in 18sp orange, unit suffix in 12sp orange, trailing text in 12sp gray
    private SpannableString getTextStyleMoney(String firstT, String secondT) {
        String firstText = firstT;
        // An empty or null price shows "-" instead, so the large-text span never covers a
        // zero-length range.
        if (TextUtils.isEmpty(firstText)) {
            firstText = "-";
        }
        String textForAll = firstText + secondT;
        String fullText = "" + textForAll;
        final SpannableString ss = new SpannableString(fullText);
        // Worked example: price "12.5" with unit "kg" gives "12.5元/kg"; indexes 0..4 get the 18sp
        // style.
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.text_18_orange), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Continuing the example, indexes 4..8 ("元/kg") get the 12sp orange style;
        // EXCLUSIVE_INCLUSIVE lets text appended at the end inherit this style.
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_orange_money), firstText.length(), textForAll.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_gray), textForAll.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    protected int getEmptyView() {
        // Layout shown in place of rows when the list is empty.
        return R.layout.view_zm_empty_filter;
    }
}
