/*
 * Wraps a custom action-bar layout inside an Activity. create binds the title text, back and
 * handle views by id from a given root, wires back to the activity's onBackPressed through
 * BackClickListener, and wires handle to HandleClickListener. Any of these views may be missing,
 * so every later call checks for null first.
 */
package com.renvitix.ad.base.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.qingyue.cloud.R;

public final class ActionBar {

    /**
     * Current title text: bindViews seeds it from the layout, turning empty text into null, and
     * setTitle overwrites it, so TitledFragment can tell whether a title was ever given.
     */
    public String title;
    public View backButton;
    public View handleButton;
    private TextView titleView;
    Activity activity;
    ActionBarHandler handler = null;
    ActionBarCallback callback = null;
    private View root;

    /**
     * Private so that instances come only from create, which binds the views before returning.
     */
    private ActionBar(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public static ActionBar create(Activity activity, View root) {
        ActionBar bar = new ActionBar(activity, root);
        bar.bindViews();
        return bar;
    }

    private void bindViews() {
        if (root != null) {
            View v = root.findViewById(R.id.custom_actionbar_title);
            if (v != null)
                this.titleView = (TextView) v;
            this.backButton = root.findViewById(R.id.custom_actionbar_back);
            this.handleButton = root.findViewById(R.id.custom_actionbar_handle);
            if (this.backButton != null)
                this.backButton.setOnClickListener(new BackClickListener(this));
            if (this.handleButton != null)
                this.handleButton.setOnClickListener(new HandleClickListener(this));
            if (this.titleView != null) {
                this.title = EmptyUtil.isAllEmpty(this.titleView.getText().toString())
                        ? null
                        : this.titleView.getText()
                        .toString();
            }
        }
    }

    public final void hideBack() {
        if (backButton != null)
            this.backButton.setVisibility(View.GONE);
    }

    public final void setBackground(Drawable d) {
        if (root != null)
            root.setBackgroundDrawable(d);
    }

    public final void setTitle(String title) {
        this.title = title;
        if (titleView != null)
            this.titleView.setText(title);
    }
}
