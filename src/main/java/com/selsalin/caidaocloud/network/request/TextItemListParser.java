package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Expects the body itself to be a JSON array of OptionItemModel entries.
 */
public final class TextItemListParser extends BaseApiCallback {

    public TextItemListParser(LoginApiService api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSONArray.parseArray(rawData, OptionItemModel.class);
    }
}
