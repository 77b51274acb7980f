package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.enity.policy.TextItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 审批 - 筛选条件
 */
public class ApplyFilterResult implements Serializable {

    /**
     * Both lists are null until set and are held by the reference passed in, not copied.
     */
    private List<TextItemModel> status;

    private List<TextItemModel> type;

    public List<TextItemModel> getStatus() {
        return status;
    }

    public List<TextItemModel> getType() {
        return type;
    }

    public void setStatus(List<TextItemModel> status) {
        this.status = status;
    }

    public void setType(List<TextItemModel> type) {
        this.type = type;
    }
}
