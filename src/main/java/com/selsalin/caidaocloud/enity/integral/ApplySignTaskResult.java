/*
 * Serializable reply holding a result type and a message.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

/**
 * The reply to joining or leaving a sign-up task: type 1 is success; message is shown either way.
 */
public class ApplySignTaskResult implements Serializable {

    /**
     * Only 1 means success; 0, the default when unset, and every other value count as failure.
     */
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
