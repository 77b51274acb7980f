/*
 * Builds a title-less dialog whose content comes from the subclass, then sizes its window once the
 * dialog starts. The framework calls onCreateDialog first, then onCreateView, which hands off to
 * createContentView, then onViewCreated, which forwards to the one-argument hook. Sizing waits for
 * onStart, when the dialog and its content both exist.
 */
package com.selsalin.caidaocloud.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments. The content is the subclass's createContentView;
 * onViewCreated(View) runs once it exists. isFullScreen stretches the window over
 * the screen, and isCancelableOnBack false keeps the back key from closing the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The dialog's content. */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Read on every key event, not once, so a subclass can return a value that changes while the
     * dialog is open.
     */
    public boolean isCancelableOnBack() {
        return true;
    }

    public boolean isFullScreen() {
        return true;
    }

    /** Runs once the content view exists; subclasses find their views here. */
    public void onViewCreated(View view) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to run before content is set on the dialog, and the content is
        // set only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open; other keys, and
                // back while cancelable, return false and are handled as usual.
                return keyCode == KeyEvent.KEYCODE_BACK && !isCancelableOnBack();
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing is skipped when there is no dialog or window, for example when the fragment is
        // shown as a plain view.
        if (dialog != null && dialog.getWindow() != null) {
            if (isFullScreen()) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // Example: on a 1080-pixel-wide screen the width is (int)(1080 * 0.85) = 918
                // pixels, and the height follows the content.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
