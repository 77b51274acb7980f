/*
 * Client for the CommonApi service. loadParmDictByType sends the type code as it is and enqueues a
 * DictItemListHandler, which turns the reply into a DictItemModel list.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.CommonApi;

public final class CommonClient extends BaseClient<CommonApi> {
    public CommonClient(Context context) {
        super(context, CommonApi.class);
    }

    public final void loadParmDictByType(String typeCode, ApiCallback callback) {
        this.getApi().getParmDictByTypeCode(typeCode).enqueue(new DictItemListHandler(this, callback));
    }

}
