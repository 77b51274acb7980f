/*
 * Serializable payslip line holding a name, an amount and two detail lists.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

/**
 * A payslip line: name and amount; child_item1/child_item2 are its detail lines (personal and
 * company amounts).
 */
public class PayBillModel implements Serializable {

    private String name;
    /**
     * The amount is kept as text, so no rounding or number formatting happens in this class.
     */
    private String amount;
    /**
     * Both detail lists stay null until they are set, so code that reads them must handle null as
     * well as an empty list.
     */
    private List<PayBillItemModel> child_item1;
    private List<PayBillItemModel> child_item2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The accessors keep the underscore, so bean-based JSON mapping reads and writes the keys
     * child_item1 and child_item2.
     */
    public List<PayBillItemModel> getChild_item1() {
        return child_item1;
    }

    public void setChild_item1(List<PayBillItemModel> child_item1) {
        this.child_item1 = child_item1;
    }

    public List<PayBillItemModel> getChild_item2() {
        return child_item2;
    }

    public void setChild_item2(List<PayBillItemModel> child_item2) {
        this.child_item2 = child_item2;
    }
}
