/*
 * Wraps LoginApi requests. The public constructor goes through a private one that fixes the
 * service class to LoginApi, and onCreate replaces api with one built by ApiServiceFactory after
 * BaseClient's own setup. Most methods enqueue a call with a callback that parses or checks the
 * body before the listener sees it. loginBlocking instead runs the same login request on the
 * calling thread and returns the body directly.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.LoginApi;

import java.io.IOException;

public final class LoginApiService extends BaseClient<LoginApi> {

    public LoginApiService(Context context) {
        // Delegating keeps the service class fixed to LoginApi, because callers cannot pass
        // another class.
        this(context, LoginApi.class);
    }

    private LoginApiService(Context context, Class<LoginApi> useService) {
        super(context, useService);
    }

    @Override
    public final void onCreate(){
        super.onCreate();
        // Assigned after super.onCreate, so it overrides any value the base setup left in api.
        api = ApiServiceFactory.createService(LoginApi.class);
    }

    /**
     * The third argument is always 1, and loginBlocking sends the same value.
     */
    public final void loginAsync(final String account, final String pwd, final ApiCallback listener) {
        getApi().login(account, pwd, 1).enqueue(new LoginCallback(this, listener));
    }

    public final void loadIndexWorkFlow(final ApiCallback listener){
        // IndexFlowItemListParser turns the work-flow body into items before the listener sees it.
        getApi().getIndexWorkFlow2(null).enqueue(new IndexFlowItemListParser(this, listener));
    }

    public final void loadIndexResMenu(final ApiCallback listener){
        // This is the only call here that takes no argument at all; ListStringCallback handles the
        // reply.
        getApi().getIndexResMenuCache().enqueue(new ListStringCallback(this, listener));
    }

    public final void loadUserEmp(final ApiCallback listener){
        getApi().getUserEmp(null).enqueue(new EmpUserParser(this, listener));
    }

    public final void loadLoginUrl(String url, final ApiCallback listener) {
        // LoginUrlCallback calls onSuccess only for a successful HTTP reply whose status field is
        // 1.
        getApi().getLoginUrl(url).enqueue(new LoginUrlCallback(this, listener));
    }

    public final JSONObject loginBlocking(final String account, final String pwd){
        try {
            // execute() blocks until the reply arrives, so this cannot run on Android's main
            // thread; the body is null for a non-2xx reply.
            return getApi().login(account, pwd, 1).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, which is printed and then reported as a null result.
        return null;
    }

    public final void loadMainMenu(final ApiCallback listener){
        getApi().getAllMainMenu(null).enqueue(new JsonObjectParser(this, listener));
    }

    public final void loadRecordInfo(final int page, final int size, final ApiCallback listener){
        // Unlike the integral lists, the page size here comes from the caller.
        getApi().getRecordInfo(page, size).enqueue(new RecordItemListParser(this, listener));
    }
}
