/*
 * Splash screen that first obtains storage, phone state and location permissions, then decides
 * where the user goes next. Once the permissions are in, checkLoginAndRoute sends a first launch
 * to the intro pages and a user with no saved credentials or token to login. Everyone else goes to
 * the main screen, with a background re-login when online. Any denied permission closes the app.
 * saveLoginResult stores a login response and starts the menu and employee loads; it depends on
 * loginPresenter, which initView creates.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.constant.VersionConstant;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;
import com.selsalin.caidaocloud.util.PermissionUtil;
import com.selsalin.caidaocloud.permission.request.PhoneStatePermissionRequest;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.selsalin.caidaocloud.util.NetworkUtil;
import com.renvitix.ad.base.application.BApplication;
import com.renvitix.ad.base.common.ActivityLauncher;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

public class SplashActivity extends BaseActivity {
    /**
     * Tab to open next, taken from the starting intent and passed on to whichever activity
     * navigateTo starts.
     */
    private String tabIndex;
    LoginApiService loginPresenter;
    String userName, password;
    private Bundle savedState;

    public static Intent getStartIntent(final Context context, final String index) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        intent.putExtra("BUNDLE_KEY_TAB_INDEX", index);
        return intent;
    }

    /**
     * Reads token_id from the stored login response. Returns null when nothing is stored, when the
     * stored text does not parse, or when the key is absent, and callers treat all three as logged
     * out.
     */
    private static String getTokenId(final Context context) {
        String logined = SharedPrefs.getString2(context, PreferencesConstant.loginedResponseKey, null);
        JSONObject jobj = null;
        if (!EmptyUtil.isAllEmpty(logined)) {
            try {
                jobj = JSON.parseObject(logined);
            } catch (Exception e) {
                // an unreadable stored response counts as not logged in
            }
        }
        if (null == jobj) {
            return null;
        }
        else {
            return jobj.getString("token_id");
        }
    }

    // Stores the login response and credentials, then loads the follow-up data
    void saveLoginResult(JSONObject object) {
        if (!EmptyUtil.isAllEmpty(userName)) {
            SharedPrefs.put(this, PreferencesConstant.accountKey, userName);
        }
        if (!EmptyUtil.isAllEmpty(password)) {
            SharedPrefs.put(this, PreferencesConstant.pwdKey, password);
        }
        SharedPrefs.put(this, PreferencesConstant.loginedResponseKey, JSON.toJSONString(object));
        PatternPreferences.saveGesture(this, object.getString("gesture"));
        String hxAccount = object.getString("hxUserAccount");
        String hxPassword = object.getString("hxUserPasswd");
        String indexMenu = object.getString("indexMenu");
        // containsKey guards the unboxing, since getBoolean gives null for a missing key; a
        // missing flag counts as false.
        boolean appMark = object.containsKey("isAppMark") && object.getBoolean("isAppMark").booleanValue();
        MenuHelper.saveIndexMenu(this, indexMenu);
        MenuHelper.saveAppMark(this, appMark);
        // Both loads start from the same response. The employee callback also receives the raw
        // response and the hx credentials.
        loginPresenter.loadMainMenu(new MainMenuCallback(this));
        loginPresenter.loadUserEmp(new SplashLoginCallback(this, object, hxAccount, hxPassword));
    }

    /**
     * Only the login target is special: with exist set, the saved server address is dropped and
     * the default URL restored, and the app mark is always cleared. The splash is finished so that
     * Back does not return to it.
     */
    void navigateTo(final Class<?> cls, final boolean exist) {
        Intent intent;
        if (cls.getName().equals(LoginActivity.class.getName())) {
            if (exist) {
                SharedPrefs.remove(this, PreferencesConstant.sysBasePathKey);
                ApiServiceFactory.setBaseUrl(ApiServiceFactory.defaultUrl(this));
            }
            MenuHelper.saveAppMark(this, false);
            intent = LoginActivity.createIntent(this, tabIndex);
        }
        else
        {
            intent = IndexActivity.newTabIntent(this, tabIndex);
        }
        startActivity(intent);
        finish();
    }

    private void checkLoginAndRoute() {
        // The flag defaults to true, so a device with no stored value shows the intro pages and
        // skips the login checks.
        boolean version = SharedPrefs.getBoolean2(this, VersionConstant.versionKey, Boolean.TRUE);
        if (version) {
            ActivityLauncher.launchWithTitle(this, CyclePageActivity.class, "");
            finish();
            return;
        }
        userName = SharedPrefs.getString2(this, PreferencesConstant.accountKey, PreferencesConstant.emptyValue);
        password = SharedPrefs.getString2(this, PreferencesConstant.pwdKey, PreferencesConstant.emptyValue);
        // A saved server address, such as one picked in SettingAddressActivity, replaces the
        // default base URL before any request is made.
        String purl = SharedPrefs.getString2(this, PreferencesConstant.sysBasePathKey, null);
        if (!TextUtils.isEmpty(purl))
        {
            ApiServiceFactory.setBaseUrl(purl);
        }

        String tokenId = getTokenId(this);
        // A missing account, password or token each forces the login screen. With all three
        // present, the user goes straight to the main screen.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(tokenId)) {
            navigateTo(LoginActivity.class, false);
        }
        else if (!NetworkUtil.isNetworkConnected(this)) {
            // Offline, the user goes to the main screen on the saved session and no login request
            // is sent.
            navigateTo(IndexActivity.class, false);
        } else {
            // The login runs in the background while the main screen opens at once.
            // SplashConfigCallback handles the result, which may arrive after this activity has
            // finished.
            loginPresenter.loginAsync(userName, password, new SplashConfigCallback(this));
            navigateTo(IndexActivity.class, false);
        }
    }

    @Override
    public final void onStorageDenied() {
        super.onStorageDenied();
        synchronized (this) {
            CommonApplication.getInstance().exit();
        }
    }

    @Override
    public final void onSettingsRequested() {
        super.onSettingsRequested();
        synchronized (this) {
            CommonApplication.getInstance().exit();
        }
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        tabIndex = getIntent().getStringExtra("BUNDLE_KEY_TAB_INDEX");
        this.loginPresenter = new LoginApiService(this);
        // Routing waits for permissions: checkLoginAndRoute is called from onAllPermissionsGranted
        // or, on the step-by-step path, from onLocationGranted.
        requestMissingPermissions(STORAGE_PHONE_LOCATION_PERMISSIONS);
        savedState = savedInstanceState;
    }

    @Override
    public final boolean isImmersive() {
        return true;
    }

    @Override
    public final boolean showTitleBar() {
        return false;
    }

    @Override
    public final boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_splash;
    }

    @Override
    public final boolean isPermissionCheckEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SDK setup runs before super.onCreate, so it is done before any of the base activity's
        // creation work.
        CDCloudApplication.getInstance().initSdk();
        BApplication.markInitialized();
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lays the content out full screen and hides the status bar.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    public final void onAllPermissionsGranted() {
        super.onAllPermissionsGranted();
        checkLoginAndRoute();
    }

    @Override
    public final void onPermissionsDenied() {
        super.onPermissionsDenied();
        // Every denial path exits the whole app instead of continuing without the permission.
        synchronized (this) {
            CommonApplication.getInstance().exit();
        }
    }

    @Override
    public final void onPermissionsPermanentlyDenied() {
        super.onPermissionsPermanentlyDenied();
        // Goes through the permissions one at a time: storage, then phone state, then location.
        // One the system no longer asks for gets the go-to-settings dialog.
        requestStoragePermission();
    }

    @Override
    public final void onLocationGranted() {
        super.onLocationGranted();
        checkLoginAndRoute();
    }

    @Override
    public final void onLocationDenied() {
        super.onLocationDenied();
        synchronized (this) {
            CommonApplication.getInstance().exit();
        }
    }

    @Override
    public final void onPhoneStateGranted() {
        super.onPhoneStateGranted();
        // Once phone state is granted, the location request follows as the last step, and granting
        // it triggers routing.
        requestLocationPermission();
    }

    @Override
    public final void onPhoneStateDenied() {
        super.onPhoneStateDenied();
        synchronized (this) {
            CommonApplication.getInstance().exit();
        }
    }

    @Override
    final public void onStorageGranted() {
        super.onStorageGranted();
        // If phone state is already held, the flow skips straight to the next step. Otherwise a
        // rationale dialog is shown when the system advises one; if not, the system prompt is
        // requested with the phone state request code.
        if (PermissionUtil.hasPermissions(this, PermissionCheckBaseActivity.PHONE_STATE_PERMISSIONS)) {
            onPhoneStateGranted();
        }
        else if (PermissionUtil.shouldShowRationale(this, PermissionCheckBaseActivity.PHONE_STATE_PERMISSIONS)) {
            super.showPermissionRationale("\u9700\u8981\u8bfb\u53d6\u624b\u673a\u8bbe\u7f6e\u4fe1\u606f", new PhoneStatePermissionRequest(this));
        }
        else {
            ActivityCompat.requestPermissions(this, PermissionCheckBaseActivity.PHONE_STATE_PERMISSIONS, PermissionCheckBaseActivity.PHONE_STATE_REQUEST_CODE);
        }
    }
}
