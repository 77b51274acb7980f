/*
 * Pairs the calendar list of FlowEventModel entries with the isShowBdk flag; calendar is null
 * until set and is returned as the same list that was stored.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class FlowEventResult implements Serializable {
    private List<FlowEventModel> calendar;
    private boolean isShowBdk;

    public List<FlowEventModel> getCalendar() {
        return calendar;
    }

    public boolean isShowBdk() {
        return isShowBdk;
    }

    public void setCalendar(List<FlowEventModel> calendar) {
        this.calendar = calendar;
    }

    public void setIsShowBdk(boolean showBdk) {
        isShowBdk = showBdk;
    }
}
