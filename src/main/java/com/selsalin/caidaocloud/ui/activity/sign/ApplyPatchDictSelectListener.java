/*
 * Handles a sign-type dictionary pick. The item's Chinese name goes into typeInput and its dict id
 * into signTypeCode, so the visible label and the stored code always change together.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class ApplyPatchDictSelectListener implements DicItemSelectListener {
	final ApplyPatchSignActivity activity;

	ApplyPatchDictSelectListener(ApplyPatchSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDicItemSelect(int position, Object item) {
		DictItemModel model = (DictItemModel) item;
		this.activity.typeInput.setText(model.getDict_chn_name());
		this.activity.signTypeCode = model.getDict_id();
	}
}
