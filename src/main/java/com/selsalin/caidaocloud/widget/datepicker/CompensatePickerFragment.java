/*
 * A base picker whose rows are WorkOfferType entries labelled by getText, titled from a string
 * resource.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.os.Bundle;

import com.selsalin.caidaocloud.enity.WorkOfferType;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public final class CompensatePickerFragment extends BasePickerFragment<WorkOfferType> {
    /**
     * Stores only the list; the title comes from getTitle, not from the arguments.
     */
    public static <T> CompensatePickerFragment newInstance(ArrayList<T> source) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        CompensatePickerFragment fragment = new CompensatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new CompensateAdapter(this, getContext(), items);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.apply_work_pick_compensate);
    }

}
