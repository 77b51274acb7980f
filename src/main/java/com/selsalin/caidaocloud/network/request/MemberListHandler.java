/*
 * Callback for IMClient requests that parses a JSON array body into a List of IMMemberModel; the
 * listener passes to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class MemberListHandler extends BaseApiCallback {

    final IMClient owner;

    public MemberListHandler(IMClient owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // Each array element becomes one IMMemberModel, with the order kept.
        return JSONArray.parseArray(data, IMMemberModel.class);
    }
}
