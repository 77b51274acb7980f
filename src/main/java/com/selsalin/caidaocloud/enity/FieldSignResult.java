/*
 * Serializable holder of one calendar day, with a single date field.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * A day of the field-sign calendar that has field punches; date is in seconds.
 */
public class FieldSignResult implements Serializable {

    /**
     * Seconds; for a java.util.Date use date * 1000, which a long holds without overflow.
     */
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
