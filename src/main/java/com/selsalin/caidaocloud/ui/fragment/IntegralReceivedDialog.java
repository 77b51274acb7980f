/*
 * DialogFragment that shows a fixed layout in a cancelable dialog with no title; its tips button
 * dismisses it. The Dialog is built once and cached in a field, so later onCreateDialog calls on
 * the same fragment return it. onResume then stretches the window to full width and centers it.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

public final class IntegralReceivedDialog extends DialogFragment {
    private Dialog dialog;

    public static IntegralReceivedDialog newInstance() {
        Bundle bundle = new Bundle();
        IntegralReceivedDialog integralReceivedDialog = new IntegralReceivedDialog();
        integralReceivedDialog.setArguments(bundle);
        return integralReceivedDialog;
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        if (dialog == null) {

            dialog = new Dialog(getContext(), R.style.Dialog_NoTitleAndAnimation);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Dialog current = dialog;
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_integral_received_dialog, null);
            ((Button) inflate.findViewById(R.id.integral_received_tips)).setOnClickListener(new DismissClickListener(this));
            current.setContentView(inflate);
        }
        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; gravity 17 is Gravity.CENTER.
        window.setLayout(-1, -2);
        window.setGravity(17);
    }
}
