/*
 * Popup that lists years to filter by. createContentView inflates the layout and sets up a
 * vertical list with a divider inset on the left by dp_15. It then connects a YearAdapter and a
 * YearItemClickListener to the list. Callers supply years, selectedYear and listener through the
 * public fields.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

import java.util.List;

/**
 * 年份过滤器
 */
public final class YearFilterPopup extends BasePopupWindow implements View.OnClickListener {
    public YearAdapter adapter;
    public int selectedYear;
    /**
     * Must line up with the adapter's rows, because the click handler reads years.get(position)
     * for the tapped row.
     */
    public List<Integer> years;
    public OnYearSelectedListener listener;

    public YearFilterPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected final View createContentView(ViewGroup parent) {
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // Changes the parent's existing params in place so the content fills it in both
        // directions.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Inflated with no parent, so the root's XML layout params are not applied.
        View root = LayoutInflater.from(this.activity).inflate(R.layout.layout_filter_year, null);
        RecyclerView recyclerView = root.findViewById(R.id.record_filter_recycler);
        recyclerView.setLayoutManager(
            new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
            new DividerItemDecoration(parent.getContext(), R.dimen.dp_15, 0));
        this.adapter = new YearAdapter(this, (byte) 0);
        // The click listener is assigned straight to the adapter's field.
        this.adapter.mOnItemClickListener = new YearItemClickListener(this);
        recyclerView.setAdapter(this.adapter);
        return root;
    }

    public void onClick(View view) {
    }
}
