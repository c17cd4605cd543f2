/*
 * Shows a bottom-sheet dialog for picking a date and a time of day, split into a date tab with
 * year, month and day wheels and a time tab with hour, minute and second wheels. The tab labels
 * also display the current selection. Building the view seeds year, month and day from today's
 * calendar and starts two chains on one Handler, each later step running 60 ms after the one
 * before: year, month, day; and hour, minute, second, which default to 10, 30 and 30. Wheel
 * listeners update shared number fields and suffixed labels and refresh the headers. Confirm turns
 * the labels into a padded dash-and-colon string for OnTradTimeListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;
import com.dykj.module.util.date.DateUtil;
import com.dykj.module.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * function：时间选择弹框
 *
 */
public class ZmDialogTradeTime extends Dialog implements LifecycleObserver, View.OnClickListener {

    /**
     * Receives the confirmed date and time; when null, confirming only closes the dialog.
     */
    private OnTradTimeListener mBackListener;
    private Context mContext;

    /**
     * Registers this dialog as an observer so destroy() runs at ON_DESTROY; returns this for
     * chaining.
     */
    public ZmDialogTradeTime setLifecycle(Lifecycle lifecycle) {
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

    public ZmDialogTradeTime(Context context, OnTradTimeListener backListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mBackListener = backListener;
        mContext = context;
        setConfirmContentView();
    }


    /**
     * Tab labels that also show the selected date and time; tapping one switches the visible wheel
     * group.
     */
    private TextView tvTimeDay;
    private TextView tvTimeHour;
    private LinearLayout mLayoutWheel1;
    private LinearLayout mLayoutWheel2;
    private WheelView wvYear, wvMonth, wvDay, wvHms1, wvHms2, wvHms3;
    /**
     * Selected year, month (1-based) and day as numbers, seeded with today; getMonth and getDay
     * preselect from them.
     */
    private int year, month, day;
    private List<String> yearList, monthList, dayList;
    /**
     * Hour labels (0时 to 23时), minute labels (0分 to 59分) and second labels (0秒 to 59秒) for wvHms1
     * to wvHms3.
     */
    private List<String> dataList4, dataList5, dataList6;
    /**
     * Selected labels with their suffixes; they feed both the tab headers and getSelectedTime.
     */
    private String strYear = "", strMonth = "", strDay = "", strHour = "", strMinute = "", strSecond = "";

    private void setConfirmContentView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_zm_trade_time, null);
        mView.findViewById(R.id.dialog_gray_view).setOnClickListener(this);
        // Clicks here match no case in onClick and change nothing.
        mView.findViewById(R.id.dialog_time_view).setOnClickListener(this);

        tvTimeDay = mView.findViewById(R.id.dialog_tv_day);
        tvTimeHour = mView.findViewById(R.id.dialog_tv_hour);
        TextView tvConfirm = mView.findViewById(R.id.dialog_tv_confirm);
        mLayoutWheel1 = mView.findViewById(R.id.layout_wheel1);
        mLayoutWheel2 = mView.findViewById(R.id.layout_wheel2);

        wvYear = mView.findViewById(R.id.time_wheel1);
        wvMonth = mView.findViewById(R.id.time_wheel2);
        wvDay = mView.findViewById(R.id.time_wheel3);
        //时
        wvHms1 = mView.findViewById(R.id.time_wheel4);
        //分
        wvHms2 = mView.findViewById(R.id.time_wheel5);
        //秒
        wvHms3 = mView.findViewById(R.id.time_wheel6);


        tvTimeDay.setOnClickListener(this);
        tvTimeHour.setOnClickListener(this);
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
        // The back key may cancel, but touching outside the window does not; dialog_gray_view
        // closes it through onClick instead.
        this.setCancelable(true);
        this.setContentView(mView);
        this.setCanceledOnTouchOutside(false);

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        dataList4 = new ArrayList<>();
        dataList5 = new ArrayList<>();
        dataList6 = new ArrayList<>();
        //init time
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to match the 1月 to 12月 labels.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Empty placeholders give the month and day wheels an item before the handler fills them;
        // their listeners read an empty item as the stored value.
        monthList.add("");

        dayList.add("");

        initDataWheel();
    }

    /**
     * 设置默认显示日期选择
     */
    public ZmDialogTradeTime setInitShow() {
        // Selects the date tab: date wheels visible, time wheels gone.
        setCurrentStyle(true);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_gray_view:

                ZmDialogTradeTime.this.cancel();
                ZmDialogTradeTime.this.dismiss();

                break;
            case R.id.dialog_tv_day:
                setCurrentStyle(true);
                break;
            case R.id.dialog_tv_hour:
                setCurrentStyle(false);
                break;
            case R.id.dialog_tv_confirm:
                // Dismisses first, then reads the current labels, so the listener runs after the
                // dialog is closed.
                ZmDialogTradeTime.this.dismiss();
                String str = getSelectedTime();
                if(mBackListener != null) mBackListener.onResult(1,str);

                break;
        }
    }

    /**
     * 设置头部样式
     *
     * @param blTime true--选择日期
     *               false--选择小时
     */
    private void setCurrentStyle(boolean blTime) {
        // Any exception from the colour, drawable or visibility calls is printed and swallowed;
        // changes made before it stay applied.
        try {
            // The active tab gets black text and the zm_layer_bottom_sys background; the other
            // gets font_ff66 text and no background.
            if (blTime) {
                tvTimeDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                tvTimeHour.setTextColor(ContextCompat.getColor(mContext, R.color.font_ff66));

                tvTimeDay.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.zm_layer_bottom_sys));
                tvTimeHour.setBackgroundDrawable(null);

                mLayoutWheel1.setVisibility(View.VISIBLE);
                mLayoutWheel2.setVisibility(View.GONE);

            } else {
                tvTimeDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_ff66));
                tvTimeHour.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                tvTimeDay.setBackgroundDrawable(null);
                tvTimeHour.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.zm_layer_bottom_sys));

                mLayoutWheel1.setVisibility(View.GONE);
                mLayoutWheel2.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选择的时间
     */
    private String getSelectedTime() {
        // Strips each suffix and pads one-character parts with 0. Example: "yyyy年", "3月", "5日",
        // "9时", "30分", "0秒" give "yyyy-03-05 09:30:00".
        String strYear = this.strYear.replaceAll("年", "");
        String strMonth = this.strMonth.replaceAll("月", "");
        String strDay = this.strDay.replaceAll("日", "");
        String strHour = this.strHour.replaceAll("时", "");
        String strMinute = this.strMinute.replaceAll("分", "");
        String strSecond = this.strSecond.replaceAll("秒", "");
        strMonth = strMonth.length() == 1 ? "0" + strMonth : strMonth;
        strDay = strDay.length() == 1 ? "0" + strDay : strDay;
        strHour = strHour.length() == 1 ? "0" + strHour : strHour;
        strMinute = strMinute.length() == 1 ? "0" + strMinute : strMinute;
        strSecond = strSecond.length() == 1 ? "0" + strSecond : strSecond;
        return strYear + "-" + strMonth + "-" + strDay + " " + strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * 初始化数据
     */
    private void initDataWheel() {
        wvYear.setOffset(3);
        wvYear.setItems(yearList);
        // A new year rebuilds the month wheel at the stored month's index; getMonth then schedules
        // getDay, which refreshes the date header.
        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                monthList.clear();
                dayList.clear();
                ZmDialogTradeTime.this.year = Integer.parseInt(item.replace("年", ""));
                strYear = item;
                getMonth(month - 1);
            }
        });

        wvMonth.setOffset(3);
        wvMonth.setItems(monthList);
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // This local shadows the month field, so the field is written through
                // ZmDialogTradeTime.this. An empty item falls back to the stored number, which
                // parses without a 月.
                String month = item;
                    if (month.length() < 1) {
                        month = ZmDialogTradeTime.this.month + "";
                    }
                    strMonth = month;
                    dayList.clear();

                ZmDialogTradeTime.this.month = Integer.parseInt(month.replace("月", ""));
                // Days are rebuilt for the stored year and the new month, keeping the stored day
                // unless it has to be clamped.
                getDay(year, ZmDialogTradeTime.this.month, day);
            }
        });

        wvDay.setOffset(3);
        wvDay.setItems(dayList);
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                String day = item;
                    if (day.length() < 1) {
                        day = ZmDialogTradeTime.this.day + "";
                    }
                    strDay = day;

                ZmDialogTradeTime.this.day = Integer.parseInt(day.replace("日", ""));

                // A stored 31 against a 30-item list becomes 30, with the label "30日".
                if(ZmDialogTradeTime.this.day > dayList.size()){
                    ZmDialogTradeTime.this.day = dayList.size();
                    strDay = ZmDialogTradeTime.this.day + "日";
                }

                setTextViewYmd();
            }
        });

        wvHms1.setOffset(3);
        wvHms1.setItems(dataList4);
        wvHms1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Stores the raw label; setTextViewHms strips and pads it for the header.
                strHour = item;
                setTextViewHms();
            }
        });

        wvHms2.setOffset(3);
        wvHms2.setItems(dataList5);
        wvHms2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                strMinute = item;
                setTextViewHms();
            }
        });

        wvHms3.setOffset(3);
        wvHms3.setItems(dataList6);
        wvHms3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                strSecond = item;
                setTextViewHms();
            }
        });
        // Starts both chains on the same handler: year, then month, then day; and hour, then
        // minute, then second.
        getYear(year);
        getDateWheel1();
    }

    /**
     * Joins the suffixed labels without separators, e.g. "yyyy年3月5日".
     */
    private void setTextViewYmd() {
        String date = strYear + strMonth + strDay;
        tvTimeDay.setText(date);
    }

    /**
     * Same stripping and padding as getSelectedTime: "9时", "5分", "30秒" show as "09:05:30".
     */
    private void setTextViewHms() {
        String hour = strHour.replaceAll("时", "");
        String min = strMinute.replaceAll("分", "");
        String sec = strSecond.replaceAll("秒", "");
        hour = hour.length() == 1 ? "0" + hour : hour;
        min = min.length() == 1 ? "0" + min : min;
        sec = sec.length() == 1 ? "0" + sec : sec;
        String strHms = hour + ":" + min + ":" + sec;
        tvTimeHour.setText(strHms);
    }

    private void getDateWheel1() {
        dataList4.clear();
        for (int i = 0; i <= 23; i++) {
            // 0 + i is summed as ints before the suffix is appended, so labels read 0时 to 23时.
            dataList4.add(0 + i + "时");
        }

        // Preselects index 10, "10时"; message 3 fills the minutes 60 ms later.
        strHour = dataList4.get(10);
        wvHms1.setItems(dataList4);
        wvHms1.setSeletion(10);
        handler.sendEmptyMessageDelayed(3, 60);
    }

    /**
     * Lists the stored year and the next two; the argument only chooses the selection, and a year
     * outside that range leaves index 0. Message 1 makes getMonth run 60 ms later.
     */
    private void getYear(int year) {
        yearList.clear();
        int startYear = ZmDialogTradeTime.this.year;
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
     * Lists 0分 to 59分 and preselects index 30, "30分"; message 4 fills the seconds 60 ms later.
     */
    private void getDateWheel2() {
        dataList5.clear();
        dataList5 = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dataList5.add( i + "分");
        }

        strMinute = dataList5.get(30);
        wvHms2.setItems(dataList5);
        wvHms2.setSeletion(30);
        handler.sendEmptyMessageDelayed(4, 60);
    }

    /**
     * 获取秒数据
     */
    private void getDateWheel3() {
        // Last step of the time chain: lists 0秒 to 59秒, preselects 30 and writes the time header,
        // which reads 10:30:30 unless a wheel moved meanwhile.
        dataList6.clear();
        dataList6 = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dataList6.add( i + "秒");
        }

        strSecond = dataList6.get(30);
        wvHms3.setItems(dataList6);
        wvHms3.setSeletion(30);

        setTextViewHms();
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
     * Binds to the constructing thread's looper, since no Looper is passed. Messages 1 and 2 drive
     * the date chain, 3 and 4 the time chain.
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
                case 3:
                    getDateWheel2();
                    break;
                case 4:
                    getDateWheel3();
                    break;
            }
        }
    };

    /**
     * Lists one label per day up to DateUtil.getMaxDay(year, month) and selects the given day,
     * which must be at least 1. A stored day beyond the list drops to the last one, e.g. 31
     * against 30 items selects index 29.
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

        if(this.day > dayList.size()){
            this.day = dayList.size();
            day = dayList.size();
        }

        strDay = dayList.get(day - 1);
        wvDay.setSeletion(day - 1);

        setTextViewYmd();
    }


    /**
     * 返回点击结果
     */
    public interface OnTradTimeListener {
        /**
         * 返回选中数据
         *
         * @param iType 1-确定
         * @param str   选中日期（格式：2011-01-01 23:59:59）
         */
        void onResult(int iType, String str);
    }
}
