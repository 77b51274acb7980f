/*
 * Holds a task's time window, host, note and reward range as raw values. Start and end times stay
 * unparsed strings.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralTask implements Serializable {
    private String end_time;
    private String host;
    /**
     * Nothing here makes min_reward at most max_reward. An inverted range set by a caller is
     * returned as given.
     */
    private int max_reward;
    private int min_reward;
    private String note;
    private String start_time;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getMax_reward() {
        return max_reward;
    }

    public void setMax_reward(int max_reward) {
        this.max_reward = max_reward;
    }

    public int getMin_reward() {
        return min_reward;
    }

    public void setMin_reward(int min_reward) {
        this.min_reward = min_reward;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
