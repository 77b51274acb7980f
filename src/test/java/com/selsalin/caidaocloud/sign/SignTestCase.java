package com.selsalin.caidaocloud.sign;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.AllMenuActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Attendance screens, reached as the user does: a tile of "all apps" that the stored menu config
 * enables.
 */
@Config(shadows = SignTestCase.AddressBook.class)
public abstract class SignTestCase extends AppTestCase {
    private final List<RecordedRequest> seen = new ArrayList<>();

    /** The device's geocoder (reverse geocoding of the map stand-in): it knows one street. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "上海市黄浦区人民大道200号");
            address.setFeatureName("人民广场");
            return Collections.singletonList(address);
        }
    }

    /** Stores a menu config with the one tile enabled, opens "all apps" and taps the tile. */
    protected final AllMenuActivity tapTile(String menuId, String name) throws Exception {
        JSONObject tile = new JSONObject();
        tile.put("menuId", menuId);
        tile.put("name", name);
        tile.put("isEnabled", true);
        JSONObject group = new JSONObject();
        group.put("name", "考勤");
        group.put("menus", new JSONArray().fluentAdd(tile));
        JSONObject config = new JSONObject();
        config.put("work", new JSONArray().fluentAdd(group).toJSONString());
        MenuHelper.saveShareConfig(app, config);
        // A tap within 1.2 s of the last one (in any earlier test) is dropped by MenuHelper.
        Field last = MenuHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);

        AllMenuActivity all = start(AllMenuActivity.class);
        View tileView = find(all.getWindow().getDecorView(), name);
        assertNotNull("no tile " + name, tileView);
        while (!(tileView.getParent() instanceof RecyclerView)) {
            tileView = (View) tileView.getParent();
        }
        tileView.performClick();
        idle();
        return all;
    }

    /** Whether a request for the path was sent with the form field or query parameter of that value. */
    protected final boolean sent(String path, String name, String value) {
        for (RecordedRequest r : sent(path)) {
            if (value.equals(r.getRequestUrl().queryParameter(name)) || value.equals(form(r).get(name))) {
                return true;
            }
        }
        return false;
    }

    /** Every request for the path sent so far. */
    protected final List<RecordedRequest> sent(String path) {
        try {
            RecordedRequest r;
            while ((r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                seen.add(r);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest r : seen) {
            if (pathOf(r).equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The device's last GPS fix. */
    protected final void here(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    protected final void gps(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The next screen of that class started from the given one (the app's start intent and request code). */
    protected static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) {
        waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            while (next != null && !screen.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivityForResult();
                next = shadowOf(from).peekNextStartedActivityForResult();
            }
            return next != null;
        }, "the start of " + screen.getSimpleName());
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the dialog fragment shown under the tag, once it is shown. */
    protected static View dialog(Activity screen, String tag) {
        waitUntil(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag) != null,
                "dialog " + tag);
        Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        Dialog d = ((DialogFragment) f).getDialog();
        return d.getWindow().getDecorView();
    }
}
