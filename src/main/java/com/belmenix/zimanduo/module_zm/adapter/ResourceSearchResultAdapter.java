/*
 * Binds goods search result rows, choosing per row between an auction look and a fixed-price look.
 * Rows whose item type is "0", or every row when the adapter was built with goodsType "bidding",
 * get the countdown and a "起"-suffixed price in tv_goods_price. All other rows show a plain price
 * in tv_goods_price2 and hide the countdown. In the auction look, status "4" or "6" with an end
 * time still ahead gives a live countdown configured by getConfig; anything else is frozen as
 * ended. A countdown reaching zero rebinds the whole list so each row re-evaluates.
 */
package com.belmenix.zimanduo.module_zm.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.view.countdown.CountdownView;
import com.belmenix.zimanduo.view.countdown.DynamicConfig;
import com.belmenix.zimanduo.widget.Tools;
import com.belmenix.zimanduo.widget.ToolsZmUtil;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class ResourceSearchResultAdapter extends FaAppBaseQuickAdapter<ItemGoodsBean> {

    /**
     * Set once in the constructor; the value "bidding" forces the auction look for every row
     * regardless of the item's own type.
     */
    private String goodsType;

    public ResourceSearchResultAdapter(String goodsType) {
        super(R.layout.zm_item_goods_search);

        this.goodsType = goodsType;
        // Registers the name view for child clicks, so an item-child-click listener on this
        // adapter receives taps on the goods name.
        addChildClickViewIds(R.id.tv_goods_name);
    }

    /**
     * Each branch sets the visibility of both price views and the countdown, because recycled row
     * views may still carry the other look.
     */
    @Override
    protected void convert(BaseViewHolder helper, ItemGoodsBean item) {
        Tools.glideLoader(helper.getView(R.id.item_iv_round), R.mipmap.app_icon_def_empty, item.getGoodsImg());

        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_id, item.getGoodsSn())
                .setText(R.id.tv_goods_company_name, item.getCompany_name());


        CountdownView countdownView = helper.getView(R.id.cv_countdownView);


        if (TextUtils.equals(item.getGoodsType(), "0") || TextUtils.equals("bidding", goodsType)) {
            // setGone(id, true) hides the view, so the fixed-price view is hidden and the auction
            // price view is shown.
            helper.setGone(R.id.tv_goods_price2, true).setGone(R.id.tv_goods_price, false);
            long currentTime = System.currentTimeMillis();
            long start = 0;
            long end = 0;
            // Second-count strings are scaled to milliseconds, e.g. "1700000000" →
            // 1,700,000,000,000.
            try {
                start = Long.parseLong(item.getStartTime()) * 1000;
                end = Long.parseLong(item.getEndTime()) * 1000;
            } catch (Exception e) {
                // On a parse failure end is left at 0 and start is forced to 0, so the row is
                // drawn as ended.
                start = 0;
            }


            // Only status codes "4" and "6" may count down.
            boolean showCountDown = false;
            if (TextUtils.equals(item.getGoodsStatus(), "6") || TextUtils.equals(item.getGoodsStatus(), "4")) {
                showCountDown = true;
            }


            // A live countdown also needs the end still in the future; e.g. end = 5,000,000 ms and
            // now = 6,000,000 ms goes to the ended branch.
            if (showCountDown && currentTime < end) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selector_theme_c3));
                helper.setText(R.id.tv_goods_price,
                        getTextStyleMoney(item.getGoodsPrice(),
                                "元/" + item.getGoodsUnit()));


                long time;
                // Counts to the start while it is ahead, otherwise to the end. With start =
                // 2,000,000, end = 5,000,000 and now = 3,000,000, time = 2,000,000 ms with the end
                // suffix.
                if (currentTime < start) {
                    time = start - currentTime;
                    countdownView.dynamicShow(getConfig(time, false));
                } else {
                    time = end - currentTime;
                    countdownView.dynamicShow(getConfig(time, true));
                }

                // 设置毫秒级时间并开始倒计时

                countdownView.start(time);
                // At zero all rows are rebound, so this row moves on to the end countdown or to
                // the ended state.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        notifyDataSetChanged();
                    }
                });

            } else {
                ToolsZmUtil.getBiddingState(item.getGoodsStatus());
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.zm_shape_auction_gray));
                helper.setText(R.id.tv_goods_price,
                        getTextStyleMoneyGray(item.getGoodsPrice(),
                                "元/" + item.getGoodsUnit()));

                // Frozen ended look: grey seconds and milliseconds with the ended-auction text
                // after the seconds.
                DynamicConfig.Builder builder = new DynamicConfig.Builder();
                builder.setSuffixSecond("竞拍已结束");
                builder.setSuffixMillisecond("");
                builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.color_zm_bg_gray));
                builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
                builder.setShowDay(false);
                builder.setShowHour(false);
                builder.setShowMinute(false);
                builder.setShowSecond(true);
                builder.setShowMillisecond(true);
                countdownView.dynamicShow(builder.build());
                // The view may be reused from another row that was counting down, so it is stopped
                // and zeroed here.
                countdownView.stop();
                countdownView.allShowZero();


            }
        } else {
            // Fixed-price look: the plain price goes into tv_goods_price2, with no "起" suffix.
            helper.setGone(R.id.tv_goods_price2, false)
                    .setText(R.id.tv_goods_price2,
                            getTextStyleAnytime(item.getGoodsPrice(),
                                    "元/" + item.getGoodsUnit()));

            // Hiding the countdown keeps one left visible by a reused auction row from showing
            // here.
            countdownView.setVisibility(View.GONE);
            helper.setGone(R.id.tv_goods_price, true);

        }
    }

    /**
     * Chooses which fields show for the remaining milliseconds and whether the suffix reads start
     * or end.
     */
    private DynamicConfig getConfig(long time, boolean isEnd) {
        boolean showDay = false;
        // 86,400,000 ms is one day and 3,600,000 ms is one hour. For example, 90,000,000 ms shows
        // days and hours, 7,200,000 ms shows hours, minutes and seconds, and 1,800,000 ms shows
        // minutes and seconds.
        if (time / (24 * 3600 * 1000) > 0) {
            showDay = true;
        }
        boolean showHour = false;
        if ((time / (3600 * 1000)) > 0) {
            showHour = true;
        }


        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        if (showDay) {
            if (isEnd) {
                builder.setSuffixHour("小时结束");
            } else {
                builder.setSuffixHour("小时开始");
            }
            builder.setSuffixMillisecond("");
            builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));
            builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));
            builder.setShowDay(showDay);
            builder.setShowHour(showHour);
            builder.setShowMinute(false);
            builder.setShowSecond(false);
            builder.setShowMillisecond(false);
        } else {
            if (isEnd) {
                builder.setSuffixSecond("秒结束");
            } else {
                builder.setSuffixSecond("秒开始");
            }
            builder.setSuffixMillisecond("");
            builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));
            builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));
            builder.setShowDay(showDay);
            builder.setShowHour(showHour);
            builder.setShowMinute(true);
            builder.setShowSecond(true);
            builder.setShowMillisecond(false);
        }
        DynamicConfig dynamicConfig = builder.build();
        return dynamicConfig;

    }

    /**
     * 此处表示富文本对象
     */
    private SpannableString getTextStyleMoney(String money, String unit) {
        // Produces money + unit + "起". With money "120" and unit "元/吨" the text is "120元/吨起", with
        // spans [0,3) large orange, [3,6) small orange and [6,7) grey. An empty or null money
        // becomes "-".
        if (TextUtils.isEmpty(money)) {
            money = "-";
        }
        String value = money + unit;
        String content = value + "起";
        SpannableString spannableString = new SpannableString(content);

        TextAppearanceSpan priceSpan = new TextAppearanceSpan(getContext(), R.style.text_18_orange);
        spannableString.setSpan(priceSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan unitSpan = new TextAppearanceSpan(getContext(), R.style.text_12_orange_money);
        spannableString.setSpan(unitSpan, money.length(), value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextAppearanceSpan suffixSpan = new TextAppearanceSpan(getContext(), R.style.text_12_gray);
        spannableString.setSpan(suffixSpan, value.length(), value.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * Like getTextStyleMoney but without the "起" suffix, so only two spans: with "88" and "元/件"
     * the text is "88元/件", spans [0,2) and [2,5).
     */
    private SpannableString getTextStyleAnytime(String money, String unit) {
        if (TextUtils.isEmpty(money)) {
            money = "-";
        }
        String value = money + unit;
        String content = value;
        SpannableString spannableString = new SpannableString(content);

        TextAppearanceSpan priceSpan = new TextAppearanceSpan(getContext(), R.style.text_18_orange);
        spannableString.setSpan(priceSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan unitSpan = new TextAppearanceSpan(getContext(), R.style.text_12_orange_money);
        spannableString.setSpan(unitSpan, money.length(), value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * 此处表示富文本对象
     */
    private SpannableString getTextStyleMoneyGray(String money, String unit) {
        // Grey version of getTextStyleMoney with identical text and span ranges, used for ended
        // auctions.
        if (TextUtils.isEmpty(money)) {
            money = "-";
        }
        String value = money + unit;
        String content = value + "起";
        SpannableString spannableString = new SpannableString(content);

        TextAppearanceSpan priceSpan = new TextAppearanceSpan(getContext(), R.style.text_18_gray);
        spannableString.setSpan(priceSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan unitSpan = new TextAppearanceSpan(getContext(), R.style.text_12_gray);
        spannableString.setSpan(unitSpan, money.length(), value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextAppearanceSpan suffixSpan = new TextAppearanceSpan(getContext(), R.style.text_12_gray);
        spannableString.setSpan(suffixSpan, value.length(), value.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Layout shown when there are no search results.
     */
    @Override
    protected int getEmptyView() {
        return R.layout.view_zm_empty_filter;
    }
}
