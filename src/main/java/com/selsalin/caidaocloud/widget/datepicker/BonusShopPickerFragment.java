/*
 * A base picker whose rows are bonus shop models labelled by short name, shown with an empty
 * title.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.os.Bundle;

import com.selsalin.caidaocloud.enity.BonusShopModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.ArrayList;

public final class BonusShopPickerFragment extends BasePickerFragment<BonusShopModel> {
    /**
     * Stores only the list; no title argument is set, and getTitle returns "" regardless.
     */
    public static <T> BonusShopPickerFragment newInstance(ArrayList<T> source) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        BonusShopPickerFragment fragment = new BonusShopPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new BonusShopAdapter(this, getContext(), items);
    }

    @Override
    protected String getTitle() {
        return "";
    }

}
