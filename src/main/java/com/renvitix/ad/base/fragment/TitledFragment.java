/*
 * Fragment whose layout contains a custom action bar. parseArguments applies the title,
 * back-button flag and background colour extras written by ActivityArgsConfigurer, and onPostInit
 * falls back to the activity title when no title was found. The ActionBar is created lazily from
 * the custom_actionbar_container view, so it exists only once the fragment's view does.
 */
package com.renvitix.ad.base.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.common.ActionBar;
import com.qingyue.cloud.R;

/**
 * Fragment with ActionBar(with background color)
 */
public class TitledFragment extends BaseFragment {
    protected String title;
    protected boolean allowBack;
    protected ActionBar actionBar;
    protected int bgColor = Color.WHITE;

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        title = arguments.getString("__title_");
        // getBoolean returns false when the extra is absent, so the back button is hidden unless
        // allowBack was sent.
        allowBack = arguments.getBoolean("__back_allow_");
        // A colour equal to Color.WHITE is treated like no colour and leaves the background
        // untouched.
        bgColor = arguments.containsKey("__bgcolor_") ? arguments
                .getInt("__bgcolor_") : Color.WHITE;
        if (!EmptyUtil.isAllEmpty(title)) {
            getActionBar().setTitle(title);
        }
        // hide back button
        if (!allowBack) {
            getActionBar().hideBack();
        }
        // set bgcolor
        if (Color.WHITE != bgColor)
            getActionBar().setBackground(new ColorDrawable(bgColor));
    }

    @Override
    protected final void onPostInit() {
        super.onPostInit();

        // the default title
        if (getActionBar().title == null
                && getActivity().getTitle() != null) {
            getActionBar().setTitle(getActivity().getTitle().toString());
        }
    }

    public final ActionBar getActionBar() {
        if (actionBar == null) {
            actionBar = ActionBar.create(getActivity(),
                    findView(R.id.custom_actionbar_container));
        }
        return actionBar;
    }
}
