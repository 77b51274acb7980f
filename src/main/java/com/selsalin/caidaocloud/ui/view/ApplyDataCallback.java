/*
 * Receives the result of an option-list request for one field of an ApplyDetailLayout form. When
 * the result is a non-empty list, it hands that list to the layout's showOptionList, along with
 * the container, field model and index captured at construction. Success and error both hide the
 * layout's optionRequest progress first.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.ViewGroup;

import com.selsalin.caidaocloud.enity.ApplyCusModel;
import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class ApplyDataCallback implements ApiCallback{
    final ApplyDetailLayout layout;
    final ViewGroup container;
    final ApplyCusModel model;
    final int index;

    ApplyDataCallback(ApplyDetailLayout layout, ViewGroup container, ApplyCusModel model, int index){
        this.layout = layout;
        this.container = container;
        this.model = model;
        this.index = index;
    }

    @Override
    public void onSuccess(Object data) {
        List models = (List) data;
        this.layout.optionRequest.hideProgress();
        // A null or empty result only hides the progress. The cast above expects data to be a List
        // or null.
        if (models != null && models.size() > 0){
            this.layout.showOptionList(this.container, (ArrayList) models, this.model, this.index);
        }
    }

    @Override
    public void onError(String errMessage) {
        this.layout.optionRequest.hideProgress();
    }
}
