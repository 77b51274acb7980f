/*
 * Stores per-task detail: a note, view and thumb counts, and whether a thumb is set. Counts are
 * plain ints that default to 0, and nothing keeps them non-negative.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralSignTaskDetail implements Serializable {
    private boolean is_thumb;
    private String note;
    private int thumbs_num;
    private int view_num;

    /**
     * The reader is named is_thumb() rather than following the getter pattern that the setIs_thumb
     * setter implies.
     */
    public boolean is_thumb() {
        return is_thumb;
    }

    public void setIs_thumb(boolean is_thumb) {
        this.is_thumb = is_thumb;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getThumbs_num() {
        return thumbs_num;
    }

    public void setThumbs_num(int thumbs_num) {
        this.thumbs_num = thumbs_num;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }
}
