/*
 * Web-page activity that inflates a layout holding a custom action bar, a progress bar and a
 * WebView, then styles the action bar from the start-up Bundle. initBundle sets the layout,
 * creates the action bar helper, resolves the Bundle and runs onBundleReady, then falls back to
 * the activity title. Any exception on that path is printed and the activity finishes.
 */
package com.renvitix.ad.base.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.common.ActionBar;
import com.qingyue.cloud.R;

public class BCustomWebActivity extends BWebActivity {
    protected ActionBar actionBarHelper;

    private ActionBar getActionBarHelper() {
        if (null == actionBarHelper) {
            actionBarHelper = ActionBar.create(this, findViewById(R.id.custom_actionbar_container));
        }
        return actionBarHelper;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);

        // Uses the same title, back-button and color keys as the fragment activities; an absent
        // "__bgcolor_" yields the -1 sentinel.
        String title = savedInstanceState.getString("__title_");
        boolean allowBackPressed = savedInstanceState.getBoolean("__back_allow_");
        int backgroundColor = savedInstanceState.containsKey("__bgcolor_") ? savedInstanceState.getInt("__bgcolor_") : -1;
        if (!EmptyUtil.isAllEmpty(title)) {
            getActionBarHelper().setTitle(title);
        }
        if (!allowBackPressed) {
            getActionBarHelper().hideBack();
        }
        if (-1 != backgroundColor) {
            getActionBarHelper().setBackground(new ColorDrawable(backgroundColor));
        }
        // Normalises "__bgcolor_" to an int before the second super.onBundleReady call. A String
        // such as "#FF0000" is parsed by Color.parseColor, an int is kept, and a missing or -1
        // value becomes R.color.system_bar.
        Object bgColor = savedInstanceState.get("__bgcolor_");
        int recolor = -1;
        if (bgColor instanceof String) {
            recolor = Color.parseColor((String) bgColor);
            savedInstanceState.putInt("__bgcolor_", recolor);
        } else if (savedInstanceState.containsKey("__bgcolor_")) {
            recolor = ((int) savedInstanceState.getInt("__bgcolor_"));
        }
        if (-1 == recolor) {
            savedInstanceState.putInt("__bgcolor_", getResources().getColor(R.color.system_bar));
        }
        // Returning false leaves long clicks unconsumed, so the WebView's default long-press
        // handling still runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        super.onBundleReady(savedInstanceState);

    }


    @Override
    protected final void initBundle(Bundle savedInstanceState) {
        //处理Bundle数据
        try {

            setupLayout();
            this.getActionBarHelper();
            savedInstanceState = this.resolveBundle(savedInstanceState);
            this.onBundleReady(savedInstanceState);
            // The activity's own title fills the bar only when nothing else has set a title.
            if (null == getActionBarHelper().title && null != getTitle()) {
                getActionBarHelper().setTitle(getTitle().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected final void setupLayout() {
        super.setupLayout();
        setContentView(R.layout.base_module_custom_webview);
        progressBar = (ProgressBar) findViewById(R.id.webView_progressBar);
        webView = (WebView) findViewById(R.id.base_module_webview);

    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Null stays null instead of becoming the string "null".
        getActionBarHelper().setTitle(null == title ? null : String.valueOf(title));
    }

}
