/*
 * Popup window that lists options in a vertical RecyclerView, always headed by an entry built from
 * a string resource and the value "0", followed by the caller's items. createContentView inflates
 * the list and installs the adapter with a PopupItemClickListener built on this view; setItems
 * records the selected value and replaces the adapter's data.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class YearFilterView extends BasePopupWindow {

    FilterAdapter adapter;

    public OnValueSelectedListener selectionListener;

    String selectedValue;

    public YearFilterView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Edits the parent's existing layout params in place, so the parent must already carry
        // params.
        ViewGroup.LayoutParams layoutParam = parent.getLayoutParams();
        layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_filter_year, null);
        RecyclerView recycler = contentView.findViewById(R.id.record_filter_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(parent.getContext(), R.dimen.dp_15, 0));

        adapter = new FilterAdapter(this, (byte) 0);
        adapter.itemClickListener = new PopupItemClickListener(this);
        recycler.setAdapter(adapter);
        return contentView;
    }

    /**
     * Reads adapter, which only createContentView assigns, so that method must run first. Null
     * data leaves just the leading entry, and two items give a list of three.
     */
    public void setItems(List<OptionItemModel> data, String selectedValue) {
        this.selectedValue = selectedValue;

        ArrayList<OptionItemModel> listData = new ArrayList<>();
        listData.add(new OptionItemModel(activity.getResources().getString(R.string.my_record_all_type), "0"));
        if (data != null) {
            listData.addAll(data);
        }
        adapter.setNewData(listData);
    }
}
