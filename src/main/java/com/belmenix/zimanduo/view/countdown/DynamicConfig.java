/*
 * Carries a fixed set of optional display changes for CountdownView.dynamicShow. Every field is a
 * boxed type, so null can mean "leave as is". The Builder collects values, and build copies them
 * into a new DynamicConfig. dynamicShow, in the same package, reads the package-private fields
 * directly and applies only the non-null ones. A built config can be applied to several countdown
 * views, and further builder calls do not affect configs already built.
 */
package com.belmenix.zimanduo.view.countdown;

/**
 * CountdownView.dynamicShow 的显示配置。只有在 Builder 里设置过的项才会改动倒计时的显示,
 * 没设置的项(null)保持倒计时当前的样子。
 */
public class DynamicConfig {
    /**
     * Package-private so CountdownView can read them without getters; null means the view keeps
     * its current value.
     */
    final Boolean mShowDay;
    final Boolean mShowHour;
    final Boolean mShowMinute;
    final Boolean mShowSecond;
    final Boolean mShowMillisecond;
    final String mSuffixHour;
    final String mSuffixSecond;
    final String mSuffixMillisecond;
    final Integer mTimeTextColor;
    final Integer mSuffixTextColor;

    /**
     * Copies each builder value once, so later builder calls do not alter this config.
     */
    private DynamicConfig(Builder builder) {
        mShowDay = builder.mShowDay;
        mShowHour = builder.mShowHour;
        mShowMinute = builder.mShowMinute;
        mShowSecond = builder.mShowSecond;
        mShowMillisecond = builder.mShowMillisecond;
        mSuffixHour = builder.mSuffixHour;
        mSuffixSecond = builder.mSuffixSecond;
        mSuffixMillisecond = builder.mSuffixMillisecond;
        mTimeTextColor = builder.mTimeTextColor;
        mSuffixTextColor = builder.mSuffixTextColor;
    }

    public static class Builder {
        /**
         * All start null, so a config from a fresh builder changes nothing.
         */
        private Boolean mShowDay;
        private Boolean mShowHour;
        private Boolean mShowMinute;
        private Boolean mShowSecond;
        private Boolean mShowMillisecond;
        private String mSuffixHour;
        private String mSuffixSecond;
        private String mSuffixMillisecond;
        private Integer mTimeTextColor;
        private Integer mSuffixTextColor;

        //显示天
        public Builder setShowDay(Boolean showDay) {
            // Passing null has the same effect as never calling the setter: the view's day setting
            // stays as it is.
            mShowDay = showDay;
            return this;
        }

        //显示时
        public Builder setShowHour(Boolean showHour) {
            mShowHour = showHour;
            return this;
        }

        //显示分
        public Builder setShowMinute(Boolean showMinute) {
            mShowMinute = showMinute;
            return this;
        }

        //显示秒
        public Builder setShowSecond(Boolean showSecond) {
            mShowSecond = showSecond;
            return this;
        }

        //显示毫秒(两位, 百分之一秒)
        public Builder setShowMillisecond(Boolean showMillisecond) {
            // When applied to a running countdown, turning this on also shortens its tick step to
            // 10 ms.
            mShowMillisecond = showMillisecond;
            return this;
        }

        //小时后面的文字
        public Builder setSuffixHour(String suffixHour) {
            mSuffixHour = suffixHour;
            return this;
        }

        //秒后面的文字
        public Builder setSuffixSecond(String suffixSecond) {
            mSuffixSecond = suffixSecond;
            return this;
        }

        //毫秒后面的文字
        public Builder setSuffixMillisecond(String suffixMillisecond) {
            mSuffixMillisecond = suffixMillisecond;
            return this;
        }

        //数字的颜色
        public Builder setTimeTextColor(int color) {
            // Takes a resolved color int; once applied, the digits keep it until another config
            // sets a different color.
            mTimeTextColor = color;
            return this;
        }

        //单位文字的颜色
        public Builder setSuffixTextColor(int color) {
            mSuffixTextColor = color;
            return this;
        }

        /**
         * Can be called more than once; each call makes a separate config from the current builder
         * values.
         */
        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
