/*
 * Static wrappers over one private SharedPreferences file. Every method repeats the same file
 * name, so all reads and writes hit the same store. The unsuffixed getters delegate to the
 * 2-suffixed ones, and put picks the typed setter from the runtime class of the value. Every write
 * is committed synchronously, so its boolean result reports success.
 */
package com.renvitix.ad.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 属性存储
 */
public final class SharedPrefs {
    public static Object get2(final Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com_renvitix_ad_share_date", Context.MODE_PRIVATE);
        // Reads through getAll, so a value of any stored type comes back boxed; a missing key
        // gives null.
        Object o = preferences.getAll().get(key);
        return o;
    }

    // The callers use these names as well; they are get2, getString2 and getBoolean2.
    public static Object get(final Context context, String key) {
        return get2(context, key);
    }

    public static String getString(final Context context, String key, String out) {
        return getString2(context, key, out);
    }

    public static boolean getBoolean(final Context context, String key, Boolean out) {
        return getBoolean2(context, key, out);
    }

    /**
     * 获取指定key的值，
     * 如果该key不存在，返回默认值defValue
     *
     * @param context 上下文
     * @param key     要获取的key
     * @param out     默认值
     * @return 该key存储的值或默认值
     */
    public static String getString2(final Context context, String key,
                                    String out) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com_renvitix_ad_share_date", Context.MODE_PRIVATE);
        // Returns the stored value when present, otherwise out. A key that holds a non-string
        // value makes getString throw a ClassCastException.
        String value = preferences.getString(key, out);
        return value;
    }

    /**
     * 获取指定key的布尔值，如果该key不存在，返回默认值
     *
     * @param context 上下文对象
     * @param key     存储节点名称
     * @param out     默认值
     * @return 存储节点对应的值
     */
    public static boolean getBoolean2(final Context context, String key,
                                      Boolean out) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com_renvitix_ad_share_date", Context.MODE_PRIVATE);
        // out is unboxed here, so a null default throws a NullPointerException even when the key
        // exists.
        boolean value = preferences.getBoolean(key, out);
        return value;
    }

    // 存储值，值为null时删除该key
    public static boolean put(final Context context,
                              String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com_renvitix_ad_share_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key only when the key is non-empty; a null value with an empty
        // key matches no branch, and an empty edit is committed. Types other than String, Integer,
        // Boolean, Float and Long are not stored: put(ctx, "k", 2.0) with a Double writes nothing
        // but still returns the commit result.
        if (object == null && !TextUtils.isEmpty(key)) {
            editor.remove(key);
        } else {
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            }
        }
        return editor.commit();
    }

    /***
     * 获取指定key的值，
     * 如果该key不存在，返回默认值defValue 默认为0
     */
    public static long getLong(final Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com_renvitix_ad_share_date", Context.MODE_PRIVATE);
        long value = preferences.getLong(key, 0);
        return value;
    }

    /***
     * 删除key
     * 如果该key不存在，没有操作
     */

    public static void remove(final Context context, String key) {
        //获取sharedPreferences对象
        SharedPreferences preferences = context.getSharedPreferences("com_renvitix_ad_share_date",
                Context.MODE_PRIVATE);
        //使编辑器可编辑
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
