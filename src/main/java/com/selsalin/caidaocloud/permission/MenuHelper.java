/*
 * Holds the static helpers behind the home, work and "mine" menus. They turn a menu code into an
 * icon, a title or an on-tap action, and they store and read the server's menu configuration.
 * openIndexApp and openSubApp share one routing chain: a disabled check, then a debounce on the
 * shared lastClickTime, then a string match on the code that starts the matching screen. Some
 * branches first check a runtime permission, GPS or Bluetooth, and fall back to a settings screen
 * or a MenuCallback. saveShareConfig and saveIndexMenu write the SharedPrefs keys that the enable,
 * title and flag lookups later parse as JSON.
 */
package com.selsalin.caidaocloud.permission;

import com.selsalin.caidaocloud.util.PermissionUtil;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.adapter.MenuCallback;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.enity.IndexApp;
import com.selsalin.caidaocloud.enity.IndexMenu;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.im.activity.IMMyFriendActivity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.ui.activity.FestivalActivity;
import com.selsalin.caidaocloud.ui.activity.MyContractActivity;
import com.selsalin.caidaocloud.ui.activity.MyRecordActivity;
import com.selsalin.caidaocloud.ui.activity.MySurveyActivity;
import com.selsalin.caidaocloud.ui.activity.TeamInfoActivity;
import com.selsalin.caidaocloud.ui.activity.WifiSignActivity;
import com.selsalin.caidaocloud.ui.activity.WorkCalendarActivity;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyHolidayActivity;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyQuiteActivity;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyTravelActivity;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyWorkActivity;
import com.selsalin.caidaocloud.ui.activity.apply.MyApplyActivity;
import com.selsalin.caidaocloud.ui.activity.apply.MyApprovalActivity;
import com.selsalin.caidaocloud.ui.activity.bonus.BonusActivity;
import com.selsalin.caidaocloud.ui.activity.fieldsign.FieldSignActivity;
import com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon.BlueSignNewActivity;
import com.selsalin.caidaocloud.ui.activity.integral.MyIntegralActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.CusPatternConfirmActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.ui.activity.paybill.PayBillActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonInfoActivity;
import com.selsalin.caidaocloud.ui.activity.sign.QRScanSignActivity;
import com.selsalin.caidaocloud.ui.activity.sign.SignGpsNewActivity;
import com.selsalin.caidaocloud.ui.fragment.LinkCountActivity;
import com.selsalin.caidaocloud.ui.fragment.PolicyCollectFragment;
import com.selsalin.caidaocloud.util.UrlUtils;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.AdvanceWebActivity;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MenuHelper {

    private static Map<String, Boolean> menuEnabledMap = new HashMap<String, Boolean>() {
        {

        }
    };

    /**
     * Maps a menu code to a drawable id, choosing the normal icon when enable is true and the
     * greyed variant otherwise. Codes M10004, M10013, M10017, M10018 and M10099 ignore enable and
     * always return the same icon. Several codes share icons: M10008 and M10024 use the holiday
     * pair, M10016 and M10026 the field-sign pair, and M10001, M101022, empty and unknown codes
     * the survey pair.
     */
    public static int getMenuIcon(String resCode, boolean enable) {
        // An empty or null code does not throw; it gets the survey icon, the same as the final
        // fallback branch.
        if (TextUtils.isEmpty(resCode)) {
            if (enable) {
                return R.drawable.icon_more_survey;
            } else {
                return R.drawable.icon_more_survey_unable;
            }
        } else if (resCode.equals("M10001")) {
            if (enable) {
                return R.drawable.icon_more_survey;
            } else {
                return R.drawable.icon_more_survey_unable;
            }
        } else if (resCode.equals("M10004")) {
            return R.drawable.icon_work_calender;
        } else if (resCode.equals("M10006")) {
            if (enable) {
                return R.drawable.icon_apply_approval_my;
            } else {
                return R.drawable.icon_apply_approval_my_unable;
            }
        } else if (resCode.equals("M10007")) {
            if (enable) {
                return R.drawable.icon_apply_approval;
            } else {
                return R.drawable.icon_apply_approval_unable;
            }
        } else if (resCode.equals("M10008")) {
            if (enable) {
                return R.drawable.icon_apply_holiday;
            } else {
                return R.drawable.icon_apply_holiday_unable;
            }
        } else if (resCode.equals("M10024")) {
            if (enable) {
                return R.drawable.icon_apply_holiday;
            } else {
                return R.drawable.icon_apply_holiday_unable;
            }
        } else if (resCode.equals("M10009")) {
            if (enable) {
                return R.drawable.icon_apply_overtime;
            } else {
                return R.drawable.icon_apply_overtime_unable;
            }
        } else if (resCode.equals("M10010")) {
            if (enable) {
                return R.drawable.icon_apply_other;
            } else {
                return R.drawable.icon_apply_other_unable;
            }
        } else if (resCode.equals("M10011")) {
            if (enable) {
                return R.drawable.icon_me_person_info;
            } else {
                return R.drawable.icon_me_person_info_unable;
            }
        } else if (resCode.equals("M10012")) {
            if (enable) {
                return R.drawable.icon_me_team_info;
            } else {
                return R.drawable.icon_me_team_info_unable;
            }
        } else if (resCode.equals("M10013")) {
            return R.drawable.icon_me_paybill;
        } else if (resCode.equals("M10014")) {
            if (enable) {
                return R.drawable.icon_me_shebao;
            } else {
                return R.drawable.icon_me_shebao_unable;
            }
        } else if (resCode.equals("M10015")) {
            // Returns -1 rather than a drawable id, so any caller that hands this value to a view
            // must check for it first.
            return -1;
        } else if (resCode.equals("M10016")) {
            if (enable) {
                return R.drawable.icon_sign_field;
            } else {
                return R.drawable.icon_sign_field_disable;
            }
        } else if (resCode.equals("M10017")) {
            return R.drawable.icon_view_holiday;
        } else if (resCode.equals("M10018")) {
            return R.drawable.icon_me_integral;
        } else if (resCode.equals("M10020")) {
            if (enable) {
                return R.drawable.icon_me_contract;
            } else {
                return R.drawable.icon_me_contract_unable;
            }
        } else if (resCode.equals("M10021")) {
            if (enable) {
                return R.drawable.icon_crm_enable;
            } else {
                return R.drawable.icon_crm_unable;
            }
        } else if (resCode.equals("M10100101")) {
            if (enable) {
                return R.drawable.icon_sign_gps;
            } else {
                return R.drawable.icon_sign_gps_disable;
            }
        } else if (resCode.equals("M10100104")) {
            if (enable) {
                return R.drawable.icon_sign_bluetooth;
            } else {
                return R.drawable.icon_sign_bluetooth_disable;
            }
        } else if (resCode.equals("M10100102")) {
            if (enable) {
                return R.drawable.icon_sign_code;
            } else {
                return R.drawable.icon_sign_code_disable;
            }
        } else if (resCode.equals("M10100105")) {
            if (enable) {
                return R.drawable.icon_sign_wifi;
            } else {
                return R.drawable.icon_sign_wifi_disable;
            }
        } else if (resCode.equals("M10026")) {
            if (enable) {
                return R.drawable.icon_sign_field;
            } else {
                return R.drawable.icon_sign_field_disable;
            }
        } else if (resCode.equals("M10022")) {
            if (enable) {
                return R.drawable.icon_more_prove;
            } else {
                return R.drawable.icon_more_prove_unable;
            }
        } else if (resCode.equals("M101022")) {
            if (enable) {
                return R.drawable.icon_more_survey;
            } else {
                return R.drawable.icon_more_survey_unable;
            }
        } else if (resCode.equals("M10099")) {
            return R.drawable.icon_my_collect;
        } else {
            // Any code not matched above, including new server codes, falls back to the survey
            // icon pair instead of failing.
            if (enable) {
                return R.drawable.icon_more_survey;
            } else {
                return R.drawable.icon_more_survey_unable;
            }
        }
    }

    /**
     * Starts the screen for a home-page app chosen by its res_code. callback is used only when a
     * location or camera permission is missing and may be null, in which case nothing further
     * happens. The checks run in a fixed order: the disabled check, then the empty-code check,
     * then the debounce, then routing. Because of that order, a disabled tap never touches
     * lastClickTime.
     */
    public static void openIndexApp(Context context, IndexApp app, MenuCallback callback) {
        // A null app returns silently, while a disabled app shows its disable message, but only if
        // that message is non-empty.
        if (app == null || !app.isEnabled()) {
            if (app != null) {
                String disabledText = app.getDisableMsg();
                if (!TextUtils.isEmpty(disabledText)) {
                    ToastUtils.show(disabledText);
                }
            }
            return;
        }

        String groupId = app.getRes_code();

        // An empty code opens nothing, but it still restarts the debounce window, so a real tap
        // within the next 1200 ms is ignored.
        if (TextUtils.isEmpty(groupId)) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        // Each ignored tap also moves lastClickTime forward, so steady tapping stays blocked. For
        // example, a tap at 0 ms opens the screen, a tap at 1000 ms is ignored and resets the time
        // to 1000, and a tap at 2100 ms is only 1100 ms later and is ignored too. Since
        // lastClickTime starts at 0, the first tap after launch always passes.
        if (System.currentTimeMillis() - lastClickTime < 1200) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        // The time is recorded before routing, so a tap counts as handled even if the branch below
        // opens nothing or returns early.
        lastClickTime = System.currentTimeMillis();

        // These codes, and M10005, M10015 and M10021 below, are matched only to consume the tap;
        // no URL is checked for them, so they never reach the web-page branch.
        if (groupId.equals("M10001") || groupId.equals("M10002")) {
            // nothing to open for these menus
        } else if (groupId.equals("M10003")) {
            context.startActivity(IMMyFriendActivity.createStartIntent(context));
        } else if (groupId.equals("M10004")) {
            context.startActivity(WorkCalendarActivity.createIntent(context, WorkCalendarActivity.class));
        } else if (groupId.equals("M10005")) {
            // nothing to open for this menu
        } else if (groupId.equals("M10006")) {
            ActivityLauncher.launchWithTitle(context, MyApplyActivity.class, "");
        } else if (groupId.equals("M10007")) {
            ActivityLauncher.launchWithTitle(context, MyApprovalActivity.class, "");
        } else if (groupId.equals("M10008")) {
            ActivityLauncher.launchWithTitle(context, ApplyHolidayActivity.class, "");
        } else if (groupId.equals("M10024")) {
            ActivityLauncher.launchWithTitle(context, ApplyTravelActivity.class, "");
        } else if (groupId.equals("M10009")) {
            ActivityLauncher.launchWithTitle(context, ApplyWorkActivity.class, "");
        } else if (groupId.equals("M10010")) {
            ActivityLauncher.launchWithTitle(context, ApplyQuiteActivity.class, "");
        } else if (groupId.equals("M10011")) {
            // When PatternPreferences reports a saved pattern, the person-info screen is reached
            // through CusPatternConfirmActivity with argument 2. The pay-bill branch below passes
            // 1 instead.
            if (PatternPreferences.hasPattern(context)) {
                context.startActivity(CusPatternConfirmActivity.createIntent(context, 2));
            } else {
                context.startActivity(PersonInfoActivity.newIntent(context));
            }
        } else if (groupId.equals("M10012")) {
            context.startActivity(TeamInfoActivity.createIntent(context, TeamInfoActivity.class));
        } else if (groupId.equals("M10013")) {
            if (PatternPreferences.hasPattern(context)) {
                context.startActivity(CusPatternConfirmActivity.createIntent(context, 1));
            } else {
                context.startActivity(PayBillActivity.createIntent(context, PayBillActivity.class));
            }
        } else if (groupId.equals("M10014")) {
            context.startActivity(LinkCountActivity.createIntent(context, LinkCountActivity.class));
        } else if (groupId.equals("M10015")) {
            // nothing to open for this menu
        } else if (groupId.equals("M10016")) {
            // Without every location permission nothing starts, and the caller is told through
            // callback.onShow(). The GPS-sign branch below does the same.
            if (PermissionUtil.hasPermissions(context, PermissionCheckBaseActivity.LOCATION_PERMISSIONS)) {
                context.startActivity(FieldSignActivity.createIntent(context, FieldSignActivity.class));
            } else if (callback != null) {
                callback.onShow();
            }
        } else if (groupId.equals("M10017")) {
            context.startActivity(FestivalActivity.createIntent(context, FestivalActivity.class));
        } else if (groupId.equals("M10018")) {
            context.startActivity(MyIntegralActivity.createIntent(context, MyIntegralActivity.class));
        } else if (groupId.equals("M10020")) {
            context.startActivity(MyContractActivity.createIntent(context, MyContractActivity.class));
        } else if (groupId.equals("M10021")) {
            // nothing to open for this menu
        } else if (groupId.equals("M10100101")) {
            if (PermissionUtil.hasPermissions(context, PermissionCheckBaseActivity.LOCATION_PERMISSIONS)) {
                // checkGpsEnabled has already shown a toast and opened the location settings when
                // it returns false, so this branch only has to stop.
                if (!MenuHelper.checkGpsEnabled(context)) {
                    return;
                }
                context.startActivity(SignGpsNewActivity.createIntent(context, SignGpsNewActivity.class));
            } else if (callback != null) {
                callback.onShow();
            }
        } else if (groupId.equals("M10100104")) {
            // On Android 6.0 and later, the Bluetooth sign branch first requires the GPS provider
            // to be on. It checks no location permission here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!MenuHelper.checkGpsEnabled(context)) {
                    return;
                }
            }

            // isBluetoothLeSupported has already confirmed that getDefaultAdapter() is non-null,
            // which is what lets the next lines call isEnabled() without a null check.
            if (MenuHelper.isBluetoothLeSupported(context)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // If Bluetooth is off, only the system enable prompt is shown and
                // BlueSignNewActivity is not started, so the user has to tap the menu again once
                // Bluetooth is on.
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    enabler.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                    context.startActivity(enabler);
                } else {
                    context.startActivity(BaseActivity.createIntent(context, BlueSignNewActivity.class));
                }
            } else {
                ToastUtils.show(context.getResources().getString(R.string.sign_blue_no_support));
            }
        } else if (groupId.equals("M10100102")) {
            // Unlike the location branches, a missing camera permission is reported through
            // callback.onHide(), not onShow().
            if (PermissionUtil.hasPermissions(context, PermissionCheckBaseActivity.CAMERA_PERMISSIONS)) {
                ActivityLauncher.launchWithTitle(context, QRScanSignActivity.class, "");
            } else if (callback != null) {
                callback.onHide();
            }
        } else if (groupId.equals("M10100105")) {
            context.startActivity(WifiSignActivity.createIntent(context, WifiSignActivity.class));
        } else if (groupId.equals("M101022")) {
            context.startActivity(MySurveyActivity.createIntent(context, MySurveyActivity.class));
        } else if (!TextUtils.isEmpty(app.getActionUrl())) {
            // A URL that UrlUtils does not treat as absolute is prefixed with
            // ApiServiceFactory.baseUrl. The page title comes from the app's chn_name.
            context.startActivity(AdvanceWebActivity.createIntentWithTitle(context, UrlUtils.isAbsoluteUrl(app.getActionUrl()) ? app.getActionUrl() : ApiServiceFactory.baseUrl + app.getActionUrl(), app.getChn_name()));
        } else if (groupId.equals("M10099")) {
            ActivityLauncher.launchWithConfigurer(context, PolicyCollectFragment.class, new ChatLaunchParams(context.getResources().getString(R.string.my_label_collect)));
        } else if (groupId.equals("M10023")) {
            context.startActivity(MyRecordActivity.createIntent(context, MyRecordActivity.class));
        } else if (groupId.equals("M200032")) {
            context.startActivity(BonusActivity.createIntent(context));
        }
    }

    /**
     * Follows the same routing as openIndexApp for "mine" sub-apps, so a change to one chain
     * usually needs the same change in the other. The differences are that the code comes from
     * getMenuId and the web-page title from getName. It also shares lastClickTime with
     * openIndexApp, so a tap in either list blocks the other for 1200 ms.
     */
    public static void openSubApp(Context context, SubApp app, MenuCallback callback) {
        // A null sub-app returns before the disabled check, so no toast is shown for it.
        if (app == null) {
            return;
        }
        if (!app.isEnabled()) {
            String disabledText = app.getDisableMsg();
            if (!TextUtils.isEmpty(disabledText)) {
                ToastUtils.show(disabledText);
            }
            return;
        }

        String groupId = app.getMenuId();
        // As in openIndexApp, an empty menu id opens nothing but restarts the shared debounce
        // window.
        if (TextUtils.isEmpty(groupId)) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        if (System.currentTimeMillis() - lastClickTime < 1200) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        lastClickTime = System.currentTimeMillis();

        if (groupId.equals("M10001") || groupId.equals("M10002")) {
            // nothing to open for these menus
        } else if (groupId.equals("M10003")) {
            context.startActivity(IMMyFriendActivity.createStartIntent(context));
        } else if (groupId.equals("M10004")) {
            context.startActivity(WorkCalendarActivity.createIntent(context, WorkCalendarActivity.class));
        } else if (groupId.equals("M10005")) {
            // nothing to open for this menu
        } else if (groupId.equals("M10006")) {
            ActivityLauncher.launchWithTitle(context, MyApplyActivity.class, "");
        } else if (groupId.equals("M10007")) {
            ActivityLauncher.launchWithTitle(context, MyApprovalActivity.class, "");
        } else if (groupId.equals("M10008")) {
            ActivityLauncher.launchWithTitle(context, ApplyHolidayActivity.class, "");
        } else if (groupId.equals("M10024")) {
            ActivityLauncher.launchWithTitle(context, ApplyTravelActivity.class, "");
        } else if (groupId.equals("M10009")) {
            ActivityLauncher.launchWithTitle(context, ApplyWorkActivity.class, "");
        } else if (groupId.equals("M10010")) {
            ActivityLauncher.launchWithTitle(context, ApplyQuiteActivity.class, "");
        } else if (groupId.equals("M10011")) {
            if (PatternPreferences.hasPattern(context)) {
                context.startActivity(CusPatternConfirmActivity.createIntent(context, 2));
            } else {
                context.startActivity(PersonInfoActivity.newIntent(context));
            }
        } else if (groupId.equals("M10012")) {
            context.startActivity(TeamInfoActivity.createIntent(context, TeamInfoActivity.class));
        } else if (groupId.equals("M10013")) {
            if (PatternPreferences.hasPattern(context)) {
                context.startActivity(CusPatternConfirmActivity.createIntent(context, 1));
            } else {
                context.startActivity(PayBillActivity.createIntent(context, PayBillActivity.class));
            }
        } else if (groupId.equals("M10014")) {
            context.startActivity(LinkCountActivity.createIntent(context, LinkCountActivity.class));
        } else if (groupId.equals("M10015")) {
            // nothing to open for this menu
        } else if (groupId.equals("M10016")) {
            if (PermissionUtil.hasPermissions(context, PermissionCheckBaseActivity.LOCATION_PERMISSIONS)) {
                context.startActivity(FieldSignActivity.createIntent(context, FieldSignActivity.class));
            } else if (callback != null) {
                callback.onShow();
            }
        } else if (groupId.equals("M10017")) {
            context.startActivity(FestivalActivity.createIntent(context, FestivalActivity.class));
        } else if (groupId.equals("M10018")) {
            context.startActivity(MyIntegralActivity.createIntent(context, MyIntegralActivity.class));
        } else if (groupId.equals("M10020")) {
            context.startActivity(MyContractActivity.createIntent(context, MyContractActivity.class));
        } else if (groupId.equals("M10021")) {
            // nothing to open for this menu
        } else if (groupId.equals("M10100101")) {
            if (PermissionUtil.hasPermissions(context, PermissionCheckBaseActivity.LOCATION_PERMISSIONS)) {
                if (!MenuHelper.checkGpsEnabled(context)) {
                    return;
                }
                context.startActivity(SignGpsNewActivity.createIntent(context, SignGpsNewActivity.class));
            } else if (callback != null) {
                callback.onShow();
            }
        } else if (groupId.equals("M10100104")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the GPS provider is off, checkGpsEnabled has already redirected to location
                // settings, so returning here skips the Bluetooth check entirely.
                if (!MenuHelper.checkGpsEnabled(context)) {
                    return;
                }
            }
            if (MenuHelper.isBluetoothLeSupported(context)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    enabler.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                    context.startActivity(enabler);
                } else {
                    context.startActivity(BaseActivity.createIntent(context, BlueSignNewActivity.class));
                }
            } else {
                ToastUtils.show(context.getResources().getString(R.string.sign_blue_no_support));
            }
        } else if (groupId.equals("M10100102")) {
            if (PermissionUtil.hasPermissions(context, PermissionCheckBaseActivity.CAMERA_PERMISSIONS)) {
                ActivityLauncher.launchWithTitle(context, QRScanSignActivity.class, "");
            } else if (callback != null) {
                callback.onHide();
            }
        } else if (groupId.equals("M10100105")) {
            context.startActivity(WifiSignActivity.createIntent(context, WifiSignActivity.class));
        } else if (groupId.equals("M101022")) {
            context.startActivity(MySurveyActivity.createIntent(context, MySurveyActivity.class));
        } else if (!TextUtils.isEmpty(app.getActionUrl())) {
            // Relative action URLs are prefixed with ApiServiceFactory.baseUrl, while absolute
            // ones are opened unchanged.
            context.startActivity(AdvanceWebActivity.createIntentWithTitle(context, UrlUtils.isAbsoluteUrl(app.getActionUrl()) ? app.getActionUrl() : ApiServiceFactory.baseUrl + app.getActionUrl(), app.getName()));
        } else if (groupId.equals("M10099")) {
            ActivityLauncher.launchWithConfigurer(context, PolicyCollectFragment.class, new ChatLaunchParams(context.getResources().getString(R.string.my_label_collect)));
        } else if (groupId.equals("M10023")) {
            context.startActivity(MyRecordActivity.createIntent(context, MyRecordActivity.class));
        } else if (groupId.equals("M200032")) {
            context.startActivity(BonusActivity.createIntent(context));
        }
    }

    /**
     * The time of the last tap that reached the debounce check, in milliseconds since the epoch.
     * It is static, so it is shared by both open methods and by every screen that calls them, and
     * nothing makes access to it atomic.
     */
    private static long lastClickTime;

    /**
     * Splits the server config into four SharedPrefs strings. The "work" section is read back by
     * isMenuEnabled and "mine" by findSubApp. The "other" section is read by isApprovalCenterOpen
     * and the flag getters; "carousel" is not read by any method in this class. configData must
     * not be null.
     */
    public static void saveShareConfig(Context context, JSONObject configData) {
        SharedPrefs.put(context, "SHARE_PREFERENCE_KEY_MENU", configData.getString("work"));
        SharedPrefs.put(context, "SHARE_PREFERENCE_KEY_MINE", configData.getString("mine"));
        SharedPrefs.put(context, "SHARE_PREFERENCE_KEY_CAROUSEL", configData.getString("carousel"));
        SharedPrefs.put(context, "SHARE_PREFERENCE_KEY_OTHER", configData.getString("other"));
    }

    /**
     * Parses the stored menu JSON into IndexMenu objects. When nothing is stored, it builds a
     * fresh default list instead of returning null.
     */
    public static List<IndexMenu> getAllMenus(Context context) {
        List<IndexMenu> mAllMenus = null;
        String data = (String) SharedPrefs.get(context, "SHARE_PREFERENCE_ALL_MENU");
        if (!TextUtils.isEmpty(data)) {
            mAllMenus = JSONArray.parseArray(data, IndexMenu.class);
            return mAllMenus;
        } else {
            // Returned whenever the stored text is empty, including right after saveIndexMenu is
            // given empty data.
            mAllMenus = new ArrayList<>();
            // The fallback always has these four entries, in this order. Each call builds a new
            // list, so callers may change it freely.
            mAllMenus.add(new IndexMenu("2020001"));
            mAllMenus.add(new IndexMenu("2020002"));
            mAllMenus.add(new IndexMenu("2020003"));
            mAllMenus.add(new IndexMenu("2020004"));
            return mAllMenus;
        }
    }

    /**
     * Empty or null data deletes the key rather than storing an empty string, so the next
     * getAllMenus call returns the four defaults.
     */
    public static void saveIndexMenu(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            SharedPrefs.remove(context, "SHARE_PREFERENCE_ALL_MENU");
        } else {
            SharedPrefs.put(context, "SHARE_PREFERENCE_ALL_MENU", data);
        }
    }

    /**
     * Stores a single boolean flag. getAppMark reads it back as false until it is first saved.
     */
    public static void saveAppMark(Context context, boolean flag) {
        SharedPrefs.put(context, "SHARE_PREFERENCE_APP_MARK", flag);
    }

    public static boolean getAppMark(Context context) {
        return SharedPrefs.getBoolean(context, "SHARE_PREFERENCE_APP_MARK", Boolean.FALSE);
    }

    /**
     * Returns the isEnabled value of the first entry in the stored "work" config whose menuId
     * matches. The config is an array of groups, and each group holds a "menus" array of objects.
     * An empty id, a missing or malformed config, or no match all yield false.
     */
    public static boolean isMenuEnabled(Context context, String menuId) {
        if (TextUtils.isEmpty(menuId)) {
            return false;
        }
        boolean isEnabled = false;
        try {
            // A missing key gives null, and parseArray(null) gives null. The for-each loop below
            // then throws, and the catch turns that into false.
            String workText = SharedPrefs.getString(context, "SHARE_PREFERENCE_KEY_MENU", null);
            JSONArray jsonArray = JSONArray.parseArray(workText);
            for (Object item : jsonArray) {
                JSONObject jobj = (JSONObject) item;
                // getString returns the nested array as JSON text, which is then parsed a second
                // time.
                String menuStr = jobj.getString("menus");
                if (!TextUtils.isEmpty(menuStr)) {
                    JSONArray menuArray = JSONArray.parseArray(menuStr);
                    for (Object menuItem : menuArray) {
                        JSONObject menuJon = (JSONObject) menuItem;
                        String _menuId = menuJon.getString("menuId");
                        if (!TextUtils.isEmpty(_menuId) && _menuId.equals(menuId)) {
                            // The first match ends the search, so duplicate menu ids in later
                            // groups are never consulted. If the matched entry has no isEnabled
                            // value, unboxing it throws and the result stays false.
                            isEnabled = menuJon.getBoolean("isEnabled");
                            return isEnabled;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse, cast or null error is swallowed here, so a corrupt config reads as "every
            // menu disabled" rather than crashing.
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Unlike getOtherConfigFlag, this defaults to true: it reports open when there is no "other"
     * config or when the key is absent. Only an explicit value from the config can switch it off.
     */
    public static boolean isApprovalCenterOpen(Context context) {
        boolean isOpen = true;
        String other = SharedPrefs.getString(context, "SHARE_PREFERENCE_KEY_OTHER", null);
        if (!TextUtils.isEmpty(other)) {
            JSONObject jsonObject = JSONObject.parseObject(other);
            if (jsonObject.containsKey("isOpenApprovalCenter")) {
                isOpen = jsonObject.getBoolean("isOpenApprovalCenter");
            }
        }
        return isOpen;
    }

    /**
     * Looks the id up in the stored "mine" list through findSubApp. An empty id, a missing list or
     * an unknown id all give false.
     */
    public static boolean isSubAppEnabled(Context context, String menuId) {
        boolean isEnabled = false;
        SubApp subApp = findSubApp(context, menuId);
        if (subApp != null) {
            isEnabled = subApp.isEnabled();
        }
        return isEnabled;
    }

    /**
     * Returns the localized title for a menu code, or an empty string for an empty or unknown
     * code. M10015 reuses the person-info title of M10011.
     */
    public static String getMenuTitle(Context context, String menuId) {
        String title = "";
        if (TextUtils.isEmpty(menuId)) {
            return title;
        }
        if (menuId.equals("M10001")) {
            title = context.getString(R.string.policy_label_title);
        } else if (menuId.equals("M10006")) {
            title = context.getString(R.string.bench_label_my_apply);
        } else if (menuId.equals("M10007")) {
            title = context.getString(R.string.bench_label_my_approval);
        } else if (menuId.equals("M10008")) {
            title = context.getString(R.string.apply_label_holiday);
        } else if (menuId.equals("M10024")) {
            title = context.getResources().getString(R.string.apply_label_travel);
        } else if (menuId.equals("M10009")) {
            title = context.getString(R.string.apply_label_work);
        } else if (menuId.equals("M10010")) {
            title = context.getString(R.string.apply_label_leave);
        } else if (menuId.equals("M10011")) {
            title = context.getString(R.string.team_label_person_info);
        } else if (menuId.equals("M10012")) {
            title = context.getString(R.string.team_label_title);
        } else if (menuId.equals("M10013")) {
            title = context.getString(R.string.payroll_label_title);
        } else if (menuId.equals("M10014")) {
            title = context.getString(R.string.payroll_label_menu);
        } else if (menuId.equals("M10015")) {
            title = context.getString(R.string.team_label_person_info);
        } else if (menuId.equals("M10016")) {
            title = context.getString(R.string.sign_label_field);
        } else if (menuId.equals("M10017")) {
            title = context.getString(R.string.period_label_title);
        } else if (menuId.equals("M10018")) {
            title = context.getString(R.string.integral_label_my);
        } else if (menuId.equals("M10020")) {
            title = context.getString(R.string.my_label_my_contract);
        } else if (menuId.equals("M10021")) {
            title = context.getString(R.string.my_label_crm);
        } else if (menuId.equals("M10100101")) {
            title = context.getString(R.string.sign_label_gps);
        } else if (menuId.equals("M10100104")) {
            title = context.getString(R.string.sign_label_bluetooth);
        } else if (menuId.equals("M10100102")) {
            title = context.getString(R.string.sign_label_code);
        } else if (menuId.equals("M10100105")) {
            title = context.getString(R.string.sign_wifi_sign_in);
        } else if (menuId.equals("M10022")) {
            // This title and the one for M10023 are fixed text rather than string resources, so
            // they do not change with the app language.
            title = "开证明";
        } else if (menuId.equals("M10099")) {
            title = context.getString(R.string.my_label_collect);
        } else if (menuId.equals("M10023")) {
            title = "成长记录";
        }
        return title;
    }

    /**
     * These five getters each read one boolean from the stored "other" config. Each returns false
     * when the config or the key is absent.
     */
    public static boolean canModifyPersonInfo(Context context) {
        return getOtherConfigFlag(context, "canModifyPersonInfo");
    }

    public static boolean isShowCustomerService(Context context) {
        return getOtherConfigFlag(context, "isShowCustomerService");
    }

    public static boolean isShowContactList(Context context) {
        return getOtherConfigFlag(context, "isShowContactList");
    }

    public static boolean isShowPayroll(Context context) {
        return getOtherConfigFlag(context, "isShowPayroll");
    }

    public static boolean isShowPersonInfo(Context context) {
        return getOtherConfigFlag(context, "isShowPersonInfo");
    }

    /**
     * Returns the first SubApp in the stored "mine" list whose menu id equals menuId. It returns
     * null for an empty id, a missing list, no match or any parse error.
     */
    private static SubApp findSubApp(Context context, String menuId) {
        if (TextUtils.isEmpty(menuId)) {
            return null;
        }
        try {
            String miStr = SharedPrefs.getString(context, "SHARE_PREFERENCE_KEY_MINE", null);
            // A missing key makes menus null, and menus.size() then throws into the catch. An
            // entry with a null menu id also throws there and ends the search with null.
            List<SubApp> menus = JSONArray.parseArray(miStr, SubApp.class);
            for (int i = 0; i < menus.size(); i++) {
                SubApp menu = menus.get(i);
                if (menu.getMenuId().equals(menuId)) {
                    return menu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one key from the stored "other" JSON object. getBooleanValue yields false for an
     * absent key, so a missing config and a missing key both mean false. A malformed stored string
     * is not caught here.
     */
    private static boolean getOtherConfigFlag(Context context, String key) {
        boolean flag = false;
        String other = SharedPrefs.getString(context, "SHARE_PREFERENCE_KEY_OTHER", null);
        if (!TextUtils.isEmpty(other)) {
            JSONObject jsonObject = JSONObject.parseObject(other);
            flag = jsonObject.getBooleanValue(key);
        }
        return flag;
    }

    /**
     * Returns true only when the GPS provider is on. Otherwise it shows a toast and opens the
     * system location settings as a side effect, so callers only need to return.
     */
    private static boolean checkGpsEnabled(Context context) {
        LocationManager loc = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (loc != null && loc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        ToastUtils.show(context.getResources().getString(R.string.sign_gps_open));
        // Starting this intent from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android, and none is set here, so callers pass an Activity.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
        return false;
    }

    /**
     * 判断是否支持蓝牙低功耗
     */
    private static boolean isBluetoothLeSupported(Context context) {
        // Needs API 18 or higher, the BLE system feature and a non-null default adapter. All three
        // must pass before the callers use the adapter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        boolean isSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!isSupported) {
            return false;
        }
        // This null check is what the open methods rely on when they call getDefaultAdapter()
        // again and use the result without checking it.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        return true;
    }
}
