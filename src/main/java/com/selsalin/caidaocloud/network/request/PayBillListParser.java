/*
 * Parses a body that is itself a JSON array into a list of PayBillModel through fastjson;
 * MeModuleRepository.loadSummaryPayBill enqueues it for the begin-to-end period summary.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.PayBillModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class PayBillListParser extends BaseApiCallback {

    PayBillListParser(MeModuleRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSONArray.parseArray(rawData, PayBillModel.class);
    }
}
