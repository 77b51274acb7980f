/*
 * Click handler that dismisses the RegisterWindowFragment it was built with; it is wired to the
 * guide layout's close view.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
    final RegisterWindowFragment owner;

    CloseClickListener(RegisterWindowFragment registerWindowFragment) {
        owner = registerWindowFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
