/*
 * Handles the remove-friend broadcast for IMMyFriendActivity. It shows a toast and finds the local
 * contact whose imUser matches the user name in the extras, for the current owner and system type.
 * It then deletes that row by id and reloads the contacts.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;

final class RemoveFriendReceiver extends BroadcastReceiver {
    final IMMyFriendActivity activity;

    RemoveFriendReceiver(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("__key_im_remove_friend".equals(intent.getAction())) {
            ToastUtils.show("已移除通讯录.");
            intent.getIntExtra("KEY_FRIEND_ID", -1);
            String userName = intent.getExtras().getString("__value_im_remove_friend");
            // ownerId and sysType restrict the match to rows this user stored, as
            // ContactSaveAction stamps them.
            String sysType = UserUtils.getCurrentUser(activity).getSysType();
            // Quotes are doubled so the broadcast value cannot break out of the SQL literal
            String safeUserName = userName == null ? null : userName.replace("'", "''");
            String condition = String.format("imUser = '%s' AND ownerId='%s' AND sysType='%s'", new Object[]{safeUserName, String.valueOf(UserUtils.getCurrentUser(activity).getEmpid()), sysType});
            // Only the first matching row is removed. If none matches, nothing is deleted and the
            // list is not reloaded.
            IMContactEntity contactEntity = (IMContactEntity) DbHelper.queryFirstWhere(activity, condition, IMContactEntity.class);
            if (contactEntity != null) {
                DbHelper.deleteById(activity, IMContactEntity.class, Integer.valueOf(contactEntity.getId()));
                activity.loadContacts();
            }
        }
    }
}
