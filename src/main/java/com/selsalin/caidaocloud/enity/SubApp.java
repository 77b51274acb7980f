/*
 * Describes one menu entry: its id, name, icon, action link, enabled flag and a message for the
 * disabled case. The constructors set growing subsets of the fields. The name-only and no-argument
 * forms leave isEnabled false, so those entries stay disabled until setIsEnabled(true) is called.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class SubApp implements Serializable {

    private String  actionUrl;
    private String  disableMsg;
    private String  icon;
    private boolean isEnabled;
    private String  menuId;
    private String  name;

    public SubApp() {
    }

    public SubApp(String name) {
        this.name = name;
    }

    public SubApp(String menuId, String name, boolean isEnabled) {
        this.menuId = menuId;
        this.name = name;
        this.isEnabled = isEnabled;
    }

    public SubApp(String menuId, String name, boolean isEnabled, String actionUrl) {
        this.menuId = menuId;
        this.name = name;
        this.isEnabled = isEnabled;
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getDisableMsg() {
        return disableMsg;
    }

    public String getIcon() {
        return icon;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setDisableMsg(String disableMsg) {
        this.disableMsg = disableMsg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Pairs with isEnabled despite the different name; both work on the same flag.
     */
    public void setIsEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
