/*
 * Wraps a long integral total with a nested IntegralCountSub holding level data. user_info stays
 * null until set, so callers must check it before reading through it.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralCount implements Serializable {
    private long integral;
    private IntegralCountSub user_info;

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public IntegralCountSub getUser_info() {
        return user_info;
    }

    public void setUser_info(IntegralCountSub user_info) {
        this.user_info = user_info;
    }
}
