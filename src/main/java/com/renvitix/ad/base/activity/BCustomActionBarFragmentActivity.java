/*
 * Fragment-host base activity that fills a custom action bar from Bundle keys for the title, the
 * back button and the background color, falling back to the activity title when the Bundle gives
 * none.
 */
package com.renvitix.ad.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.common.ActionBar;
import com.qingyue.cloud.R;

/**
 * 带自定义ActionBar、加载Fragment的基类Activity
 *
 */

public abstract class BCustomActionBarFragmentActivity extends BFragmentActivity {

    ActionBar actionBarHelper;

    /**
     * Lazily wraps the custom_actionbar_container view, so its first call must come after the
     * layout is set; onBundleReady runs onPrepareViews before it for that reason.
     */
    public final ActionBar getSettings() {
        if (null == actionBarHelper) {
            actionBarHelper = ActionBar.create(BCustomActionBarFragmentActivity.this, findViewById(R.id.custom_actionbar_container));

        }
        return actionBarHelper;
    }


    @Override
    protected final void onBundleReady(Bundle savedInstanceState) {
        //处理Bundle数据
        onPrepareViews();
        this.getSettings();
        savedInstanceState = this.resolveBundle(savedInstanceState);
        this.onBundleLoaded(savedInstanceState);
        if (null == getSettings().title && null != getTitle()) {
            getSettings().setTitle(getTitle().toString());
        }

    }

    @Override
    protected void onBundleLoaded(Bundle savedInstanceState) {
        super.onBundleLoaded(savedInstanceState);
        // A missing "__back_allow_" reads as false, so the back button is hidden unless the Bundle
        // sets it to true; -1 marks an absent color, so a stored color equal to -1 is also
        // ignored.
        String title = savedInstanceState.getString("__title_");
        boolean allowBackPressed = savedInstanceState.getBoolean("__back_allow_");
        int backgroundColor = savedInstanceState.containsKey("__bgcolor_") ? savedInstanceState.getInt("__bgcolor_") : -1;
        if (!EmptyUtil.isAllEmpty(title)) {
            getSettings().setTitle(title);
        }
        if (!allowBackPressed) {
            getSettings().hideBack();
        }
        if (-1 != backgroundColor) {
            getSettings().setBackground(new ColorDrawable(backgroundColor));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getSettings().setTitle((String.valueOf(title)));
    }

}
