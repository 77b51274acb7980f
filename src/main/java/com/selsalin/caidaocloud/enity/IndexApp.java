/*
 * Describes one entry with an action URL, a display name, an icon, an enabled flag, a message for
 * the disabled case and two ids; a plain serializable holder whose accessors copy values in and
 * out without checks.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class IndexApp implements Serializable {
    private String actionUrl;
    private String chn_name;
    private String disableMsg;
    private String icon;
    /**
     * Read through isEnabled() and written through setIsEnabled(), and both touch this one field;
     * it is false until set, so a new entry counts as not enabled.
     */
    private boolean isEnabled;
    private String res_code;
    private int sys_res_id;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getChn_name() {
        return chn_name;
    }

    public String getDisableMsg() {
        return disableMsg;
    }

    public String getIcon() {
        return icon;
    }

    public String getRes_code() {
        return res_code;
    }

    public int getSys_res_id() {
        return sys_res_id;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setChn_name(String chn_name) {
        this.chn_name = chn_name;
    }

    public void setDisableMsg(String disableMsg) {
        this.disableMsg = disableMsg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public void setSys_res_id(int sys_res_id) {
        this.sys_res_id = sys_res_id;
    }
}
