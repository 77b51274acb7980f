package com.selsalin.caidaocloud.enity.policy;

import java.io.Serializable;

/**
 * A filter entry (status, type, year): shown text and the value sent to the server.
 */
public class TextItemModel implements Serializable {

    private String text;
    private String value;

    public TextItemModel() {
    }

    public TextItemModel(String text, String value) {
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
