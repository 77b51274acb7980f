/*
 * Describes one person's bonus row: employee and leader ids, shop and org, year, month and a time
 * value, four BigDecimal figures, a post name, a form_data_id and an index. All members are plain
 * fields with getters and setters and no logic, and reference fields start null.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BonusPerson implements Serializable{
    private String empId;
    private String name;
    private String shopName;//店铺名称
    private String orgId;
    /**
     * The int fields default to 0, so an unset orgType, year, month or index cannot be told apart
     * from a real 0.
     */
    private int orgType;
    private int year;
    private int month;
    /**
     * Stored as a long separate from year and month, and nothing here keeps it consistent with
     * them.
     */
    private long time;//时间
    /**
     * The BigDecimal figures stay null until set, so arithmetic on them needs a null check first.
     */
    private BigDecimal yjyj;
    private BigDecimal sjyj;
    private BigDecimal yjbs;
    private BigDecimal sjbs;
    private String leaderEmpId;
    private String postName;
    /**
     * A String here, while BonusShop stores form_data_id as int.
     */
    private String form_data_id;
    /**
     * Plain int with no bounds, and nothing in this class assigns it besides setIndex.
     */
    private int index;

    public String getEmpId() {
        return empId;
    }
    public void setEmpId(String empId) {
        this.empId = empId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getShopName() {
        return shopName;
    }
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    public String getOrgId() {
        return orgId;
    }
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getOrgType() {
        return orgType;
    }
    public void setOrgType(int orgType) {
        this.orgType = orgType;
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

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getForm_data_id() {
        return form_data_id;
    }

    public void setForm_data_id(String form_data_id) {
        this.form_data_id = form_data_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
