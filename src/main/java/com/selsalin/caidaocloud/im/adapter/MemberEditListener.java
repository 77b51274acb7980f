/*
 * Callbacks the member edit adapter fires for add and delete clicks.
 */
package com.selsalin.caidaocloud.im.adapter;

import com.selsalin.caidaocloud.im.model.IMMemberModel;

public interface MemberEditListener {
    void onAddClick();

    void onDeleteClick(IMMemberModel member);
}
