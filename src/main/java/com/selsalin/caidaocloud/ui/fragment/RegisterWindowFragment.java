/*
 * Shows a small centred dialog in one of two layouts, chosen by the guide flag from the arguments.
 * The guide layout has only a close view, wired to CloseClickListener. The other layout has
 * "marked" and "no message" buttons. They route through onClick, which dismisses the dialog and
 * then calls the matching RegisterWindowListener method if one is set.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

public final class RegisterWindowFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Optional and set by the caller; it is read only when a button in the non-guide layout is
     * tapped.
     */
    public RegisterWindowListener listener;
    private Dialog dialog;

    /**
     * True selects the guide layout; it is read once, when the dialog is first built.
     */
    private boolean guide;

    private TextView noMessageButton;

    private TextView markedButton;

    /**
     * Always sets the guide flag to true, so instances made here always show the guide layout.
     */
    public static RegisterWindowFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_GUIDE", true);
        RegisterWindowFragment registerWindowFragment = new RegisterWindowFragment();
        registerWindowFragment.setArguments(bundle);
        return registerWindowFragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each button dismisses the dialog first and then notifies the listener; with no listener
        // the tap only closes the dialog.
        switch (view.getId()) {
            case R.id.register_window_marked:
                dismiss();
                if (listener != null) {
                    listener.onMarked();
                    return;
                }
                return;
            case R.id.register_window_no_message:
                dismiss();
                if (listener != null) {
                    listener.onNoMessage();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, which selects the button layout.
            guide = arguments.getBoolean("BUNDLE_KEY_IS_GUIDE");
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // Built once and cached, so the layout choice is fixed at the first call.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_NoTitleAndAnimation);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View inflate;
            if (guide) {
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_register_window_guide, null);
                // The guide layout's only handler is its close view.
                inflate.findViewById(R.id.regist_window_close).setOnClickListener(new CloseClickListener(this));
            } else {
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_register_window, null);
                markedButton = (TextView) inflate.findViewById(R.id.register_window_marked);
                noMessageButton = (TextView) inflate.findViewById(R.id.register_window_no_message);
                markedButton.setOnClickListener(this);
                noMessageButton.setOnClickListener(this);
            }
            dialog.setContentView(inflate);
        }
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Both dimensions wrap content (-2), and the window is centred (17, Gravity.CENTER).
        window.setLayout(-2, -2);
        window.setGravity(17);
    }
}
