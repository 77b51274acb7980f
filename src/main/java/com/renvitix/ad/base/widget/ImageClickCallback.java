/*
 * Declares no methods; ImagePagerAdapter keeps one as its click callback.
 */
package com.renvitix.ad.base.widget;

public interface ImageClickCallback {
}
