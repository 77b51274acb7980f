/*
 * Holds key names for values the app persists, plus the VersionWay choice of environment; each
 * string field is a key, not stored data.
 */
package com.selsalin.caidaocloud.constant;

/**
 * 数据持久化使用
 */
public final class PreferencesConstant {

    public static String emptyValue = "";

    //用户名
    public static String accountKey = "account";

    //密码
    public static String pwdKey = "pwd";

    //系统 url
    public static String sysBasePathKey = "sys_base_path";

    //是否需要更新 version key
    public static String isNeedUpdateKey = "is_need_update";

    //最近登陆的回执
    public static String loginedResponseKey = "_logined_response";

    //地址
    public static String addressKey = "KEY_ADDRESS";

    //数据
    public static String accountDataKey = "KEY_ACCOUNT_DATA";

    //版本类型
    public static String versionWayKeyPrefix = "__version_way_";

    /**
     * The two environments, formal and trial; it pairs with versionWayKeyPrefix, which is only a
     * prefix rather than a full key.
     */
    public enum VersionWay {
        //正式环境
        NROMAL,
        //试用环境
        TRIAL
    }

}
