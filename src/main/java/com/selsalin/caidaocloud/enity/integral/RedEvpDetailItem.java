/*
 * One row of a RedEvpDetail list: a creation time as a long, an int integral amount, and a name
 * and photo address. All are stored as given.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class RedEvpDetailItem implements Serializable {
    private long c_time;
    private int integral;
    private String name;
    private String photo_url;

    public long getC_time() {
        return c_time;
    }

    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
