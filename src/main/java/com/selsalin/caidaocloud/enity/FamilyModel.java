/*
 * Holds one family member record for a person on top of PersonBaseModel: name, relationship code
 * and text, company, home phone and home address. Unlike EductionModel it does not override
 * equals, and toString prefixes its summary with the base class's edit type string.
 */
package com.selsalin.caidaocloud.enity;

public class FamilyModel extends PersonBaseModel {
    private int familyId;
    private String name;
    /**
     * relationship is an int code and relationshipTxt its text; each has its own setter, so a
     * caller changing one must also set the other to keep them matching.
     */
    private int relationship;
    private String company;
    private String relationshipTxt;
    private String homeTel;
    private String homeAddress;

    public String getCompany() {
        return company;
    }

    public int getFamilyId() {
        return familyId;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getHomeTel() {
        return homeTel;
    }

    public String getName() {
        return name;
    }

    public int getRelationship() {
        return relationship;
    }

    public String getRelationshipTxt() {
        return relationshipTxt;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public void setRelationshipTxt(String relationshipTxt) {
        this.relationshipTxt = relationshipTxt;
    }

    /**
     * Lists every field of this class after getEditTypeString() from PersonBaseModel, quoting the
     * string fields.
     */
    @Override
    public String toString() {
        return getEditTypeString() + "FamilyModel{" +
                "familyId=" + familyId +
                ", name='" + name + '\'' +
                ", relationship=" + relationship +
                ", company='" + company + '\'' +
                ", relationshipTxt='" + relationshipTxt + '\'' +
                ", homeTel='" + homeTel + '\'' +
                ", homeAddress='" + homeAddress + '\'' +
                '}';
    }
}
