/*
 * Popup menu entry holding a tag, a label and an icon resource.
 */
package com.selsalin.caidaocloud.common;

public final class MenuItem {
    int iconRes = -999;
    private String tag;
    String label;

    private MenuItem(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    public MenuItem(String tag, String label, byte icon) {
        this(tag, label);
        // The byte value is not read; this drawable is always used.
        this.iconRes = com.qingyue.cloud.R.drawable.icon_team_team_member;
    }
}
