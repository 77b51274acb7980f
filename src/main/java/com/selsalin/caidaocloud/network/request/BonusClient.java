/*
 * Client for the BonusApi service. loadBonusInfo passes its four string arguments straight through
 * and enqueues the call with a BonusInfoHandler, which maps the reply to a BonusInfo.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.BonusApi;

/**
 * 奖金相关请求客户端
 */

public final class BonusClient extends BaseClient<BonusApi> {

    public BonusClient(Context context) {
        super(context, BonusApi.class);
    }

    public final void loadBonusInfo(String employeeId,String companyId,String specialType,String inputYear,
                                    ApiCallback callback) {
        this.getApi().getBonusInfoData(employeeId,companyId,specialType,inputYear).enqueue(new BonusInfoHandler(this, callback));
    }

}
