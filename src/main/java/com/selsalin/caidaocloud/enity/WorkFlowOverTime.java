/*
 * Carries one overtime request: start and end times as longs, a duration string, date-type and
 * compensation-type text, a status code with its name and the last approval time as text. Each
 * field has a plain getter and setter with no derived values.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 加班申请
 */
public class WorkFlowOverTime implements Serializable {
    private long start_time;
    private long end_time;
    /**
     * Not computed from start_time and end_time; changing either time leaves this string as it was
     * set.
     */
    private String duration;
    private String date_type_txt;//日期类型
    private String compensate_type_txt;//补偿类别
    private String statusname;
    /**
     * Held apart from statusname, with no mapping between code and name in this class.
     */
    private int status;
    private String last_approval_time;

    public String getCompensate_type_txt() {
        return compensate_type_txt;
    }

    public String getDate_type_txt() {
        return date_type_txt;
    }

    public String getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getLast_approval_time() {
        return last_approval_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setCompensate_type_txt(String compensate_type_txt) {
        this.compensate_type_txt = compensate_type_txt;
    }

    public void setDate_type_txt(String date_type_txt) {
        this.date_type_txt = date_type_txt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setLast_approval_time(String last_approval_time) {
        this.last_approval_time = last_approval_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }
}
