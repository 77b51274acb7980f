/*
 * A DialogFragment that builds its view in code: a title, a scrollable TabLayout with one tab per
 * level, and a ListView of areas under a progress bar that starts hidden. The package-private
 * members (result, adapter, loadingView, loadAreas, onAreaPicked) are reached by the listener and
 * callback objects that are built with this dialog. loadAreas fetches one level through
 * ApplyClient, and onAreaPicked renames the tabs and trims them. The content view and its tabs are
 * built once and then reused, so the state of the tabs is kept after a dismiss.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.OptionItemHandler;
import com.selsalin.caidaocloud.widget.datepicker.adapter.OptionPickListener;
import com.selsalin.caidaocloud.widget.datepicker.data.source.PickCityResult;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that picks a province, a city and a district: one tab per level, the list of the selected
 * tab's level below. Picking at a level names its tab and opens the next one; picking a district hands the
 * result to the callback. The areas come from mobile/searchCity (level, parent id).
 */
public class CityPickerDialog extends DialogFragment {

    public PickCityResult result;
    public CityResultCallback callback;
    public TabLayout tabLayout;
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new AreaTabSelectedListener(this);
    View loadingView;
    AreaAdapter adapter;
    private View contentView;
    private ApplyClient client;

    public static CityPickerDialog newInstance() {
        return new CityPickerDialog();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // The view (and the tabs a caller may have set up on it) is kept from one opening to the next.
        if (contentView == null) {
            // On the first opening the view is built. The listener is added before the first tab
            // because TabLayout selects the first tab it is given, so the listener also sees that
            // first selection.
            contentView = buildContent(getActivity());
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            tabLayout.addTab(tabLayout.newTab().setText("请选择"));
        } else if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // On later openings the view was first detached from the old dialog's window. Adding a
        // view that still has a parent throws IllegalStateException.
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Sizes are dp times density: the 44 dp title is 132 px at density 3. The body has height 0
     * and weight 1, so it fills whatever space the title and tabs leave. The progress bar is
     * centred over the list and stays hidden until loadAreas shows it.
     */
    private View buildContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        ListView listView = new ListView(context);
        // The adapter is also the list's click listener, so a tap updates its own highlight before
        // the AreaSelectListener is told.
        adapter = new AreaAdapter(new AreaSelectListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        body.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        loadingView = progress;
        body.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // The dialog is full width, pinned to the bottom, and 60% of the screen height: a 2000
            // px screen gives a 1200 px dialog. This is applied here, once the dialog window
            // exists.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Loads the areas of a level (1 province, 2 city, 3 district) under the given parent area. */
    void loadAreas(int level, int parentId) {
        // The result is created on the first load and then kept for the rest of the dialog's life.
        if (result == null) {
            result = new PickCityResult();
        }
        if (client == null) {
            // When the fragment has no activity, the client is built from the tab layout's context
            // instead.
            client = new ApplyClient(getActivity() != null ? getActivity() : tabLayout.getContext());
        }
        // The spinner is shown here. The areas arrive in a DataLoadCallback that is given this
        // dialog and the level.
        loadingView.setVisibility(View.VISIBLE);
        client.getApi().queryCityData(level, parentId)
                .enqueue(new OptionItemHandler(client, new DataLoadCallback(this, level)));
    }

    /** Names the tab of the level picked and drops the tabs of the levels below it. */
    void onAreaPicked(int level, OptionItemModel option) {
        // Tabs are indexed from 0 and levels start at 1, so level 2 (city) is tab index 1.
        TabLayout.Tab tab = tabLayout.getTabAt(level - 1);
        if (tab != null) {
            tab.setText(option.getText());
        }
        // Leaves exactly `level` tabs. Picking a province (level 1) while three tabs exist removes
        // index 2 and then index 1.
        while (tabLayout.getTabCount() > level) {
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
    }

    /** The areas of one level; the one already picked at that level is marked. */
    static final class AreaAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final OptionPickListener listener;
        private final List<OptionItemModel> areas = new ArrayList<OptionItemModel>();
        /**
         * Stays 1 until setSelection sets another level. It is the level passed to the listener on
         * a tap.
         */
        private int level = 1;
        /**
         * Compared with each area's getValue(). When it is null, nothing is highlighted.
         */
        private String selectedId;

        AreaAdapter(OptionPickListener listener) {
            this.listener = listener;
        }

        void setData(List<OptionItemModel> data) {
            areas.clear();
            // A null list leaves the adapter empty instead of failing.
            if (data != null) {
                areas.addAll(data);
            }
            notifyDataSetChanged();
        }

        /** The list now shows the given level; the area of that level in the result is marked. */
        void setSelection(PickCityResult result, int level) {
            this.level = level;
            // Any level other than 1 or 2 reads the district id. A null result clears the
            // highlight.
            if (result == null) {
                selectedId = null;
            } else if (level == 1) {
                selectedId = result.getProvinceId();
            } else if (level == 2) {
                selectedId = result.getCityId();
            } else {
                selectedId = result.getDistrictId();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public OptionItemModel getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a TextView. Padding, size, text and colour
            // are set on every call, so a reused row never keeps stale values.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            view.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            OptionItemModel area = areas.get(position);
            view.setText(area.getText());
            // A row is highlighted only when its value string equals selectedId exactly.
            boolean selected = selectedId != null && selectedId.equals(area.getValue());
            view.setTextColor(selected ? 0xFF2B7DE9 : 0xFF333333);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OptionItemModel area = areas.get(position);
            // The tapped area is marked and redrawn before the listener is called, so the
            // highlight shows at once.
            selectedId = area.getValue();
            notifyDataSetChanged();
            listener.onOptionSelected(level, area);
        }
    }
}
