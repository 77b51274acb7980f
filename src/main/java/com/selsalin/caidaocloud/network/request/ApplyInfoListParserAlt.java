/*
 * Turns a response body into a list of ApplyInfo by reading the JSON array held under the "rows"
 * key of a wrapping object.
 */
package com.selsalin.caidaocloud.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.util.ArrayList;

final class ApplyInfoListParserAlt extends BaseApiCallback {

    ApplyInfoListParserAlt(ApplyClient api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        // Null or empty text returns null rather than a list, so a caller must tell null apart
        // from an empty list.
        if (TextUtils.isEmpty(rawData))
            return null;
        // A bare "[]" body has no "rows" key, so it short-circuits to an empty ArrayList before
        // object parsing.
        if (rawData.equals("[]"))
            return new ArrayList<>();
        JSONObject obj = JSONObject.parseObject(rawData);
        String listStr = obj.getString("rows");
        return JSONArray.parseArray(listStr, ApplyInfo.class);
    }
}
