/*
 * Modal dialog fragment showing a tips message and icon from a TipsDataModel. newInstance puts the
 * model in the arguments, onCreate reads it, and onCreateDialog builds the view once, rendering
 * msg as HTML and loading the icon from ApiServiceFactory.baseUrl plus the model's icon path. Back
 * and outside taps can't cancel it; only the confirm and close buttons dismiss it. The model is
 * also written to saved state and read back in onViewStateRestored.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selsalin.caidaocloud.enity.TipsDataModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

public final class TipsDialog extends DialogFragment implements View.OnClickListener {

    private static final String BUNDLE_KEY_TIPS_DATA = "BUNDLE_KEY_TIPS_DATA";

    /**
     * Cached so onCreateDialog inflates and builds the dialog only once per fragment instance.
     */
    private Dialog dialog;
    private TipsDataModel model;

    // ------------------------------------------------------------------------------------------ 生命周期

    public static TipsDialog newInstance(TipsDataModel model) {

        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_TIPS_DATA, model);

        TipsDialog fragment = new TipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Null when no arguments were set; the dialog then keeps the layout's default text and
            // icon.
            model = (TipsDataModel) bundle.getSerializable(BUNDLE_KEY_TIPS_DATA);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_NoTitle);
            // With both off, the dialog stays up until one of its buttons is pressed.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tips_dialog, null);

            ImageView icon = contentView.findViewById(R.id.tips_dialog_icon);
            ImageView close = contentView.findViewById(R.id.tips_dialog_close);
            TextView btn = contentView.findViewById(R.id.sure_exit_dialog_sure);
            TextView content = contentView.findViewById(R.id.tips_dialog_content);
            if (model != null) {
                // msg is parsed as HTML, so its markup is rendered rather than shown as text.
                content.setText(Html.fromHtml(model.getMsg()));
                // The icon path is appended directly to baseUrl, so it has to be relative to that
                // base.
                ImageLoader.getInstance(getContext()).loadImage(ApiServiceFactory.baseUrl + model.getIcon(), icon);
            }

            btn.setOnClickListener(this);
            close.setOnClickListener(this);

            dialog.setContentView(contentView);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Applied on every resume: the window wraps its content and is centred.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    // ------------------------------------------------------------------------------------------ 公开API

    @Override
    public void onClick(View view) {
        // Both buttons dismiss the same way; no result is passed back.
        switch (view.getId()) {
            case R.id.sure_exit_dialog_sure:
                dialog.dismiss();
                break;

            case R.id.tips_dialog_close:
                dialog.dismiss();
                break;
        }
    }

    // ---------------------------------------------------------------------------------------- 保存与恢复数据

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(BUNDLE_KEY_TIPS_DATA, model);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // This runs after onCreateDialog has built the views, so it only updates the field.
            model = (TipsDataModel) savedInstanceState.getSerializable(BUNDLE_KEY_TIPS_DATA);
        }
    }
}
