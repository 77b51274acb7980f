/*
 * Receives the contact looked up for a person red envelope. It then either passes the contact's
 * employee id, with the name and content captured at construction, to
 * SendRedEvpActivity.requestPersonRedEvp, or ends the wait.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.util.ContactUserCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

final class ContactSelectCallback implements ContactUserCallback {
    private final SendRedEvpActivity activity;
    private final String name;
    private final String content;

    ContactSelectCallback(SendRedEvpActivity activity, String name, String content) {
        this.activity = activity;
        this.name = name;
        this.content = content;
    }

    @Override
    public void onContactLoaded(ContactsUserModel contact) {
        // A null contact and an EmpId of 0 both count as a failed lookup. Either one hides the
        // activity's progress indicator and shows a failure toast instead of sending.
        if (contact != null && contact.getEmpId() != 0) {
            LogUtils.e("当前EmpId为：" + contact.getEmpId());
            SendRedEvpActivity.requestPersonRedEvp(activity, contact.getEmpId(), name, content);
        } else {
            activity.apiRequest.hideProgress();
            ToastUtils.show("获取发送对象信息失败");

        }
    }
}
