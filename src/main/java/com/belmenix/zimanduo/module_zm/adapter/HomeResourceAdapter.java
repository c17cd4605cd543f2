/*
 * Binds goods rows for a quick-adapter list, choosing per item between a fixed-price layout and a
 * timed auction layout driven by a CountdownView. convert reads the item's type, status and
 * second-based start and end times, then picks a phase: not started, running or ended. It asks
 * getConfig for the countdown units and suffix that phase needs. The three getTextStyle helpers
 * build the styled price text for the active, ended and fixed-price cases, and when a countdown
 * finishes the whole list is re-bound so each row recomputes its phase.
 */
package com.belmenix.zimanduo.module_zm.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeResourceAdapter extends FaAppBaseQuickAdapter<ItemGoodsBean> {
  public HomeResourceAdapter(Context context) {
    super(R.layout.zm_item_goods_search);
  }

  @Override
  protected void convert(BaseViewHolder helper, ItemGoodsBean item) {
    helper.setText(R.id.tv_goods_name, item.getGoodsName())
            .setText(R.id.tv_goods_id, item.getGoodsSn())
            .setText(R.id.tv_goods_company_name, item.getCompany_name());

    CountdownView cvCountdownView = helper.getView(R.id.cv_countdownView);
    // Type "0" is the timed layout: it hides the second price view and shows the main one with the
    // countdown. Any other type takes the fixed-price layout in the outer else.
    if (TextUtils.equals(item.getGoodsType(), "0")) {
      helper.setGone(R.id.tv_goods_price2, true)
              .setGone(R.id.tv_goods_price, false);

      long now = System.currentTimeMillis();

      long startTime = 0;
      long endTime = 0;
      // Times arrive as strings of seconds and are scaled to milliseconds. Any parse failure
      // leaves both at 0: if the start fails neither is assigned, and if the end fails the start
      // is reset. With endTime 0, now < endTime is false, so the row falls into the ended branch.
      try {
        startTime = Long.parseLong(item.getStartTime()) * 1000;
        endTime = Long.parseLong(item.getEndTime()) * 1000;
      } catch (Exception e) {
        startTime = 0;
      }
      // Status 6 or 4 with the end time still ahead: show a running countdown
      if ((TextUtils.equals(item.getGoodsStatus(), "6") || TextUtils.equals(item.getGoodsStatus(), "4")) &&
              now < endTime) {
        cvCountdownView.setVisibility(View.VISIBLE);
        cvCountdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selector_theme_c3));

        helper.setText(R.id.tv_goods_price, getTextStyleMoney(item.getGoodsPrice(), "元/" + item.getGoodsUnit()));
        long countdownTime;
        // Before the start, the countdown targets the start time with the "start" suffix;
        // afterwards it targets the end. Example: a start 90,000 ms away gives countdownTime
        // 90,000, which getConfig renders as minutes and seconds.
        if (now < startTime) {
          countdownTime = startTime - now;
          cvCountdownView.dynamicShow(getConfig(countdownTime, false));
        } else {
          countdownTime = endTime - now;
          cvCountdownView.dynamicShow(getConfig(countdownTime, true));
        }
        cvCountdownView.start(countdownTime);
        // Re-binding every row on finish lets convert move this row from the pre-start countdown
        // to the end countdown, or to the ended state, using a fresh current time.
        cvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
          @Override
          public void onEnd(CountdownView cv) {
            notifyDataSetChanged();
          }
        });
      } else {
        ToolsZmUtil.getBiddingState(item.getGoodsStatus());
        cvCountdownView.setVisibility(View.VISIBLE);
        cvCountdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.zm_shape_auction_gray));
        helper.setText(R.id.tv_goods_price, getTextStyleMoneyGray(item.getGoodsPrice(), "元/" + item.getGoodsUnit()));
        // Ended state shows only the seconds and milliseconds fields, with the ended text as the
        // seconds suffix and the millisecond suffix blanked. stop and allShowZero then halt any
        // countdown started earlier on this recycled view and freeze the digits at zero.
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
        cvCountdownView.dynamicShow(builder.build());
        cvCountdownView.stop();
        cvCountdownView.allShowZero();
      }
    } else {
      // In the fixed-price layout, the second price view gets the two-span text without the
      // trailing marker, and the countdown is removed from layout with GONE.
      helper.setGone(R.id.tv_goods_price2, false)
              .setText(R.id.tv_goods_price2, getTextStyleAnytime(item.getGoodsPrice(), "元/" + item.getGoodsUnit()));
      cvCountdownView.setVisibility(View.GONE);
      helper.setGone(R.id.tv_goods_price, true);
    }

    Tools.glideLoader((RoundedImageView) helper.getView(R.id.item_iv_round),
            R.mipmap.app_icon_def_empty, item.getGoodsImg());
  }

  /**
   * Chooses the countdown's units from the remaining time; countDownStart true means counting to
   * the end. At one day or more (86,400,000 ms), days and hours appear with the suffix after
   * hours. Below that, minutes and seconds always appear, plus hours from 3,600,000 ms, with the
   * suffix after seconds. Example: 183,600,000 ms shows days and hours, and 3,700,000 ms shows
   * hours, minutes and seconds.
   */
  private DynamicConfig getConfig(long millisInFuture, boolean countDownStart) {
    boolean isDay = millisInFuture / (24 * 60 * 60 * 1000) > 0;
    boolean isHour = millisInFuture / (60 * 60 * 1000) > 0;

    DynamicConfig.Builder builder = new DynamicConfig.Builder();


    if (isDay) {
      if (countDownStart) {
        builder.setSuffixHour("小时结束");
      } else {
        builder.setSuffixHour("小时开始");
      }
      builder.setSuffixMillisecond("");
      builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));
      builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));

      // isDay is always true here and implies isHour, so this branch always shows days and hours.
      builder.setShowDay(isDay);
      builder.setShowHour(isHour);
      builder.setShowMinute(false);
      builder.setShowSecond(false);
      builder.setShowMillisecond(false);
    } else {
      if (countDownStart) {
        builder.setSuffixSecond("秒结束");
      } else {
        builder.setSuffixSecond("秒开始");
      }
      builder.setSuffixMillisecond("");
      builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));
      builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.color_theme_white));

      builder.setShowDay(isDay);
      builder.setShowHour(isHour);
      builder.setShowMinute(true);
      builder.setShowSecond(true);
      builder.setShowMillisecond(false);
    }

    return builder.build();
  }

  /**
   * Builds amount, unit suffix and trailing marker as three spans: large orange, small orange and
   * small gray. A null or empty price becomes "-" so the first span is never zero-length, which
   * Android rejects for SPAN_EXCLUSIVE_EXCLUSIVE. Example: price "1200" with a 4-character suffix
   * gives spans [0,4), [4,8) and [8,9).
   */
  private SpannableString getTextStyleMoney(String str1, String str2) {
    if (TextUtils.isEmpty(str1)) {
      str1 = "-";
    }
    String str12 = str1 + str2;
    String str13 = str12 + "起";
    SpannableString str = new SpannableString(str13);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_18_orange),
            0, str1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_orange_money),
            str1.length(), str12.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_gray),
            str12.length(), str13.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    return str;
  }

  /**
   * Same layout as getTextStyleMoney with every span gray, used for auctions that are not running.
   */
  private SpannableString getTextStyleMoneyGray(String str1, String str2) {
    if (TextUtils.isEmpty(str1)) {
      str1 = "-";
    }
    String str12 = str1 + str2;
    String str13 = str12 + "起";
    SpannableString str = new SpannableString(str13);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_18_gray),
            0, str1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_gray),
            str1.length(), str12.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_gray),
            str12.length(), str13.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    return str;
  }

  /**
   * Two-span variant without the trailing marker, used for the fixed-price layout.
   */
  private SpannableString getTextStyleAnytime(String str1, String str2) {
    if (TextUtils.isEmpty(str1)) {
      str1 = "-";
    }
    String str12 = str1 + str2;
    SpannableString str = new SpannableString(str12);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_18_orange),
            0, str1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    str.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_orange_money),
            str1.length(), str12.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    return str;
  }

  @Override
  protected int getEmptyView() {
    return R.layout.view_zm_empty_filter;
  }
}
