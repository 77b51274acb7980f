/*
 * Shows a bottom dialog holding one wheel of items and reports the confirmed item to a listener.
 * The item list and title come from the fragment arguments when the dialog is first built.
 * Subclasses choose row labels by overriding createAdapter and may replace the title through
 * getTitle. The dialog is built once and cached, so later onCreateDialog calls return the same
 * instance.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;
import com.selsalin.caidaocloud.widget.datepicker.config.PickerTheme;
import com.selsalin.caidaocloud.widget.datepicker.wheel.WheelView;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class BasePickerFragment<T> extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the wheel's current index and the item at that index on confirm; may stay null, in
     * which case confirming only dismisses.
     */
    public DicItemSelectListener listener;
    /**
     * Filled from the "BUNDLE_KEY_SOURCE" argument in onCreateDialog; adapters read row labels
     * from it by index.
     */
    protected ArrayList<T> items;
    protected String title;
    private PickerAdapter<T> adapter;
    private Dialog dialog;
    private WheelView wheelView;
    private int visibleItems;
    protected PickerTheme themeConfig;

    public BasePickerFragment() {
        this.themeConfig = new PickerTheme();
    }

    /**
     * Stores the list and title as fragment arguments, which the framework keeps across fragment
     * recreation.
     */
    public static <T> BasePickerFragment newInstance(ArrayList<T> source, String title) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        args.putString("BUNDLE_KEY_TITLE", title);
        BasePickerFragment fragment = new BasePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The default labels each row with getDict_chn_name, so items must be DictItemModel unless a
     * subclass overrides this.
     */
    protected PickerAdapter createAdapter() {
        return new DictItemAdapter(this, getContext(), items);
    }

    /**
     * Replaces the wheel data only once the adapter exists, that is after the dialog is built; a
     * null list or an earlier call is ignored.
     */
    public final void refreshItems(List<T> source) {
        if (source != null && adapter != null) {
            adapter.setData(source);
        }
    }

    protected String getTitle() {
        return title;
    }

    @Override
    public void onClick(View v) {
        int which = v.getId();
        // Confirm reads the wheel position at the moment of the tap and passes items.get(position)
        // with it.
        if (which == R.id.tv_sure) {
            int position = wheelView.getCurrentItem();
            if (listener != null) {
                listener.onDicItemSelect(position, items.get(position));
            }
            dismiss();
        } else if (which == R.id.tv_cancel) {
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, keeping the keyboard down while the picker is
        // open.
        getActivity().getWindow().setSoftInputMode(3);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View root = LayoutInflater.from(this.getActivity()).inflate(R.layout.picker_layout_reason, (ViewGroup) null);
            TextView cancel = root.findViewById(R.id.tv_cancel);
            TextView sure = root.findViewById(R.id.tv_sure);
            TextView title = root.findViewById(R.id.tv_title);
            root.findViewById(R.id.toolbar);
            wheelView = (WheelView) root.findViewById(R.id.pick_reason);
            // Both the title and the visible row count fall back to defaults when no arguments
            // were set: an empty title and three rows.
            this.title = this.getArguments() != null ? this.getArguments().getString("BUNDLE_KEY_TITLE") : "";
            visibleItems = this.getArguments() != null ? this.getArguments().getInt("BUNDLE_KEY_VISIBLE_ITEM", 3) : 3;
            title.setText(getTitle());
            sure.setOnClickListener(this);
            cancel.setOnClickListener(this);
            items = getArguments() != null ? (ArrayList<T>) getArguments().getSerializable("BUNDLE_KEY_SOURCE") : null;
            // The adapter is created at most once, and only when a list was supplied.
            if (adapter == null && items != null) {
                adapter = createAdapter();
            }
            adapter.theme = themeConfig;
            wheelView.setViewAdapter(adapter);
            wheelView.setVisibleItems(visibleItems);
            // The listener attached here does nothing when scrolling stops.
            wheelView.addScrollFinishedListener(new WheelScrollListener(this));
            dialog.setContentView(root);
            return dialog;
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = this.getDialog().getWindow();
        // Run in onResume, once the window exists: -1 is MATCH_PARENT width, the height comes from
        // dp_176, and gravity 80 is Gravity.BOTTOM.
        window.setLayout(-1, (int) this.getResources().getDimension(R.dimen.dp_176));
        window.setGravity(80);
    }
}
