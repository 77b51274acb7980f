/*
 * Holds one education record for a person on top of the shared state of PersonBaseModel: start and
 * end values, school, major and two code-plus-text pairs for level and degree. Equality is left
 * entirely to PersonBaseModel, and toString prefixes its summary with the base class's edit type
 * string.
 */
package com.selsalin.caidaocloud.enity;

public class EductionModel extends PersonBaseModel {
    private int eduId;
    /**
     * Start and end are stored as raw long values; nothing here checks that start comes before
     * end.
     */
    private long startDate;
    private long endDate;
    private String schoolName;
    private String major;
    /**
     * Level and degree are each kept as an int code plus a separate text; every setter updates
     * only one half of a pair, so code and text match only if the caller sets both.
     */
    private int eduLevel;
    private String eduLevelTxt;
    private int degree;
    private String degreeTxt;

    /**
     * Only calls super.equals, so none of the fields declared in this class take part in equality;
     * hashCode is not overridden here either.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public int getDegree() {
        return degree;
    }

    public String getDegreeTxt() {
        return degreeTxt;
    }

    public int getEduId() {
        return eduId;
    }

    public int getEduLevel() {
        return eduLevel;
    }

    public String getEduLevelTxt() {
        return eduLevelTxt;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getMajor() {
        return major;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setDegreeTxt(String degreeTxt) {
        this.degreeTxt = degreeTxt;
    }

    public void setEduId(int eduId) {
        this.eduId = eduId;
    }

    public void setEduLevel(int eduLevel) {
        this.eduLevel = eduLevel;
    }

    public void setEduLevelTxt(String eduLevelTxt) {
        this.eduLevelTxt = eduLevelTxt;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * The result starts with getEditTypeString() from PersonBaseModel, followed by every field of
     * this class with the string fields quoted.
     */
    @Override
    public String toString() {
        return getEditTypeString() + "EductionModel{" +
                "eduId=" + eduId +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", schoolName='" + schoolName + '\'' +
                ", major='" + major + '\'' +
                ", eduLevel=" + eduLevel +
                ", eduLevelTxt='" + eduLevelTxt + '\'' +
                ", degree=" + degree +
                ", degreeTxt='" + degreeTxt + '\'' +
                '}';
    }
}
