/*
 * Drives Wi-Fi based signing. It shows the current network's SSID and BSSID, checks the BSSID
 * against a list of allowed Wi-Fi entries, and enables signing only on a match. initViews wires
 * the views, registers a Wi-Fi state receiver and loads the sign type. The static helpers expose
 * private steps and fields to code outside the class. wifiReady holds refreshSignState back until
 * markWifiReady sets it, and signStatus picks the sign-in or sign-out wording. onResume compares
 * the network with lastWifiId and either redraws directly or restarts the spinning refresh.
 * onDestroy releases the receiver, timer, handler and animator.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.WifiListAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.enity.WifiModel;
import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.network.request.WifiModelListParser;
import com.selsalin.caidaocloud.network.request.SignResultBodyParser;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.WifiHelper;
import com.selsalin.caidaocloud.widget.SignTipsDialog;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.qingyue.cloud.R;

import java.util.List;
import java.util.Timer;

public class WifiSignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays -1 until the sign type is known, and onResume reloads the sign type while it is still
     * -1. refreshSignState shows the sign-out label only when this is 1, and sign-in otherwise.
     */
    int signStatus = -1;
    int previousStatus = -1;
    TextView ssidView;
    TextView bssidView;
    private ImageView backView;
    private Button settingWifiButton;
    private ImageView networkStatusView;
    TextView dateView;
    private TextView errorView;
    TextView signTypeView;
    TextView titleView;
    LinearLayout rotationLayout;
    View listHeader;
    private RecyclerView recyclerView;

    SignService signService;

    /**
     * The last Wi-Fi seen: this activity records its BSSID, ConnectivityReceiver its SSID.
     */
    String lastWifiId;
    WifiHelper wifiHelper;
    WifiListAdapter adapter;
    ObjectAnimator rotateAnimator;
    /**
     * The allowed Wi-Fi entries that refreshSignState matches against by BSSID.
     */
    List<WifiModel> wifiList;
    Timer refreshTimer;
    SignTypeInfo signType;
    /**
     * Set by startRefresh and cleared by stopRotating and onDestroy.
     */
    boolean rotating;
    long timestamp;
    /**
     * Stays false until markWifiReady runs. While it is false, refreshSignState does nothing.
     */
    boolean wifiReady;

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(WifiSignActivity.this);

    /**
     * Registered in each onResume and unregistered in each onPause, so it only listens while the
     * activity is in the foreground.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(WifiSignActivity.this);

    /**
     * Runs on a fresh thread each time startRefresh is called.
     */
    private Runnable rotateTask = new SignClockRunnable(WifiSignActivity.this);

    /**
     * onDestroy drops all of its pending callbacks and messages.
     */
    Handler handler = new SignClockHandler(WifiSignActivity.this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wifi_sign;
    }

    @Override
    public final boolean hasTitleBar() {
        // The framework title bar is off; initToolbar and the back view take its place.
        return false;
    }
    @Override
    public final void initViews(Bundle savedInstanceState) {
        initToolbar();
        ssidView = findViewById(R.id.wifi_sign_ssid);
        bssidView = findViewById(R.id.wifi_sign_bssid);
        backView = findViewById(R.id.wifi_sign_back);
        settingWifiButton = findViewById(R.id.wifi_sign_setting_wifi);
        networkStatusView = findViewById(R.id.wifi_sign_network_status);
        dateView = findViewById(R.id.wifi_sign_date);
        errorView = findViewById(R.id.wifi_sign_error);
        signTypeView = findViewById(R.id.wifi_sign_signType);
        titleView = findViewById(R.id.wifi_sign_title);
        rotationLayout = findViewById(R.id.wifi_sign_rotation);
        listHeader = findViewById(R.id.wifi_sign_list_header);
        recyclerView = findViewById(R.id.wifi_sign_recyclerView);

        // Signing stays disabled until refreshSignState finds the connected BSSID in the allowed
        // list.
        networkStatusView.setEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new WifiListAdapter();
        recyclerView.setAdapter(adapter);

        registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));

        // Only on versions newer than O: if there is no LocationManager or GPS is off, the user is
        // sent to location settings and this screen finishes. finish() does not return early, so
        // the rest of this method still runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                //open GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                finish();
            }
        }

        wifiHelper = new WifiHelper(WifiSignActivity.this);
        signService = new SignService(WifiSignActivity.this);

        // Asks SignService for the sign type, and SignTypeCallback receives the result.
        loadSignType();

        backView.setOnClickListener(this);
        settingWifiButton.setOnClickListener(this);
        signTypeView.setOnClickListener(this);
    }

    @Override
    public final boolean isTranslucentStatus() {
        return true;
    }


    /**
     * Example: the list holds two entries and the connected BSSID equals the second. At i = 1 the
     * loop shows the sign type and date, hides the error, enables signing and returns. With no
     * match, the error shows sign_wifi_no_correct when Wi-Fi is on and sign_wifi_no_connect when
     * it is off.
     */
    void refreshSignState() {
        if (!wifiReady) {
            return;
        }

        // A null or empty list shows the no-config message and keeps signing disabled.
        if (wifiList == null || wifiList.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            networkStatusView.setEnabled(false);
            errorView.setText(getResources().getString(R.string.sign_wifi_no_config));
            return;
        }

        for (int i = 0; i < wifiList.size(); i++) {
            WifiModel wifiModel = wifiList.get(i);
            if (wifiHelper.getBssid().equals(wifiModel.getBssid())) {
                signTypeView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                networkStatusView.setEnabled(true);
                signTypeView.setText(signStatus == 1 ? getResources().getString(R.string.sign_label_click_sign_out) : getResources().getString(R.string.sign_label_click_sign_in));
                return;
            }
        }

        dateView.setVisibility(View.GONE);
        signTypeView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        networkStatusView.setEnabled(false);
        errorView.setText(wifiHelper.isWifiEnabled() ? getResources().getString(R.string.sign_wifi_no_correct)
                : getResources().getString(R.string.sign_wifi_no_connect));
    }

    /**
     * rotating is set before the animation and the background runnable start.
     */
    private void startRefresh(View view) {
        rotating = true;
        startRotateAnimation(view);
        new Thread(rotateTask).start();
    }

    /**
     * Static entry point to the private startRefresh for code outside the class.
     */
    static void beginRefresh(WifiSignActivity activity, View view) {
        activity.startRefresh(view);
    }

    /**
     * setCancelable(false) keeps back presses and outside touches from dismissing the dialog. Its
     * listener carries both the activity and the result.
     */
    static void showSignTips(WifiSignActivity activity, SignResult result) {
        SignTipsDialog dialog = SignTipsDialog.newInstance(result);
        dialog.setCancelable(false);
        dialog.listener = new SignResultDialogListener(activity, result);
        dialog.show(activity.getSupportFragmentManager(), "showSignTips");
    }

    /**
     * Static entry point to the private updateWifiInfo for code outside the class.
     */
    static void applyWifiInfo(WifiSignActivity activity, boolean hasNetwork) {
        activity.updateWifiInfo(hasNetwork);
    }

    private void updateWifiInfo(boolean hasNetwork) {
        // Placeholder texts replace the SSID and BSSID when there is no network or the helper
        // returns an empty value.
        ssidView.setText(hasNetwork && !TextUtils.isEmpty(wifiHelper.getSsid()) ? wifiHelper.getSsid()
                : getResources().getString(R.string.sign_wifi_no_connect));
        bssidView.setText(hasNetwork && !TextUtils.isEmpty(wifiHelper.getBssid()) ? wifiHelper.getBssid()
                : getResources().getString(R.string.sign_wifi_no_ssid));
        // lastWifiId is updated only after refreshSignState, so onResume later compares against
        // the BSSID this screen last showed.
        if (hasNetwork) {
            refreshSignState();
            lastWifiId = wifiHelper.getBssid();
        } else {
            networkStatusView.setEnabled(false);
            errorView.setVisibility(View.VISIBLE);

            signTypeView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);

            errorView.setText(getResources().getString(R.string.sign_wifi_no_connect));
        }
    }

    /**
     * A new linear 0 to 360 degree turn is built when none exists or the current one is running;
     * it takes 4 seconds per turn and repeats endlessly. An idle existing animator is restarted as
     * is, still bound to the view it was first built for.
     */
    private void startRotateAnimation(View view) {

        if (rotateAnimator == null || rotateAnimator.isRunning()) {
            rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
            rotateAnimator.setDuration(4000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        rotateAnimator.start();

    }

    // Ticks the sign clock once per second.
    static void startClockTimer(WifiSignActivity activity) {
        // The Timer is created once and reused. Each call schedules another SignClockTask with no
        // delay and a 1000 ms period.
        if (activity.refreshTimer == null) {
            activity.refreshTimer = new Timer();
        }
        activity.refreshTimer.schedule(new SignClockTask(activity), 0L, 1000L);
    }

    /**
     * Requests the allowed Wi-Fi list with a null argument, with WifiModelListParser wrapping
     * SignRecordCallback for the response.
     */
    static void loadWifiList(WifiSignActivity activity) {
        SignService service = activity.signService;
        SignRecordCallback callback = new SignRecordCallback(activity);
        ((SignApi) service.getApi()).getWifiList(null).enqueue(new WifiModelListParser(service, callback));
    }

    private void loadSignType() {
        signService.getRegisterAction(new SignTypeCallback(WifiSignActivity.this));
    }

    // Returns the value that was assigned.
    static boolean stopRotating(WifiSignActivity activity) {
        activity.rotating = false;
        return false;
    }

    /**
     * The null check is needed because the animator exists only after the first startRefresh.
     * end() jumps the rotation to its final value.
     */
    static void endRotateAnimation(WifiSignActivity activity) {
        if (activity.rotateAnimator != null) {
            activity.rotateAnimator.end();
        }
    }

    // Returns the value that was assigned.
    static boolean markWifiReady(WifiSignActivity activity) {
        // Once this is set, refreshSignState starts acting on wifiList.
        activity.wifiReady = true;
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_sign_back:
                finish();
                break;
            case R.id.wifi_sign_setting_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.wifi_sign_signType:
                // A sign tap needs Wi-Fi on, must pass ClickGuard's fast-click check, and must
                // fall inside the window that ClickGuard.isInSignTime reports. Failed checks show
                // a toast, except a fast click, which is silently ignored.
                if (!wifiHelper.isWifiEnabled()) {
                    ToastUtils.show(getResources().getString(R.string.sign_wifi_open));
                    return;
                }

                if (!ClickGuard.isFastClick(signTypeView)) {
                    if (ClickGuard.isInSignTime(this)) {
                        doSign();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.sign_label_time_limit));
                    }
                }
                break;
        }
    }

    private void doSign() {
        // Shows a progress message, then sends the connected BSSID and the device id.
        // SignResultBodyParser wraps SignResultCallback for the reply.
        signService.showProgress(getResources().getString(R.string.common_label_submit_ing));
        Context context = WifiSignActivity.this;
        String deviceCode = DeviceIdUtils.getDeviceId(context);
        SignService service = signService;
        String bssid = wifiHelper.getBssid();
        SignResultCallback callback = new SignResultCallback(WifiSignActivity.this);
        ((SignApi) service.getApi()).wifiSign(bssid, deviceCode).enqueue(new SignResultBodyParser(service, callback));
    }

    @Override
    public void onDestroy() {
        // The flag is cleared first. Then the handler messages, Wi-Fi state receiver, timer and
        // animator are released before super.onDestroy. Timer.cancel discards every scheduled
        // SignClockTask.
        rotating = false;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (rotateAnimator != null) rotateAnimator.cancel();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration at the end of onResume.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cases, with B as the current BSSID. With Wi-Fi off, it goes inside and ends in
        // updateWifiInfo(false) if isWifiConnected is true, and in startRefresh otherwise. With
        // Wi-Fi on and lastWifiId null or equal to B, it goes to updateWifiInfo(true). With Wi-Fi
        // on and lastWifiId set but different, it takes the first inner branch. Example:
        // lastWifiId "x" and B "y" reset the views, set lastWifiId to "y" and start the refresh
        // spinner.
        boolean wifiEnabled = wifiHelper.isWifiEnabled();
        if ((!wifiEnabled || lastWifiId != null)
                && (!wifiHelper.isWifiEnabled() || !lastWifiId.equals(wifiHelper.getBssid()))) {
            // The network changed while the screen was away, so the shown network and signing
            // state are blanked before refreshing.
            if (wifiHelper.isWifiEnabled() && !lastWifiId.equals(wifiHelper.getBssid())) {
                networkStatusView.setEnabled(false);
                signTypeView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);

                ssidView.setText(getResources().getString(R.string.sign_wifi_no_connect));
                bssidView.setText(getResources().getString(R.string.sign_wifi_no_ssid));
                lastWifiId = wifiHelper.getBssid();
                startRefresh(rotationLayout);
            } else if (wifiHelper.isWifiConnected()) {
                updateWifiInfo(false);
            } else {
                startRefresh(rotationLayout);
            }
        } else {
            updateWifiInfo(true);
        }

        // Re-registered on every resume to match the unregister in onPause.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Retries loading the sign type if it has not arrived yet.
        if (signStatus == -1) {
            loadSignType();
        }
    }
}
