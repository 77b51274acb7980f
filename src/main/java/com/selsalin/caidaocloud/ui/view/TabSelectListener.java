/*
 * FilterPopup calls it on a tap, before it dismisses itself.
 */
package com.selsalin.caidaocloud.ui.view;

/**
 * Told which filter tab (0-based) was picked in a {@link FilterPopup}.
 */
public interface TabSelectListener {
    void onTabSelected(int position);
}
