/*
 * Callback that hands one chosen String value to its receiver.
 */
package com.selsalin.caidaocloud.widget;

public interface StringValueListener {

    void onValueSelected(String value);
}
