/*
 * Holds a region's bonus figures for a year and month, along with the region name, each with a
 * plain getter and setter. It shares the six BigDecimal figure names sjyj, yjyj, yjbi, sjbs, yjbs
 * and bsbi with BonusManager, and like it keeps year and month as Strings. It has qypm where
 * BonusManager has qgdp, and it has no PersonalBonus.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BonusRegional implements Serializable{
    private String regionalName;
    private String year;
    private String month;
    private BigDecimal sjyj;
    private BigDecimal yjyj;
    private BigDecimal yjbi;
    private BigDecimal sjbs;
    private BigDecimal yjbs;
    private String qypm;
    /**
     * Starts null like the other BigDecimal fields, and the setter stores whatever it gets.
     */
    private BigDecimal bsbi;

    public String getRegionalName() {
        return regionalName;
    }

    public void setRegionalName(String regionalName) {
        this.regionalName = regionalName;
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

    public String getQypm() {
        return qypm;
    }

    public void setQypm(String qypm) {
        this.qypm = qypm;
    }

    public BigDecimal getBsbi() {
        return bsbi;
    }

    public void setBsbi(BigDecimal bsbi) {
        this.bsbi = bsbi;
    }



}
