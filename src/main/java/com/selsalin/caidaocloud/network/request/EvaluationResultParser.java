/*
 * Decodes a body holding one JSON object into an EvaluationResult through fastjson;
 * MeModuleRepository.loadEvaluationList enqueues this parser for its year-based evaluation
 * request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.EvaluationResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class EvaluationResultParser extends BaseApiCallback {

    EvaluationResultParser(MeModuleRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSON.parseObject(rawData, EvaluationResult.class);
    }
}
