/*
 * Client for the IMApi service that starts friend, org, team and employee lookups, each enqueued
 * with a handler that parses the reply. loadOrgInfo and searchEmployees both write the shared
 * pendingCall field. Each overwrites the other's call, so cancelRequest reaches only the most
 * recent of the two.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseResult;
import com.selsalin.caidaocloud.network.api.IMApi;

import retrofit2.Call;

/**
 * IM相关请求客户端
 */
public final class IMClient extends BaseClient<IMApi> {

    /**
     * The last org or employee lookup, kept so that a new query can cancel it.
     */
    private Call<BaseResult> pendingCall;

    public IMClient(Context context) {
        super(context, IMApi.class);
    }

    /**
     * Cancels the last org or employee lookup; its callback then gets onError.
     */
    public final void cancelRequest() {
        // Nothing happens until loadOrgInfo or searchEmployees has stored a call.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    public final void loadFriends(  ApiCallback callback) {
        // The request gets null as its only argument, and the call is not kept, so cancelRequest
        // cannot stop it.
        this.getApi().getFriends(null).enqueue(new FriendListHandler(this, callback));
    }

    public final void loadOrgInfo(String orgId, ApiCallback callback) {
        // The call is stored before it is enqueued, so a cancel can reach it at once. An earlier
        // pending call is replaced, not cancelled.
        pendingCall = this.getApi().getOrgInfo(orgId);
        pendingCall.enqueue(new OrgInfoHandler(this, callback));
    }

    public final void loadTeamInfo(ApiCallback callback) {
        this.getApi().loadTeamInfo(null).enqueue(new TeamInfoHandler(this, callback));
    }

    public final void loadFriendById(String friend_id, ApiCallback callback) {
        // The reply is handed to JsonResponseCallback rather than to a parseData handler like the
        // other lookups.
        this.getApi().getFriendById(friend_id).enqueue(new JsonResponseCallback(this, callback));
    }

    public final void searchEmployees(String keyword, ApiCallback callback) {
        pendingCall = this.getApi().searchEmp(keyword);
        pendingCall.enqueue(new EmployListHandler(this,callback));
    }

}
