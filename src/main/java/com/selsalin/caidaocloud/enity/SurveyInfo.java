/*
 * Serializable survey record with getters and setters only.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * A survey of "my surveys": status 0 unanswered, 1 answered; crttime in seconds; url and short_id
 * open its page.
 */
public class SurveyInfo implements Serializable {

    private String title;
    /**
     * No check is made here, so any int is stored; only 0 and 1 carry a meaning.
     */
    private int status;
    /**
     * Seconds in a long; multiply by 1000 for a Date, so 1700000000 becomes 1700000000000 ms.
     */
    private long crttime;
    private String url;
    private String short_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCrttime() {
        return crttime;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The underscore in the accessor names matches the JSON key short_id.
     */
    public String getShort_id() {
        return short_id;
    }

    public void setShort_id(String short_id) {
        this.short_id = short_id;
    }
}
