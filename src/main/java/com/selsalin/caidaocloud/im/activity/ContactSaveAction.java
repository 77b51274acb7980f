/*
 * Rewrites the local contact store from a fetched friend list for IMMyFriendActivity. It wipes the
 * IMContactEntity table, then stamps each fetched entity with the current user's employee id and
 * system type. It saves each entity and also saves a matching ContactsUserModel.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.util.UserUtils;

import java.util.List;

import rx.functions.Action1;

final class ContactSaveAction implements Action1 {
    final IMMyFriendActivity activity;
    final List contacts;

    ContactSaveAction(IMMyFriendActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public final void call(Object obj) {
        List<IMContactEntity> entities = (List) obj;
        // Every IMContactEntity row is deleted here, not only the current owner's rows, before the
        // new ones are written.
        DbHelper.deleteAll(activity, IMContactEntity.class);
        String sysType = UserUtils.getCurrentUser(activity).getSysType();
        String ownerId = String.valueOf(UserUtils.getCurrentUser(activity).getEmpid());
        if (contacts != null && contacts.size() > 0) {
            for (int index = 0; index < entities.size(); index++) {
                IMContactEntity entity = entities.get(index);
                // ownerId and sysType are the columns that LocalContactFetch and
                // RemoveFriendReceiver filter on, so they must be set before saving.
                entity.setOwnerId(ownerId);
                entity.setSysType(sysType);
                DbHelper.saveOrUpdate(activity, entity);
                ContactsUserModel user = new ContactsUserModel(entity.getImUser(), entity.getEmpId(), entity.getEmpName(), entity.getPhotoUrl());
                DbHelper.saveOrUpdate(activity, user);
            }
        }
    }
}
