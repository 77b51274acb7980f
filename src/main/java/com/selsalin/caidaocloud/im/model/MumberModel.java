/*
 * Empty final class with no fields or methods.
 */
package com.selsalin.caidaocloud.im.model;

public final class MumberModel {
}
