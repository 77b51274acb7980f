package com.selsalin.caidaocloud.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;


/** Applications and approvals: a logged-in user whose menu config enables the tiles of the area. */
public abstract class ApplyTestCase extends AppTestCase {

    private final Map<String, String> byQuery = new ConcurrentHashMap<>();

    /** The server answers the path with exactly this query (e.g. "mobile/searchCity?cityType=1&cityPid=0"). */
    protected final void answerQuery(String pathAndQuery, String json) {
        byQuery.put(pathAndQuery, json);
    }

    /** Lists are paged by posStart: the server's later pages are empty. */
    @Before
    public final void emptyLaterPages() throws Exception {
        Field f = MockWebServer.class.getDeclaredField("dispatcher");
        f.setAccessible(true);
        final Dispatcher answers = (Dispatcher) f.get(server);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String exact = byQuery.get(request.getPath().substring(1));
                if (exact != null) {
                    return new MockResponse().setBody(exact);
                }
                String start = form(request).get("posStart");
                if (start != null && !start.equals("0")) {
                    return new MockResponse().setBody(ok(JSONObject.parseObject("{\"rows\":[]}")));
                }
                return answers.dispatch(request);
            }
        });
    }

    /** Stores the Work tab's tiles and the "work" menu config with the given ids enabled. */
    protected final void tilesEnabled(String... menuIds) {
        loggedIn();
        JSONArray tiles = new JSONArray();
        JSONArray menus = new JSONArray();
        for (String id : menuIds) {
            JSONObject tile = new JSONObject();
            tile.put("res_code", id);
            tile.put("chn_name", id);
            tile.put("isEnabled", true);
            tiles.add(tile);
            JSONObject menu = new JSONObject();
            menu.put("menuId", id);
            menu.put("isEnabled", true);
            menus.add(menu);
        }
        SharedPrefs.put(app, "SHARE_PREFERENCE_KEY_INDEX_MENU", tiles.toJSONString());
        JSONObject group = new JSONObject();
        group.put("menus", menus.toJSONString());
        JSONArray work = new JSONArray();
        work.add(group);
        JSONObject config = new JSONObject();
        config.put("work", work.toJSONString());
        MenuHelper.saveShareConfig(app, config);
    }

    /**
     * Opens the main screen on the Work tab, whose tiles the server lists with the menu id's tile
     * (and those of alsoEnabled) enabled, taps the first and returns the screen it opens.
     */
    protected final <T extends Activity> T openTile(String menuId, Class<T> expected, String... alsoEnabled)
            throws Exception {
        String[] ids = new String[alsoEnabled.length + 1];
        ids[0] = menuId;
        System.arraycopy(alsoEnabled, 0, ids, 1, alsoEnabled.length);
        tilesEnabled(ids);
        JSONObject list = new JSONObject();
        list.put("list", SharedPrefs.getString(app, "SHARE_PREFERENCE_KEY_INDEX_MENU", null));
        answer("mobile/home/resList", list.toJSONString());
        Field last = MenuHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        IndexActivity index = start(IndexActivity.class, IndexActivity.newTabIntent(app, null));
        RecyclerView grid = index.findViewById(R.id.index_recycleView_menu);
        request("mobile/home/resList");
        waitUntil(() -> grid.getChildCount() == ids.length + 1, "the tiles");
        grid.getChildAt(0).performClick();
        return next(index, expected);
    }

    /** The dialog fragment shown under the tag (waiting for it), its window built. */
    protected static Dialog dialog(FragmentActivity screen, String tag) {
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null, "the dialog " + tag);
        idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Turns the wheels of the open date picker to the time and confirms it. */
    protected static void pickDate(FragmentActivity screen, String tag, long millis) {
        View root = dialog(screen, tag).getWindow().getDecorView();
        find(root, DatePicker.class).setSelectedMillis(millis);
        clickText(root, "确定");
    }

    /** Taps the visible view showing exactly the text (the row holding it when it has no listener). */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The next request the app sent to the path, in order: each call goes on from the request
     * the previous call returned (other paths are passed over).
     */
    protected final RecordedRequest sent(String path) throws InterruptedException {
        while (true) {
            RecordedRequest r = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("no request to " + path, r);
            if (pathOf(r).equals(path)) {
                return r;
            }
        }
    }

    /** Like waitUntil, while the screen's clock moves on (for delayed posts and animations). */
    protected static void until(java.util.function.BooleanSupplier condition, String what) {
        waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            return condition.getAsBoolean();
        }, what);
    }

    /** Lets a second of animation frames run, drawing the screen as a device does. */
    protected static void animate(Activity screen) {
        View root = screen.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The next request of the first page of a list to the path (load-more requests passed over). */
    protected final RecordedRequest reload(String path) throws InterruptedException {
        RecordedRequest r = sent(path);
        while (!"0".equals(form(r).get("posStart"))) {
            r = sent(path);
        }
        return r;
    }

    /** A small picture in the app's cache, as the photo picker returns one. */
    protected final String photo(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(app.getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** The screen started for a result from the given one, checked and shown. */
    protected final Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
