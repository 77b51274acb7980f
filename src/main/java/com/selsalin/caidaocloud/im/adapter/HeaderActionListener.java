/*
 * Callbacks for the contact list header's find-friend and my-group entries.
 */
package com.selsalin.caidaocloud.im.adapter;

public interface HeaderActionListener {
    /**
     * 查找好友时处理
     */
    void onFindFriend();

    /**
     * 显示我的群组时处理
     */
    void onMyGroup();
}
