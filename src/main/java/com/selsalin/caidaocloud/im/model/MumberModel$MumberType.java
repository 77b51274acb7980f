/*
 * Enum with three constants: ADD, EDIT and NORMAL.
 */
package com.selsalin.caidaocloud.im.model;

public enum MumberModel$MumberType {
    ADD, EDIT, NORMAL
}
