/*
 * Forwards a click on a PersonTrainLayout to its item listener with the TrainModel held at click
 * time; without a listener nothing happens.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class TrainClickListener implements View.OnClickListener {
    final PersonTrainLayout layout;

    TrainClickListener(PersonTrainLayout persontrainlayout) {
        super();
        this.layout = persontrainlayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemListener != null) {
            layout.itemListener.onItemClick(layout.trainModel);
        }
    }
}
