/*
 * Reports whether something is under approval and whether it goes through a workflow, plus a
 * submit time; both flags default to false and the time to 0 until set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class PersonApprovalStatus implements Serializable {
    private boolean isApprovaling;
    private boolean isWorkflow;
    private long submitTime;

    public long getSubmitTime() {
        return submitTime;
    }

    public boolean isApprovaling() {
        return isApprovaling;
    }

    public boolean isWorkflow() {
        return isWorkflow;
    }

    public void setIsApprovaling(boolean isApprovaling) {
        this.isApprovaling = isApprovaling;
    }

    public void setIsWorkflow(boolean isWorkflow) {
        this.isWorkflow = isWorkflow;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

}
