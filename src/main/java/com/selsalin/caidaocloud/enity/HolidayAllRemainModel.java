/*
 * Holds the balance figures for one holiday type: its name and time unit, adjustment, quota and
 * remain amounts with their used, frozen and invalid parts, plus left, current and deduction
 * figures and two quota ids. It only stores values; no figure is computed from the others here, so
 * totals are only as consistent as the values a caller sets.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.math.BigDecimal;

public class HolidayAllRemainModel implements Serializable {
    private String holidayName;
    /**
     * timeUnit is a plain string; nothing in this class converts the amounts according to it.
     */
    private String timeUnit;
    /**
     * All amounts are BigDecimal and stay null when never set, so arithmetic on them needs a null
     * check; compare them with compareTo, since BigDecimal.equals also compares scale and treats
     * 1.0 and 1.00 as different.
     */
    private BigDecimal adjustDay;
    private BigDecimal adjustUsed;
    private BigDecimal adjustInvalid;
    private BigDecimal quotaDay;
    private BigDecimal quotaUsed;
    private BigDecimal quotaFreeze;
    private BigDecimal quotaInvalid;
    /**
     * leftQuotaDay is set directly, not derived: a quotaDay of 10 with a quotaUsed of 3 does not
     * make it 7 unless a caller sets it; the same holds for nowQuotaDay and deductionDay.
     */
    private BigDecimal leftQuotaDay;
    /**
     * The ids are boxed Integer rather than int, so an absent id stays null instead of becoming 0,
     * and unboxing a null id into an int throws NullPointerException.
     */
    private Integer quotaId;
    private Integer quotaSettingId;
    private BigDecimal deductionDay;
    private BigDecimal nowQuotaDay;
    private BigDecimal remainDay;
    private BigDecimal remainUsed;
    private BigDecimal remainInvalid;

    public BigDecimal getAdjustDay() {
        return adjustDay;
    }

    public BigDecimal getAdjustInvalid() {
        return adjustInvalid;
    }

    public BigDecimal getAdjustUsed() {
        return adjustUsed;
    }

    public BigDecimal getDeductionDay() {
        return deductionDay;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public BigDecimal getLeftQuotaDay() {
        return leftQuotaDay;
    }

    public BigDecimal getNowQuotaDay() {
        return nowQuotaDay;
    }

    public BigDecimal getQuotaDay() {
        return quotaDay;
    }

    public BigDecimal getQuotaFreeze() {
        return quotaFreeze;
    }

    public Integer getQuotaId() {
        return quotaId;
    }

    public BigDecimal getQuotaInvalid() {
        return quotaInvalid;
    }

    public Integer getQuotaSettingId() {
        return quotaSettingId;
    }

    public BigDecimal getQuotaUsed() {
        return quotaUsed;
    }

    public BigDecimal getRemainDay() {
        return remainDay;
    }

    public BigDecimal getRemainInvalid() {
        return remainInvalid;
    }

    public BigDecimal getRemainUsed() {
        return remainUsed;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setAdjustDay(BigDecimal adjustDay) {
        this.adjustDay = adjustDay;
    }

    public void setAdjustInvalid(BigDecimal adjustInvalid) {
        this.adjustInvalid = adjustInvalid;
    }

    public void setAdjustUsed(BigDecimal adjustUsed) {
        this.adjustUsed = adjustUsed;
    }

    public void setDeductionDay(BigDecimal deductionDay) {
        this.deductionDay = deductionDay;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public void setLeftQuotaDay(BigDecimal leftQuotaDay) {
        this.leftQuotaDay = leftQuotaDay;
    }

    public void setNowQuotaDay(BigDecimal nowQuotaDay) {
        this.nowQuotaDay = nowQuotaDay;
    }

    public void setQuotaDay(BigDecimal quotaDay) {
        this.quotaDay = quotaDay;
    }

    public void setQuotaFreeze(BigDecimal quotaFreeze) {
        this.quotaFreeze = quotaFreeze;
    }

    public void setQuotaId(Integer quotaId) {
        this.quotaId = quotaId;
    }

    public void setQuotaInvalid(BigDecimal quotaInvalid) {
        this.quotaInvalid = quotaInvalid;
    }

    public void setQuotaSettingId(Integer quotaSettingId) {
        this.quotaSettingId = quotaSettingId;
    }

    public void setQuotaUsed(BigDecimal quotaUsed) {
        this.quotaUsed = quotaUsed;
    }

    public void setRemainDay(BigDecimal remainDay) {
        this.remainDay = remainDay;
    }

    public void setRemainInvalid(BigDecimal remainInvalid) {
        this.remainInvalid = remainInvalid;
    }

    public void setRemainUsed(BigDecimal remainUsed) {
        this.remainUsed = remainUsed;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }
}
