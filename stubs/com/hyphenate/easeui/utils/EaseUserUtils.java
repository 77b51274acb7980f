// Stand-in for the app's customised EaseUI kit (EaseUserUtils): looks users and groups up through the app's
// EaseUserProfileProvider and shows their avatars (a numeric resource id or an image URL) and nicknames.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public interface onLoadUserInfoListener {
        void onLoadUserInfo(EaseUser user);
    }

    public static String getGroupUrl(String groupId) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider != null ? provider.getGroupUrl(groupId) : null;
    }

    /** The user from the message's attributes, else from the provider's lookup, whose result comes to listener. */
    public static EaseUser getUserInfo(EMMessage message, String username, onLoadUserInfoListener listener) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider == null) {
            return null;
        }
        EaseUser user = message != null ? provider.getUser(message, username) : null;
        return user != null ? user : provider.getUser(username, listener);
    }

    public static void setUserAvatar(final Context context, EMMessage message, String username, final ImageView imageView) {
        EaseUser user = getUserInfo(message, username, loaded -> showAvatar(context, loaded.getAvatar(), imageView));
        showAvatar(context, user != null ? user.getAvatar() : null, imageView);
    }

    /** Shows the user's nickname (or name) in textView, put into format where it has a placeholder (%s, %1$s). */
    public static void setFormatNick(EMMessage message, final String username, final TextView textView, final String format) {
        EaseUser user = getUserInfo(message, username, loaded -> textView.setText(formatNick(loaded, username, format)));
        textView.setText(formatNick(user, username, format));
    }

    public static void showAvatar(Context context, String avatar, ImageView imageView) {
        if (TextUtils.isEmpty(avatar)) {
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
        } else if (TextUtils.isDigitsOnly(avatar)) {
            imageView.setImageResource(Integer.parseInt(avatar));
        } else {
            Glide.with(context).load(avatar).into(imageView);
        }
    }

    private static String formatNick(EaseUser user, String username, String format) {
        String nick = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username;
        if (format == null) {
            return nick;
        }
        return format.contains("%") ? String.format(format, nick) : nick + format;
    }
}
