package com.belmenix.zimanduo.view;

/**
 * <p>广告水印（图片）</p>
 */
class ImgWatermarkAdvertisingView {
}
