/*
 * Adds one int to BaseResult, so a reply with timescale beside status and message parses into one
 * object.
 */
package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.network.BaseResult;

/**
 * The reply of getTimeScale: the usual envelope with the time scale of applications at the top level.
 */
public class TimeUnitModel extends BaseResult {

    /**
     * Stays 0 unless it is set.
     */
    private int timescale;

    public int getTimescale() {
        return timescale;
    }

    public void setTimescale(int timescale) {
        this.timescale = timescale;
    }
}
