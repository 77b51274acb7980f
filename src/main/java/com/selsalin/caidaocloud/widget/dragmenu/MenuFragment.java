package com.selsalin.caidaocloud.widget.dragmenu;

import androidx.fragment.app.Fragment;

/**
 * The menu inside a {@link LeftDrawerLayout}. A subclass wraps its view in {@link #revealLayout} and calls
 * {@link #setupReveal()}: the menu's content then appears once the drawer is open and goes when it closes.
 */
public abstract class MenuFragment extends Fragment {

    protected RevealLayout revealLayout;

    /** The content starts hidden; the drawer reveals it. */
    protected void setupReveal() {
        if (revealLayout != null) {
            revealLayout.setContentShown(false);
        }
    }

    /** The drawer is open: the content appears from the point the drawer was pulled at. */
    public void show(float y) {
        if (revealLayout != null && !revealLayout.isContentShown()) {
            revealLayout.show(0, y);
        }
    }

    /** The drawer is closed. */
    public void hide() {
        if (revealLayout != null) {
            revealLayout.setContentShown(false);
        }
    }
}
