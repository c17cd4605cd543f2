/*
 * Date-time picker created through its Builder. The constructor settles the range, clamps the
 * initial date into it, inflates the layout, adds one wheel column per enabled field, and
 * refreshes every column. State lives in parallel six-slot arrays indexed year to second: mValues
 * holds current values, mMin the lowest selectable value, and mWheels the wheel for each column
 * (null when hidden). Scrolling a column updates its value and refreshes every later column. show
 * either opens a bottom Dialog or adds an overlay to a container.
 */
package com.dykj.module.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dykj.module.R;
import com.dykj.module.util.date.DateUtil;
import com.dykj.module.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器：底部弹出一排滚轮（年、月、日、时、分、秒，由 setType 决定显示哪些），
 * 可选的日期范围由 setRangDate 限定（默认 1900-01-01 到 2100-12-31，只限年月日），
 * 点"确定"关闭并回调 onTimeSelect(选中的时间, show 时传入的 View)。
 * <pre>
 * new TimePickerView.Builder(ctx, listener).setType(...).setLabel(...).setRangDate(start, end).build().show(v);
 * </pre>
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** 滚轮上下空白行数 */
    private static final int WHEEL_OFFSET = 2;
    private static final int COLUMNS = 6;
    /**
     * This order gives every six-slot array its meaning: index 0 is year, 1 month, 2 day, 3 hour,
     * 4 minute and 5 second.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final String[] mLabels;
    private final boolean mCenterLabel;
    private final ViewGroup mDecorView;
    /** 范围起止，各列的值（月份从 1 开始） */
    private final int[] mStart;
    private final int[] mEnd;
    /** 当前各列的值（月份从 1 开始） */
    private final int[] mValues = new int[COLUMNS];
    /** 各列当前可选的最小值，滚轮下标 + 最小值 = 值 */
    private final int[] mMin = new int[COLUMNS];
    private final WheelView[] mWheels = new WheelView[COLUMNS];

    private final View mContentView;
    private Dialog mDialog;
    /** setDecorView 给了容器时，选择器以遮罩层加在容器里 */
    private FrameLayout mOverlay;
    private View mClickView;

    private TimePickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
        mType = new boolean[COLUMNS];
        mLabels = new String[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            // Missing or short type arrays count as hidden columns; for example, {true, true,
            // true} shows only year, month and day.
            mType[i] = builder.mType != null && i < builder.mType.length && builder.mType[i];
            // Null labels become "", so the later length() check and string concatenation never
            // see null.
            mLabels[i] = builder.mLabels[i] == null ? "" : builder.mLabels[i];
        }
        mCenterLabel = builder.mCenterLabel;
        mDecorView = builder.mDecorView;

        Calendar start = builder.mStartDate;
        Calendar end = builder.mEndDate;
        // If either bound is missing, or start is after end, both are replaced with the default
        // range; a single valid bound on its own is discarded.
        if (start == null || end == null || start.after(end)) {
            start = Calendar.getInstance();
            // Calendar months are 0-based, so 0 is January and 11 is December.
            start.set(1900, 0, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        mStart = fields(start);
        mEnd = fields(end);

        // 初始时间：setDate 给的时间（默认现在），超出范围时取最近的边界
        Calendar date = builder.mDate != null ? (Calendar) builder.mDate.clone() : Calendar.getInstance();
        // The comparison uses full instants; for example, with a start of 2000-01-01 00:00:00, a
        // date of 1999-12-31 snaps to the start.
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        // mValues is filled from the full date, including hidden columns, so getTime keeps the
        // initial value for any field that has no wheel.
        System.arraycopy(fields(date), 0, mValues, 0, COLUMNS);

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dykj_picker_time, null);
        mContentView.findViewById(R.id.dykj_picker_cancel).setOnClickListener(v -> dismiss());
        // Closes first, then passes the Date assembled from mValues and the View that was given to
        // show.
        mContentView.findViewById(R.id.dykj_picker_submit).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTimeSelect(getTime(), mClickView);
            }
        });
        LinearLayout wheels = mContentView.findViewById(R.id.dykj_picker_wheels);
        for (int c = 0; c < COLUMNS; c++) {
            if (mType[c]) {
                // The year column gets weight 1.3 against 1 for the others, making it 1.3 times as
                // wide as each other column.
                wheels.addView(createColumn(c, builder.mContentSize, builder.mDividerColor),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, c == 0 ? 1.3f : 1f));
            }
        }
        // Runs over all six columns from 0 upward, because each column's range depends on earlier
        // values. Hidden columns are clamped too, but return before touching a wheel.
        for (int c = 0; c < COLUMNS; c++) {
            refreshColumn(c);
        }
    }

    /** 显示选择器，v 会在 onTimeSelect 中原样传回 */
    public void show(View v) {
        // Stored before either branch so the confirm callback can return this view.
        mClickView = v;
        if (mDecorView != null) {
            showInDecorView();
            return;
        }
        // The Dialog is created once and reused by later calls to show.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.DykjDialogBottom);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog.show();
    }

    private void showInDecorView() {
        if (mOverlay == null) {
            mOverlay = new FrameLayout(mContext);
            // 0x60000000 is black with alpha 0x60, a translucent dim behind the picker.
            mOverlay.setBackgroundColor(0x60000000);
            // 点遮罩关闭
            mOverlay.setOnClickListener(v -> dismiss());
            // Making the content clickable makes it consume taps inside the picker, so they do not
            // reach the overlay's dismiss listener.
            mContentView.setClickable(true);
            mOverlay.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // The parent check stops the overlay from being added a second time when show is called
        // while it is already visible.
        if (mOverlay.getParent() == null) {
            mDecorView.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        // Covers both display modes; each branch acts only when that mode is currently showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /** 一列：滚轮，isCenterLabel 时右边跟一个单位 */
    private View createColumn(final int column, int contentSize, int dividerColor) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        WheelView wheel = new WheelView(mContext);
        wheel.setOffset(WHEEL_OFFSET);
        wheel.setTextSize(contentSize);
        wheel.setDividerColor(dividerColor);
        wheel.setOnWheelViewListener((selectedIndex, item) -> {
            // The value is min + selectedIndex − WHEEL_OFFSET; for example, min 1 with
            // selectedIndex 4 gives 3.
            mValues[column] = mMin[column] + selectedIndex - WHEEL_OFFSET;
            // 后面各列的范围（如某月天数、起止日的时分）随之变化
            for (int c = column + 1; c < COLUMNS; c++) {
                refreshColumn(c);
            }
        });
        mWheels[column] = wheel;
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // A separate label view is created only in centre-label mode with a non-empty label;
        // otherwise refreshColumn appends the label to every item.
        if (mCenterLabel && mLabels[column].length() > 0) {
            TextView label = new TextView(mContext);
            label.setText(mLabels[column]);
            label.setTextSize(contentSize);
            label.setTextColor(0xFF333333);
            layout.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    /**
     * 按前面各列的值算出这一列的可选范围，把当前值收进范围内，刷新滚轮。
     * 范围只限定年月日（如起始日之前的日子不可选），时分秒总是 0-23 / 0-59。
     */
    private void refreshColumn(int column) {
        // For year, month and day, atStart stays true only while every earlier column equals the
        // start value, and likewise atEnd for the end. Column 0 has no earlier columns, so it is
        // always bounded by the start and end years. Columns 3 to 5 get false and use the base
        // bounds. For example, with a range of 2020-03-15 to 2021-06-10 and year 2020, months run
        // from 3 to 12; with year 2020 and month 3, days start at 15.
        boolean atStart = column <= 2;
        boolean atEnd = column <= 2;
        for (int c = 0; c < column && column <= 2; c++) {
            atStart &= mValues[c] == mStart[c];
            atEnd &= mValues[c] == mEnd[c];
        }
        int min = atStart ? mStart[column] : baseMin(column);
        int max = atEnd ? mEnd[column] : baseMax(column);
        if (column == 2) {
            // The day maximum is also capped by the month's length; for example, month 2 of a
            // non-leap year gives at most 28.
            max = Math.min(max, DateUtil.getMaxDay(mValues[0], mValues[1]));
        }
        mMin[column] = min;
        // Clamps the current value into [min, max]; for example, 31 with a range of 1 to 30
        // becomes 30.
        mValues[column] = Math.max(min, Math.min(max, mValues[column]));
        WheelView wheel = mWheels[column];
        // Hidden columns stop here after mMin and mValues have been updated.
        if (wheel == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int value = min; value <= max; value++) {
            // Time columns are zero-padded to two digits, so 5 becomes "05"; year, month and day
            // are shown as plain numbers.
            String text = column >= 3 ? String.format(Locale.CHINA, "%02d", value) : String.valueOf(value);
            items.add(mCenterLabel ? text : text + mLabels[column]);
        }
        wheel.setItems(items);
        // The selection is value − min; for example, year 2000 with min 1900 selects index 100.
        wheel.setSeletion(mValues[column] - min);
    }

    private static int baseMin(int column) {
        // Months and days start at 1; the other columns start at 0.
        return column == 1 || column == 2 ? 1 : 0;
    }

    private static int baseMax(int column) {
        switch (column) {
            case 0:
                return 9999;
            case 1:
                return 12;
            case 2:
                return 31;
            case 3:
                return 23;
            default:
                // The default branch covers columns 4 and 5, minutes and seconds.
                return 59;
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the milliseconds and other fields left by getInstance, and the month goes
        // back to 0-based with − 1.
        calendar.clear();
        calendar.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    /** 年、月（1-12）、日、时、分、秒 */
    private static int[] fields(Calendar calendar) {
        int[] values = new int[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        // Calendar.MONTH is 0-based; adding 1 makes every array hold months as 1 to 12.
        values[1] += 1;
        return values;
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};
        private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
        private boolean mCenterLabel = true;
        private int mDividerColor = 0xFFE5E5E5;
        private int mContentSize = 18;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;
        private ViewGroup mDecorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** 年、月、日、时、分、秒各列是否显示 */
        public Builder setType(boolean[] type) {
            // The array is stored as given; the constructor copies it into six slots and treats
            // null or missing entries as hidden columns.
            mType = type;
            return this;
        }

        /** 各列的单位 */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // Any null argument becomes an empty label in the constructor.
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true：单位只在选中行右边显示一次；false：每一行文字后面都带单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            mCenterLabel = centerLabel;
            return this;
        }

        /** 选中行分割线颜色 */
        public Builder setDividerColor(int color) {
            mDividerColor = color;
            return this;
        }

        /** 滚轮文字大小（sp） */
        public Builder setContentSize(int size) {
            mContentSize = size;
            return this;
        }

        /** 初始选中的时间 */
        public Builder setDate(Calendar date) {
            // Null means the current time; a date outside the range is clamped to the nearer
            // bound.
            mDate = date;
            return this;
        }

        /** 可选范围 */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            // Both bounds must be non-null with start not after end; otherwise the constructor
            // falls back to 1900 to 2100.
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /** 选择器加到哪个容器里；null 时用单独的底部弹窗 */
        public Builder setDecorView(ViewGroup decorView) {
            mDecorView = decorView;
            return this;
        }

        public TimePickerView build() {
            // Each call builds a separate picker with its own views and state.
            return new TimePickerView(this);
        }
    }
}
