/*
 * Called with the confirmed wheel index and the item at it.
 */
package com.selsalin.caidaocloud.widget.datepicker;

public interface DicItemSelectListener<T> {
    void onDicItemSelect(int index, T model);
}
