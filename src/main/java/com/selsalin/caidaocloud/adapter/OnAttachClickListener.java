/*
 * The callback an attachment click reports through, giving only its position.
 */
package com.selsalin.caidaocloud.adapter;

/**
 * Called with the adapter position of the clicked attachment.
 */
public interface OnAttachClickListener {
    void onAttachClick(int position);
}
