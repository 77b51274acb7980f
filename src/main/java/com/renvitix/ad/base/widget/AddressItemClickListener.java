/*
 * Reacts to a click on an address item layout by making that layout's mark view visible, but only
 * when the layout has a callback set.
 */
package com.renvitix.ad.base.widget;

import android.view.View;

final class AddressItemClickListener implements View.OnClickListener {
	final AddressLinearLayout.AddressItemLayout itemLayout;

	AddressItemClickListener(AddressLinearLayout.AddressItemLayout itemLayout) {
		this.itemLayout = itemLayout;
	}

	@Override
	public final void onClick(View view) {
		if (itemLayout.callback != null) {
			itemLayout.markView.setVisibility(View.VISIBLE);
			LongClickCallback callback = itemLayout.callback;
			int position = itemLayout.position;
		}

	}
}
