/*
 * Describes one changed item as a label with its old and new values, a type description and a URL;
 * a plain serializable holder whose setters store values as given.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class ModifyItem implements Serializable {
    private String label;//标签
    private String newValue;//新值
    /**
     * oldValue and newValue are separate strings and nothing compares them, so an item can be
     * stored even when both are equal or null.
     */
    private String oldValue;//旧值
    private String newTypeTxt;//类型描述
    private String newUrl;

    public String getLabel() {
        return label;
    }

    public String getNewTypeTxt() {
        return newTypeTxt;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNewTypeTxt(String newTypeTxt) {
        this.newTypeTxt = newTypeTxt;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }
}
