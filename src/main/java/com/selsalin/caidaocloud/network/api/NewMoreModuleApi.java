/*
 * Declares a single POST with no form fields to mobileLeave/getRegisterWay, converting its
 * response to BaseResult.
 */
package com.selsalin.caidaocloud.network.api;

import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.POST;

public interface NewMoreModuleApi {
    /**
     * 获取开放的功能权限
     */
    @POST("mobileLeave/getRegisterWay")
    Call<BaseResult> getOpenFunction();
}
