/*
 * Replaces the local contact cache with a fresh list. It first deletes every stored
 * IMContactEntity. It then stamps each incoming entity with the current user's empid as owner and
 * the user's sysType, and saves it together with a ContactsUserModel built from the same IM user,
 * id, name and photo. LocalContactsOnSubscribe filters on these stamps.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.util.UserUtils;

import java.util.List;

import rx.functions.Action1;

final class SaveContactsAction implements Action1 {
    final IMChooseContactActivity activity;

    SaveContactsAction(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object data) {
        List<IMContactEntity> contacts = (List<IMContactEntity>) data;
        // The delete runs even when the new list is null or empty, so such a result leaves no
        // cached contacts.
        DbHelper.deleteAll(activity, IMContactEntity.class);
        String sysType = UserUtils.getCurrentUser(activity).getSysType();
        String ownerId = String.valueOf(UserUtils.getCurrentUser(activity).getEmpid());
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                IMContactEntity contactEntity = contacts.get(i);
                contactEntity.setOwnerId(ownerId);
                contactEntity.setSysType(sysType);
                DbHelper.saveOrUpdate(activity, contactEntity);

                ContactsUserModel contactsUserModel = new ContactsUserModel(contactEntity.getImUser(), contactEntity.getEmpId(),
                        contactEntity.getEmpName(), contactEntity.getPhotoUrl());
                DbHelper.saveOrUpdate(activity, contactsUserModel);
            }
        }
    }
}
