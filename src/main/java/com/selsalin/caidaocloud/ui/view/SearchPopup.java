/*
 * Subclass of ImSearchPopup that forwards each onSearch keyword to a settable listener and can
 * open the keyboard when its content is attached. contentView and searchEdit come from the parent
 * class.
 */
package com.selsalin.caidaocloud.ui.view;

import android.app.Activity;
import android.view.View;

import com.selsalin.caidaocloud.im.adapter.BaseContactsAdapter;
import com.selsalin.caidaocloud.util.KeyboardUtil;

/**
 * Contact search over a contacts screen: each search goes to {@link #searchListener}, which filters the
 * screen's contacts and hands the matches to {@link #showResults}. With {@link #showSoftInput} the keyboard
 * opens with the popup.
 */
public class SearchPopup<T> extends ImSearchPopup<T> {

    public SearchListener searchListener;
    public boolean showSoftInput;

    public SearchPopup(Activity activity, BaseContactsAdapter adapter) {
        super(activity, adapter);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Checked at every attach, so showSoftInput must be set before the popup is shown.
                // A search with no listener set does nothing.
                if (showSoftInput) {
                    KeyboardUtil.showSoftInput(searchEdit.getContext(), searchEdit);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void onSearch(String keyword) {
        if (searchListener != null) {
            searchListener.onSearch(keyword);
        }
    }
}
