/*
 * Response parser that turns the data string into option items; the constructor hands the caller's
 * ApiCallback to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Turns the JSON array reply into a List of OptionItemModel; malformed JSON makes fastjson throw
 * from parseData.
 */
public final class ApprovalOptionListParser extends BaseApiCallback {
    final ApplyClient owner;

    public ApprovalOptionListParser(ApplyClient owner, ApiCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // fastjson builds each element with OptionItemModel's no-argument constructor and fills
        // text and value through the setters; the resulting List<OptionItemModel> is returned as
        // an Object.
        return JSONArray.parseArray(data, OptionItemModel.class);
    }
}
