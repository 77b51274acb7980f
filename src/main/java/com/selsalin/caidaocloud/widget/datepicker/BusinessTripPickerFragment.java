/*
 * A base picker whose rows are LeaveTypeModel entries labelled by getLeaveName, always titled with
 * a fixed literal.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.os.Bundle;

import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.ArrayList;

public final class BusinessTripPickerFragment extends BasePickerFragment<LeaveTypeModel> {
    /**
     * Stores only the list; the title comes from getTitle, not from the arguments.
     */
    public static <T> BusinessTripPickerFragment newInstance(ArrayList<T> source) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        BusinessTripPickerFragment fragment = new BusinessTripPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new BusinessTripAdapter(this, getContext(), items);
    }

    @Override
    protected String getTitle() {
        return "请选择出差类型";
    }
}
