/*
 * Holds one history record: an id, a submit time, an int status and a list of ApprovalFlowsInfo.
 * The TYPE_ constants give four status codes, 1 to 4, but setStatus accepts any int without
 * checking it against them.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class PersonHistory implements Serializable {
    public static final int TYPE_ING = 1;
    public static final int TYPE_ACCEPT = 2;
    public static final int TYPE_REFUSE = 3;
    public static final int TYPE_REVOKE = 4;

    /**
     * Stored and returned by reference, and null until set.
     */
    private List<ApprovalFlowsInfo> approvalFlows;
    private int id;
    private int status;
    private long submitTime;

    public List<ApprovalFlowsInfo> getApprovalFlows() {
        return approvalFlows;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setApprovalFlows(List<ApprovalFlowsInfo> approvalFlows) {
        this.approvalFlows = approvalFlows;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }
}
