/*
 * Empty interface; ActionBar keeps a field of this type.
 */
package com.renvitix.ad.base.common;

public interface ActionBarCallback {
}
