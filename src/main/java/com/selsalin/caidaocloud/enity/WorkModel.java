/*
 * Carries one work-experience entry for a person: record id, start and end dates, company,
 * department and position, read and written through plain accessors. It extends PersonBaseModel,
 * and its toString lists every field after the inherited edit-type text.
 */
package com.selsalin.caidaocloud.enity;

public class WorkModel extends PersonBaseModel {
    /**
     * 0 until setExpId is called; the class neither generates nor checks it.
     */
    private int expId;
    private long startDate;
    private long endDate;
    private String companyName;
    private String department;
    private String position;

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartment() {
        return department;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getExpId() {
        return expId;
    }

    public String getPosition() {
        return position;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Starts with getEditTypeString() from the base class, so the output also depends on state
        // held there; the dates print as raw long values, not formatted.
        return getEditTypeString() + "WorkModel{" +
                "expId=" + expId +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", companyName='" + companyName + '\'' +
                ", department='" + department + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
