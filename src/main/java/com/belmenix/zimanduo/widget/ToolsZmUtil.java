/*
 * Maps auction status codes, given as an int or a string, to display labels; every unlisted code
 * is shown as the in-progress label.
 */
package com.belmenix.zimanduo.widget;

/**
 * 竞拍相关的小工具
 */
public class ToolsZmUtil {

    /**
     * 竞拍状态码 -> 状态文字(与"我的竞拍记录"列表一致):
     * -2 已流拍, -1 已取消, 4 待竞拍, 6 竞拍中, 7 待买方签约, 8 买方已签约, 16 交易完成, 其他 处理中
     */
    public static String getBiddingState(int goodsStatus) {
        switch (goodsStatus) {
            case -2:
                return "已流拍";
            case -1:
                return "已取消";
            case 4:
                return "待竞拍";
            case 6:
                return "竞拍中";
            case 7:
                return "待买方签约";
            case 8:
                return "买方已签约";
            case 16:
                return "交易完成";
            default:
                return "处理中";
        }
    }

    /**
     * 同上, 状态码是字符串时用; 不是数字的按"处理中"
     */
    public static String getBiddingState(String goodsStatus) {
        // A null or non-numeric value throws inside the try and falls back to the in-progress
        // label; " 6 " is trimmed to 6 and gives 竞拍中.
        try {
            return getBiddingState(Integer.parseInt(goodsStatus.trim()));
        } catch (Exception e) {
            return "处理中";
        }
    }
}
