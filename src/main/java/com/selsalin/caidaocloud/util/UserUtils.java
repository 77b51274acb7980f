/*
 * Stores the signed-in UserModel as Java-serialized bytes, Base64-encoded into one
 * shared-preferences string. saveUser writes the value, or removes it when given null. getUser and
 * its alias methods decode it back into a fresh object. Any failure on either side is printed and
 * swallowed: a failed save leaves the earlier value in place and a failed read returns null.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.enity.UserModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The logged-in user. Login and the splash re-login build a UserModel from the employee profile
 * and save it here; the screens read it back. It is kept whole (UserModel is Serializable) in the
 * shared preferences under KEY_USER_INFO.
 */
public final class UserUtils {

    /**
     * Package-private, so other classes in this package can reach the same preferences entry.
     */
    static final String KEY_USER_INFO = "KEY_USER_INFO";

    private UserUtils() {
    }

    public static void saveUser(Context context, UserModel user) {
        if (user == null) {
            // Passing null is how the stored user is removed.
            SharedPrefs.remove(context, KEY_USER_INFO);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(user);
            // Closing before toByteArray flushes the stream's buffered data; bytes read earlier
            // would be cut short.
            out.close();
            // NO_WRAP keeps the string on one line, and getUser decodes with the same flag.
            SharedPrefs.put(context, KEY_USER_INFO, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveUserModel(Context context, UserModel user) {
        saveUser(context, user);
    }

    /**
     * Returns the stored user, or null when nobody has logged in (or the stored value is
     * unreadable). Each call returns a new copy: changes are kept only through saveUser.
     */
    public static UserModel getUser(Context context) {
        String value = SharedPrefs.getString2(context, KEY_USER_INFO, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Bad Base64, a corrupt stream, or a stored form that no longer matches UserModel
            // throws here and ends in the null branch below.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                return (UserModel) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UserModel getCurrentUser(Context context) {
        return getUser(context);
    }

    public static UserModel getUserModel(Context context) {
        return getUser(context);
    }

    public static UserModel getLoginUser(Context context) {
        return getUser(context);
    }

    public static UserModel loadUser(Context context) {
        return getUser(context);
    }

    /**
     * Reads and deserializes the preferences on each call, as getUser does; nothing is cached.
     */
    public static UserModel getInstance(Context context) {
        return getUser(context);
    }
}
