package com.belmenix.zimanduo.utils.transformer;

/**
 * 页面并排切换的动画: 两侧的页面缩小, 中间的页面放大。
 * 就是同包里现成的 ZoomOutPageTransformer, 这里只用这个名字接上它。
 */
public class PageTransformerTandem extends ZoomOutPageTransformer {
}
