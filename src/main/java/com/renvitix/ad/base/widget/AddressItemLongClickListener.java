/*
 * Handles long presses on an address item layout. When a callback is set, it returns the
 * callback's no-argument onLongClick result; otherwise it returns false, so the press is left
 * unconsumed.
 */
package com.renvitix.ad.base.widget;

import android.view.View;

import com.selsalin.caidaocloud.enity.NetAddressModel;

final class AddressItemLongClickListener implements View.OnLongClickListener {
	final AddressLinearLayout.AddressItemLayout itemLayout;

	AddressItemLongClickListener(AddressLinearLayout.AddressItemLayout itemLayout) {
		this.itemLayout = itemLayout;
	}

	@Override
	public final boolean onLongClick(View view) {
		if (itemLayout.callback != null) {
			LongClickCallback callback = itemLayout.callback;
			int position = itemLayout.position;
			NetAddressModel model = itemLayout.model;
			return callback.onLongClick();
		}
		return false;
	}
}
