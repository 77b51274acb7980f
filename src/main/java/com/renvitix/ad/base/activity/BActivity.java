/*
 * Base activity that registers itself with ActivityTracker for its lifetime, builds its start-up
 * Bundle, tints the status bar white, and hides the soft keyboard when a tap lands outside the
 * focused EditText. In onCreate the order is super.onCreate, then tracker registration, then
 * initBundle. initBundle calls setupLayout before resolveBundle and onBundleReady, so subclasses
 * can inflate views before they read the Bundle. Subclasses override setupLayout and
 * onBundleReady; resolveBundle is final.
 */
package com.renvitix.ad.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selsalin.caidaocloud.common.StatusBarHelper;
import com.renvitix.ad.base.manager.ActivityTracker;
import com.qingyue.cloud.R;

/**
 * 基类Activity
 */
public abstract class BActivity extends AppCompatActivity {
    private Bundle savedBundle;


    protected void onBundleReady(Bundle savedInstanceState) {
    }

    /**
     * Keeps the merged Bundle in savedBundle before handing it to onBundleReady, so the hook
     * always receives a non-null Bundle.
     */
    protected void initBundle(Bundle savedInstanceState) {
        this.setupLayout();
        savedBundle = resolveBundle(savedInstanceState);
        this.onBundleReady(savedBundle);

    }


    /**
     * Keys from the saved state take precedence over the intent extras, merged into a new Bundle, so
     * this never returns null.
     */
    protected final Bundle resolveBundle(Bundle savedInstanceState) {
        Bundle extras = this.getIntent().getExtras();
        // Copying the extras means putAll never writes into the extras Bundle itself; for example,
        // extras {k=1} with saved state {k=2} give k=2.
        Bundle result = null == extras ? new Bundle() : new Bundle(extras);
        if (null != savedInstanceState) {
            result.putAll(savedInstanceState);
        }
        return result;
    }

    /**
     * 加载布局
     */
    protected void setupLayout() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for the keyboard and goes through the normal Activity
        // dispatch; every other action is sent straight to the window, and then to onTouchEvent if
        // the window does not consume it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }

            return super.dispatchTouchEvent(ev);
        }
        Window win = getWindow();
        if (win.superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside its rectangle in the window;
     * the edges count as outside because the checks use <= and >=. Example: a 300x80 field at
     * (100,200) spans x 100..400 and y 200..280, so a tap at (50,250) returns true. Any other
     * view, or null, returns false.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (null != v && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return (event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (null != im) {
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTracker.getInstance().addActivity(this);
        initBundle(null != savedBundle ? savedBundle : savedInstanceState);

        // API 21 and above lay the content out under a stable, non-translucent status bar and
        // paint it white; API 19-20 use a translucent status bar with StatusBarHelper tinting
        // instead; older levels are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarHelper.applyStatusBar(this).setStatusBarTintResource(R.color.white);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity registration made in onCreate.
        ActivityTracker.getInstance().removeActivity(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
