/*
 * Dialog fragment that reports a sign-in or sign-out result. newInstance puts the SignResult in
 * the arguments, onCreate reads it back, and onCreateDialog builds the view once and caches it,
 * choosing title, button labels and field prefixes from the error flag and whether registerType is
 * 1. Time and address turn red when the result is an error whose reason list holds TIME_ERR or
 * LOCAL_ERR. The caller sets listener: onConfirm fires only for the positive button on an error
 * result, onDismiss on every dismissal.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

import java.util.Date;
import java.util.List;

public final class SignTipsDialog extends DialogFragment implements View.OnClickListener {

    private static final String BUNDLE_KEY_SIGN_RESULT = "BUNDLE_KEY_SIGN_RESULT";

    private Dialog dialog;
    private View contentView;
    private SignResult result;
    /**
     * Set directly by the caller after creation; it is not put in the arguments, so a fragment
     * recreated by the system starts with it null and notifies no one.
     */
    public SignTipsListener listener;

    // ------------------------------------------------------------------------------------------ 生命周期

    public static SignTipsDialog newInstance(SignResult signResult) {

        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_SIGN_RESULT, signResult);
        SignTipsDialog fragment = new SignTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments were set; onCreateDialog then leaves the layout's
            // default text.
            result = (SignResult) bundle.getSerializable(BUNDLE_KEY_SIGN_RESULT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The built dialog is kept in a field, so a later call on this same instance returns it
        // unchanged without inflating again.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_NoTitle);

            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_tips_dialog, null);
            TextView title = contentView.findViewById(R.id.sign_tips_dialog_title);
            TextView time = contentView.findViewById(R.id.sign_tips_dialog_time);
            TextView address = contentView.findViewById(R.id.sign_tips_dialog_address);
            TextView positive = contentView.findViewById(R.id.sign_tips_dialog_positive);
            TextView negative = contentView.findViewById(R.id.sign_tips_dialog_negative);
            TextView resultTime = contentView.findViewById(R.id.sign_tips_result_time);
            TextView resultAddress = contentView.findViewById(R.id.sign_tips_result_address);

            if (result != null) {

                // The negative button only appears for an error result; on success the positive
                // button alone closes the dialog.
                negative.setVisibility(result.isError() ? View.VISIBLE : View.GONE);
                String titleText;
                // Title: an error gives the error label, registerType 1 the sign-in label, and any
                // other registerType the sign-out label followed by the success label.
                if (result.isError()) {
                    titleText = getResources().getString(R.string.sign_label_error_result);
                } else {
                    if (result.getRegisterType() == 1) {
                        titleText = getResources().getString(R.string.sign_label_sign_in);
                    } else {
                        titleText = getResources().getString(R.string.sign_label_sign_out) +
                                getResources().getString(R.string.common_label_success);
                    }
                }
                title.setText(titleText);

                // regTime is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, so a regTime of 90 becomes 90000 ms for Date.
                time.setText(DateUtil.formatChineseDateTime(new Date(result.getRegTime() * 1000L)));

                address.setText(result.getRegAddr());

                positive.setText(result.isError() ? getResources().getString(R.string.sign_label_handle_exception) :
                        getResources().getString(R.string.common_label_sure));

                negative.setText(getResources().getString(R.string.sign_label_un_handle));

                int red = getResources().getColor(R.color.red_F12C20);
                int normal = getResources().getColor(R.color.text_21);
                // hasReason is false for any non-error result, so both fields keep the normal
                // colour on success.
                time.setTextColor(hasReason("TIME_ERR") ? red : normal);
                address.setTextColor(hasReason("LOCAL_ERR") ? red : normal);

                // registerType 1 picks the sign-in labels and any other value the sign-out labels;
                // each is followed by a full-width colon.
                String timePrefix = result.getRegisterType() == 1 ? getResources().getString(R.string.sign_label_sign_time) :
                        getResources().getString(R.string.sign_label_sign_off_time);
                resultTime.setText(timePrefix + "：");
                String addressPrefix = result.getRegisterType() == 1 ? getResources().getString(R.string.sign_label_sign_address) :
                        getResources().getString(R.string.sign_label_sign_off_address);
                resultAddress.setText(addressPrefix + "：");
            }

            positive.setOnClickListener(this);
            negative.setOnClickListener(this);

            dialog.setContentView(contentView);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on each resume, sizing the window to wrap its content and centring it.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    // ------------------------------------------------------------------------------------------ 公开API

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.sign_tips_dialog_positive:
                if (result.isError()) { // 异常情况下才需触发处理异常的回调，正常打卡情况无需进行消息处理
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
                // Dismissing here also reaches onDismiss, so on an error the listener sees
                // onConfirm first and then onDismiss.
                dismiss();
                break;
            case R.id.sign_tips_dialog_negative:
                dismiss();
                break;
        }
    }

    // ----------------------------------------------------------------------------------------- 私有API

    private boolean hasReason(String reason) {

        // Checked first so a success result never reports a reason, even if its list has entries.
        if (!result.isError()) {
            return false;
        }

        List<String> reasons = result.getReason();
        // A missing list counts as no reason rather than failing.
        if (reasons == null) {
            return false;
        }

        return reasons.contains(reason);
    }
}
