package com.belmenix.zimanduo.module_jpush;

/**
 * 极光推送 别名/标签 操作的辅助类。
 * JPushInterface.setAlias(Context, int sequence, String alias) 的 sequence 是调用方自定的操作编号,
 * 结果回调里用它对应是哪一次操作; 本应用只设置别名(用户id), 用一个固定编号即可。
 */
public class TagAliasOperatorHelper {

    //别名操作的编号
    public static int sequence = 1;
}
