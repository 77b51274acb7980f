/*
 * Callbacks from PickFileAdapter for the add tile, a file tap and a delete tap, with positions in
 * the files list.
 */
package com.selsalin.caidaocloud.adapter;

public interface PickActionListener {
    void onAddClick();

    void onFileClick(int position);

    void onDeleteClick(int position);
}
