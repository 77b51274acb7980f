/*
 * Applies an option picked for one form field. It writes the display text into the EditText tagged
 * with the field's index, searching the container's whole root view, and then stores both picked
 * strings on the field model.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selsalin.caidaocloud.enity.ApplyCusModel;
import com.selsalin.caidaocloud.widget.OnOptionPickedListener;

final class ApplyValueCallback implements OnOptionPickedListener {
    final ApplyDetailLayout layout;
    final ViewGroup container;
    final int index;
    final ApplyCusModel model;

    ApplyValueCallback(ApplyDetailLayout layout, ViewGroup container, int index, ApplyCusModel model){
        this.layout = layout;
        this.container = container;
        this.index = index;
        this.model = model;
    }

    @Override
    public void onPicked(String value, String valueStr) {
        // The tag lookup uses the boxed Integer index, so the EditText must carry an equal Integer
        // tag to be found.
        final View optionEdit = container.getRootView().findViewWithTag(index);
        if (optionEdit != null && optionEdit instanceof EditText) {
           ((EditText) optionEdit).setText(value);
        }
        // The model is updated only while it is still in the layout's cusModels list. The picked
        // valueStr becomes the model value, and the displayed value becomes its valueStr.
        final int pickIndex = this.layout.cusModels.indexOf(this.model);
        if(pickIndex != -1) {
            this.model.setValue(valueStr);
            this.model.setValueStr(value);
        }
    }
}
