/*
 * Holds the values a screen is opened with; the constructor sets only title, and the other fields
 * keep their defaults until they are assigned.
 */
package com.selsalin.caidaocloud.common.launch;

/**
 * Title and colours a screen is opened with through common.ActivityLauncher. A colour of -1 is
 * unset: the launcher fills in the theme colour for the bar, and no background is written.
 */
public class ChatLaunchParams {
    public String title;
    public String subtitle;
    /**
     * -1 is also the int form of opaque white (0xFFFFFFFF), so that colour reads as unset.
     */
    public int barColor = -1;
    public int bgColor = -1;
    public boolean backAllowed = true;

    public ChatLaunchParams(String title) {
        this.title = title;
    }
}
