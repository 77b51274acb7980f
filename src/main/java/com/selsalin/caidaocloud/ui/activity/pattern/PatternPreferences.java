/*
 * Stores, clears and checks the local pattern hash under one SharedPrefs key, which
 * ConfirmPatternActivity also reads directly for its comparison. savePattern writes whatever
 * string it gets, so callers must pass an already hashed value; saveGesture and
 * SetPatternSaveRunnable hash first.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.content.Context;
import android.text.TextUtils;

import com.selsalin.caidaocloud.ui.view.pattern.PatternCodec;
import com.renvitix.ad.base.common.SharedPrefs;

/**
 * SharedPreferences的读写、判定操作方法集合
 */
public final class PatternPreferences {

    static final String KEY_PATTERN_SIGN = "PREFERENCE_PATTERN_SIGN";

    /**
     * 保存手势密码
     * 保存后，后续可以根据手势密码的有无进行逻辑处理
     */
    public static void savePattern(Context context, String pattern) {

        // Null or empty removes the key, after which hasPattern reports false.
        if (!TextUtils.isEmpty(pattern)) {
            SharedPrefs.put(context, KEY_PATTERN_SIGN, pattern);
        } else {
            SharedPrefs.remove(context, KEY_PATTERN_SIGN);
        }
    }

    /**
     * Stores the pattern the server returned (a digit string such as "1235") as its MD5; an empty
     * one clears the stored pattern.
     */
    public static void saveGesture(Context context, String gesture) {
        // Hashed with the same PatternCodec.md5Hex used for drawn patterns, so the stored value
        // matches ConfirmPatternActivity's check.
        savePattern(context, TextUtils.isEmpty(gesture) ? null : PatternCodec.md5Hex(gesture));
    }

    /**
     * 判定是否设置了手势
     */
    public static boolean hasPattern(Context context) {
        return !TextUtils.isEmpty(SharedPrefs.getString2(context, KEY_PATTERN_SIGN, null));
    }
}
