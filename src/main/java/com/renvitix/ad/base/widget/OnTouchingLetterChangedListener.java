/*
 * SideBar calls this with the newly touched index letter each time the touched letter changes.
 */
package com.renvitix.ad.base.widget;

public interface OnTouchingLetterChangedListener {
	public void onTouchingLetterChanged(String s);
}
