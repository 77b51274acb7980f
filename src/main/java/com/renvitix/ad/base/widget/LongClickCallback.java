/*
 * AddressItemLongClickListener returns this boolean to say whether the long press was consumed.
 */
package com.renvitix.ad.base.widget;

/**
 * 长按操作的回调接口
 */
public interface LongClickCallback {
	
	boolean onLongClick();

}
