/*
 * Maps a list position to a view type: any non-null item gets the single type returned by a(),
 * while a null item gets -255.
 */
package com.chad.library.adapter.base.c;

import android.util.SparseIntArray;

import java.util.List;

/**
 * 多布局支持
 * @param <T>
 */
public abstract class a<T> {
    public SparseIntArray a;
    protected abstract int a();
    public final int a(List<T> data, int position) {
        if (data.get(position) != null) {
            int itemType = a();
            return itemType;
        }
        // -255 未定义类型
        return -255;
    }

}
