/*
 * Saves the activity's current pattern locally. The cells are encoded as digits, hashed with
 * PatternCodec.md5Hex, stored through PatternPreferences.savePattern, and then onPatternSaved is
 * called. This is the same encoding ConfirmPatternActivity checks against.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import com.selsalin.caidaocloud.ui.view.pattern.PatternCodec;

final class SetPatternSaveRunnable implements Runnable {

    final SetPatternActivity activity;

    SetPatternSaveRunnable(SetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String pwdStr = PatternCodec.cellsToDigits(activity.pattern);
        PatternPreferences.savePattern(activity, PatternCodec.md5Hex(pwdStr));
        activity.onPatternSaved();
    }
}
