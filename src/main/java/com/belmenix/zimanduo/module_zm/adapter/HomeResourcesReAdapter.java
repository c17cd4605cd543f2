/*
 * Binds auction goods rows in a plain RecyclerView adapter, each row running its own CountdownView
 * toward an auction's start or end. The adapter holds the item list and a click listener. Each
 * MyViewHolder caches its views, writes the texts and price spans in bindData, and drives the
 * countdown through setTimestampDowner and refreshTime. Countdowns start on bind, are recomputed
 * from the item's times whenever a row is attached to the window, and are stopped on detach, so
 * only attached rows tick. When a countdown ends, the holder recomputes its own phase instead of
 * refreshing the whole list.
 */
package com.belmenix.zimanduo.module_zm.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.view.countdown.CountdownView;
import com.belmenix.zimanduo.view.countdown.DynamicConfig;
import com.belmenix.zimanduo.widget.OnItemOperateListener;
import com.belmenix.zimanduo.widget.Tools;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeResourcesReAdapter extends RecyclerView.Adapter<HomeResourcesReAdapter.MyViewHolder> {
  private OnItemOperateListener onItemOperateListener;
  /**
   * Null until setNewData or addData runs; getItemCount treats null as an empty list.
   */
  private List<ItemGoodsBean> mDatas;
  private Context mContext;


  public HomeResourcesReAdapter(Context context) {
    this.mContext = context;
  }

  public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
    this.onItemOperateListener = onItemOperateListener;
  }

  /**
   * Keeps the caller's list object itself, so later addData calls append into that same list.
   */
  public void setNewData(List<ItemGoodsBean> newData) {
    this.mDatas = newData;
    notifyDataSetChanged();
  }

  public List<ItemGoodsBean> getData() {
    return this.mDatas;
  }

  /**
   * Creates the list on first use so appending works before any setNewData call, then redraws all
   * rows.
   */
  public void addData(List<ItemGoodsBean> addData) {
    if (mDatas == null) {
      mDatas = new ArrayList<>();
    }
    mDatas.addAll(addData);
    notifyDataSetChanged();
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.zm_item_goods_auction,
            parent, false), mContext);
    return holder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
    // position and curItemInfo are captured at bind time. The click reports that position, an
    // empty string and the goods id to the listener, if one is set.
    final ItemGoodsBean curItemInfo = mDatas.get(position);
    holder.bindData(curItemInfo);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemOperateListener != null) {
          onItemOperateListener.instruct(position, "", curItemInfo.getGoodsId());
        }
      }
    });
  }


  @Override
  public int getItemCount() {
    return mDatas != null ? mDatas.size() : 0;
  }

  /**
   * Re-derives the countdown each time a row comes on screen, because onViewDetachedFromWindow
   * stops it when the row leaves. The phase here comes from the times alone, not the goods status.
   * If the times don't parse, both stay 0, countdownTime becomes -now, and refreshTime shows the
   * ended label.
   */
  @Override
  public void onViewAttachedToWindow(MyViewHolder holder) {
    int position = holder.getAdapterPosition();
    ItemGoodsBean mDataBean = mDatas.get(position);

    long now = System.currentTimeMillis();

    long startTime = 0;
    long endTime = 0;
    try {
      // both times are kept only when both parse
      long parsedStart = Long.parseLong(mDataBean.getStartTime()) * 1000;
      endTime = Long.parseLong(mDataBean.getEndTime()) * 1000;
      startTime = parsedStart;
    } catch (Exception e) {
    }

    holder.setTimestampDowner(now, startTime, endTime);
  }

  @Override
  public void onViewDetachedFromWindow(MyViewHolder holder) {
    // Stops ticking for rows leaving the window; the next attach restarts the countdown from the
    // current time.
    CountdownView tvTimestampDowner = holder.getCvCountdownView();
    tvTimestampDowner.stop();
  }


  /**
   * Caches its row's views and the bound item; mContext resolves the text appearance styles for
   * the price spans.
   */
  static class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvGoodsName;
    private TextView mTvGoodsId;
    private TextView mTvGoodsCom;
    private TextView mTvPrice;
    private TextView mTvOver;
    private CountdownView mCvCountdownView;
    private ItemGoodsBean mDataBean;
    private Context mContext;
    private RoundedImageView ivPicture;


    public MyViewHolder(View itemView, Context context) {
      super(itemView);
      this.mContext = context;
      mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
      mTvGoodsId = itemView.findViewById(R.id.tv_goods_id);
      mTvGoodsCom = itemView.findViewById(R.id.tv_goods_company_name);
      mTvPrice = itemView.findViewById(R.id.tv_goods_price);
      mTvOver = itemView.findViewById(R.id.item_tv_over);
      mCvCountdownView = itemView.findViewById(R.id.cv_countdownView);
      ivPicture = itemView.findViewById(R.id.item_iv_round);
    }

    public void bindData(ItemGoodsBean mDataBean) {
      this.mDataBean = mDataBean;
      mTvGoodsName.setText(mDataBean.getGoodsName());
      mTvGoodsId.setText(mDataBean.getGoodsSn());
      mTvGoodsCom.setText(mDataBean.getCompany_name());
      mTvPrice.setText(getTextStyleMoney(mDataBean.getGoodsPrice(), "元/" + mDataBean.getGoodsUnit()));
      Tools.glideLoader(ivPicture, R.mipmap.app_icon_def_empty, mDataBean.getGoodsImg());

      long now = System.currentTimeMillis();

      long startTime = 0;
      long endTime = 0;
      // A parse failure leaves both times at 0, so now < endTime fails and the row shows the ended
      // label.
      try {
        startTime = Long.parseLong(mDataBean.getStartTime()) * 1000;
        endTime = Long.parseLong(mDataBean.getEndTime()) * 1000;
      } catch (Exception e) {
        startTime = 0;
      }

      // Status 6 or 4 with the end time still ahead: show a running countdown
      if ((TextUtils.equals(mDataBean.getGoodsStatus(), "6") || TextUtils.equals(mDataBean.getGoodsStatus(), "4"))
              && now < endTime) {

        mTvOver.setVisibility(View.INVISIBLE);
        mCvCountdownView.setVisibility(View.VISIBLE);
        mTvPrice.setText(getTextStyleMoney(mDataBean.getGoodsPrice(), "元/" + mDataBean.getGoodsUnit()));
        // Final copies are needed for the anonymous listener, since startTime is reassigned in the
        // catch and is not effectively final.
        final long listenerStartTime = startTime;
        final long listenerEndTime = endTime;
        // On finish the holder recomputes with a fresh time. Reaching the start switches to the
        // end countdown, and reaching the end gives countdownTime ≤ 0, so refreshTime shows the
        // ended label.
        mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
          @Override
          public void onEnd(CountdownView cv) {
            setTimestampDowner(System.currentTimeMillis(), listenerStartTime, listenerEndTime);
          }
        });
        setTimestampDowner(now, startTime, endTime);
      } else {
        // Not running: the countdown is hidden, the ended label is shown and the price is grayed.
        mTvOver.setVisibility(View.VISIBLE);
        mCvCountdownView.setVisibility(View.GONE);
        mTvPrice.setText(getTextStyleMoneyGray(mDataBean.getGoodsPrice(), "元/" + mDataBean.getGoodsUnit()));
      }
    }

    /**
     * Always shows minutes and seconds with the phase suffix after seconds, adding days from
     * 86,400,000 ms and hours from 3,600,000 ms. Example: 90,061,000 ms (1 day, 1 hour, 1 minute,
     * 1 second) shows all four units, while 61,000 ms shows only minutes and seconds.
     */
    private DynamicConfig getConfig(long millisInFuture, boolean countDownStart) {
      boolean isDay = millisInFuture / (24 * 60 * 60 * 1000) > 0;
      boolean isHour = millisInFuture / (60 * 60 * 1000) > 0;

      DynamicConfig.Builder builder = new DynamicConfig.Builder();


      if (countDownStart) {
        builder.setSuffixSecond("秒结束");
      } else {
        builder.setSuffixSecond("秒开始");
      }
      builder.setShowDay(isDay);
      builder.setShowHour(isHour);
      builder.setShowMinute(true);
      builder.setShowSecond(true);
      builder.setShowMillisecond(false);

      return builder.build();
    }

    /**
     * Targets the start while it is still ahead, otherwise the end. The difference may be zero or
     * negative once the end has passed, which refreshTime handles. Example: now 10,000, start
     * 4,000 and end 70,000 give 60,000 toward the end with the "end" suffix.
     */
    public void setTimestampDowner(long now, long startTime, long endTime) {
      long countdownTime = 0;
      if (now < startTime) {
        countdownTime = startTime - now;
        mCvCountdownView.dynamicShow(getConfig(countdownTime, false));
      } else {
        countdownTime = endTime - now;
        mCvCountdownView.dynamicShow(getConfig(countdownTime, true));
      }
      refreshTime(countdownTime);
    }

    //刷新时间
    public void refreshTime(long countdownTime) {
      // Only a positive remaining time is started. Zero or negative freezes the digits at zero,
      // hides the countdown and shows the ended label instead.
      if (countdownTime > 0) {
        mCvCountdownView.start(countdownTime);
      } else {
        mCvCountdownView.stop();
        mCvCountdownView.allShowZero();
        mCvCountdownView.setVisibility(View.GONE);
        mTvOver.setVisibility(View.VISIBLE);
      }

    }

    public ItemGoodsBean getBean() {
      return mDataBean;
    }

    public CountdownView getCvCountdownView() {
      return mCvCountdownView;
    }

    /**
     * Amount, unit suffix and trailing marker are styled large orange, small orange and small
     * gray. A null or empty price becomes "-" so the first span is never zero-length.
     */
    private SpannableString getTextStyleMoney(String str1, String str2) {
      if (TextUtils.isEmpty(str1)) {
        str1 = "-";
      }
      String str12 = str1 + str2;
      String str13 = str12 + "起";
      SpannableString str = new SpannableString(str13);
      str.setSpan(new TextAppearanceSpan(mContext, R.style.text_18_orange),
              0, str1.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      str.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_orange_money),
              str1.length(), str12.length(),
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      str.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_gray),
              str12.length(), str13.length(),
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      return str;
    }

    /**
     * Same three-part text with every span gray, for rows whose auction is not running.
     */
    private SpannableString getTextStyleMoneyGray(String str1, String str2) {
      if (TextUtils.isEmpty(str1)) {
        str1 = "-";
      }
      String str12 = str1 + str2;
      String str13 = str12 + "起";
      SpannableString str = new SpannableString(str13);
      str.setSpan(new TextAppearanceSpan(mContext, R.style.text_18_gray),
              0, str1.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      str.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_gray),
              str1.length(), str12.length(),
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      str.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_gray),
              str12.length(), str13.length(),
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      return str;
    }

  }
}
