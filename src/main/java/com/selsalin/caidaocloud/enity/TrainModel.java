/*
 * Carries one training record for a person: class, agency, certificate, start and end dates and a
 * record id, each read and written through plain accessors. It extends PersonBaseModel, and
 * toString puts the inherited edit-type text in front of a listing of every field.
 */
package com.selsalin.caidaocloud.enity;

public class TrainModel extends PersonBaseModel {
    private long startDate;
    private long endDate;
    private String className;
    private String trainingAgency;
    private String certificatation;
    /**
     * Stays 0 until setTrainingExpId is called; nothing here assigns or checks it.
     */
    private int trainingExpId;

    public String getCertificatation() {
        return certificatation;
    }

    public String getClassName() {
        return className;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTrainingAgency() {
        return trainingAgency;
    }

    public int getTrainingExpId() {
        return trainingExpId;
    }

    public void setCertificatation(String certificatation) {
        this.certificatation = certificatation;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTrainingAgency(String trainingAgency) {
        this.trainingAgency = trainingAgency;
    }

    public void setTrainingExpId(int trainingExpId) {
        this.trainingExpId = trainingExpId;
    }

    @Override
    public String toString() {
        // Starts with getEditTypeString() from the base class, so the printed form changes with
        // the edit state held there, not only with these fields; the dates print as raw long
        // values.
        return getEditTypeString() + "TrainModel{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", className='" + className + '\'' +
                ", trainingAgency='" + trainingAgency + '\'' +
                ", certificatation='" + certificatation + '\'' +
                ", trainingExpId=" + trainingExpId +
                '}';
    }
}
