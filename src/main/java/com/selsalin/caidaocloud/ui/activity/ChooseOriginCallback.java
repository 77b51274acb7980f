/*
 * Handles the reply to an organisation request for ChooseOriginActivity. Success filters the
 * returned model through the activity and hands what remains to the org adapter, and error shows
 * the message. Both outcomes hide the loader's progress first.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.im.adapter.OrgChooseAdapter;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ChooseOriginCallback implements ApiCallback {
	ChooseOriginCallback(ChooseOriginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object orgModel) {
		// The cast throws ClassCastException if the reply is not an OrgModel.
		OrgModel selectedOrg = (OrgModel) orgModel;
		activity.orgLoader.hideProgress();
		OrgChooseAdapter adapter = activity.orgAdapter;
		selectedOrg = ChooseOriginActivity.removeSelectedOrgs(activity, selectedOrg);
		// When removeSelectedOrgs returns null, the adapter keeps its previous model and is not
		// redrawn.
		if (selectedOrg != null) {
			adapter.org = selectedOrg;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onError(String message) {
		activity.orgLoader.hideProgress();
		ToastUtils.show(message);
	}

	final ChooseOriginActivity activity;
}
