/*
 * Re-fits the owning TextAutoSizer each time the watched TextView's text changes;
 * TextAutoSizer.setEnabled adds and removes this watcher.
 */
package com.selsalin.caidaocloud.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class AutoSizeTextWatcher implements TextWatcher {

    final TextAutoSizer owner;

    private AutoSizeTextWatcher(TextAutoSizer ownerVal) {
        owner = ownerVal;

    }

    AutoSizeTextWatcher(TextAutoSizer ownerVal, byte unused) {
        this(ownerVal);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called after the new characters are in the buffer, so refit measures the updated text.
        owner.refit();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
