/*
 * Pairs a period label and its id with a salary figure, each kept as a String and exposed through
 * plain getters and setters with no checks.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class PayRecentModel implements Serializable {
    private String period;
    private String period_id;
    private String salary;

    public String getPeriod() {
        return period;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public String getSalary() {
        return salary;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
