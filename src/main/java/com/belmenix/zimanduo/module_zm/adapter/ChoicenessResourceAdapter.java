/*
 * Lists goods items with image, name, number, company, styled price and a countdown. Data arrives
 * through setNewData and addData, or through loadMore, which also settles SmartRefreshLayout's
 * refresh and load-more states for paged results. Each holder decides from the goods status and
 * end time whether the item is still open. An open item shows an orange price and counts down to
 * its start or its end; a closed one shows the over label and a gray price. Countdowns restart
 * whenever a row is attached and stop when it is detached. When a countdown ends, the whole list
 * is rebound so the row can switch to its closed look.
 */
package com.belmenix.zimanduo.module_zm.adapter;

import android.content.Context;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessResourceAdapter extends RecyclerView.Adapter<ChoicenessResourceAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Null until data is set; getItemCount reports 0 while it is null.
     */
    private List<ItemGoodsBean> mDatas;
    private OnItemOperateListener onItemOperateListener;

    public ChoicenessResourceAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    public void setNewData(List<ItemGoodsBean> datas) {
        // Keeps the caller's list itself, so later addData calls append into that same list; null
        // empties the view.
        this.mDatas = datas;
        notifyDataSetChanged();

    }

    public void addData(List<ItemGoodsBean> listData) {
        // addData works even when no list was set yet, starting an empty one first.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zm_item_goods_auction, parent, false);
        // The holder keeps the context because the price spans need it to resolve text styles.
        return new MyViewHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ItemGoodsBean curItemInfo = mDatas.get(position);
        holder.bindData(curItemInfo,this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemOperateListener != null) {
                    // Reports the bound position, an empty string and the goods id to the
                    // listener.
                    onItemOperateListener.instruct(position,
                            "",curItemInfo.getGoodsId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder with no adapter position has nothing in mDatas to time, so it is skipped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        ItemGoodsBean itemInfo = mDatas.get(position);
        long localDate = System.currentTimeMillis();
        long startDate=0;
        long endDate=0;
        try {
            // Start and end are seconds in strings and are scaled to milliseconds. Both are
            // assigned only after both parse, so any parse failure leaves both at 0.
            long start = Long.parseLong(itemInfo.getStartTime()) * 1000;
            long end = Long.parseLong(itemInfo.getEndTime());
            startDate = start;
            endDate = end * 1000;
        } catch (Exception e) {
        }
        // Restarts the countdown from the current clock each time the row appears, which makes up
        // for the time it was stopped while off screen. With both times at 0 the remaining time is
        // negative, and the countdown just shows zeros.
        holder.setTimestampDowner(localDate, startDate, endDate);
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stopping here pairs with the restart in onViewAttachedToWindow, so only visible rows
        // keep counting.
        CountdownView cvCountdownView = holder.getCvCountdownView();
        //在View从窗口分离时，停止时间倒计时
        cvCountdownView.stop();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvGoodsId;
        private TextView mTvGoodsCom;
        private TextView mTvGoodsName;
        private TextView mTvPrice;
        private TextView mTvOver;
        private CountdownView mCvCountdownView;
        private RoundedImageView ivPicture;
        private Context mContext;
        private ItemGoodsBean mItemInfo;

        public MyViewHolder(View itemView,Context context) {
            super(itemView);
            this.mContext=context;
            mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsId = itemView.findViewById(R.id.tv_goods_id);
            mTvGoodsCom = itemView.findViewById(R.id.tv_goods_company_name);
            mTvPrice = itemView.findViewById(R.id.tv_goods_price);
            mTvOver = itemView.findViewById(R.id.item_tv_over);
            mCvCountdownView = itemView.findViewById(R.id.cv_countdownView);
            ivPicture = itemView.findViewById(R.id.item_iv_round);
        }

        public void bindData(ItemGoodsBean bean, RecyclerView.Adapter adapter) {
            mItemInfo=bean;
            mTvGoodsName.setText(bean.getGoodsName());
            mTvGoodsId.setText(bean.getGoodsSn());
            mTvGoodsCom.setText(bean.getCompany_name());
            Tools.glideLoader(ivPicture, R.mipmap.app_icon_def_empty, bean.getGoodsImg());
            long localDate = System.currentTimeMillis();
            long startDate=0;
            long endDate=0;
            try {
                // Unlike the attach path, a bad end time here leaves the parsed start in place and
                // the end at 0.
                startDate = Long.parseLong(bean.getStartTime()) * 1000;
                endDate = Long.parseLong(bean.getEndTime());
                endDate = endDate * 1000;
            } catch (Exception e) {
            }
            boolean isBid=false;
            // Only goods statuses "6" and "4" count as open for bidding.
            if (TextUtils.equals("6",bean.getGoodsStatus())
                ||TextUtils.equals("4",bean.getGoodsStatus())){
                isBid=true;
            }
            // An open item counts as running until its end time, and that includes the span before
            // it starts, which counts down to the start instead.
            if (isBid && localDate < endDate) {

                mTvOver.setVisibility(View.GONE);
                mCvCountdownView.setVisibility(View.VISIBLE);

                mTvPrice.setText(getTextStyleMoney(bean.getGoodsPrice(), "元/" + bean.getGoodsUnit()));
                // When the countdown hits zero, every row is rebound. This row then finds
                // localDate no longer below endDate and switches to the over label and gray price.
                mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                setTimestampDowner(localDate, startDate, endDate);
            } else {
                mTvOver.setVisibility(View.VISIBLE);
                mCvCountdownView.setVisibility(View.GONE);
                mTvPrice.setText(getTextStyleMoneyGray(bean.getGoodsPrice(), "元/" + bean.getGoodsUnit()));
            }
        }

        /**
         * Days show when at least 86,400,000 ms remain and hours when at least 3,600,000 ms
         * remain. For example, 5,400,000 ms shows hours, minutes and seconds but no days. Minutes
         * and seconds always show and milliseconds never do. isEndDate picks the end suffix or the
         * start suffix after the seconds.
         */
        private DynamicConfig getConfig(long timeRemaining, boolean isEndDate) {
            DynamicConfig.Builder configBuilder = new DynamicConfig.Builder();
            boolean showDay = timeRemaining / 86400000L > 0L;
            boolean showHour = timeRemaining / 3600000L >0L;
            boolean showMinute = true;
            boolean showSecond = true;
            if (isEndDate) {
                configBuilder.setSuffixSecond("秒结束");
            } else {
                configBuilder.setSuffixSecond("秒开始");
            }
            configBuilder.setShowDay(showDay);
            configBuilder.setShowHour(showHour);
            configBuilder.setShowMinute(showMinute);
            configBuilder.setShowSecond(showSecond);
            configBuilder.setShowMillisecond(false);

            return configBuilder.build();
        }


        /**
         * 设置时间倒计时器
         *
         * @param localTimestamp   本地的时间戳
         * @param startTimestamp   开始时间（毫秒）
         * @param endTimestamp     结束时间（毫秒）
         */
        public void setTimestampDowner(long localTimestamp, long startTimestamp,
                                       long endTimestamp) {
            // Before the start time it counts toward the start, otherwise toward the end. For
            // example, local 1,000,000 and start 1,060,000 give 60,000 ms to start.
            long timeRemaining;
            //判断当前是否早于开始时间
            if (localTimestamp < startTimestamp) {//开始
                timeRemaining = startTimestamp - localTimestamp;
                mCvCountdownView.dynamicShow(getConfig(timeRemaining, false));
            } else {//结束
                timeRemaining = endTimestamp - localTimestamp;
                mCvCountdownView.dynamicShow(getConfig(timeRemaining, true));
            }
            refreshTime(timeRemaining);
        }

        /**
         * A positive value starts the countdown. Zero or less, which means already ended or
         * unparsed times, stops it and shows all zeros.
         */
        public void refreshTime(long timeRemaining) {
            //判断当前剩余时间的合法性
            if (timeRemaining > 0) {
                //开始设置计时器（开始计时）
                mCvCountdownView.start(timeRemaining);
            } else {
                //直接将计时器停了
                mCvCountdownView.stop();
                mCvCountdownView.allShowZero();//时间倒计时为0时，全部显示为0
            }
        }

        public ItemGoodsBean getBean(){
            return mItemInfo;
        }
        public CountdownView getCvCountdownView() {
            return mCvCountdownView;
        }

        /**
         * Builds price + unit + the trailing character with three spans over [0, price length),
         * [price length, priceUnit length) and the final character. For goodsPrice "12.5" and
         * goodsUnit "kg", "12.5元/kg" is 8 long, so the spans cover 0–4, 4–8 and 8–9. An empty
         * price becomes "-".
         */
        private SpannableString getTextStyleMoney(String goodsPrice, String unit) {
            if (TextUtils.isEmpty(goodsPrice)) {
                goodsPrice = "-";
            }
            String price = goodsPrice;
            String priceUnit = price + unit;
            String priceTitle = priceUnit + "起";
            SpannableString spannable = new SpannableString(priceTitle);
            spannable.setSpan(
                    new TextAppearanceSpan(mContext, R.style.text_18_orange),
                    0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new TextAppearanceSpan(mContext, R.style.text_12_orange_money),
                    price.length(), priceUnit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new TextAppearanceSpan(mContext, R.style.text_12_gray),
                    priceUnit.length(), priceTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            return spannable;
        }

        /**
         * Same ranges as getTextStyleMoney, but every part is gray, for closed items.
         */
        private SpannableString getTextStyleMoneyGray(String goodsPrice, String unit) {
            if (TextUtils.isEmpty(goodsPrice)) {
                goodsPrice = "-";
            }
            String price = goodsPrice;
            String priceUnit = price + unit;
            String priceTitle = priceUnit + "起";
            SpannableString spannable = new SpannableString(priceTitle);
            spannable.setSpan(
                    new TextAppearanceSpan(mContext, R.style.text_18_gray),
                    0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new TextAppearanceSpan(mContext, R.style.text_12_gray),
                    price.length(), priceUnit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new TextAppearanceSpan(mContext, R.style.text_12_gray),
                    priceUnit.length(), priceTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            return spannable;
        }
    }

    /**
     * A null refreshLayout makes the call do nothing.
     */
    public void loadMore(int mPage, int mTotalPages, List<ItemGoodsBean> goodsList, SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (goodsList == null) {
            // A null list ends both refresh and load-more. The data is cleared only when the total
            // page count is 0.
            if (mTotalPages == 0) {//请求错误，或者没有数据
                setNewData(null);
            }
            refreshLayout.finishRefresh();//如果是刷新，就结束刷新
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        // Page 1 replaces the data, or clears it when empty, and marks no more data once page 1 is
        // already the last page.
        if (mPage == 1) {//刷新
            if (goodsList.size() < 1) {//没有数据
                setNewData(null);
                refreshLayout.finishRefresh();//如果是刷新，就结束刷新
            } else {//有数据，刷新的情况
                setNewData(goodsList);
                refreshLayout.finishRefresh();//如果是刷新，就结束刷新
                if (mPage >= mTotalPages) {
                    refreshLayout.setNoMoreData(true);
                }
            }
        } else if (mPage < mTotalPages) {//有更多数据的情况
            if (goodsList.size() > 0) {
                addData(goodsList);
                refreshLayout.finishLoadMore();//如果是加载更多，就结束加载更多
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (mPage == mTotalPages) {//加载完了的情况
            if (goodsList.size() > 0) {//有数据
                addData(goodsList);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {//没有数据
                refreshLayout.finishLoadMoreWithNoMoreData();//加载完数据
            }
        } else {
            // A page number past the total is also treated as the end.
            refreshLayout.finishLoadMoreWithNoMoreData();//加载完数据
        }
    }
}
