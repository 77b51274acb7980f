/*
 * Carries a pass or fail flag and a message string.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class CheckQuiteResult implements Serializable {

    private boolean isOk;

    //提示消息
    private String msg;


    public boolean isOk() {
        return isOk;
    }

    /**
     * The flag is false until this is called, and the message stays null until setMsg is called.
     */
    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
