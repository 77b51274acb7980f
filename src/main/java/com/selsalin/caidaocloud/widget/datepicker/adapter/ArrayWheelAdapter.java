/*
 * Wraps the array in a fixed-size list backed by it, so a wheel shows each item as a row.
 */
package com.selsalin.caidaocloud.widget.datepicker.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * Wheel rows from an array; each row shows its item's toString().
 */
public class ArrayWheelAdapter<T> extends PickerAdapter<T> {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, Arrays.asList(items));
    }
}
