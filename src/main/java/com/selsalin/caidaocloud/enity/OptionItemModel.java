/*
 * Serializable pair of shown text and code value.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * One choice of an option list (dictionary, area, custom form option, list filter): shown text
 * and code value.
 */
public class OptionItemModel implements Serializable {

    /**
     * equals is not overridden, so two instances with the same text and value are still different
     * entries for list lookups such as indexOf.
     */
    private String text;
    private String value;

    /**
     * Leaves text and value null until the setters run.
     */
    public OptionItemModel() {
    }

    public OptionItemModel(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
