/*
 * Collects the change sets for one employee's profile edit. There is one PersonModifyItem for each
 * of the ten sections that PersonInfoAllModel holds, under the same names, plus the employee id.
 * Each section is independent and stays null when nothing sets it, since no field is initialised.
 * The class only stores and returns references, such as the item that
 * PersonModifyItem.CREATE_FILE_BEAN returns.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * Getters hand back the stored item itself, so editing a returned item changes this result.
 */
public class PersonModifyResult implements Serializable {
    private PersonModifyItem  baseinfo;
    private PersonModifyItem  bank;
    private PersonModifyItem  employinfo;
    private PersonModifyItem  edu;
    private PersonModifyItem  training;
    private PersonModifyItem  workexp;
    private PersonModifyItem  family;
    private PersonModifyItem  emergency;
    private PersonModifyItem  language;
    private PersonModifyItem  files;
    /**
     * The employee id is kept as a String, and nothing here parses or checks it.
     */
    private String  empid;

    public PersonModifyItem getBank() {
        return bank;
    }

    public PersonModifyItem getBaseinfo() {
        return baseinfo;
    }

    public PersonModifyItem getEdu() {
        return edu;
    }

    public PersonModifyItem getEmergency() {
        return emergency;
    }

    public String getEmpid() {
        return empid;
    }

    public PersonModifyItem getEmployinfo() {
        return employinfo;
    }

    public PersonModifyItem getFamily() {
        return family;
    }

    public PersonModifyItem getFiles() {
        return files;
    }

    public PersonModifyItem getLanguage() {
        return language;
    }

    public PersonModifyItem getTraining() {
        return training;
    }

    public PersonModifyItem getWorkexp() {
        return workexp;
    }


    public void setBank(PersonModifyItem bank) {
        this.bank = bank;
    }

    public void setBaseinfo(PersonModifyItem baseinfo) {
        this.baseinfo = baseinfo;
    }

    public void setEdu(PersonModifyItem edu) {
        this.edu = edu;
    }

    public void setEmergency(PersonModifyItem emergency) {
        this.emergency = emergency;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmployinfo(PersonModifyItem employinfo) {
        this.employinfo = employinfo;
    }

    public void setFamily(PersonModifyItem family) {
        this.family = family;
    }

    public void setFiles(PersonModifyItem files) {
        this.files = files;
    }

    public void setLanguage(PersonModifyItem language) {
        this.language = language;
    }

    public void setTraining(PersonModifyItem training) {
        this.training = training;
    }

    public void setWorkexp(PersonModifyItem workexp) {
        this.workexp = workexp;
    }



}
