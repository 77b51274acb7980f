/*
 * Carries the two option lists used to filter approvals, one of statuses and one of types, each
 * made of OptionItemModel entries; either list is null until set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

/**
 * 审批 - 筛选条件
 */
public class ApplyFilterResult implements Serializable {

    private List<OptionItemModel> status;

    private List<OptionItemModel> type;

    public List<OptionItemModel> getStatus() {
        return status;
    }

    public List<OptionItemModel> getType() {
        return type;
    }

    public void setStatus(List<OptionItemModel> status) {
        this.status = status;
    }

    public void setType(List<OptionItemModel> type) {
        this.type = type;
    }
}
