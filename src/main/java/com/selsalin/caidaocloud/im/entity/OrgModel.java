/*
 * Serializable holder for one organisation node as loaded for the contacts screen. It carries the
 * id, name, head and leader, a member count, the chain of higher organisations (orgLine), the
 * sub-organisations (suborg) and the employees. FindFriendFragment turns suborg and employees into
 * list rows and shows orgLine in a horizontal list.
 */
package com.selsalin.caidaocloud.im.entity;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;

import java.io.Serializable;
import java.util.List;

public class OrgModel implements Serializable {
    private String orghead;
    private int orgid;
    private EmployModel leaderEmp;

    public EmployModel getLeaderEmp() {
        return leaderEmp;
    }

    public void setLeaderEmp(EmployModel leaderEmp) {
        this.leaderEmp = leaderEmp;
    }

    public List<OrgLinkModel> getOrgLine() {
        return orgLine;
    }

    public void setOrgLine(List<OrgLinkModel> orgLine) {
        this.orgLine = orgLine;
    }

    private List<OrgLinkModel> orgLine; //组织上的上级列表




    public List<EmployModel> getEmployees() {
        return employees;
    }

    public void setEmployees(List<EmployModel> employees) {
        this.employees = employees;
    }

    /**
     * FindFriendFragment.showOrgData calls size() on this list and on suborg without a check, so
     * both are expected non-null there; only orgLine may be null.
     */
    private List<EmployModel> employees;

    public int getOrgempnum() {
        return orgempnum;
    }

    public void setOrgempnum(int orgempnum) {
        this.orgempnum = orgempnum;
    }

    /**
     * Count as delivered with the data; it is not derived from the employees list.
     */
    private int orgempnum;

    public List<OrgLinkModel> getSuborg() {
        return suborg;
    }

    public void setSuborg(List<OrgLinkModel> suborg) {
        this.suborg = suborg;
    }

    private List<OrgLinkModel> suborg;

    private String orgname;

    public String getOrghead() {
        return orghead;
    }

    public void setOrghead(String orghead) {
        this.orghead = orghead;
    }

    public int getOrgid() {
        return orgid;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }



}
