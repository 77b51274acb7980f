/*
 * Holds one major/minor pair, each value with its own display name, all as strings. BlueSignResult
 * keeps a list of these under subs, and nothing here checks that a name matches its value.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class BlueSignItemModel implements Serializable {

    private String major;

    private String major_name;

    private String minor;

    private String minor_name;

    public String getMajor() {
        return major;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getMinor() {
        return minor;
    }

    public String getMinor_name() {
        return minor_name;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setMinor_name(String minor_name) {
        this.minor_name = minor_name;
    }
}
