/*
 * Describes a contact with an id, a person, a numeric relationship plus its text, and a phone,
 * extending PersonBaseModel. toString prints these after the inherited edit-type text.
 */
package com.selsalin.caidaocloud.enity;

public class ContactModel extends PersonBaseModel {
    private int contactId;
    private String relationshipTxt;
    private String contactPerson;
    /**
     * The int relationship and relationshipTxt are set separately, and nothing here keeps the text
     * in step with the number.
     */
    private int relationship;
    private String tel;

    public int getContactId() {
        return contactId;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public int getRelationship() {
        return relationship;
    }

    public String getRelationshipTxt() {
        return relationshipTxt;
    }

    public String getTel() {
        return tel;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public void setRelationshipTxt(String relationshipTxt) {
        this.relationshipTxt = relationshipTxt;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        // getEditTypeString comes from PersonBaseModel and is placed first, so its text comes
        // before the class name. String fields print inside single quotes, and a null one prints
        // as 'null'.
        return getEditTypeString() + "ContactModel{" +
                "contactId=" + contactId +
                ", relationshipTxt='" + relationshipTxt + '\'' +
                ", contactPerson='" + contactPerson + '\'' +
                ", relationship=" + relationship +
                ", tel='" + tel + '\'' +
                '}';
    }
}
