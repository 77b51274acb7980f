/*
 * Declares no members, so implementing it adds nothing but the type.
 */
package com.renvitix.ad.base.widget;

public interface ItemMarker {}
