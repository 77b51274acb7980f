/*
 * Serializable pair of compensation value and shown text.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * An overtime compensation type: shown text and its value.
 */
public class WorkOfferType implements Serializable {

    /**
     * The value is 0 until set, so an unset value looks the same as a real type whose value is 0.
     */
    private int value;
    private String text;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
