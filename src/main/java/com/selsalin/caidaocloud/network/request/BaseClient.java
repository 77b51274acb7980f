/*
 * Base for typed HTTP clients. The constructor builds a service implementing interface T through
 * ApiServiceFactory, and subclasses start their calls on it through getApi. It also owns one
 * lazily built ProgressHUD that showProgress, showLoading and hideProgress share.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.lidroid.xutils.util.LogUtils;

/**
 * Base class of http request client.
 */
public abstract class BaseClient<T> {
    protected T api;
    protected Context context;

    public BaseClient(Context context, Class<T> clazz){
        this.context = context;
        try{
            api = ApiServiceFactory.createService(clazz);
        }catch (Exception e){
            // If service creation throws, the error is only logged, api stays null, and getApi
            // later returns that null.
            LogUtils.e("create api error:" + e.getMessage());
        }
    }

    public void onCreate(){

    }

    private ProgressHUD progressHud;
    public final void showProgress(String msg)
    {
        // The HUD is built on first use from the stored context and then reused for every later
        // show and hide.
        if (progressHud == null) {
            progressHud = ProgressHUD.create(context).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE).build();
            progressHud.dimAmount = 0.5F;
        }
        // A null or empty msg keeps whatever label the HUD already has, so the call only shows the
        // spinner.
        if (!TextUtils.isEmpty(msg)) {
            progressHud.setLabel(msg);
        }
        // Showing is skipped while the HUD is already visible, so repeated calls do not show it
        // twice.
        if ((progressHud != null) && (!progressHud.isShowing())) {
            progressHud.show();
        }
    }

    /**
     * Same lazy build as showProgress, but the label is never touched.
     */
    public final void showLoading() {
        if (progressHud == null) {
            progressHud = ProgressHUD.create(context).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE).build();
            progressHud.dimAmount = 0.5F;
        }

        if ((progressHud != null) && (!progressHud.isShowing())) {
            progressHud.show();
        }
    }

    public final void hideProgress()
    {
        if ((progressHud != null) && (progressHud.isShowing()))
        {
            // The label is cleared before dismissing, so a later showLoading does not bring back
            // old text.
            progressHud.setLabel("");
            progressHud.dismiss();
        }
    }

    public final T getApi(){
        return api;
    }
}
