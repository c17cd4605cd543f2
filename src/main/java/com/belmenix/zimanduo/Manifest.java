/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.belmenix.zimanduo;

/**
 * 用于app内部组件保护,给其他应用自定义特定权限。
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belmenix.zimanduo.permission.JPUSH_MESSAGE";//推送权限
    }
}
