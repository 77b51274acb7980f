/*
 * Carries one employee's bonus and ranking figures for a year and month as plain fields with
 * getters and setters, with no checks or derived values. Some figures are BigDecimal, while
 * dpyjyjMoney, dpsjyjMoney, ysCount, qgpm and bdpm are Strings, and every field starts as null
 * until set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Adding, removing or retyping fields therefore makes streams written by an older build
 * unreadable.
 */
public class BonusAssistant implements Serializable{
    private String brand;
    private String postName;
    private String empName;
    /**
     * Year and month are Strings here, so no range or number check happens when they are set.
     */
    private String year;
    private String month;
    /**
     * Kept beside the BigDecimal dpyjyj as separate text, and setting one never updates the other.
     */
    private String dpyjyjMoney;
    private BigDecimal dpyjyj;
    private BigDecimal dpyjbi;
    private String dpsjyjMoney;
    private BigDecimal dpsjyj;
    private BigDecimal grsjyj;
    private BigDecimal gryjyj;
    private BigDecimal gryjbi;
    private BigDecimal grsjbs;
    private String ysCount;
    private String qgpm;
    private String bdpm;
    /**
     * The capitalised field name differs from the setter's parameter only by case, which is why
     * the setter assigns it without this.
     */
    private BigDecimal PersonalBonus;
    private BigDecimal grbsbi;
    private BigDecimal gryjbs;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDpyjyjMoney() {
        return dpyjyjMoney;
    }

    public void setDpyjyjMoney(String dpyjyjMoney) {
        this.dpyjyjMoney = dpyjyjMoney;
    }

    public BigDecimal getDpyjyj() {
        return dpyjyj;
    }

    public void setDpyjyj(BigDecimal dpyjyj) {
        this.dpyjyj = dpyjyj;
    }

    public BigDecimal getDpyjbi() {
        return dpyjbi;
    }

    public void setDpyjbi(BigDecimal dpyjbi) {
        this.dpyjbi = dpyjbi;
    }

    public String getDpsjyjMoney() {
        return dpsjyjMoney;
    }

    public void setDpsjyjMoney(String dpsjyjMoney) {
        this.dpsjyjMoney = dpsjyjMoney;
    }

    public BigDecimal getDpsjyj() {
        return dpsjyj;
    }

    public void setDpsjyj(BigDecimal dpsjyj) {
        this.dpsjyj = dpsjyj;
    }

    /**
     * The setters for the gr* figures sit apart from their getters further down, and each just
     * stores the value, null included.
     */
    public void setGryjyj(BigDecimal gryjyj) {
        this.gryjyj = gryjyj;
    }

    /**
     * The parameter name differs from the field, so the plain assignment writes the field.
     */
    public void setGryjbi(BigDecimal GryjbiD) {
        gryjbi = GryjbiD;
    }

    public void setGrsjyj(BigDecimal grsjyj) {
        this.grsjyj = grsjyj;
    }

    public String getYsCount() {
        return ysCount;
    }

    public void setYsCount(String ysCount) {
        this.ysCount = ysCount;
    }

    public String getQgpm() {
        return qgpm;
    }

    public void setQgpm(String qgpm) {
        this.qgpm = qgpm;
    }

    public String getBdpm() {
        return bdpm;
    }

    public void setBdpm(String bdpm) {
        this.bdpm = bdpm;
    }

    public BigDecimal getPersonalBonus() {
        return PersonalBonus;
    }

    public void setPersonalBonus(BigDecimal personalBonus) {
        PersonalBonus = personalBonus;
    }

    public void setGrbsbi(BigDecimal grbsbi) {
        this.grbsbi = grbsbi;
    }

    public void setGrsjbs(BigDecimal grsjbs) {
        this.grsjbs = grsjbs;
    }

    public void setGryjbs(BigDecimal gryjbs) {
        this.gryjbs = gryjbs;
    }

    public BigDecimal getGryjyj() {
        return gryjyj;
    }

    public BigDecimal getGryjbi() {
        return gryjbi;
    }

    public BigDecimal getGrsjyj() {

        return grsjyj;
    }

    public BigDecimal getGrsjbs() {
        return grsjbs;
    }

    public BigDecimal getGrbsbi() {
        return grbsbi;
    }

    public BigDecimal getGryjbs() {
        return gryjbs;
    }
}
