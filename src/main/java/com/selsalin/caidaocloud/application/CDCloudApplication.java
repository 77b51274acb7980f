/*
 * Sets up the app when it starts in its main process. It creates the local tables, settles the
 * server base URL and starts the EaseUI IM stack with this package's listeners and providers. The
 * base URL comes from shared preferences when one is saved. Otherwise it comes from
 * ApiServiceFactory.defaultUrl, and that value is then saved so later starts take the first
 * branch; either way the result is mirrored into the shared AppState. The IM options are filled in
 * before EaseUI.init, and the listener and provider objects are registered after it, each holding
 * this application.
 */
package com.selsalin.caidaocloud.application;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.selsalin.caidaocloud.common.AppState;
import com.selsalin.caidaocloud.constant.MetaKeys;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.StringUtils;
import com.renvitix.ad.base.common.AppInfo;
import com.renvitix.ad.base.common.SharedPrefs;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;

public class CDCloudApplication extends CommonApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs only after super.attachBaseContext has set up the base context.
        MultiDex.install(this);
    }

    /**
     * True on API level 21 (Lollipop) and above; NotificationInfoProvider uses it to choose the
     * notification icon.
     */
    public final static boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= 21);
    }

    @Override
    public final void onMainProcessStart() {
        super.onMainProcessStart();

        DbHelper.createTable(getApplicationContext(), PolicyModel.class);
        DbHelper.createTable(getApplicationContext(), IMContactEntity.class);
        DbHelper.createTable(getApplicationContext(), ContactsUserModel.class);

        String realBasePath = SharedPrefs.getString2(getApplicationContext(), PreferencesConstant.sysBasePathKey, null);
        if (!TextUtils.isEmpty(realBasePath)) {
            ApiServiceFactory.setBaseUrl(realBasePath);
        } else {
            // A null or empty saved URL falls back to the default, which is also written back to
            // preferences so the next start reads it from there.
            ApiServiceFactory.baseUrl = ApiServiceFactory.defaultUrl(this);
            SharedPrefs.put(getApplicationContext(), PreferencesConstant.sysBasePathKey, ApiServiceFactory.baseUrl);
        }
        AppState appState = getAppState();
        // AppState takes ApiServiceFactory.baseUrl as it stands after whichever branch ran above.
        appState.baseUrl = ApiServiceFactory.baseUrl;
        updateAppState(appState);

        // CommonApplication.logout and ForceLogoutRunnable both reach the IM logout through this
        // handler.
        logoutHandler = new LogoutTask(this);

        String miPushAppId = AppInfo.getMetaData(getApplicationContext(), MetaKeys.miPushAppIdKey, "");
        String miPushAppKey = AppInfo.getMetaData(getApplicationContext(), MetaKeys.miPushAppKeyKey, "");

        EMOptions options = new EMOptions();
        options.setRequireAck(false);
        options.setAutoLogin(false);

        //mipush config.
        if (StringUtils.isNotEmpty(miPushAppId) && StringUtils.isNotEmpty(miPushAppKey) && miPushAppId.length() > 3 && miPushAppKey.length() > 3) {
            options.setMipushConfig(miPushAppId.substring(3), miPushAppKey.substring(3));
        }

        // A failing init is only printed, and the registrations below still run.
        try {
            EaseUI.getInstance().init(this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //重写登录监听
        EMClient.getInstance().addConnectionListener(new ConnectionListener(this));
        //message listener:
        EaseUI.getInstance().addMessageListener(new MessageBroadcastListener(this));
        EaseUI.getInstance().setNotificationProvider(new NotificationInfoProvider(this));
        EaseUI.getInstance().setEmojiconInfoProvider(new EmojiconInfoProvider(this));
        EaseUI.getInstance().setUserProfileProvider(new UserProfileProvider(this));
    }
}
