package com.selsalin.caidaocloud.adapter;

/**
 * Called with the adapter position of the clicked attachment.
 */
public interface AttachRemoveListener {
    void onRemove(int position);
}
