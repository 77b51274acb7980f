/*
 * Parcelable creator that rebuilds PatternView.SavedState from a Parcel and makes typed arrays of
 * it during state restore.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PatternView.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PatternView.SavedState[size];
    }
}
