/*
 * Holds one banner's image URL, action URL and an integer default icon, filled through either
 * constructor or the setters.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class WorkBanner implements Serializable {
    private String photoUrl;
    private String actionUrl;
    private int defaultIcon;

    public WorkBanner() {
    }

    /**
     * Sets only the icon; both URLs stay null until their setters run, and the no-argument
     * constructor leaves the icon at 0.
     */
    public WorkBanner(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
