/*
 * Holds an orgid and a shortname, both as strings. equals and hashCode are not overridden, so two
 * instances with the same orgid are still distinct keys in collections.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralOrigin implements Serializable {
    private String orgid;
    private String shortname;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }
}
