/*
 * Holds one shop's bonus row for a period: org id and type, display name, form id, index, a
 * ysCount, a pp String, year, month, a long time, four BigDecimal figures and the leader's
 * employee id. Each field has a plain getter and setter, and nothing is derived or checked.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BonusShop implements Serializable{
    /**
     * The fields are spelled orgid and orgtype here, while BonusPerson spells them orgId and
     * orgType, so code mapping between the two must match each spelling.
     */
    private String orgid;
    private int orgtype;
    private String name;//店铺名称
    /**
     * form_data_id and ysCount are ints here, while BonusPerson keeps form_data_id and
     * BonusAssistant keeps ysCount as Strings.
     */
    private int form_data_id;
    private int index;
    private int ysCount;
    private String pp;
    private int year;
    private int month;
    /**
     * The time value is independent of year and month, and setting one never changes the others.
     */
    private long time;//时间
    /**
     * The four BigDecimal figures start null, unlike the int fields, which start at 0.
     */
    private BigDecimal yjyj;
    private BigDecimal sjyj;
    private BigDecimal yjbs;
    private BigDecimal sjbs;
    private String leaderEmpId;
    public String getOrgid() {
        return orgid;
    }
    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
    public int getOrgtype() {
        return orgtype;
    }
    public void setOrgtype(int orgtype) {
        this.orgtype = orgtype;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getForm_data_id() {
        return form_data_id;
    }
    public void setForm_data_id(int form_data_id) {
        this.form_data_id = form_data_id;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public int getYsCount() {
        return ysCount;
    }
    public void setYsCount(int ysCount) {
        this.ysCount = ysCount;
    }
    public String getPp() {
        return pp;
    }
    public void setPp(String pp) {
        this.pp = pp;
    }
    public int getYear() {
        return year;
    }
    public void setYear(int year) {
        this.year = year;
    }
    public int getMonth() {
        return month;
    }
    public void setMonth(int month) {
        this.month = month;
    }
    public long getTime() {
        return time;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public BigDecimal getYjyj() {
        return yjyj;
    }
    public void setYjyj(BigDecimal yjyj) {
        this.yjyj = yjyj;
    }
    public BigDecimal getSjyj() {
        return sjyj;
    }
    public void setSjyj(BigDecimal sjyj) {
        this.sjyj = sjyj;
    }
    public BigDecimal getYjbs() {
        return yjbs;
    }
    public void setYjbs(BigDecimal yjbs) {
        this.yjbs = yjbs;
    }
    public BigDecimal getSjbs() {
        return sjbs;
    }
    public void setSjbs(BigDecimal sjbs) {
        this.sjbs = sjbs;
    }
    public String getLeaderEmpId() {
        return leaderEmpId;
    }
    public void setLeaderEmpId(String leaderEmpId) {
        this.leaderEmpId = leaderEmpId;
    }
}
