/*
 * Checks a form field's text after each edit against the custom regular expression in its model's
 * config, for field types 1, 2 and 5 only. Text that passes is stored trimmed as the model value,
 * and so is any text when no custom regex is enabled. Failing text shows the configured error tip
 * as a toast and leaves the previous model value in place.
 */
package com.selsalin.caidaocloud.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.selsalin.caidaocloud.enity.ApplyCusModel;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.regex.Pattern;

final class RegexTextWatcher implements TextWatcher {
    final ApplyDetailLayout layout;
    final int type;
    final View view;
    final ApplyCusModel model;

    RegexTextWatcher(ApplyDetailLayout layout, int type, View view, ApplyCusModel model){
        this.layout = layout;
        this.type = type;
        this.view = view;
        this.model = model;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //正则验证
        if (type == 5
                || type == 1
                || type == 2) {
            final String value = ((EditText) view).getEditableText().toString().trim();
            final String reg = this.model.getConfig().getCustomReg();
            final String tip = this.model.getConfig().getCustomErrMsg();
            // matches() requires the whole trimmed text to fit the pattern, so \d+ rejects "12a".
            // With an empty tip, a failure shows nothing.
            if (this.model.getConfig().isCustomReg() && !(Pattern.compile(reg).matcher(value).matches())) {
                if (!TextUtils.isEmpty(tip)) {
                    layout.getContext();
                    ToastUtils.show(tip);
                }
            } else {
                this.model.setValue(value);
            }
        }
    }
}
