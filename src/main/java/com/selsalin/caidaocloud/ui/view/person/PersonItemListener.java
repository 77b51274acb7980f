/*
 * Generic callback that detail layouts use to report a clicked record.
 */
package com.selsalin.caidaocloud.ui.view.person;

public interface PersonItemListener<T> {
    public void onItemClick(T t);
}
