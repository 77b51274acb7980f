/*
 * Runs the settings screen: language, password, cache cleaning, version info, sharing, points,
 * gesture pattern and sign-out. Password and version open as fragments in main_content, and their
 * titles double as back stack names so that onBackPressed can put the right header title back.
 * Cache size and cache cleaning run on worker threads that report through the shared handler and
 * cacheSizeText, and showCleanDone briefly shows a HUD afterwards. A broadcast receiver registered
 * in initView and unregistered in onDestroy triggers refreshTexts after a language change.
 * Sign-out is confirmed through a dialog and ends in signOut, which clears cookies, server and
 * chat sessions before opening the login screen.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.api.LoginApi;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.RecordRawHandler;
import com.selsalin.caidaocloud.permission.PermissionPrefs;
import com.selsalin.caidaocloud.ui.activity.integral.MyIntegralActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.CusPatternConfirmActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.CusSetPatternActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.ui.fragment.ModifyPasswordFragment;
import com.selsalin.caidaocloud.ui.fragment.VersionFragment;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.share.ShareBean;
import com.selsalin.caidaocloud.util.share.ShareHelper;
import com.selsalin.caidaocloud.widget.ExitDialogFragment;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.renvitix.ad.base.common.ActivityLauncher;
import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.common.AppState;
import com.hyphenate.chat.EMClient;
import com.qingyue.cloud.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout modifyLanguageItem;
    private LinearLayout modifyPasswordItem;
    private LinearLayout cleanFileItem;
    private LinearLayout versionItem;
    private LinearLayout shareItem;
    private LinearLayout signOutItem;


    private LinearLayout integralItem;
    private LinearLayout patternItem;
    private TextView patternTipsText;


    private ImageView versionRedDot;
    /**
     * Created once in initView and shared by the cleaning progress and signOut.
     */
    LoginApiService requestHelper;
    /**
     * Created lazily on the first showCleanDone and reused on later calls.
     */
    ProgressHUD cleanHud;
    /**
     * Shared with helper classes such as SettingDismissRunnable, which it runs after a delay.
     */
    Handler handler = new SettingMessageHandler(this);
    TextView cacheSizeText;

    /**
     * Starts a new SettingCacheSizeThread on every call; it is called from initView and through
     * startCacheTask.
     */
    private void clearCacheAsync(Context context) {
        new SettingCacheSizeThread(this, context).start();
    }

    /**
     * Static entry point so that helper classes can start the same task.
     */
    static void startCacheTask(SettingActivity activity, Context context) {
        activity.clearCacheAsync(context);
    }

    /**
     * The title serves as both the fragment tag and the back stack name, which is what
     * onBackPressed reads to restore the header.
     */
    private void showFragment(String title, Fragment fragment) {
        setHeadTitle(title);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, fragment, title);
        transaction.addToBackStack(title);
        transaction.commit();
    }

    // Shows the "clean done" HUD and hides it again after a second.
    static void showCleanDone(SettingActivity activity) {
        if (activity.cleanHud == null) {
            ImageView view = new ImageView(activity);
            view.setImageResource(R.drawable.icon_done);
            activity.cleanHud = ProgressHUD.create(activity).setCustomView(view)
                    .setLabel(activity.getResources().getString(R.string.setting_label_clean_done));
        }
        activity.cleanHud.show();
        // The HUD stays visible for 1000 ms before SettingDismissRunnable runs on the activity's
        // handler.
        activity.handler.postDelayed(new SettingDismissRunnable(activity), 1000L);
    }

    // Reloads the texts after the language has changed.
    static void refreshTexts(SettingActivity activity) {
        // Only the header and these six row labels are reloaded; any other text keeps the language
        // it was drawn in.
        activity.setHeadTitle(activity.getResources().getString(R.string.my_label_setting));
        ((TextView) activity.findViewById(R.id.label_change_local))
                .setText(activity.getResources().getString(R.string.setting_label_language));
        ((TextView) activity.findViewById(R.id.change_password))
                .setText(activity.getResources().getString(R.string.setting_label_modify_pwd));
        ((TextView) activity.findViewById(R.id.clean_cache_file))
                .setText(activity.getResources().getString(R.string.setting_label_clean_cache));
        ((TextView) activity.findViewById(R.id.version_message))
                .setText(activity.getResources().getString(R.string.setting_label_version_info));
        ((TextView) activity.findViewById(R.id.share_caiDao))
                .setText(activity.getResources().getString(R.string.setting_label_share_caidao));
        ((TextView) activity.findViewById(R.id.exit))
                .setText(activity.getResources().getString(R.string.setting_label_logout));
    }

    // Logs out of the server (the session is cleared once that request has gone with its token)
    // and of chat, then returns to the login screen.
    static void signOut(SettingActivity activity) {
        activity.requestHelper.showProgress(activity.getResources().getString(R.string.setting_label_exit_ing));
        // On releases before Lollipop, CookieSyncManager has to exist before CookieManager is
        // used, so it is created first.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookie works synchronously on older releases; from Lollipop on,
        // removeAllCookies runs asynchronously and reports to the callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(new SettingValueCallback(activity));
        }
        // The finally block always performs the local sign-out, even if building or enqueuing the
        // server request throws, and it does not wait for that request's result.
        try {
            LoginApiService helper = activity.requestHelper;
            SettingRequestCallback callback = new SettingRequestCallback(activity);
            ((LoginApi) helper.getApi()).signOutAccount(null)
                    .enqueue(new RecordRawHandler(helper, callback));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                EMClient.getInstance().logout(true, new SettingChatCallback(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppState.reset();
            AppState.clear();
            ActivityLauncher.launchWithTitle(activity, LoginActivity.class, "");
            // The permission preference is switched off as part of signing out, before the
            // activity finishes.
            PermissionPrefs.setEnabled(activity, false);
            activity.finish();
        }
    }

    /**
     * Time of the last accepted share tap, used to ignore taps that come within one second of it.
     */
    private long lastShareTime;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_me_setting_copy;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.my_label_setting));
        modifyLanguageItem = (LinearLayout) findViewById(R.id.setting_modify_language);
        modifyPasswordItem = (LinearLayout) findViewById(R.id.setting_modify_passWord);
        cleanFileItem = (LinearLayout) findViewById(R.id.setting_clean_file);
        versionItem = (LinearLayout) findViewById(R.id.setting_version_message);
        shareItem = (LinearLayout) findViewById(R.id.setting_share);
        signOutItem = (LinearLayout) findViewById(R.id.setting_signOut_account);
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_fileSize);
        patternTipsText = (TextView) findViewById(R.id.setting_pattern_tips);

        integralItem = (LinearLayout) findViewById(R.id.setting_my_integral);
        patternItem = (LinearLayout) findViewById(R.id.setting_pattern);

        versionRedDot = (ImageView) findViewById(R.id.setting_version_red_point);

        modifyLanguageItem.setOnClickListener(this);
        modifyPasswordItem.setOnClickListener(this);
        cleanFileItem.setOnClickListener(this);
        versionItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        signOutItem.setOnClickListener(this);
        baseHeadBack.setOnClickListener(this);
        integralItem.setOnClickListener(this);
        patternItem.setOnClickListener(this);

        // One helper serves the whole life of the activity, unlike the register screen, which
        // makes a new one per tap.
        requestHelper = new LoginApiService(this);

        // The cache size shown in cacheSizeText is computed in the background as soon as the view
        // is set up.
        clearCacheAsync(this);

        // The red dot reflects the stored update flag, which defaults to false when it is absent.
        boolean isNeedUpdate = SharedPrefs.getBoolean2(this, PreferencesConstant.isNeedUpdateKey, Boolean.FALSE);
        versionRedDot.setVisibility(isNeedUpdate ? View.VISIBLE : View.GONE);

        // The receiver exists at this point because field initializers run at construction, before
        // initView.
        registerReceiver(localChangeReceiver, new IntentFilter("LOCAL_CHANGE_ACTION"));
    }

    private BroadcastReceiver localChangeReceiver = new SettingRefreshReceiver(this);

    @Override
    public void onBackPressed() {
        // The title is read only after super has handled the back press; for example, with only
        // the version fragment open, the count drops from 1 to 0 and the settings title returns.
        super.onBackPressed();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            setHeadTitle(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
        } else if (fragmentManager.getBackStackEntryCount() == 0) {
            setHeadTitle(getResources().getString(R.string.my_label_setting));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header back button goes through onBackPressed so that the title logic above also
            // runs for it.
            case R.id.base_head_back:
                onBackPressed();
                break;
            case R.id.setting_modify_passWord:
                showFragment(getResources().getString(R.string.setting_label_modify_pwd), ModifyPasswordFragment.newInstance());
                break;
            case R.id.setting_modify_language:
                startActivity(LanguageActivity.createIntent(this, LanguageActivity.class));
                break;
            case R.id.setting_clean_file:
                requestHelper.showProgress(getResources().getString(R.string.setting_label_cleaning));
                // Cleaning runs on a worker thread while cookies are removed here, in parallel
                // with it.
                new SettingClearCacheThread(this).start();
                CookieManager cookieManager = CookieManager.getInstance();
                if (cookieManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.removeAllCookies(new SettingValueCallback(this));
                    } else {
                        cookieManager.removeAllCookie();
                    }
                }
                break;
            case R.id.setting_version_message:
                showFragment(getResources().getString(R.string.setting_label_version_info), VersionFragment.newInstance());
                break;
            case R.id.setting_share:
                long thisTime = System.currentTimeMillis();
                // lastShareTime starts at 0, so the first tap always passes; after an accepted tap
                // at time t, a tap at t+800 ms is ignored and one at t+1200 ms is accepted.
                if (thisTime - lastShareTime > 1000) {
                    lastShareTime = thisTime;
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(getResources().getString(R.string.common_label_app));
                    // The share text is the current user's name followed by the localized share
                    // content.
                    shareBean.setText(UserUtils.getUser(this).getName() + getResources().getString(R.string.setting_label_share_content));
                    shareBean.setImageData(((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap());
                    shareBean.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app#opened");
                    ShareHelper.share(getApplicationContext(), false, shareBean, new SettingShareListener(this), null);
                }
                break;
            case R.id.setting_signOut_account:
                ExitDialogFragment newFragment = ExitDialogFragment.newInstance();
                // Confirming in the dialog is handled by SettingClearCacheListener, which is set
                // on the dialog's public field before it is shown.
                newFragment.listener = new SettingClearCacheListener(this);
                newFragment.show(getSupportFragmentManager(), "exitDialog");
                break;
            case R.id.setting_my_integral:
                startActivity(MyIntegralActivity.createIntent(this, MyIntegralActivity.class));
                break;
            case R.id.setting_pattern:
                // If a pattern is already set, it must be confirmed first; otherwise the
                // set-pattern screen opens.
                if (PatternPreferences.hasPattern(this)) {
                    startActivity(CusPatternConfirmActivity.createIntent(this, 0));
                } else {
                    startActivity(CusSetPatternActivity.createVerifyIntent(this));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (localChangeReceiver != null) {
            unregisterReceiver(localChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed in onResume so the tip is correct after returning from the pattern screens
        // started in onClick.
        patternTipsText.setText(PatternPreferences.hasPattern(this) ? getResources().getString(R.string.setting_label_pattern_modify) : getResources().getString(R.string.setting_label_pattern_pwd));
    }
}
