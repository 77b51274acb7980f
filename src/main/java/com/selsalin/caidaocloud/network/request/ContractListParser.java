/*
 * Parses a body that is itself a JSON array into a list of ContractInfo through fastjson;
 * MeModuleRepository.loadContractList enqueues it for its contract list call.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.contract.ContractInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class ContractListParser extends BaseApiCallback {

    ContractListParser(MeModuleRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSONArray.parseArray(rawData, ContractInfo.class);
    }
}
