package com.belmenix.zimanduo.utils;

import java.util.List;

/**
 * 图片点击: position 是点中的图片在 urls 里的位置, urls 是这一组图片地址(用来打开大图预览)
 */
public interface OnPictureItemClickListener {
    void onClick(int position, List<String> urls);
}
