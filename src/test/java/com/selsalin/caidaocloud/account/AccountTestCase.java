package com.selsalin.caidaocloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.qingyue.cloud.R;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.selsalin.caidaocloud.ui.activity.LoginActivity;
import com.selsalin.caidaocloud.ui.activity.SettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Account and settings screens as the user reaches them: the login screen, Me tab → settings. */
public abstract class AccountTestCase extends AppTestCase {

    protected final LoginActivity openLogin() {
        return start(LoginActivity.class);
    }

    protected final SettingActivity openSettings() {
        loggedIn();
        IndexActivity index = start(IndexActivity.class, IndexActivity.newTabIntent(app, "2020004"));
        click(index, R.id.my_fragment_setting);
        return next(index, SettingActivity.class);
    }

    /** The dialog a screen shows under the given fragment tag. */
    protected static Dialog dialog(FragmentActivity screen, String tag) {
        DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, fragment);
        assertNotNull("dialog " + tag + " not shown", fragment.getDialog());
        return fragment.getDialog();
    }

    /** Like next(), for a screen whose end (onDestroy) the test needs: it stops a code countdown. */
    protected final <T extends Activity> ActivityController<T> nextControlled(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    protected static void clickIn(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        assertNotNull("no view in dialog", v);
        v.performClick();
        idle();
    }
}
