// Stand-in for the Hyphenate IM SDK's EMGroup: a chat group with its name, description, owner, members and
// whether its messages are blocked.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    String groupName;
    private final String description;
    private final String owner;
    private final List<String> members;
    boolean msgBlocked;

    public EMGroup(String groupId, String groupName, String description, String owner, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.members = new ArrayList<>(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
