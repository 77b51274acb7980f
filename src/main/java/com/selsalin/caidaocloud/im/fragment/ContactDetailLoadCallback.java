/*
 * Fills the contact detail screen from the server reply. It builds the activity's contactEntity,
 * sets the gender icon, name, chat key, phone, email, department and post, and posts the avatar
 * load to the UI thread. It then looks for the contact in the local database by chat id, owner and
 * system type, and uses the result to decide which buttons to show. The error callback does
 * nothing, so the screen is left as it was.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.qingyue.cloud.R;

final class ContactDetailLoadCallback implements ApiCallback {
    final ContactDetailActivity activity;

    ContactDetailLoadCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    // 转义 SQL 字符串字面量中的单引号
    private static String escapeSqlValue(String value) {
        // Doubles each single quote so a value can sit inside a quoted SQL literal, for example
        // O'Neil becomes O''Neil. Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public final void onSuccess(Object data) {
        // The payload sits under the reply's data key; the cast assumes the reply object is a
        // fastjson JSONObject.
        JSONObject jsonObject = ((JSONObject) data).getJSONObject("data");
        // Combines the reply's chat id, name and photo path with the viewed userId and the
        // logged-in user's system type and employee id. The later database lookup reads the
        // entity's imUser, ownerId and sysType.
        this.activity.contactEntity = new IMContactEntity(jsonObject.getString("imUser"),
                jsonObject.getString("empName"), this.activity.userId.toString(),
                jsonObject.getString("photoUrl"),
                UserUtils.getUserModel(this.activity).getSysType(),
                String.valueOf(UserUtils.getUserModel(this.activity).getEmpid()));
        String gender = jsonObject.getString("gender");
        // Only F and M set an icon; any other or missing value leaves the view's background
        // unchanged.
        if ("F".equals(gender)) {
            this.activity.userGender.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.female));
        } else if ("M".equals(gender)) {
            this.activity.userGender.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.male));
        }
        this.activity.userName.setText(jsonObject.getString("empName"));
        this.activity.imChatKey.setText(jsonObject.getString("imUser"));
        // 处理头像的加载
        if (StringUtils.isNotEmpty(jsonObject.getString("photoUrl"))) {
            // The photo path is appended to the API base URL. AvatarLoadTask, run on the UI
            // thread, receives the full address.
            String url = ApiServiceFactory.baseUrl + jsonObject.getString("photoUrl");
            this.activity.runOnUiThread(new AvatarLoadTask(this, url));
        }
        this.activity.officeTel.setText(jsonObject.getString("officeTel"));
        this.activity.officeEmail.setText(jsonObject.getString("officeEmail"));
        this.activity.departmentName.setText(jsonObject.getString("orgName"));
        this.activity.postName.setText(jsonObject.getString("postName"));

        // 已在本地联系人中则显示聊天和移除按钮，否则显示添加按钮
        String predicate = String.format("imUser = '%s' AND ownerId='%s' AND sysType='%s'",
                escapeSqlValue(this.activity.contactEntity.getImUser()),
                escapeSqlValue(this.activity.contactEntity.getOwnerId()),
                escapeSqlValue(this.activity.contactEntity.getSysType()));
        // Only whether a matching row exists matters. A match shows the chat and remove buttons;
        // no match may show the add button.
        IMContactEntity savedContact = DbHelper.queryFirstWhere(this.activity, predicate, IMContactEntity.class);
        if (savedContact != null) {
            this.activity.chatButton.setVisibility(View.VISIBLE);
            this.activity.removeFromConnectorButton.setVisibility(View.VISIBLE);
        } else {
            String myEmpNo = String.valueOf(UserUtils.getUserModel(this.activity).getEmpid());
            // The add button stays hidden on one's own profile, that is, when the viewed userId
            // equals the logged-in employee id.
            if (!this.activity.userId.equals(myEmpNo)) {
                this.activity.addToConnectorButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onError(String message) {

    }
}
