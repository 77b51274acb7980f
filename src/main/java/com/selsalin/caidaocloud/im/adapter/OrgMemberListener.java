package com.selsalin.caidaocloud.im.adapter;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;

/**
 * onDeleteClick receives the model stored in the delete button's tag.
 */
public interface OrgMemberListener {
    void onAddClick();
    void onDeleteClick(OrgLinkModel item);
}
