/*
 * Serializable organisation entry for a multi-type list adapter. It holds the id, name, head,
 * planned and current headcounts, and whether the entry has children. The planned headcount is
 * kept as a String, while the current headcount is an int.
 */
package com.selsalin.caidaocloud.im.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrgLinkModel implements MultiItemEntity, Serializable {
    private int orgid;
    private boolean isparent;
    private String orgname;
    private String orghead;
    private String planempnum;
    private int orgempnum;

    public int getOrgempnum() {
        return orgempnum;
    }

    public String getOrghead() {
        return orghead;
    }

    public int getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPlanempnum() {
        return planempnum;
    }

    public void setOrgempnum(int orgempnum) {
        this.orgempnum = orgempnum;
    }

    public void setOrghead(String orghead) {
        this.orghead = orghead;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPlanempnum(String planempnum) {
        this.planempnum = planempnum;
    }

    public boolean isparent() {
        return isparent;
    }

    public void setIsparent(boolean isparent) {
        this.isparent = isparent;
    }

    @Override
    public int getItemType() {
        // This is a fixed view type, so every OrgLinkModel shares the adapter's layout registered
        // for type 1.
        return 1;
    }
}
