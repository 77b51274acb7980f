/*
 * Holds one tip to show: a message, an employee id kept as a String, and an icon. It can be built
 * empty and filled by setters, or built in one step by the three-argument constructor, which takes
 * the values in msg, empid, icon order.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class TipsDataModel implements Serializable {

    private String msg;
    private String empid;
    private String icon;


    public TipsDataModel() {
    }

    public TipsDataModel(String msg, String empid, String icon) {
        this.msg = msg;
        this.empid = empid;
        this.icon = icon;
    }

    public String getEmpid() {
        return empid;
    }

    public String getIcon() {
        return icon;
    }

    public String getMsg() {
        return msg;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
