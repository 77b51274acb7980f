/*
 * Dialog fragment for renaming a group. newInstance stores the current name in the arguments.
 * onCreateDialog builds a single AlertDialog from a custom layout, prefilled with that name and
 * the cursor at its end. The sure button trims the input, shows a toast refusing an empty name,
 * and otherwise hands the name to listener before dismissing; cancel only dismisses. onResume
 * sizes the window to 290dp wide and centers it.
 */
package com.selsalin.caidaocloud.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

public final class EditGroupNameDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned by the caller. If it is null, confirming still closes the dialog, but no one is
     * told the new name.
     */
    public GroupNameListener listener;

    protected int dialogWidth;
    protected AlertDialog dialog;
    protected View dialogView;

    private TextView titleView;
    public EditText nameEdit;
    /**
     * A value set before the dialog is built takes priority over the one in the arguments.
     */
    public String groupName;
    private TextView cancelView;
    private TextView sureView;

    public static EditGroupNameDialog newInstance(String groupName) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_GROUP_NAME", groupName);
        EditGroupNameDialog fragment = new EditGroupNameDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(final View paramView) {
        int vId = paramView.getId();
        if (R.id.layout_im_edit_group_cancel == vId) {
            dialog.dismiss();
        } else if (R.id.layout_im_edit_group_sure == vId) {
            // Trimming first makes a name of only spaces count as empty. For example, "  Team " is
            // passed on as "Team".
            String str = nameEdit.getEditableText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                getContext();
                // The toast says the group name cannot be empty, and the dialog stays open.
                ToastUtils.showToast("群组名称不能为空");
                return;
            }

            if (listener != null) {
                listener.onGroupNameConfirmed(str);
            }

            dialog.dismiss();
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once. Later calls return the same dialog with its earlier views and
        // text.
        if (dialog == null) {
            if (TextUtils.isEmpty(groupName))
                groupName = getArguments().getString("BUNDLE_KEY_GROUP_NAME", "");

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_im_edit_group_name, null);
            titleView = dialogView.findViewById(R.id.layout_im_edit_group_title);
            cancelView = dialogView.findViewById(R.id.layout_im_edit_group_cancel);
            sureView = dialogView.findViewById(R.id.layout_im_edit_group_sure);
            nameEdit = dialogView.findViewById(R.id.layout_im_edit_group_name);
            nameEdit.setText(groupName);
            nameEdit.setSelection(nameEdit.getEditableText().toString().length());
            titleView.setText("编辑群名称");
            cancelView.setOnClickListener(this);
            sureView.setOnClickListener(this);
            builder.setView(dialogView);
            dialog = builder.create();
        }

        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 290dp converted to pixels; for example, at density 3 this is 870px. It is applied in
        // onResume, when getDialog() already returns the created dialog.
        dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 290f, getResources().getDisplayMetrics());
        Window window = getDialog().getWindow();
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
