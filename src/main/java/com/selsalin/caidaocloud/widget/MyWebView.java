/*
 * A WebView subclass whose four constructors only pass their arguments on to WebView. The NewApi
 * lint suppression covers the four-argument constructor, which needs a newer API level than the
 * others.
 */
package com.selsalin.caidaocloud.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

@SuppressLint("NewApi")
public class MyWebView extends WebView {

    private String className = this.getClass().getName();

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
