/*
 * Fills in a team member's email and department from the nested data object of the detail reply
 * and hides the send-email button. Each label keeps its current text when the new value is empty.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

final class TeamMemberDetailCallback implements ApiCallback {
    private final TeamMemberDetailActivity activity;

    TeamMemberDetailCallback(TeamMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONObject model = (JSONObject) data;
        // Expects a non-null reply holding a data object, since both are read without checks.
        model = model.getJSONObject("data");
        String mail = model.getString("officeEmail");
        String orgName = model.getString("orgName");
        activity.sendEmailButton.setVisibility(View.GONE);
        // An empty or missing email leaves whatever the label already shows.
        activity.emailView.setText(TextUtils.isEmpty(mail) ? activity.emailView.getText().toString() : mail);
        activity.departName.setText(TextUtils.isEmpty(orgName) ? activity.departName.getText().toString() : orgName);
    }

    @Override
    public final void onError(String message) {

    }
}
