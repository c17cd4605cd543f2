/*
 * Shows a dialog with three wheels for year, month and day, and reports the pick as a dash-joined
 * date string. The dialog and wheels are built on the first show(); later calls only reshow it.
 * The wheels fill in a chain: getYear selects the current year and posts message 1, the handler
 * runs getMonth, which posts message 2, and the handler then runs getDay, each step 60 ms after
 * the last. The year, month and day fields hold the live selection that the listeners update and
 * getMonth and getDay read; strYear, strMonth and strDay hold the text sent on confirm.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belmenix.zimanduo.R;
import com.dykj.module.util.date.DateUtil;
import com.dykj.module.util.string.StringSubUtil;
import com.dykj.module.view.WheelView;
import com.dykj.module.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ByWinYmDayDialog extends BaseDialog {

    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;

    private Context context;
    private OnBirthdayBornDayListener mListener;
    /**
     * Numeric selection; set to today when show() builds the wheels, and month and day are kept
     * when a new year or month is picked, so getMonth and getDay reselect them.
     */
    private int year, month, day;
    private String title = "";
    private String strYear = "";
    private String strMonth = "";
    private String strDay = "";

    //构造函数
    public ByWinYmDayDialog(Context context, OnBirthdayBornDayListener mListener, String title) {
        this.context = context;
        this.title = title;
        this.mListener = mListener;
    }

    public interface OnBirthdayBornDayListener {
        void callBack(int type, String birthday);
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_by_select_ymd, null);
        // Tapping the layout's root area closes the dialog.
        view.findViewById(R.id.kyb_ll_content).setOnClickListener(v -> ByWinYmDayDialog.this.dismiss());

        TextView kybTvTitle = view.findViewById(R.id.kyb_tv_title);
        TextView kybTvOk = view.findViewById(R.id.kyb_tv_ok);
        TextView kybTvNo = view.findViewById(R.id.kyb_tv_no);
        wvYear = view.findViewById(R.id.kyb_wheel1);
        wvMonth = view.findViewById(R.id.kyb_wheel2);
        wvDay = view.findViewById(R.id.kyb_wheel3);
        kybTvTitle.setText(title);
        kybTvNo.setOnClickListener(v -> dismiss());
        kybTvOk.setOnClickListener(v -> {
            dismiss();
            // Pads single-digit values in place, so month "3" becomes "03"; the fields keep the
            // padded text afterwards.
            if (strMonth.length() == 1) strMonth = "0" + strMonth;
            if (strDay.length() == 1) strDay = "0" + strDay;
            if (mListener != null) {
                mListener.callBack(1, strYear + "-" + strMonth + "-" + strDay);
            }
        });

        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setCancelable(true);//是否为可取消
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(dialog -> {
        });
        dialog.show();

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);

        // One blank item gives the month and day wheels content before the handler fills them; the
        // month and day listeners map a blank item back to the current month or day.
        monthList.add("");
        dayList.add("");

        wvYear.setOffset(1);
        wvYear.setItems(yearList);
        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                monthList.clear();
                dayList.clear();
                year = Integer.parseInt(item);
                strYear = item;
                // Keeps the previously chosen month when the year changes; getMonth turns it into
                // a 0-based index.
                getMonth(month - 1);
            }
        });
        wvMonth.setOffset(1);
        wvMonth.setItems(monthList);
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (item.length() < 1) {
                    item = month+"";
                }
                strMonth = item;
                dayList.clear();
                month = Integer.parseInt(item);
                getDay(year, month, day);
            }
        });
        wvDay.setOffset(1);
        wvDay.setItems(dayList);
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (item.length() < 1) {
                    item = day+"";
                }
                strDay = item;
                day = Integer.parseInt(item);
                // Caps the day at the month's length from DateUtil.getMaxDay, e.g. day 31 in a
                // 30-day month becomes 30.
                if (day > DateUtil.getMaxDay(year, month)) {
                    day = DateUtil.getMaxDay(year, month);
                    strDay = String.valueOf(day);
                }
            }
        });
        getYear(year);
    }

    private void getYear(int nowYear) {
        yearList.clear();
        // Lists every year from 1900 up to the year StringSubUtil.getCurrentYear returns, e.g. 125
        // entries when it returns 2024.
        int yearCount = StringSubUtil.getCurrentYear() - 1900;
        int selection = 0;
        for (int index = 0; index <= yearCount; index++) {
            int yearNumber = index + 1900;
            // If nowYear is outside the range, selection stays 0, which selects 1900.
            if (yearNumber == nowYear) {
                selection = index;
            }
            yearList.add(yearNumber + "");
        }
        wvYear.setItems(yearList);
        strYear = yearList.get(selection);
        wvYear.setSeletion(selection);
        // Message 1 makes the handler fill the month wheel.
        handler.sendEmptyMessageDelayed(1, 60);
    }

    private void getMonth(int monthIndex) {
        // monthIndex is a 0-based index, so 0 is "1"; negative values are clamped to January.
        if (monthIndex < 0) {
            monthIndex = 0;
        }
        monthList.clear();
        monthList = new ArrayList<>();
        for (int index = 1; index < 13; index++) {
            monthList.add(index + "");
        }
        strMonth = monthList.get(monthIndex);
        wvMonth.setItems(monthList);
        wvMonth.setSeletion(monthIndex);
        // Message 2 makes the handler fill the day wheel.
        handler.sendEmptyMessageDelayed(2, 60);
    }

    private void getDay(int year, int month, int day) {
        dayList.clear();
        dayList = new ArrayList<>();
        // One entry per day of the given month, from 1 to DateUtil.getMaxDay(year, month).
        for (int index = 1; index <= DateUtil.getMaxDay(year, month); index++) {
            dayList.add(index + "");
        }
        wvDay.setItems(dayList);
        // Shrinks both the field and the argument when the kept day no longer fits, e.g. day 31
        // after moving to a 28-day month becomes 28 and index 27 is selected.
        if (this.day > dayList.size()) {
            this.day = dayList.size();
            day = dayList.size();
        }
        strDay = dayList.get(day - 1);
        wvDay.setSeletion(day - 1);
    }

    /**
     * Runs the second and third fill steps on the thread that created the dialog, since the
     * no-argument Handler binds to that thread's Looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getMonth(month - 1);
                    break;
                case 2:
                    getDay(year, month, day);
                    break;
                default:
                    break;
            }
        }
    };

}
