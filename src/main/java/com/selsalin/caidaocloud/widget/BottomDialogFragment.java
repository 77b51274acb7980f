/*
 * Shows a two-option dialog pinned to the bottom of the screen: the first option notifies the
 * listener and then closes the dialog, and the second only closes it. onCreateDialog builds the
 * dialog and its views once, reading the two texts at that moment, and later calls return the
 * cached instance. onResume then stretches the window across its parent's width at the bottom
 * edge.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

public final class BottomDialogFragment extends DialogFragment implements View.OnClickListener {

    private View contentView;

    private TextView tipsOneView;
    private TextView tipsTwoView;

    /**
     * Called only for the first option, before the dismiss; when it is null, that tap just closes
     * the dialog.
     */
    BottomDialogListener listener;

    /**
     * Cached by onCreateDialog; onClick skips dismissing while this is still null.
     */
    private Dialog dialog;

    /**
     * Set directly by BottomDialogBuilder; these texts are not stored in the fragment arguments, and a restored
     * dialog closes.
     */
    String tipsOneText;
    String tipsTwoText;

    public BottomDialogFragment() {
    }

    public static BottomDialogFragment newInstance() {

        Bundle args = new Bundle();

        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottom_dialog_tipsOne:
                if (listener != null) {
                    listener.onTipsOneClick();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            case R.id.bottom_dialog_tipsTwo:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored after its screen was recreated has lost its texts and listener, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (dialog == null) {

            dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);

            // Must come before setContentView below, since window features cannot be requested
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key and taps outside the content both close the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            final Dialog localDialog = dialog;

            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_dialog, null);

            tipsOneView = contentView.findViewById(R.id.bottom_dialog_tipsOne);
            tipsTwoView = contentView.findViewById(R.id.bottom_dialog_tipsTwo);

            tipsOneView.setOnClickListener(this);
            tipsTwoView.setOnClickListener(this);

            // Null or empty text shows as an empty label.
            tipsOneView.setText(TextUtils.isEmpty(tipsOneText) ? "" : tipsOneText);
            tipsTwoView.setText(TextUtils.isEmpty(tipsTwoText) ? "" : tipsTwoText);

            localDialog.setContentView(contentView);
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and applies full parent width, a height wrapped to the content, and
        // gravity at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
