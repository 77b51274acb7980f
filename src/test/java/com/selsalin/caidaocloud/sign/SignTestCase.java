package com.selsalin.caidaocloud.sign;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Attendance screens, reached as the user does: a tile of "all apps" that the stored menu config
 * enables.
 */
public abstract class SignTestCase extends AppTestCase {
    private final List<RecordedRequest> seen = new ArrayList<>();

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
        try {
            RecordedRequest r;
            while ((r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                seen.add(r);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        for (RecordedRequest r : seen) {
            if (pathOf(r).equals(path) && (value.equals(r.getRequestUrl().queryParameter(name))
                    || value.equals(form(r).get(name)))) {
                return true;
            }
        }
        return false;
    }

    protected final void gps(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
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
