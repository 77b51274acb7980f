/*
 * Bridges one BWebActivity's page and native code in both directions. Native code stores a
 * parameter string with setUrlParams, and the page pulls it through the annotated getter. Native
 * events are pushed into the page by building a javascript: URL and loading it into the activity's
 * WebView on the main thread.
 */
package com.renvitix.ad.base.js;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.activity.BWebActivity;

/**
 * Base of the objects a web page reaches as window.<name> (BWebActivity.jsInterface). Page calls
 * arrive on a background thread, so subclasses post their work to handler (the main thread).
 * The other way, notifyJs calls the page's global function named after the event with the
 * arguments as JSON (an Intent goes as the JSON object of its extras).
 */
public class BaseJsInterface {

    public final BWebActivity activity;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private String urlParams;

    public BaseJsInterface(BWebActivity activity) {
        this.activity = activity;
    }

    /** Parameters kept for the page, which reads them with getUrlParams(). */
    public void setUrlParams(String params) {
        this.urlParams = params;
    }

    @JavascriptInterface
    public String getUrlParams() {
        return urlParams;
    }

    /** Calls the page's function event(args…), if the page defines one. */
    public void notifyJs(String event, Object... args) {
        JSONArray values = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                values.add(toJson(arg));
            }
        }
        String list = values.toJSONString();
        // The event name is written as a JSON string, so quotes in it stay inside the literal.
        // Example: notifyJs("onPay", 1, "ok") loads javascript:(function(){var
        // f=window["onPay"];if(typeof f==='function'){f.apply(window,[1,"ok"]);}})().
        String name = JSON.toJSONString(event);
        final String script = "javascript:(function(){var f=window[" + name + "];"
                + "if(typeof f==='function'){f.apply(window," + list + ");}})()";
        // WebView calls must happen on the UI thread, and notifyJs may be called from any thread,
        // so the load is posted; if there is no WebView, the event is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebView webView = activity.getWebView();
                if (webView != null) {
                    webView.loadUrl(script);
                }
            }
        });
    }

    /** The same as notifyJs. */
    public void dispatchEvent(String event, Object... args) {
        notifyJs(event, args);
    }

    private static Object toJson(Object arg) {
        if (arg instanceof Intent) {
            JSONObject extras = new JSONObject();
            Bundle bundle = ((Intent) arg).getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Numbers, booleans and nulls keep their JSON type; every other extra, strings
                    // included, goes as String.valueOf, so a nested Bundle becomes its toString
                    // text.
                    extras.put(key, value == null || value instanceof Number || value instanceof Boolean
                            ? value : String.valueOf(value));
                }
            }
            return extras;
        }
        return arg;
    }
}
