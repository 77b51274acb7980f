/*
 * Starts policy requests. Each method takes the Retrofit interface from BaseClient, builds a
 * Call<BaseResult> and enqueues it asynchronously with a parser bound to the caller's ApiCallback,
 * so it returns before any result arrives.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseResult;
import com.selsalin.caidaocloud.network.api.PolicyApi;

import retrofit2.Call;

public final class PolicyRepository extends BaseClient<PolicyApi> {

    public PolicyRepository(Context context) {
        this(context, PolicyApi.class);
    }

    private PolicyRepository(Context context, Class<PolicyApi> clazz) {
        super(context, clazz);
    }

    public final void searchCorpPolicy(String keyword, Boolean top, int pageNumber, Integer pointType, ApiCallback callback) {
        PolicyApi api = getApi();
        // The fourth argument is fixed at 20, and pageNumber is passed as given. The boxed top and
        // pointType may be null, and they go to the API unchanged.
        Call<BaseResult> call = api.searchCorpPolicy(keyword, top, pageNumber, 20, pointType);
        call.enqueue(new PolicyListParser(this, callback));
    }

    public final void loadPolicyPointLikeList(String id, Integer tagType, Integer policyType, ApiCallback callback) {
        PolicyApi api = getApi();
        // All three arguments pass through unchanged, and the boxed tagType and policyType may be
        // null.
        Call<BaseResult> call = api.getPolicyPointLikeList(id, tagType, policyType);
        call.enqueue(new PolicyPointPersonListParser(this, callback));
    }
}
