/*
 * Holds one shop's bonus figures for a year and month: several BigDecimal values plus the qgdp and
 * PersonalBonus Strings. Each has a plain getter and setter with no validation, and every field
 * starts null.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the serialized form depends on the current set of fields.
 */
public class BonusManager implements Serializable{
    private String shopName;
    private String year;
    private String month;
    private BigDecimal sjyj;
    private BigDecimal yjyj;
    private BigDecimal yjbi;
    private BigDecimal sjbs;
    private BigDecimal yjbs;
    private String qgdp;
    private BigDecimal bsbi;
    /**
     * PersonalBonus is a String here, while BonusAssistant keeps the same-named value as
     * BigDecimal, so code moving it between the two must convert it.
     */
    private String PersonalBonus;
    public String getShopName() {
        return shopName;
    }
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    /**
     * Year and month are Strings, unlike BonusPerson and BonusShop, which use int.
     */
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
    public BigDecimal getSjyj() {
        return sjyj;
    }
    public void setSjyj(BigDecimal sjyj) {
        this.sjyj = sjyj;
    }
    public BigDecimal getYjyj() {
        return yjyj;
    }
    public void setYjyj(BigDecimal yjyj) {
        this.yjyj = yjyj;
    }
    public BigDecimal getYjbi() {
        return yjbi;
    }
    public void setYjbi(BigDecimal yjbi) {
        this.yjbi = yjbi;
    }
    public BigDecimal getSjbs() {
        return sjbs;
    }
    public void setSjbs(BigDecimal sjbs) {
        this.sjbs = sjbs;
    }
    public BigDecimal getYjbs() {
        return yjbs;
    }
    public void setYjbs(BigDecimal yjbs) {
        this.yjbs = yjbs;
    }
    public String getQgdp() {
        return qgdp;
    }
    public void setQgdp(String qgdp) {
        this.qgdp = qgdp;
    }
    public BigDecimal getBsbi() {
        return bsbi;
    }
    public void setBsbi(BigDecimal bsbi) {
        this.bsbi = bsbi;
    }
    public String getPersonalBonus() {
        return PersonalBonus;
    }
    public void setPersonalBonus(String personalBonus) {
        PersonalBonus = personalBonus;
    }
}
