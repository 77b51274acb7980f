// Stand-in for the Hyphenate IM SDK's EMGroupChangeListener: the group events the app listens for.
package com.hyphenate;

public interface EMGroupChangeListener {
    void onGroupDestroyed(String groupId, String groupName);

    void onUserRemoved(String groupId, String groupName);
}
