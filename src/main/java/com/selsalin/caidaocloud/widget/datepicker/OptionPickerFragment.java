/*
 * A base picker whose rows are OptionItemModel entries labelled by getText. The title is taken
 * from the arguments through the inherited getTitle.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.os.Bundle;

import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.ArrayList;

public final class OptionPickerFragment<T> extends BasePickerFragment<T> {
    /**
     * Stores both list and title, since this class keeps the base getTitle.
     */
    public static <T> OptionPickerFragment newInstance(ArrayList<T> source, String title) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        args.putString("BUNDLE_KEY_TITLE", title);
        OptionPickerFragment fragment = new OptionPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new OptionItemAdapter(this, getContext(), items);
    }
}
