/*
 * Plain holder pairing an integer code with a text label.
 */
package com.selsalin.caidaocloud.enity;

/**
 * 公用对象
 */
public final class LabelCode {
    public int code;
    public String label;
}
