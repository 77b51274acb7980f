/*
 * Describes one Wi-Fi site entry by site id, site name, SSID and BSSID, using plain accessors
 * whose underscore names follow the fields as they stand.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class WifiModel implements Serializable{
    /**
     * Renaming these fields changes both the Serializable form and the accessor names.
     */
    private int site_id;
    private String site_name;
    private String ssid;
    private String bssid;

    public String getBssid() {
        return bssid;
    }

    public int getSite_id() {
        return site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
