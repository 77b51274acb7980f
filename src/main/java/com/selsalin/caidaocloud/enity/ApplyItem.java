/*
 * Serializable holder of one approval notice, filled field by field, so it can be put whole into
 * an Intent or Bundle.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * An approval notice read from an IM message of the notice account (ApprovalNoticeActivity):
 * the message attributes title, timestamp (seconds), postName, photo, funcType, empName and
 * businessKey, the text body as content, and the name of the function type.
 */
public class ApplyItem implements Serializable {
    public int empId;
    public String title;
    /**
     * Seconds in an int; multiply by 1000L, not 1000, to get milliseconds, because 1,700,000,000 *
     * 1000 overflows an int.
     */
    public int timestamp;
    public String postName;
    public String photo;
    public int funcType;
    public int funcTypeRaw;
    public String empName;
    public String businessKey;
    public String content;
    public String functionName;
}
