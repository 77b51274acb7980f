/*
 * Holds one key name used for stored version data.
 */
package com.selsalin.caidaocloud.constant;

/**
 * 应用版本相关常量
 */
public final class VersionConstant {

    public static String versionKey = "_version_v_1_0";

}
