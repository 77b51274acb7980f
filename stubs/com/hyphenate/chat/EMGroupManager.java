// Stand-in for the Hyphenate IM SDK's EMGroupManager: the current user's groups, held in memory. The calls
// that would ask the IM server answer from the same groups and fail while nobody is logged in. Groups are
// made on the app's own server, so they come in through saveGroup, as the IM server would hand them out.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    /**
     * The stand-in cloud's side (nothing in the app calls it): how a group reaches the app, as the IM cloud
     * would hand it out.
     */
    public synchronized void saveGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** Nothing to load: the groups are in memory already. */
    public void loadAllGroups() {
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        checkLoggedIn();
        return requireGroup(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        checkLoggedIn();
        return getAllGroups();
    }

    public void changeGroupName(String groupId, String groupName) throws HyphenateException {
        checkLoggedIn();
        // Any logged-in user may rename a group in this stub, whereas the SDK lets only the
        // group's owner or admins change its name.
        requireGroup(groupId).groupName = groupName;
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        checkLoggedIn();
        requireGroup(groupId).msgBlocked = true;
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        checkLoggedIn();
        requireGroup(groupId).msgBlocked = false;
    }

    /**
     * Listeners are kept, but this stub never sends them an event, whereas the SDK calls them when
     * a group is destroyed or the user is removed from it.
     */
    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }

    synchronized void clear() {
        groups.clear();
    }

    private void checkLoggedIn() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(EMClient.ERROR_NOT_LOGGED_IN, "未登录即时通讯");
        }
    }

    private synchronized EMGroup requireGroup(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMClient.ERROR_GROUP_NOT_FOUND, "群组不存在: " + groupId);
        }
        return group;
    }
}
