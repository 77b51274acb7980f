package com.selsalin.caidaocloud.integral;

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
import com.hyphenate.chat.EMClient;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.integral.MyIntegralActivity;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** The points area: a logged-in user whose menu config enables "my points" (M10018). */
public abstract class IntegralTestCase extends AppTestCase {

    /** Stores the "mine" menu config with M10018 enabled, as mobileToken/getMenu leaves it. */
    protected final UserModel pointsMenuEnabled() {
        UserModel user = loggedIn();
        JSONObject points = new JSONObject();
        points.put("menuId", "M10018");
        points.put("name", "我的积分");
        points.put("isEnabled", true);
        JSONArray mine = new JSONArray();
        mine.add(points);
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_MINE", mine.toJSONString());
        return user;
    }

    /** Points enabled, and the user logged in to IM as IndexActivity does it (no chats left from other tests). */
    protected final void chatReady() {
        UserModel user = pointsMenuEnabled();
        user.setImUser("hx_1001");
        user.setName("张三");
        UserUtils.saveUser(app, user);
        EMClient.getInstance().login("hx_nobody", "x", null);
        EMClient.getInstance().login("hx_1001", "im-secret", null);
        // Start-up copies the stored server into the app state; here the server is stored after start-up.
        CommonApplication.getInstance2().getAppState().baseUrl = server.url("/").toString();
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

    /** Taps the shown text as the user does: its row in a list, or the nearest view that listens for clicks. */
    protected static void tap(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + texts(screen.getWindow().getDecorView()), view);
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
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

    /** My points (R1) from the tile, with no department cards, tasks or records. */
    protected final MyIntegralActivity myPoints() throws Exception {
        pointsMenuEnabled();
        answer("mobile/jf/info", ok("{\"integral\":350}"));
        answer("mobile/jf/d-list", ok("[]"));
        answer("mobile/jf/placed_top", ok("{\"is_policy\":false,\"sign_ups\":[]}"));
        answer("mobile/jf/sList", ok("[]"));
        return openTile(MyIntegralActivity.class);
    }
}
