/*
 * Scrolls the contacts list to the first row of the touched side-bar letter, using the fragment's
 * adapter and list view.
 */
package com.selsalin.caidaocloud.im.fragment;

import com.renvitix.ad.base.widget.OnTouchingLetterChangedListener;

/**
 *根据导航字母滚动
 */
final class LetterScrollListener implements OnTouchingLetterChangedListener {
    final ContactsSearchFragment fragment;

    LetterScrollListener(ContactsSearchFragment contactsSearchFragment) {
        this.fragment = contactsSearchFragment;
    }

    @Override
    public final void onTouchingLetterChanged(String letter) {
        // Without an adapter the position stays 0 and the list jumps to the top.
        int position = 0;
        if (fragment.adapter != null) {
            position = fragment.adapter.getPositionForLetter(letter.charAt(0));
        }

        // -1 from the adapter means no row has that letter, so the list is left where it is.
        if (-1 != position) {
            fragment.listView.setSelection(position);
        }
    }
}
