/*
 * Shows a countdown as styled text and keeps it current with ticks posted on a main-thread
 * Handler. start fixes an end time on the elapsedRealtime clock, and each tick recomputes what is
 * left from that end time instead of subtracting fixed steps, so late ticks and time spent
 * off-window cause no drift. updateText turns a remaining time into text for the enabled units,
 * and scheduleNext posts the next tick just past the next change of the smallest shown unit. tick
 * ends the countdown, calls the interval listener and reschedules. mTick is the only thing posted,
 * and every path removes it before posting again, so at most one tick is pending.
 */
package com.belmenix.zimanduo.view.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件: 按真实时间(主线程 Handler, SystemClock 计时)倒数, 显示成
 * "1天02小时05分30秒" 这样的文字; 显示哪些单位、单位后面的文字和颜色由 dynamicShow 决定。
 * 默认单位文字: 天 / 小时 / 分 / 秒, 毫秒(两位, 百分之一秒)后面没有文字。
 * 控件离开窗口时暂停刷新, 回到窗口时按剩余的真实时间继续(列表里复用的条目照常走时)。
 */
public class CountdownView extends TextView {
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    /**
     * Used only when days are shown; without days, whole days fall into the hour count.
     */
    private static final long DAY = 24 * HOUR;

    /**
     * Main looper, so ticks and setText run on the UI thread; start, stop and dynamicShow also set
     * text directly and must be called there.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    /**
     * Hidden units are not dropped: their time is carried into the next shown unit, as in
     * updateText.
     */
    private boolean mShowDay = false;
    private boolean mShowHour = true;
    private boolean mShowMinute = true;
    private boolean mShowSecond = true;
    private boolean mShowMillisecond = false;
    private String mSuffixDay = "天";
    private String mSuffixHour = "小时";
    private String mSuffixMinute = "分";
    private String mSuffixSecond = "秒";
    private String mSuffixMillisecond = "";
    private Integer mTimeTextColor;   //null: 用控件自己的文字颜色
    private Integer mSuffixTextColor; //null: 用控件自己的文字颜色

    /**
     * True from a positive start until stop or the end tick; detaching from the window leaves it
     * set.
     */
    private boolean mRunning;
    private long mEndTime;      //倒计时到 0 的时刻 (SystemClock.elapsedRealtime)
    private long mRemainTime;   //当前显示的剩余毫秒

    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    /**
     * Spacing of interval callbacks in milliseconds; 0 or less turns them off.
     */
    private long mInterval;
    /**
     * Remaining time at the last interval callback, or at start or at
     * setOnCountdownIntervalListener.
     */
    private long mLastIntervalRemain;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时
     *
     * @param millis 剩余毫秒; 不大于 0 时只显示全 0
     */
    public void start(long millis) {
        // Drops any tick left from an earlier run, so a restart never leaves two tick chains.
        mHandler.removeCallbacks(mTick);
        // Zero or negative time shows zeros without calling the end listener.
        if (millis <= 0) {
            mRunning = false;
            mRemainTime = 0;
            updateText(0);
            return;
        }
        mRunning = true;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // end moment stays fixed.
        mEndTime = SystemClock.elapsedRealtime() + millis;
        mRemainTime = millis;
        // The interval count restarts from the full time.
        mLastIntervalRemain = millis;
        updateText(millis);
        scheduleNext(millis);
    }

    /**
     * 停止倒计时, 显示停在当前剩余时间, 不回调结束
     */
    public void stop() {
        // mRemainTime keeps the last shown value, so a later dynamicShow redraws that same time.
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * 所有显示的单位都显示为 0
     */
    public void allShowZero() {
        // mRunning is untouched, so a running countdown redraws its real remaining time at the
        // next tick.
        mRemainTime = 0;
        updateText(0);
    }

    /**
     * 改变显示方式: 只改 config 里设置过的项, 然后按当前剩余时间重新显示
     */
    public void dynamicShow(DynamicConfig config) {
        if (config == null) {
            return;
        }
        if (config.mShowDay != null) mShowDay = config.mShowDay;
        if (config.mShowHour != null) mShowHour = config.mShowHour;
        if (config.mShowMinute != null) mShowMinute = config.mShowMinute;
        if (config.mShowSecond != null) mShowSecond = config.mShowSecond;
        if (config.mShowMillisecond != null) mShowMillisecond = config.mShowMillisecond;
        if (config.mSuffixHour != null) mSuffixHour = config.mSuffixHour;
        if (config.mSuffixSecond != null) mSuffixSecond = config.mSuffixSecond;
        if (config.mSuffixMillisecond != null) mSuffixMillisecond = config.mSuffixMillisecond;
        if (config.mTimeTextColor != null) mTimeTextColor = config.mTimeTextColor;
        if (config.mSuffixTextColor != null) mSuffixTextColor = config.mSuffixTextColor;
        if (mRunning) {
            // 显示毫秒时刷新间隔变短, 重新排下一次刷新(到 0 时由 tick 回调结束)
            long remain = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
            mRemainTime = remain;
            updateText(remain);
            scheduleNext(remain);
        } else {
            // Stopped or never started: redraw the stored time in the new style.
            updateText(mRemainTime);
        }
    }

    /**
     * 倒计时走到 0 时回调一次
     */
    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    /**
     * 倒计时进行中, 从设置时起每过 interval 毫秒回调一次
     */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        mInterval = interval;
        mOnCountdownIntervalListener = listener;
        // Counting starts now; the baseline is the current remaining time, or the stored time when
        // not running.
        mLastIntervalRemain = mRunning ? Math.max(0, mEndTime - SystemClock.elapsedRealtime()) : mRemainTime;
    }

    private void tick() {
        // A tick that arrives after the countdown stopped does nothing.
        if (!mRunning) {
            return;
        }
        long remain = mEndTime - SystemClock.elapsedRealtime();
        // The end is shown as zero and reported once, because mRunning is cleared before the
        // listener runs and no further tick is posted.
        if (remain <= 0) {
            mRunning = false;
            mRemainTime = 0;
            updateText(0);
            if (mOnCountdownEndListener != null) {
                mOnCountdownEndListener.onEnd(this);
            }
            return;
        }
        mRemainTime = remain;
        updateText(remain);
        // Fires on the first tick at which the remaining time has dropped by at least mInterval
        // since the last report; with ticks once a second, an interval of 2500 ms fires every 3
        // seconds.
        if (mOnCountdownIntervalListener != null && mInterval > 0
                && mLastIntervalRemain - remain >= mInterval) {
            mLastIntervalRemain = remain;
            mOnCountdownIntervalListener.onInterval(this, remain);
        }
        // 回调里可能已经 stop() 或重新 start()
        if (mRunning && mRemainTime == remain) {
            // stop clears mRunning, and a start from a callback changes mRemainTime and posts its
            // own tick, so only the untouched run reschedules here.
            scheduleNext(remain);
        }
    }

    /**
     * 在显示的最小单位变化后 1 毫秒刷新
     */
    private void scheduleNext(long remain) {
        // Example without milliseconds: 5,300 ms left gives a delay of 301 ms, so the next tick
        // sees about 4,999 ms and shows 4 seconds right after the change; with milliseconds the
        // step is 10 ms.
        long step = mShowMillisecond ? 10 : SECOND;
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, remain % step + 1);
    }

    private void updateText(long remain) {
        // Example: 93,930,000 ms shows 1天02小时05分30秒 with days on; with days off, the 26 hours go
        // into the hour field, which can grow past two digits.
        long rest = Math.max(0, remain);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mShowDay) {
            long day = rest / DAY;
            rest -= day * DAY;
            append(text, String.valueOf(day), mSuffixDay);
        }
        if (mShowHour) {
            long hour = rest / HOUR;
            rest -= hour * HOUR;
            append(text, twoDigits(hour), mSuffixHour);
        }
        if (mShowMinute) {
            long minute = rest / MINUTE;
            rest -= minute * MINUTE;
            append(text, twoDigits(minute), mSuffixMinute);
        }
        if (mShowSecond) {
            long second = rest / SECOND;
            rest -= second * SECOND;
            append(text, twoDigits(second), mSuffixSecond);
        }
        if (mShowMillisecond) {
            // rest is what the shown units left over, so 450 ms shows 45; if seconds are hidden,
            // it can go above 99.
            append(text, twoDigits(rest / 10), mSuffixMillisecond);
        }
        setText(text);
    }

    private void append(SpannableStringBuilder text, String time, String suffix) {
        int start = text.length();
        text.append(time);
        if (mTimeTextColor != null) {
            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text appended after this
            // span.
            text.setSpan(new ForegroundColorSpan(mTimeTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // An empty suffix, the default for milliseconds, adds no text and no span.
        if (suffix != null && suffix.length() > 0) {
            start = text.length();
            text.append(suffix);
            if (mSuffixTextColor != null) {
                text.setSpan(new ForegroundColorSpan(mSuffixTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static String twoDigits(long value) {
        // Locale.ROOT keeps ASCII digits whatever the device locale.
        return String.format(Locale.ROOT, "%02d", value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticks are not posted while detached; on return the next tick recomputes from mEndTime,
        // so time spent off-window is counted, and a countdown that ran out meanwhile ends on that
        // tick.
        if (mRunning) {
            // 回到窗口后按真实剩余时间继续; post 出去, 避免在列表布局过程中回调结束
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口时只暂停刷新, 不改变倒计时状态
        mHandler.removeCallbacks(mTick);
    }
}
