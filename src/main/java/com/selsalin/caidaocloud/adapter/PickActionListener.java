package com.selsalin.caidaocloud.adapter;

/**
 * Callbacks from PickFileAdapter for the add tile and the file tiles.
 */
public interface PickActionListener {
    void onAddClick();

    void onRemoveClick(int position);

    void onPreviewClick(int position);
}
