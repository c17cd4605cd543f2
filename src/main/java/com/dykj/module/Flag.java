package com.dykj.module;

/**
 * 全局标识
 */
public class Flag {

    /**
     * EventBus 事件 key，配合 {@link com.dykj.module.util.BaseEventData#key} 使用
     */
    public interface Event {
        /**
         * 登录失效（账户在别处登录或异常），需重新登录；由网络层在服务器返回 401 时发出
         */
        int JUMP_LOGIN = 1001;
        /**
         * 用户主动退出登录
         */
        int JUMP_LOGIN_EXIT = 1002;
    }
}
