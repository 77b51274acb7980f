/*
 * Turns a list of Hyphenate groups into ContactsModel rows for IMMyGroupActivity. Each group's
 * name, id and avatar url are copied, and the rows are appended to groupList. The list is then
 * sorted with the activity's pinyin comparator and pushed to the adapter.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

final class GroupListLoader implements Action1 {
    final IMMyGroupActivity activity;

    GroupListLoader(IMMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        List<EMGroup> grpList = (List) obj;
        // A null list leaves groupList, the adapter and the loaded flag as they were.
        if (grpList != null) {
            for (EMGroup group : grpList) {
                ContactsModel contact = new ContactsModel();
                contact.setName(group.getGroupName());
                contact.setId(group.getGroupId());
                contact.setHeadPath(EaseUserUtils.getGroupUrl(group.getGroupId()));
                // Rows are appended rather than replaced, which is why GroupChangeReceiver clears
                // groupList before reloading.
                activity.groupList.add(contact);
            }
            Collections.sort(activity.groupList, activity.pinyinComparator);
            activity.groupAdapter.setItems(activity.groupList);
            // Only while loaded is false does it go on to call reloadGroups and markLoaded.
            if (!activity.loaded) {
                activity.reloadGroups(true);
                activity.markLoaded();
            }
        }
    }
}
