/*
 * Binds each auction goods row: text fields, a thumbnail, a styled price and a countdown widget
 * whose state follows the item's status code and its start and end timestamps. convert picks one
 * of two states per row: a live countdown when the status is "4" or "6" and the end time is still
 * ahead, or a frozen ended state otherwise. getConfig chooses which time units and suffix the live
 * countdown shows, and getTextStyleMoney or getTextStyleMoneyGray styles the price to match. When
 * a live countdown reaches zero the whole adapter is rebound, so every row re-runs the same choice
 * against the new clock.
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

public class ResourceBiddingHallAdapter extends FaAppBaseQuickAdapter<ItemGoodsBean> {
    public ResourceBiddingHallAdapter() {
        super(R.layout.zm_item_goods_res);
    }

    /**
     * Runs for every bound row, including reused row views, so each branch sets the countdown's
     * visibility, background, config and running state again rather than relying on what the view
     * showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, ItemGoodsBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_id, item.getGoodsSn())
                .setText(R.id.tv_goods_company_name, item.getCompany_name());


        long currentTime = System.currentTimeMillis();
        long start = 0;
        long end = 0;
        // The timestamps arrive as strings counting seconds and are scaled to milliseconds to
        // compare with System.currentTimeMillis(); for example "1700000000" becomes
        // 1,700,000,000,000 ms.
        try {
            start = Long.parseLong(item.getStartTime()) * 1000;
            end = Long.parseLong(item.getEndTime()) * 1000;
        } catch (Exception e) {
            // On any parse failure, including a null string, end stays 0, because it is never
            // assigned when either parse throws, and start is forced to 0. With end at 0 the row
            // always falls into the ended branch below.
            start = 0;
        }
        // Only status codes "4" and "6" may show a running countdown; any other status is drawn as
        // ended whatever the times say.
        boolean showCountDown = false;
        if (TextUtils.equals(item.getGoodsStatus(), "6") || TextUtils.equals(item.getGoodsStatus(), "4")) {
            showCountDown = true;
        }

        CountdownView countdownView = helper.getView(R.id.cv_countdownView);

        if (showCountDown && currentTime < end) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selector_theme_c3));
            helper.setText(R.id.tv_goods_price,
                    getTextStyleMoney(item.getGoodsPrice(),
                            "元/" + item.getGoodsUnit()));


            long time;
            // Before the start the widget counts down to the start, otherwise to the end. For
            // example, with start = 2,000,000 ms and end = 5,000,000 ms: at now = 1,000,000 it
            // counts 1,000,000 ms with the start suffix, and at now = 3,000,000 it counts
            // 2,000,000 ms with the end suffix.
            if (currentTime < start) {
                time = start - currentTime;
                countdownView.dynamicShow(getConfig(time, false));
            } else {
                time = end - currentTime;
                countdownView.dynamicShow(getConfig(time, true));
            }

            // 设置毫秒级时间并开始倒计时

            countdownView.start(time);
            // Rebinding every row at zero lets this row move from the start countdown to the end
            // countdown, or from the end countdown into the ended branch, because convert
            // recomputes everything from the clock.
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

            // Ended look: only the seconds and milliseconds fields in grey, with the ended-auction
            // text after the seconds and nothing after the milliseconds.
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
            // Stopping and zeroing matter because row views are reused, and this view may have
            // been counting down for a different item.
            countdownView.stop();
            countdownView.allShowZero();


        }


        Tools.glideLoader(helper.getView(R.id.item_iv_round), R.mipmap.app_icon_def_empty, item.getGoodsImg());

    }

    /**
     * time is the remaining milliseconds and isEnd selects the end or start wording. A day
     * threshold of 86,400,000 ms and an hour threshold of 3,600,000 ms decide which fields appear.
     */
    private DynamicConfig getConfig(long time, boolean isEnd) {
        boolean showDay = false;
        if (time / (24 * 3600 * 1000) > 0) {
            showDay = true;
        }
        boolean showHour = false;
        if ((time / (3600 * 1000)) > 0) {
            showHour = true;
        }


        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        // 25 h (90,000,000 ms) takes this branch: days and hours with the suffix after the hours.
        // 2 h (7,200,000 ms) takes the other branch: hours, minutes and seconds with the suffix
        // after the seconds. Under one hour, the hours are hidden as well.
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
        // Builds money + unit + "起" with three spans. With money "120" and unit "元/吨" the text is
        // "120元/吨起", styled as large orange [0,3), small orange [3,6) and grey [6,7). An empty or
        // null money becomes "-", so the first span is never empty.
        if (TextUtils.isEmpty(money)) {
            money = "-";
        }
        String value = money + unit;
        String content = value + "起";
        SpannableString spannableString = new SpannableString(content);

        TextAppearanceSpan value1 = new TextAppearanceSpan(getContext(), R.style.text_18_orange);
        spannableString.setSpan(value1, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan value2 = new TextAppearanceSpan(getContext(), R.style.text_12_orange_money);
        spannableString.setSpan(value2, money.length(), value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextAppearanceSpan value3 = new TextAppearanceSpan(getContext(), R.style.text_12_gray);
        spannableString.setSpan(value3, value.length(), value.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * 此处表示富文本对象
     */
    private SpannableString getTextStyleMoneyGray(String money, String unit) {
        // Same text and span ranges as getTextStyleMoney, but all in grey styles for ended
        // auctions.
        if (TextUtils.isEmpty(money)) {
            money = "-";
        }
        String value = money + unit;
        String content = value + "起";
        SpannableString spannableString = new SpannableString(content);

        TextAppearanceSpan value1 = new TextAppearanceSpan(getContext(), R.style.text_18_gray);
        spannableString.setSpan(value1, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan value2 = new TextAppearanceSpan(getContext(), R.style.text_12_gray);
        spannableString.setSpan(value2, money.length(), value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextAppearanceSpan value3 = new TextAppearanceSpan(getContext(), R.style.text_12_gray);
        spannableString.setSpan(value3, value.length(), value.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Layout shown when the list has no rows.
     */
    @Override
    protected int getEmptyView() {
        return R.layout.view_zm_empty_filter;
    }
}
