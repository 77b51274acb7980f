/*
 * Aggregates an employee's full profile. It holds one base-info object, one employment object and
 * eight lists of section records. Any caller can take over every section of another instance in a
 * single call. setBaseAllData copies the ten references across through the public setters, so both
 * instances then share the same lists and nested objects. No field is initialised, so any section
 * not yet set reads as null.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each getter returns the stored list or object itself, so a caller that changes a returned list
 * also changes this model's state.
 */
public class PersonInfoAllModel implements Serializable {
    private BaseInfoModel  baseinfo;
    private ArrayList<BankInfoModel>  bank;
    private EmployModel  employinfo;
    private ArrayList<EductionModel> edu;
    private ArrayList<TrainModel> training;
    private ArrayList<WorkModel> workexp;
    private ArrayList<FamilyModel> family;
    private ArrayList<ContactModel> emergency;
    private ArrayList<LanguageModel> language;
    private ArrayList<FileModel> files;


    /**
     * This does not override toString, so joining the model into a string still gives the default
     * object text, and this method has to be called by name. A null section prints as "null". List
     * sections print in ArrayList's bracketed form; for example, edu with two records becomes
     * "edu=[a, b]", using each record's own string form.
     */
    public String doObtainContent(){
        return "PersonInfoAllModel{" +
                "baseinfo=" + baseinfo +
                ", bank=" + bank +
                ", employinfo=" + employinfo +
                ", edu=" + edu +
                ", training=" + training +
                ", workexp=" + workexp +
                ", family=" + family +
                ", emergency=" + emergency +
                ", language=" + language +
                ", files=" + files +
                '}';
    }




    public ArrayList<BankInfoModel> getBank() {
        return bank;
    }

    public BaseInfoModel getBaseinfo() {
        return baseinfo;
    }

    public ArrayList<EductionModel> getEdu() {
        return edu;
    }

    public ArrayList<ContactModel> getEmergency() {
        return emergency;
    }

    public EmployModel getEmployinfo() {
        return employinfo;
    }

    public ArrayList<FamilyModel> getFamily() {
        return family;
    }

    public ArrayList<FileModel> getFiles() {
        return files;
    }

    public ArrayList<LanguageModel> getLanguage() {
        return language;
    }

    public ArrayList<TrainModel> getTraining() {
        return training;
    }

    public ArrayList<WorkModel> getWorkexp() {
        return workexp;
    }

    public void setBank(ArrayList<BankInfoModel> bank) {
        this.bank = bank;
    }

    /**
     * Copies all ten sections from enity by reference, nulls included, so a section missing there
     * is cleared here. Passing null throws a NullPointerException on the first getter, before any
     * field changes.
     */
    public void setBaseAllData(PersonInfoAllModel enity){


        this.setBaseinfo(enity.getBaseinfo());
        this.setEmployinfo(enity.getEmployinfo());

        this.setEdu(enity.getEdu());
        this.setTraining(enity.getTraining());
        this.setWorkexp(enity.getWorkexp());

        this.setFamily(enity.getFamily());
        this.setEmergency(enity.getEmergency());
        this.setLanguage(enity.getLanguage());
        this.setFiles(enity.getFiles());

        this.setBank( enity.getBank());
    }
    public void setBaseinfo(BaseInfoModel baseinfo) {
        this.baseinfo = baseinfo;
    }

    public void setEdu(ArrayList<EductionModel> edu) {
        this.edu = edu;
    }

    public void setEmergency(ArrayList<ContactModel> emergency) {
        this.emergency = emergency;
    }

    public void setEmployinfo(EmployModel employinfo) {
        this.employinfo = employinfo;
    }

    public void setFamily(ArrayList<FamilyModel> family) {
        this.family = family;
    }

    public void setFiles(ArrayList<FileModel> files) {
        this.files = files;
    }

    public void setLanguage(ArrayList<LanguageModel> language) {
        this.language = language;
    }

    public void setTraining(ArrayList<TrainModel> training) {
        this.training = training;
    }

    public void setWorkexp(ArrayList<WorkModel> workexp) {
        this.workexp = workexp;
    }
}
