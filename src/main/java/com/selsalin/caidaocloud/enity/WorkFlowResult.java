/*
 * Bundles one approval detail response: a boolean flag plus lists of WorkFlowSign,
 * WorkFlowOverTime and WorkFlowHoliday items.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

/**
 * 审批详情汇总
 */
public class WorkFlowResult implements Serializable {
    /**
     * The field keeps its is prefix while the accessors are isRegExpApply and setRegExpApply.
     */
    private boolean isRegExpApply;
    private List<WorkFlowSign> records;//补卡
    private List<WorkFlowOverTime> ot;//加班
    private List<WorkFlowHoliday> lt;//请假

    /**
     * Each getter returns the stored list itself, so callers share it, and each list is null until
     * its setter runs.
     */
    public List<WorkFlowHoliday> getLt() {
        return lt;
    }

    public List<WorkFlowOverTime> getOt() {
        return ot;
    }

    public List<WorkFlowSign> getRecords() {
        return records;
    }

    public boolean isRegExpApply() {
        return isRegExpApply;
    }

    public void setLt(List<WorkFlowHoliday> lt) {
        this.lt = lt;
    }

    public void setOt(List<WorkFlowOverTime> ot) {
        this.ot = ot;
    }

    public void setRecords(List<WorkFlowSign> records) {
        this.records = records;
    }

    public void setRegExpApply(boolean regExpApply) {
        isRegExpApply = regExpApply;
    }
}
