/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.x page click listener).
 * Why: Banner 1.x (package com.youth.banner) is not served. position is the 0-based index of the
 * clicked image in the list given to Banner.setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
