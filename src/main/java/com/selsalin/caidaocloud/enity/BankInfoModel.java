/*
 * Adds a bank account, address, id and name to the fields of PersonBaseModel. bankId is an int
 * that reads 0 until set, and the other three are strings. BaseInfoModel carries the same account,
 * address and name fields but has no bankId.
 */
package com.selsalin.caidaocloud.enity;

public class BankInfoModel extends PersonBaseModel {
    private String bankAccount;
    private String bankAddr;
    private int bankId;
    private String bankName;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAddr() {
        return bankAddr;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAddr(String bankAddr) {
        this.bankAddr = bankAddr;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
