package com.selsalin.caidaocloud.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qingyue.cloud.R;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.person.PersonInfoActivity;
import com.selsalin.caidaocloud.util.load.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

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
        // FileProvider keeps the file roots of the first test's data dir; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the tiles' tab (Work or Me) has made the image loader before any tile is tapped
        ImageLoader.getInstance(app);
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

    /**
     * My file, shown from the M10011 tile, with editing allowed by the stored config: Li Si with
     * an email, plus the given sections (JSON members starting with a comma), no change pending.
     */
    protected final PersonInfoActivity myFile(String moreSections, boolean workflow) {
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_OTHER", "{\"canModifyPersonInfo\":true}");
        answer("mobileV16Employee/findEmployeeAllinfo", ok("{\"employinfo\":{\"empName\":\"李四\"},"
                + "\"baseinfo\":{\"email\":\"old@corp.cn\",\"genderTxt\":\"男\"}" + moreSections + "}"));
        answer("mobileV16Employee/getApprovalStatus", ok("{\"isApprovaling\":false,\"isWorkflow\":" + workflow + "}"));
        PersonInfoActivity screen = openTile("M10011", PersonInfoActivity.class);
        // no change pending hides the approval tip
        waitUntil(() -> shown(screen).contains("old@corp.cn")
                && screen.findViewById(R.id.person_main_approval_status).getVisibility() == View.GONE, "my file");
        return screen;
    }

    /** Waits for a wheel picker dialog and confirms it at its first row. */
    protected static void pickFirst() {
        waitUntil(() -> picker() != null, "a picker");
        picker().findViewById(R.id.tv_sure).performClick();
        idle();
    }

    private static Dialog picker() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_sure) != null) {
                return d;
            }
        }
        return null;
    }

    /** The requests taken from the server so far, in order. */
    private final List<RecordedRequest> taken = new ArrayList<>();

    /** Waits for a form request to the path whose field has the value, and returns its fields. */
    protected final Map<String, String> sent(String path, String field, String value) {
        Map<String, String>[] found = new Map[1];
        waitUntil(() -> {
            try {
                RecordedRequest r;
                while ((r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                    taken.add(r);
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            for (RecordedRequest r : taken) {
                if (pathOf(r).equals(path) && value.equals(form(r).get(field))) {
                    found[0] = form(r);
                }
            }
            return found[0] != null;
        }, "a request to " + path + " with " + field + "=" + value);
        return found[0];
    }

    protected static String shown(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    protected static String shown(View view) {
        return texts(view).toString();
    }
}
