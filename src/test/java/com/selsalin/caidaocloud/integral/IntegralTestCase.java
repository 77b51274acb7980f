package com.selsalin.caidaocloud.integral;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.permission.MenuHelper;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** The points area: a logged-in user whose menu config enables "my points" (M10018). */
public abstract class IntegralTestCase extends AppTestCase {

    /** Stores the "mine" menu config with M10018 enabled, as mobileToken/getMenu leaves it. */
    protected final void pointsMenuEnabled() {
        loggedIn();
        JSONObject points = new JSONObject();
        points.put("menuId", "M10018");
        points.put("name", "我的积分");
        points.put("isEnabled", true);
        JSONArray mine = new JSONArray();
        mine.add(points);
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_MINE", mine.toJSONString());
    }

    /** Taps the enabled M10018 tile and returns the screen it opens. */
    protected final <T extends Activity> T openTile(Class<T> expected) throws Exception {
        Field last = MenuHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        SubApp tile = JSONArray.parseArray(SharedPrefs.getString(app, "SHARE_PREFERENCE_KEY_MINE", null),
                SubApp.class).get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuHelper.openSubApp(host, tile, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the tile opened nothing", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The shown view whose text is exactly the given one. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text on the screen. */
    protected static void tap(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + screen.getClass().getSimpleName(), view);
        view.performClick();
        idle();
    }

    protected static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /** Waits for the screen to start the next one (after a server answer), then shows it. */
    protected final <T extends Activity> T nextWhenStarted(Activity from, Class<T> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, expected.getSimpleName());
        return next(from, expected);
    }
}
