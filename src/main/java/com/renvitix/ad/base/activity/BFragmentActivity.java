/*
 * Base FragmentActivity that registers with ActivityTracker, tints the status bar from app state,
 * hides the keyboard on taps outside the focused EditText, and keeps its start-up Bundle across
 * pause and resume through SharedPrefs. onCreate calls onBundleReady, which runs onPrepareViews,
 * resolves the Bundle into savedBundle and passes it to onBundleLoaded. onPause writes savedBundle
 * as JSON under tempBundleKey, onResume reads it back into savedBundle, and onDestroy deletes the
 * entry.
 */
package com.renvitix.ad.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.common.StatusBarHelper;
import com.selsalin.caidaocloud.util.SystemBarTint;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.common.SharedPrefs;
import com.renvitix.ad.base.manager.ActivityTracker;
import com.qingyue.cloud.R;

/**
 * Fragment加载的基类Activity
 *
 */

public class BFragmentActivity extends FragmentActivity {
    private SystemBarTint settings;

    private SystemBarTint getStatusBarTint() {
        if (null == settings) {
            settings = StatusBarHelper.applyStatusBar(this);
        }
        return settings;
    }

    /**
     * Only this default implementation runs onPrepareViews before the Bundle is read, so
     * subclasses that override it must call onPrepareViews themselves.
     */
    protected void onBundleReady(Bundle savedInstanceState) {
        onPrepareViews();
        savedBundle = this.resolveBundle(savedInstanceState);
        this.onBundleLoaded(savedBundle);

    }

    /**
     * 加载布局
     */
    protected void onPrepareViews() {

    }

    protected void onBundleLoaded(Bundle savedInstanceState) {

    }

    private Bundle savedBundle;
    /**
     * The key is a fixed string, so every instance of this class reads and writes the same
     * SharedPrefs entry.
     */
    String tempBundleKey = "__temp_bundle_";

    /**
     * Order of precedence is the intent extras, then the saved state, then an empty Bundle, so
     * this never returns null.
     */
    protected final Bundle resolveBundle(Bundle savedInstanceState) {
        Bundle extras = this.getIntent().getExtras();
        // Unlike BActivity.resolveBundle, the two Bundles are not merged: when any extras exist,
        // every saved-state key is ignored.
        savedInstanceState = null == extras ? savedInstanceState : extras;
        return null == savedInstanceState ? new Bundle() : savedInstanceState;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Uses the same keyboard-dismiss dispatch as BActivity: only ACTION_DOWN passes through
        // super.dispatchTouchEvent.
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
     * The edges of the field count as outside because the checks use <= and >=.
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
        onBundleReady(savedBundle == null ? savedInstanceState : savedBundle);

        // A null app-state color uses R.color.system_bar; otherwise the string must be in a format
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        String bgColor = CommonApplication.getInstance2().getAppState().statusBarColor;
        if (bgColor == null) {
            getStatusBarTint().setStatusBarTintResource(R.color.system_bar);
        } else {
            getStatusBarTint().setStatusBarTintColor(Color.parseColor(bgColor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);

        // Clears the JSON snapshot written in onPause.
        SharedPrefs.remove(this, tempBundleKey);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is saved until onBundleReady has set savedBundle; each key is copied into the
        // JSON as a raw object.
        if (null != savedBundle) {
            JSONObject jsonObject = new JSONObject();
            for (String key : savedBundle.keySet()) {
                jsonObject.put(key, savedBundle.get(key));
            }
            SharedPrefs.put(this, tempBundleKey, jsonObject.toJSONString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String jsonString = SharedPrefs.getString(this, tempBundleKey, null);
        // Restores only when both a stored string and savedBundle exist; restored entries
        // overwrite keys of the same name.
        if (!EmptyUtil.isAllEmpty(jsonString) && null != savedBundle) {
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            if (null != jsonObject) {
                for (String key : jsonObject.keySet()) {
                    Object object = jsonObject.get(key);
                    // Only String, Float, Boolean, Double and Integer values are put back; a value
                    // parsed as any other type is dropped, so that key keeps whatever savedBundle
                    // already held.
                    if (object instanceof String) {
                        savedBundle.putString(key, (String) object);
                    } else if (object instanceof Float) {
                        savedBundle.putFloat(key, (float) object);
                    } else if (object instanceof Boolean) {
                        savedBundle.putBoolean(key, (boolean) object);
                    } else if (object instanceof Double) {
                        savedBundle.putDouble(key, (double) object);
                    } else if (object instanceof Integer) {
                        savedBundle.putInt(key, (int) object);
                    }

                }


            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
