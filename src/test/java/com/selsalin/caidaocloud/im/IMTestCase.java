package com.selsalin.caidaocloud.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.SnackbarManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;

/** The messages area: a user with IM credentials, and the IM peers' messages and groups as the IM cloud hands them in. */
public abstract class IMTestCase extends AppTestCase {
    protected static final String ME = "hx_1001";

    @Before
    public final void freshIm() throws Exception {
        // A tile tap within 1200 ms of the last one (in any test) is dropped; a snackbar left showing by an
        // earlier test's screen would hold back this test's.
        setStatic(MenuHelper.class, "lastClickTime", 0L);
        setStatic(SnackbarManager.class, "instance", null);
        // The IM client outlives the test's Application: a login under another user drops what it held.
        EMClient.getInstance().login("hx_nobody", "x", null);
        EMClient.getInstance().logout(true, null);
        // Start-up copies the stored server into the app state; here the server is stored after start-up.
        CommonApplication.getInstance2().getAppState().baseUrl = server.url("/").toString();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A login that carries the IM account, as mobLogin's user does. */
    protected final UserModel imUser() {
        UserModel user = loggedIn();
        user.setImUser(ME);
        user.setImWord("im-secret");
        user.setName("张三");
        user.setSysType("1");
        UserUtils.saveUser(app, user);
        return user;
    }

    /** IM logged in, as IndexActivity does it. */
    protected final UserModel imLoggedIn() {
        UserModel user = imUser();
        EMClient.getInstance().login(ME, "im-secret", null);
        return user;
    }

    /** The intent of the screen the given one started next, checked for its class but not shown. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A text from another IM user arrives for the current user. */
    protected static EMMessage receive(String from, String text) {
        EMMessage message = EMMessage.createTxtReceiveMessage(text, from, ME);
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        idle();
        return message;
    }

    protected static EMGroup group(String id, String name, String owner, String... members) {
        EMGroup group = new EMGroup(id, name, "", owner, Arrays.asList(members));
        EMClient.getInstance().groupManager().saveGroup(group);
        return group;
    }

    /** The server's "other" switches (isShowContactList, isShowCustomerService …). */
    protected final void otherConfig(String... trueKeys) {
        JSONObject other = new JSONObject();
        for (String key : trueKeys) {
            other.put(key, true);
        }
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_OTHER", other.toJSONString());
    }

    /** The Me tab's app tiles, as mobileToken/getMenu leaves them ("mine"), opened the way a tile tap does. */
    protected final void openTile(Activity from, String menuId) {
        JSONObject tile = new JSONObject();
        tile.put("menuId", menuId);
        tile.put("name", menuId);
        tile.put("isEnabled", true);
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_MINE", list(tile).toJSONString());
        for (SubApp sub : JSONArray.parseArray(SharedPrefs.getString(app, "SHARE_PREFERENCE_KEY_MINE", null), SubApp.class)) {
            MenuHelper.openSubApp(from, sub, null);
        }
        idle();
    }

    /** A friend row as mobileToken/getFriends and getFriendByHxUser hand it out. */
    protected static JSONObject friend(int empid, String name, String imUser) {
        JSONObject f = new JSONObject();
        f.put("empid", empid);
        f.put("empName", name);
        f.put("imUser", imUser);
        return f;
    }

    /** The first view of the given type in a view tree. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view with this text. */
    protected static TextView findText(View root, String text) {
        TextView found = textIn(root, text);
        if (found == null) {
            throw new AssertionError("no text " + text + " in " + texts(root));
        }
        return found;
    }

    /** Taps the text as the user does: its row in a list, or the nearest view that listens for clicks. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        while (v != null) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                idle();
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    private static TextView textIn(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textIn(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static JSONArray list(Object... items) {
        return new JSONArray(Arrays.asList(items));
    }
}
