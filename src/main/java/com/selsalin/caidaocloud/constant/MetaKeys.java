/*
 * Holds the names under which settings are looked up in the Android manifest meta-data; each
 * string is a lookup key, not the setting's value.
 */
package com.selsalin.caidaocloud.constant;

/**
 * Android meta 配置项
 */
public final class MetaKeys {

    public static String sysBasePathKey = "com.selsalin.caidaocloud.constant.MetaConstant.SYS_BASE_PATH";

    /**
     * Trial counterpart of sysBasePathKey, kept as a separate key.
     */
    public static String sysBasePathTrialKey = "com.selsalin.caidaocloud.constant.MetaConstant.SYS_BASE_PATH_TRIAL";

    public static String miPushAppIdKey = "com.selsalin.caidaocloud.constant.MetaConstant.MI_PUSH_APP_ID";

    public static String miPushAppKeyKey = "com.selsalin.caidaocloud.constant.MetaConstant.MI_PUSH_APP_KEY";

}
