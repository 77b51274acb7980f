/*
 * Holds one named line with separate company and person amounts, all kept as strings, so values
 * stay exactly as received and no sums or rounding happen here.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class PayBillItemModel implements Serializable {
    /**
     * Stored as text, so comparing or adding two amounts needs them parsed into numbers first.
     */
    private String amountCompany;
    private String amountPerson;
    private String id;
    private String name;

    public String getAmountCompany() {
        return amountCompany;
    }

    public String getAmountPerson() {
        return amountPerson;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAmountCompany(String amountCompany) {
        this.amountCompany = amountCompany;
    }

    public void setAmountPerson(String amountPerson) {
        this.amountPerson = amountPerson;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
