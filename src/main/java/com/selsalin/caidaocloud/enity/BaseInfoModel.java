/*
 * Holds a person's basic profile on top of PersonBaseModel: identity document, birth and first
 * work dates, contact and household addresses, email, bank and fund accounts, and coded
 * attributes. Most coded attributes come as a pair of a code and a Txt string holding its text.
 * The two halves of a pair are set independently, so changing one leaves the other as it was.
 */
package com.selsalin.caidaocloud.enity;

public class BaseInfoModel extends PersonBaseModel {
    private String bankAccount;
    private String bankAddr;
    private String bankName;
    /**
     * birthDate and firstWorkDay are boxed Long, so they can be null, while the int fields read 0
     * when unset. Unboxing a null one into a long throws NullPointerException.
     */
    private Long birthDate;
    private String contactAddress;
    private String email;
    /**
     * An int, so an unset id reads 0 rather than null.
     */
    private int empid;
    private Long firstWorkDay;
    private String fundAccount;
    /**
     * The code and text pairs are gender with genderTxt, idType with idTypeTxt, marriage with
     * marriageTxt, nation with nationTxt and politics with politicsTxt.
     */
    private int gender;
    private String genderTxt;
    private String hujiAddress;
    /**
     * A free string, with no format check tied to idType.
     */
    private String idCardNo;
    private int idType;
    private String idTypeTxt;
    private int marriage;
    private String marriageTxt;
    private int nation;
    private String nationTxt;
    /**
     * nationality breaks the pattern: its code is a String, not an int, though it pairs with
     * nationalityTxt in the same way.
     */
    private String nationality;
    private String nationalityTxt;
    private String nowAddr;
    private int politics;
    private String politicsTxt;
    /**
     * Stored as given, not computed from firstWorkDay.
     */
    private String serviceYears;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAddr() {
        return bankAddr;
    }

    public String getBankName() {
        return bankName;
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getEmail() {
        return email;
    }

    public int getEmpid() {
        return empid;
    }

    public Long getFirstWorkDay() {
        return firstWorkDay;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderTxt() {
        return genderTxt;
    }

    public String getHujiAddress() {
        return hujiAddress;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdTypeTxt() {
        return idTypeTxt;
    }

    public int getMarriage() {
        return marriage;
    }

    public String getMarriageTxt() {
        return marriageTxt;
    }

    public int getNation() {
        return nation;
    }

    public String getNationTxt() {
        return nationTxt;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationalityTxt() {
        return nationalityTxt;
    }

    public String getNowAddr() {
        return nowAddr;
    }

    public int getPolitics() {
        return politics;
    }

    public String getPoliticsTxt() {
        return politicsTxt;
    }

    public String getServiceYears() {
        return serviceYears;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAddr(String bankAddr) {
        this.bankAddr = bankAddr;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Accepts null, which getBirthDate then returns unchanged.
     */
    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Takes an int, so a caller holding a String id must parse it first.
     */
    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setFirstWorkDay(Long firstWorkDay) {
        this.firstWorkDay = firstWorkDay;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGenderTxt(String genderTxt) {
        this.genderTxt = genderTxt;
    }

    public void setHujiAddress(String hujiAddress) {
        this.hujiAddress = hujiAddress;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdTypeTxt(String idTypeTxt) {
        this.idTypeTxt = idTypeTxt;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public void setMarriageTxt(String marriageTxt) {
        this.marriageTxt = marriageTxt;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public void setNationTxt(String nationTxt) {
        this.nationTxt = nationTxt;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityTxt(String nationalityTxt) {
        this.nationalityTxt = nationalityTxt;
    }

    public void setNowAddr(String nowAddr) {
        this.nowAddr = nowAddr;
    }

    public void setPolitics(int politics) {
        this.politics = politics;
    }

    public void setPoliticsTxt(String politicsTxt) {
        this.politicsTxt = politicsTxt;
    }

    public void setServiceYears(String serviceYears) {
        this.serviceYears = serviceYears;
    }

    /**
     * Prints only the fields declared in this class; nothing from PersonBaseModel appears, since
     * super.toString is not called.
     */
    @Override
    public String toString() {
        // Fields are printed in an order unlike their declaration order. String fields are wrapped
        // in single quotes, but nationality, though a String, is printed bare like the numbers. A
        // null string appears as 'null' and a null date as null.
        return "BaseInfoModel{" +
                "idCardNo='" + idCardNo + '\'' +
                ", marriageTxt='" + marriageTxt + '\'' +
                ", idType=" + idType +
                ", nationTxt='" + nationTxt + '\'' +
                ", bankName='" + bankName + '\'' +
                ", genderTxt='" + genderTxt + '\'' +
                ", marriage=" + marriage +
                ", nation=" + nation +
                ", nowAddr='" + nowAddr + '\'' +
                ", politics=" + politics +
                ", empid=" + empid +
                ", bankAddr='" + bankAddr + '\'' +
                ", serviceYears='" + serviceYears + '\'' +
                ", nationality=" + nationality +
                ", firstWorkDay=" + firstWorkDay +
                ", email='" + email + '\'' +
                ", hujiAddress='" + hujiAddress + '\'' +
                ", fundAccount='" + fundAccount + '\'' +
                ", idTypeTxt='" + idTypeTxt + '\'' +
                ", politicsTxt='" + politicsTxt + '\'' +
                ", gender=" + gender +
                ", birthDate=" + birthDate +
                ", nationalityTxt='" + nationalityTxt + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                ", contactAddress='" + contactAddress + '\'' +
                '}';
    }
}
