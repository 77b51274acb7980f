/*
 * AppCompatRadioButton subclass that passes its three constructor forms to the parent and adds no
 * behavior of its own. Its package-visible cachedButton field starts as null.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class UnSelectedRadioButton extends AppCompatRadioButton{
	
	UnSelectedRadioButton cachedButton = null;

	public UnSelectedRadioButton(Context context) {
		super(context);
	}

	public UnSelectedRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnSelectedRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
}
