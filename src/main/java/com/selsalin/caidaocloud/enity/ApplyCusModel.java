/*
 * Holds one entry of a custom form: its CusFormConfig, display text, an editable flag and
 * cost-related strings. The value is kept twice, as the raw value and as a formatted string, and
 * setting one does not update the other.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 自定义表单的一条数据
 */
public class ApplyCusModel implements Serializable{

    private CusFormConfig config;

    private String costItems;

    private String cost_name;

    private boolean isedit;

    private String proportion_scale;

    private String text;

    //实际值
    private String value;

    //格式化值
    private String valueStr;

    public CusFormConfig getConfig() {
        return config;
    }

    public String getCostItems() {
        return costItems;
    }

    public String getCost_name() {
        return cost_name;
    }

    public String getProportion_scale() {
        return proportion_scale;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getValueStr() {
        return valueStr;
    }

    /**
     * Reads the isedit field, which is written through setIsedit; the two method names differ in
     * capitalisation.
     */
    public boolean isEdit() {
        return isedit;
    }

    public void setConfig(CusFormConfig config) {
        this.config = config;
    }

    public void setCostItems(String costItems) {
        this.costItems = costItems;
    }

    public void setCost_name(String cost_name) {
        this.cost_name = cost_name;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public void setProportion_scale(String proportion_scale) {
        this.proportion_scale = proportion_scale;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
