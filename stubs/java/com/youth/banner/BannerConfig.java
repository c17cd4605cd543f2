/*
 * Stand-in for com.youth.banner.BannerConfig (Banner 1.x constants).
 * Why: Banner 1.x (package com.youth.banner) is not served. Only the indicator position the app
 * uses; the app also passes the same value as the literal 6.
 */
package com.youth.banner;

public class BannerConfig {
    /** 指示器居中 */
    public static final int CENTER = 6;
}
