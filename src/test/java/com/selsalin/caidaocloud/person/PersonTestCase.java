package com.selsalin.caidaocloud.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qingyue.cloud.R;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.permission.MenuHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Person, team and policy areas: a logged-in user whose stored "mine" menu config (as
 * mobileToken/getMenu leaves it) enables the tile a test taps through MenuHelper, as the Me grid does.
 */
public abstract class PersonTestCase extends AppTestCase {

    @Before
    public final void signIn() throws Exception {
        loggedIn();
        // the 1200 ms double-tap window is static and outlives other tests' taps
        Field last = MenuHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** The screen a tap on the enabled tile starts from a host screen (not yet shown). */
    protected final Intent tapTile(String menuId) {
        JSONObject t = new JSONObject();
        t.put("menuId", menuId);
        t.put("name", "应用");
        t.put("isEnabled", true);
        JSONArray mine = new JSONArray();
        mine.add(t);
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_MINE", mine.toJSONString());
        SubApp tile = JSONArray.parseArray(SharedPrefs.getString(app, "SHARE_PREFERENCE_KEY_MINE", null),
                SubApp.class).get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuHelper.openSubApp(host, tile, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the tile opened nothing", intent);
        return intent;
    }

    /** Taps the tile and shows the screen it opens. */
    protected final <T extends Activity> T openTile(String menuId, Class<T> expected) {
        Intent intent = tapTile(menuId);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The intent each screen last started with open(), to hand a result back to it. */
    private final Map<Activity, Intent> started = new HashMap<>();

    /**
     * The next screen started from the given one, shown with its extras copied through a Parcel
     * as Android does between screens (so it edits a copy of what it was handed).
     */
    protected final <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        started.put(from, intent);
        return start(expected, copy(intent));
    }

    /** Hands the result of the finished screen back to the one that opened it with open(). */
    protected final void returnTo(Activity from, Activity finished) {
        assertTrue("the screen did not finish", finished.isFinishing());
        Intent data = shadowOf(finished).getResultIntent();
        shadowOf(from).receiveResult(started.get(from), shadowOf(finished).getResultCode(), data == null ? null : copy(data));
        idle();
    }

    private static Intent copy(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Confirms the picker dialog shown last at its first row. */
    protected static void pickFirst() {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("no picker is shown", picker != null && picker.isShowing());
        picker.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    protected static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView()).toString();
    }
}
