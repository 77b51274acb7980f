/*
 * A base picker whose rows are LeaveTypeModel entries labelled by getLeaveName, titled from a
 * string resource.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.os.Bundle;

import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public final class LeaveTypePickerFragment extends BasePickerFragment<LeaveTypeModel> {
    /**
     * Stores only the list; the title comes from getTitle, not from the arguments.
     */
    public static <T> LeaveTypePickerFragment newInstance(ArrayList<T> source) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        LeaveTypePickerFragment fragment = new LeaveTypePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new LeaveTypeAdapter(this, getContext(), items);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.apply_label_pick_type);
    }
}
