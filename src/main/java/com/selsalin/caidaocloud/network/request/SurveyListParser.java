/*
 * Reads the survey list from the "rows" field of a JSON object body and parses that text into a
 * list of SurveyInfo; MeModuleRepository.loadSurveyList enqueues it.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.SurveyInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class SurveyListParser extends BaseApiCallback {

    SurveyListParser(MeModuleRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        JSONObject obj = JSON.parseObject(rawData);
        // When the object parse gives null, an empty string is used for the rows text instead of
        // dereferencing null.
        String surveyList = obj != null ? obj.getString("rows") : "";
        return JSONArray.parseArray(surveyList, SurveyInfo.class);
    }
}
