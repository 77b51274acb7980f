/*
 * Bottom-sheet dialog for picking options from a list. The source list, title and preselected
 * values travel in the fragment arguments and are read back in onCreate. OptionAdapter reads and
 * rewrites defaultValue directly, so that string is the live selection. On confirm, the selected
 * values are mapped back to their texts and both go to the listener.
 */
package com.selsalin.caidaocloud.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class OptionPickerDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    public OnOptionPickedListener listener;

    private String title;
    /**
     * Comma-separated option values; OptionAdapter and OptionItemClickListener use it as the live
     * selection.
     */
    String defaultValue;
    private boolean multiSelect;

    private Dialog dialog;
    private RecyclerView recyclerView;
    private OptionAdapter adapter;
    private List<OptionItemModel> options;

    /**
     * Finds the first option whose value equals the first selected entry. It falls back to 0 when
     * nothing is selected, the list is null or no value matches. For values [1,2,5] and selection
     * "5,2", it returns 2.
     */
    private int getDefaultPosition(List<OptionItemModel> data) {
        int pos = 0;
        if (TextUtils.isEmpty(defaultValue) || data == null) return pos;
        String[] split;
        if ((split = defaultValue.split(",")).length > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (String.valueOf(data.get(i).getValue()).equals(split[0])) {
                    if (!multiSelect) return i;
                    if (pos == 0) {
                        pos = i;
                    } else {
                        pos = Math.min(pos, i);
                    }
                }
            }
        }
        return pos;
    }

    public static <T> OptionPickerDialog newInstance(ArrayList<OptionItemModel> source, String title, String value) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_SOURCE", source);
        args.putString("BUNDLE_KEY_TITLE", title);
        // onCreate reads this key with exactly the same spelling; both must change together.
        args.putString("BUNDLE_KET_DEFAULT_VALUE", value);
        OptionPickerDialog fragment = new OptionPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // An empty selection keeps the dialog open and only logs.
            if (TextUtils.isEmpty(this.defaultValue)) {
                LogUtils.e("pick default value is empty");
                return;
            }
            String[] ids;
            StringBuilder builder = new StringBuilder();
            // Each selected value is looked up by its first matching option, in selection order.
            // With options 1:"A" and 2:"B", the selection "2,1" gives "B,A" and "2,1". Values with
            // no matching option add no text but stay in the value string.
            for (String id1 : ids = this.defaultValue.split(",")) {
                for (OptionItemModel m : this.options) {
                    if (String.valueOf(m.getValue()).equals(id1)) {
                        builder.append(m.getText()).append(",");
                        break;
                    }
                }
            }
            if (listener != null && !TextUtils.isEmpty(this.defaultValue)) {
                listener.onPicked(builder.length() > 0 ? builder.substring(0, builder.length() - 1) : builder.toString(), this.defaultValue);
            }
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on the host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle args = getArguments();
        if (args != null) {
            this.title = args.getString("BUNDLE_KEY_TITLE");
            this.defaultValue = args.getString("BUNDLE_KET_DEFAULT_VALUE");
            //noinspection unchecked
            this.options = (List<OptionItemModel>) args.getSerializable("BUNDLE_KEY_SOURCE");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once and cached in the field, so later calls return the same
        // instance with its list and selection.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable by back or an outside touch, so it closes only through the cancel or
            // confirm buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Dialog dialog = this.dialog;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.picker_layout_option, null);
            TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
            TextView sureView = (TextView) contentView.findViewById(R.id.tv_sure);
            TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_list);
            titleView.setText(!TextUtils.isEmpty(title) ? title : "");
            sureView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
            Drawable drawable = getResources().getDrawable(R.drawable.shape_diver_line);
            // Fails at creation if the divider drawable is missing, instead of adding an empty
            // decoration.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            divider.setDrawable(drawable);
            recyclerView.addItemDecoration(divider);
            // Passes this dialog so the adapter can share and change defaultValue.
            adapter = new OptionAdapter(this, this.options, this.multiSelect);
            recyclerView.setAdapter(adapter);
            int pos = getDefaultPosition(options);
            // Scrolls so the first preselected option is in view when the sheet opens.
            recyclerView.getLayoutManager().scrollToPosition(pos);
            dialog.setContentView(contentView);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once the dialog window exists: full width (-1), a fixed height
        // taken from a dimension resource, and placed at the bottom of the screen.
        android.view.Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(-1, (int) getResources().getDimension(R.dimen.dp_176));
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}
