/*
 * Holds one entry of the calendar list in FlowEventResult: the belong_date value plus green, blue
 * and orange flags and an isEvent flag.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class FlowEventModel implements Serializable {
    /**
     * belong_date is a raw long; nothing in this class converts or checks it.
     */
    private long belong_date;
    /**
     * The three colour flags and isEvent are independent booleans, all false by default; nothing
     * here stops several of them being true at once.
     */
    private boolean green;
    private boolean blue;
    private boolean orange;
    private boolean isEvent;

    public long getBelong_date() {
        return belong_date;
    }

    public boolean isBlue() {
        return blue;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public boolean isGreen() {
        return green;
    }

    public boolean isOrange() {
        return orange;
    }

    public void setBelong_date(long belong_date) {
        this.belong_date = belong_date;
    }

    public void setBlue(boolean blue) {
        this.blue = blue;
    }

    public void setGreen(boolean green) {
        this.green = green;
    }

    public void setIsEvent(boolean event) {
        isEvent = event;
    }

    public void setOrange(boolean orange) {
        this.orange = orange;
    }
}
