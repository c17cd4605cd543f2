/*
 * Shows a bottom-sheet dialog with three wheels for picking a year, month and day, and hands the
 * chosen date to OnTradeGetGoodsListener as a dash-joined string when confirm is tapped. Building
 * the view seeds the year, month and day fields from today's calendar and fills the year wheel at
 * once. A Handler then fills the month wheel 60 ms later and the day wheel 60 ms after that. Each
 * wheel's listener updates the shared number fields and suffixed labels and rebuilds the wheels
 * below it, so the day list follows the chosen year and month.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;
import com.dykj.module.util.date.DateUtil;
import com.dykj.module.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZmDialogTradeGetGoods extends Dialog implements LifecycleObserver, View.OnClickListener {

    /**
     * Receives the confirmed date; when null, confirming only closes the dialog.
     */
    private OnTradeGetGoodsListener mBackListener;
    private Context mContext;

    /**
     * Registers this dialog as an observer so destroy() runs at ON_DESTROY; returns this for
     * chaining after the constructor.
     */
    public ZmDialogTradeGetGoods setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Dismisses the dialog once the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        this.dismiss();
    }

    public ZmDialogTradeGetGoods(Context context, OnTradeGetGoodsListener backListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mBackListener = backListener;
        mContext = context;
        setConfirmContentView();
    }

    private WheelView wvYear, wvMonth, wvDay;
    /**
     * Selected year, month (1-based) and day as numbers, seeded with today and changed by the
     * wheel listeners; getMonth and getDay use them to pick the preselected item.
     */
    private int year, month, day;
    private List<String> yearList, monthList, dayList;
    /**
     * Selected labels with their 年/月/日 suffixes, e.g. "3月"; confirm builds the result from these.
     */
    private String strYear = "", strMonth = "", strDay = "";

    private void setConfirmContentView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_zm_trade_get_goods, null);
        mView.findViewById(R.id.dialog_gray_view).setOnClickListener(this);
        mView.findViewById(R.id.dialog_tv_cancel).setOnClickListener(this);
        TextView tvConfirm = mView.findViewById(R.id.dialog_tv_confirm);

        wvYear = mView.findViewById(R.id.kyb_wheel1);
        wvMonth = mView.findViewById(R.id.kyb_wheel2);
        wvDay = mView.findViewById(R.id.kyb_wheel3);

        tvConfirm.setOnClickListener(this);


        // Drops the decor padding and sizes the window to full width and content height.
        Window window = this.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

        }
        // The back key may cancel, but touching outside the window does not; taps on
        // dialog_gray_view close it through onClick instead.
        this.setCancelable(true);
        this.setContentView(mView);
        this.setCanceledOnTouchOutside(false);

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        //init time
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added: Calendar's 3 becomes 4, matching the "4月"
        // label.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // One empty placeholder each gives the month and day wheels an item before the handler
        // fills them; their listeners read an empty item as the stored month or day.
        monthList.add("");

        dayList.add("");

        initDataWheel(1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tv_confirm:
                this.dismiss();
                // Single-digit month and day values are padded, with or without their 月/日
                // suffix. The 年/月/日 suffixes are stripped after joining.
                if (strMonth.replace("月", "").length() == 1) strMonth = "0" + strMonth;
                if (strDay.replace("日", "").length() == 1) strDay = "0" + strDay;
                // Example: "yyyy年", "03月" and "12日" join to "yyyy年-03月-12日" and end as
                // "yyyy-03-12".
                String str = strYear + "-" + strMonth + "-" + strDay;
                str = str.replaceAll("年", "").replaceAll("月", "").replaceAll("日", "");
                if (mBackListener != null) mBackListener.onResult(1, str);

                break;

            case R.id.dialog_tv_cancel:
            case R.id.dialog_gray_view:
                this.cancel();
                this.dismiss();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initDataWheel(int type) {
        wvYear.setOffset(3);
        wvYear.setItems(yearList);
        // A new year rebuilds the month wheel at the stored month's index (month - 1); getMonth
        // then schedules the day rebuild for that year.
        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                monthList.clear();
                dayList.clear();
                ZmDialogTradeGetGoods.this.year = Integer.parseInt(item.replace("年", ""));
                strYear = item;
                getMonth(month - 1);
            }
        });

        wvMonth.setOffset(3);
        wvMonth.setItems(monthList);
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                String money = item;
                // An empty item, such as the initial placeholder, falls back to the stored month
                // number, which has no 月 and parses directly.
                if (money.length() < 1) {
                    money = month + "";
                }
                strMonth = money;
                dayList.clear();

                ZmDialogTradeGetGoods.this.month = Integer.parseInt(money.replace("月", ""));

                // Refills days for the stored year and the new month, keeping the stored day
                // unless getDay has to clamp it.
                getDay(year, month, day);
            }
        });

        wvDay.setOffset(3);
        wvDay.setItems(dayList);
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                String day = item;
                if (day.length() < 1) {
                    day = ZmDialogTradeGetGoods.this.day + "";
                }
                strDay = day;

                ZmDialogTradeGetGoods.this.day = Integer.parseInt(day.replace("日", ""));

                // Keeps the day within the list: a stored 31 against a 30-item list becomes 30
                // with the label "30日".
                if (ZmDialogTradeGetGoods.this.day > dayList.size()) {
                    ZmDialogTradeGetGoods.this.day = dayList.size();
                    strDay = ZmDialogTradeGetGoods.this.day + "日";
                }
            }
        });

        getYear(year);
    }

    /**
     * Lists the stored year and the next two; the argument only chooses the selection, and a year
     * outside that range leaves index 0. Message 1 makes getMonth run 60 ms later.
     */
    private void getYear(int year) {
        yearList.clear();
        int startYear = this.year;
        int endYear = startYear + 2;
        int seleYear = 0;

        for (int pos = startYear; pos <= endYear; pos++) {
            if (pos == year) {
                seleYear = (pos - startYear);
            }
            yearList.add(pos + "年");
        }
        wvYear.setItems(yearList);
        strYear = yearList.get(seleYear);
        wvYear.setSeletion(seleYear);


        handler.sendEmptyMessageDelayed(1, 60);
    }


    /**
     * Always lists 1月 to 12月; index is the zero-based selection, raised to 0 when negative and
     * required to be under 12. Message 2 makes getDay run 60 ms later.
     */
    private void getMonth(int index) {
        if (index < 0) index = 0;
        monthList.clear();
        monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                monthList.add(i + "月");
            } else {
                monthList.add(i + "月");
            }

        }

        strMonth = monthList.get(index);
        wvMonth.setItems(monthList);
        wvMonth.setSeletion(index);

        handler.sendEmptyMessageDelayed(2, 60);
    }

    /**
     * Binds to the constructing thread's looper, since no Looper is passed, so that thread must
     * have one. Message 1 builds months and message 2 builds days.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getMonth(month - 1);
                    break;
                case 2:
                    getDay(year, month, day);
                    break;
            }
        }
    };

    /**
     * Lists one label per day up to DateUtil.getMaxDay(year, month) and selects the given day,
     * which must be at least 1. A stored day beyond the list drops to the last one, e.g. 31
     * against 29 items selects index 28.
     */
    private void getDay(int year, int month, int day) {
        dayList.clear();
        dayList = new ArrayList<>();
        int maxDay = DateUtil.getMaxDay(year, month);
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                dayList.add(i + "日");
            } else {
                dayList.add(i + "日");
            }

        }


        wvDay.setItems(dayList);

        if (this.day > dayList.size()) {
            this.day = dayList.size();
            day = dayList.size();
        }

        strDay = dayList.get(day - 1);
        wvDay.setSeletion(day - 1);
    }


    /**
     * 返回点击结果
     */
    public interface OnTradeGetGoodsListener {
        /**
         * 返回选中数据
         *
         * @param iType 1-确定
         * @param str   选中日期（格式：2011-01-01）
         */
        void onResult(int iType, String str);
    }
}
