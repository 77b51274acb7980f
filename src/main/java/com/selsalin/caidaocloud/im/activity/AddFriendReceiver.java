/*
 * Handles the add-friend broadcast for IMMyFriendActivity: it parses the contact sent as JSON,
 * shows a toast with the contact's name, saves the contact to the local database and reloads the
 * contact list.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.util.ToastUtils;

final class AddFriendReceiver extends BroadcastReceiver {
    final IMMyFriendActivity activity;

    AddFriendReceiver(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("__key_im_add_friend".equals(intent.getAction())) {
            IMContactEntity entity = (IMContactEntity) JSON.parseObject(intent.getExtras().getString("__value_im_add_friend"), IMContactEntity.class);
            ToastUtils.show("成功添加了" + entity.getEmpName());
            // The contact is saved before loadContacts, so the reload reads the new row.
            DbHelper.save(activity, entity);
            activity.loadContacts();
        }
    }
}
