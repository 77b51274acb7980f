/*
 * Serializable holder of one header counter, with getters and setters only.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * One counter of the work bench header (leave or overtime balance): label, count, unit.
 */
public class IndexFlowItem implements Serializable {

    private String label;
    /**
     * count and unit are text, so the header shows them as received; for example "3.5" is neither
     * parsed nor rounded here.
     */
    private String count;
    private String unit;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
