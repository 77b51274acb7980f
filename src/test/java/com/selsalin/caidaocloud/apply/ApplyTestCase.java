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


/** Applications and approvals: a logged-in user whose menu config enables the tiles of the area. */
public abstract class ApplyTestCase extends AppTestCase {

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
     * enabled, taps that tile and returns the screen it opens.
     */
    protected final <T extends Activity> T openTile(String menuId, Class<T> expected) throws Exception {
        tilesEnabled(menuId);
        JSONObject list = new JSONObject();
        list.put("list", SharedPrefs.getString(app, "SHARE_PREFERENCE_KEY_INDEX_MENU", null));
        answer("mobile/home/resList", list.toJSONString());
        Field last = MenuHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        IndexActivity index = start(IndexActivity.class, IndexActivity.newTabIntent(app, null));
        RecyclerView grid = index.findViewById(R.id.index_recycleView_menu);
        request("mobile/home/resList");
        waitUntil(() -> grid.getChildCount() == 2, "the tiles");
        grid.getChildAt(0).performClick();
        return next(index, expected);
    }

    /** The dialog fragment shown under the tag, its window built. */
    protected static Dialog dialog(FragmentActivity screen, String tag) {
        DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        return f.getDialog();
    }

    /** Turns the wheels of the open date picker to the time and confirms it. */
    protected static void pickDate(FragmentActivity screen, String tag, long millis) {
        View root = dialog(screen, tag).getWindow().getDecorView();
        find(root, DatePicker.class).setSelectedMillis(millis);
        clickText(root, "确定");
    }

    /** Performs a click on the visible view showing exactly the text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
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
