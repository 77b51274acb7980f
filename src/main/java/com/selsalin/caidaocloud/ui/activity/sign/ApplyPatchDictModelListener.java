/*
 * Handles a dictionary pick on the patch-sign screen. The chosen DictItemModel's Chinese name is
 * shown in dateInput, and the whole model is kept in selectedType for later use.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class ApplyPatchDictModelListener implements DicItemSelectListener {
	final ApplyPatchSignActivity activity;

	ApplyPatchDictModelListener(ApplyPatchSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDicItemSelect(int position, Object item) {
		// The cast expects the picker to pass a DictItemModel; any other item type throws
		// ClassCastException.
		DictItemModel model = (DictItemModel) item;
		this.activity.dateInput.setText(model.getDict_chn_name());
		this.activity.selectedType = model;
	}
}
