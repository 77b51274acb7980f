/*
 * Turns the response data into an Integer in parseData, falling back to 0 whenever the text is
 * null, empty or not a decimal int.
 */
package com.selsalin.caidaocloud.network.request;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class IntegerHandler extends BaseApiCallback // <Integer>
{
    final ApplyClient client;

    public IntegerHandler(ApplyClient client, ApiCallback callback) {
	super( callback);
	this.client = client;
    }

    private static Integer parseInteger(String string) {
	Integer r = Integer.valueOf(0);
	// Null or empty data returns 0 without attempting a parse.
	if (TextUtils.isEmpty(string)){
	    return r;
	}
	try {
	    r = Integer.valueOf(Integer.parseInt(string));
	} catch (NumberFormatException e) {
	    e.printStackTrace();
	}
	return r;
    }

    @Override
    public final Object parseData(String data) {
	return parseInteger(data);
    }
}
