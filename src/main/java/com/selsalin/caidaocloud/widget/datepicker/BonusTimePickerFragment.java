/*
 * A base picker whose rows are BonusTimeModel periods, labelled year-month, shown with an empty
 * title.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.os.Bundle;

import com.selsalin.caidaocloud.enity.BonusTimeModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.ArrayList;

public final class BonusTimePickerFragment extends BasePickerFragment<BonusTimeModel> {
    /**
     * Stores only the list; no title argument is set, and getTitle returns "" regardless.
     */
    public static <T> BonusTimePickerFragment newInstance(ArrayList<T> source) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        BonusTimePickerFragment fragment = new BonusTimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new BonusTimeAdapter(this, getContext(), items);
    }

    @Override
    protected String getTitle() {
        return "";
    }

}
