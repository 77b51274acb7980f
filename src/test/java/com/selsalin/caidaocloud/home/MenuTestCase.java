package com.selsalin.caidaocloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.permission.MenuHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A logged-in user whose stored menu config ("mine", as mobileToken/getMenu leaves it) holds the
 * tiles a test enables; a tile is tapped through MenuHelper as the Me tab grid does.
 */
public abstract class MenuTestCase extends AppTestCase {

    @Before
    public final void signIn() throws Exception {
        loggedIn();
        // the 1200 ms double-tap window is static and outlives other tests' taps
        Field last = MenuHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** A screen to tap from: tiles start their targets from the activity that shows them. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static JSONObject tile(String menuId, String name, String actionUrl) {
        JSONObject t = new JSONObject(true);
        t.put("menuId", menuId);
        t.put("name", name);
        t.put("isEnabled", true);
        if (actionUrl != null) {
            t.put("actionUrl", actionUrl);
        }
        return t;
    }

    /** Stores the "mine" config with these tiles. */
    protected final void mine(JSONObject... tiles) {
        JSONArray a = new JSONArray();
        for (JSONObject t : tiles) {
            a.add(t);
        }
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_MINE", a.toJSONString());
    }

    /** Enables the tile in the stored config, taps it, and shows the screen it opens. */
    protected final <T extends Activity> T openTile(String menuId, Class<T> expected) {
        return openTile(tile(menuId, "应用", null), expected);
    }

    protected final <T extends Activity> T openTile(JSONObject tile, Class<T> expected) {
        mine(tile);
        SubApp stored = JSONArray.parseArray(SharedPrefs.getString(app, "SHARE_PREFERENCE_KEY_MINE", null),
                SubApp.class).get(0);
        Activity host = host();
        MenuHelper.openSubApp(host, stored, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the tile opened nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Taps the list row or tile that shows this text, as a finger on it would. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof AdapterView) && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
