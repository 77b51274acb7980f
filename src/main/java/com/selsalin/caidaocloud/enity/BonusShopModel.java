/*
 * Describes a shop entry whose leader id, org type, short name and org id are all Strings, plus a
 * select flag read through isSelect and written through setSelect.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class BonusShopModel implements Serializable {
    private String leader_emp_id;
    /**
     * A String here, while BonusShop keeps orgtype as int.
     */
    private String orgtype;
    private String shortname;
    private String orgid;
    /**
     * Starts false and changes only through setSelect; the class itself never reads it.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLeader_emp_id() {
        return leader_emp_id;
    }

    public void setLeader_emp_id(String leader_emp_id) {
        this.leader_emp_id = leader_emp_id;
    }

    public String getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(String orgtype) {
        this.orgtype = orgtype;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
}
