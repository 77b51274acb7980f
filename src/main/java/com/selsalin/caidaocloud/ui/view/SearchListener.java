/*
 * Receives the keyword to search for; PolicySearchPopup can pass null when refreshing before any
 * search.
 */
package com.selsalin.caidaocloud.ui.view;

public interface SearchListener {
    void onSearch(String keyword);
}
