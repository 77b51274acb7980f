/*
 * Holds a wheel's rows and tells registered wheels when setData replaces the list. A wheel reads
 * getItemsCount and getItemText while drawing, and registers an observer that setData fires
 * through the shared DataSetObservable.
 */
package com.selsalin.caidaocloud.widget.datepicker.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.selsalin.caidaocloud.widget.datepicker.config.PickerTheme;

import java.util.List;

/**
 * The rows of a {@link com.selsalin.caidaocloud.widget.datepicker.wheel.WheelView}: a list and the text shown for
 * each item. Subclasses override {@link #getItemText(int)} to show a field of their models.
 */
public class PickerAdapter<T> {

    /** Colours and size of the rows; the wheel's default theme when null. */
    public PickerTheme theme;
    protected final Context context;
    protected List<T> items;
    /**
     * Wheels register here, and each is notified on setData so it can re-clamp its current row.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public PickerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as no rows, so a wheel shows nothing and ignores touches.
        return items == null ? 0 : items.size();
    }

    public CharSequence getItemText(int index) {
        T item = items.get(index);
        // A null item shows as an empty row; index must be below getItemsCount, or List.get
        // throws.
        return item == null ? "" : item.toString();
    }

    /** Shows a new list in the wheel. */
    public void setData(List<T> data) {
        this.items = data;
        // The list is kept as given, not copied, so changes made to it outside setData reach no
        // observer.
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
