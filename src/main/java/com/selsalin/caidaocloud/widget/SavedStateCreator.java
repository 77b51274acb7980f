/*
 * Parcelable creator that rebuilds SwitchTypeButton.SavedState from a Parcel through its Parcel
 * constructor.
 */
package com.selsalin.caidaocloud.widget;

import android.os.Parcel;
import android.os.Parcelable;

/** A {@link android.os.Parcelable.Creator} for {@link SwitchTypeButton.SavedState}. */
final class SavedStateCreator implements Parcelable.Creator<SwitchTypeButton.SavedState> {

    @Override
    public SwitchTypeButton.SavedState createFromParcel(Parcel source) {
        return new SwitchTypeButton.SavedState(source);
    }

    @Override
    public SwitchTypeButton.SavedState[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new SwitchTypeButton.SavedState[size];
    }
}
