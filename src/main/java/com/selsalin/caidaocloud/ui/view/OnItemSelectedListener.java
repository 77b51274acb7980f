/*
 * OriginPopupWindow calls it with the tapped row's index, then closes itself.
 */
package com.selsalin.caidaocloud.ui.view;

/**
 * Told the index of the entry picked in a list popup such as {@link OriginPopupWindow}.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
