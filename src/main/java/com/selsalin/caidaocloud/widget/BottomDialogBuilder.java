/*
 * Gathers the two option labels and the click listener, then copies them onto a new
 * BottomDialogFragment; each build call returns a separate fragment that shares those values.
 */
package com.selsalin.caidaocloud.widget;

public final class BottomDialogBuilder {

    public String tipsOneText;
    public String tipsTwoText;

    public BottomDialogListener listener;

    public BottomDialogFragment build() {
        BottomDialogFragment fragment = BottomDialogFragment.newInstance();
        fragment.tipsOneText = this.tipsOneText;
        fragment.tipsTwoText = this.tipsTwoText;
        fragment.listener = this.listener;
        return fragment;
    }
}
