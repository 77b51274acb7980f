/*
 * Runs Bluetooth beacon sign-in. If the device has no BLE support the activity closes; otherwise
 * it asks the server for the register action and beacon settings, then lists only scanned beacons
 * whose uuid equals the one in signResult. Found devices are cached by address, sorted and pushed
 * to the adapter on the UI thread. Tapping a beacon submits its uuid, major and minor with the
 * device id, and the result appears in a non-cancelable dialog. A tap more than two minutes after
 * the first listing clears the list and restarts scanning, and onDestroy stops the timer, the
 * animation and the scan.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.BlueSignResult;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.BlueSignResultParser;
import com.selsalin.caidaocloud.network.request.SignResultParser;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.selsalin.caidaocloud.widget.SignTipsDialog;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class BlueSignNewActivity extends BaseActivity {
    /**
     * Device time when beacons were first listed, or 0 while none have been; submitSign measures
     * its 120-second window from this value.
     */
    long firstScanTime;
    long signTimeout;
    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SignService requestHelper;
    /**
     * Supplies the uuid to match; while it is null or its uuid is empty, every scanned device is
     * ignored.
     */
    BlueSignResult signResult;
    private ImageView progressIcon;
    BeaconAdapter beaconAdapter;
    /**
     * Keyed by Bluetooth address, so repeat advertisements from one beacon update a single entry.
     */
    BluetoothLeDeviceCache deviceStore;
    private BeaconScanner beaconScanner;
    BluetoothHelper bluetoothHelper;
    private TextView tipsView;
    TextView systemTimeView;
    private ObjectAnimator rotateAnimator;
    private Timer timer;
    SignTypeInfo signTypeInfo;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_blue_sign;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        refreshLayout = (MyRefreshLayout) findViewById(R.id.sign_blue_refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.sign_blue_RecycleView);
        progressIcon = (ImageView) findViewById(R.id.blue_sign_progress);
        tipsView = (TextView) findViewById(R.id.sign_blue_tips);
        systemTimeView = (TextView) findViewById(R.id.sign_system_time);

        deviceStore = new BluetoothLeDeviceCache();
        bluetoothHelper = new BluetoothHelper(this);
        // scanCallback is already set here because field initializers run in the constructor,
        // before initViews.
        beaconScanner = new BeaconScanner(scanCallback, bluetoothHelper);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beaconAdapter = new BeaconAdapter(bluetoothHelper);
        beaconAdapter.itemListener = new BeaconItemListener(this);
        recyclerView.setAdapter(beaconAdapter);
        setTitleText(getResources().getString(R.string.sign_label_blue_sign));

        // Shows the spinner and the default tip first; with 0 items, firstScanTime stays 0.
        updateScanState(true, null);
        refreshLayout.setOnRefreshListener(new BlueSignRefreshListener(this));
        requestHelper = new SignService(this);

        // If the adapter is missing or off, the enable prompt opens, but the server request below
        // is still sent.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            if (bluetoothHelper.bluetoothAdapter == null || !bluetoothHelper.bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            }
            fetchIBeaconUuid();
        } else {
            finish();
        }
    }

    final void fetchIBeaconUuid() {
        if (requestHelper == null) {
            requestHelper = new SignService(this);
        }
        requestHelper.getRegisterAction(new RegisterActionCallback(this));
    }

    final void checkBluetoothAndScan() {
        final BluetoothHelper helper = bluetoothHelper;
        // A missing adapter counts as disabled.
        final boolean enabled = helper.bluetoothAdapter == null ? false : helper.bluetoothAdapter.isEnabled();
        final boolean feature = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        // The cache is emptied before each scan attempt, so beacons from an earlier scan are not
        // listed again.
        deviceStore.devices.clear();
        if (!enabled || !feature) {
            final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            BlueSignNewActivity.this.startActivity(enableBtIntent);
        } else {
            beaconScanner.setScanEnabled(true);
        }
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new LeScanListener(this);

    private void startProgressAnimation() {
        progressIcon.setVisibility(View.VISIBLE);
        if (rotateAnimator == null) {
            // One turn per 1000 ms at constant speed, repeated without end (-1); the animator is
            // built once and reused.
            rotateAnimator = ObjectAnimator.ofFloat(progressIcon, "rotation", 0, 360);
            rotateAnimator.setRepeatCount(-1);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimator.setInterpolator(interpolator);
            rotateAnimator.setDuration(1000);
        }
        // Prevents the rotation from restarting at 0 on repeated state updates.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    private void stopProgressAnimation() {
        progressIcon.setVisibility(View.GONE);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    private void startClockTimer() {
        // A single Timer is reused, and onDestroy cancels it together with all its scheduled
        // tasks.
        if (timer == null) timer = new Timer();
        timer.schedule(new ClockTickTask(this), 0L, 1000L);
    }

    final void stopScanning() {
        beaconScanner.setScanEnabled(false);
    }

    static void showSignTips(BlueSignNewActivity activity, SignResult result) {
        SignTipsDialog dialog = SignTipsDialog.newInstance(result);
        // Not cancelable, so the dialog closes only through BlueSignResultDialogListener.
        dialog.setCancelable(false);
        dialog.listener = new BlueSignResultDialogListener(activity, result);
        dialog.show(activity.getSupportFragmentManager(), "showSignTips");
    }

    // keeps only beacons whose uuid matches the one returned by the server
    static void onLeDeviceFound(BlueSignNewActivity activity, BluetoothLeDevice device) {
        // The device is parsed as an iBeacon only for this uuid check; a device that fails the
        // check returns without changing the list.
        if (activity.signResult != null && !TextUtils.isEmpty(activity.signResult.getUuid())
                && new IBeaconDevice(device).beaconData.uuid.equals(activity.signResult.getUuid())) {
            BluetoothLeDeviceCache cache = activity.deviceStore;
            // A known address gets a new timestamp and rssi on its cached entry, while a new
            // address is stored as received.
            if (cache.devices.containsKey(device.bluetoothDevice.getAddress())) {
                cache.devices.get(device.bluetoothDevice.getAddress()).updateReading(device.timestamp, device.rssi);
            } else {
                cache.devices.put(device.bluetoothDevice.getAddress(), device);
            }
            // The full list is rebuilt from the cache on every matching advertisement, so the
            // adapter always gets a complete snapshot.
            List<IBeaconDevice> beacons = new ArrayList<>();
            BluetoothLeDeviceCache store = activity.deviceStore;
            DeviceAddressComparator comparator = BluetoothLeDeviceCache.addressComparator;
            List<BluetoothLeDevice> devices = new ArrayList<>(store.devices.values());
            // Sorted by DeviceAddressComparator, then re-sorted by IBeaconDeviceComparator after each add. The
            // final order is IBeaconDeviceComparator's.
            Collections.sort(devices, comparator);
            for (BluetoothLeDevice item : devices) {
                beacons.add(new IBeaconDevice(item));
                Collections.sort(beacons, new IBeaconDeviceComparator(activity, (byte) 0));
            }
            // The adapter change is posted to the UI thread because scan callbacks are not
            // guaranteed to arrive on it.
            activity.runOnUiThread(new DeviceListUpdater(activity, beacons));
        }
    }

    static void submitSign(BlueSignNewActivity activity, IBeaconDevice device) {
        // 120000 ms is two minutes from firstScanTime; if firstScanTime is still 0 the difference
        // exceeds the limit, so the tap counts as expired. On expiry the list is emptied, the
        // spinner is shown again, the window is reset to 0 and a new scan starts.
        if (System.currentTimeMillis() - activity.firstScanTime > 120000L) {
            ToastUtils.show(activity.getResources().getString(R.string.sign_blue_invalid));
            activity.beaconAdapter.setDevices(Collections.emptyList());
            activity.updateScanState(true, null);
            activity.firstScanTime = 0L;
            activity.checkBluetoothAndScan();
            return;
        }
        String uuid = device.beaconData.uuid;
        // DeviceIdUtils supplies the phone's id, which is sent with the beacon's uuid, major and
        // minor.
        String deviceId = DeviceIdUtils.getDeviceId(activity);
        // major and minor are sent as decimal strings.
        String major = String.valueOf(device.beaconData.major);
        String minor = String.valueOf(device.beaconData.minor);
        // The progress indicator is shown before the request, and BlueSignRegisterCallback
        // receives the activity to handle the reply.
        activity.requestHelper.showProgress(activity.getResources().getString(R.string.common_label_submit_ing));
        SignService service = activity.requestHelper;
        BlueSignRegisterCallback callback = new BlueSignRegisterCallback(activity);
        ((SignApi) service.getApi()).blueSignRegister(uuid, deviceId, major, minor)
                .enqueue(new SignResultParser(service, callback));
    }

    /**
     * A message shows only while the adapter has no items; once beacons are listed, the tip shows
     * the count instead.
     */
    static void updateScanMessage(BlueSignNewActivity activity, String msg) {
        activity.updateScanState(false, msg);
    }

    /**
     * The adapter's item count decides the display: with 0 items the spinner runs and the tip
     * shows msg or the default scan text; with one or more items the spinner stops, the clock
     * starts and the tip adds a plural count, for example the scan text followed by the form of
     * sign_blue_scan_count for 3.
     */
    void updateScanState(boolean isScan, String msg) {
        final int count = beaconAdapter.getItemCount();
        // Only the first call that sees items stamps the window start, and the stamp is kept until
        // submitSign resets it to 0.
        if (firstScanTime == 0L) {
            firstScanTime = count > 0 ? System.currentTimeMillis() : 0L;
        }
        progressIcon.setVisibility(isScan ? View.VISIBLE : View.GONE);
        if (count <= 0) {
            startProgressAnimation();
            tipsView.setText(TextUtils.isEmpty(msg) ? getResources().getString(R.string.sign_blue_scan) : msg);
        } else {
            stopProgressAnimation();
            startClockTimer();
            tipsView.setText(getResources().getString(R.string.sign_blue_scan) + getResources().getQuantityString(R.plurals.sign_blue_scan_count, count, count));
        }
    }

    /**
     * The reply passes through BlueSignResultParser to BlueSignConfigCallback, which receives the
     * activity.
     */
    static void requestBeaconUuid(BlueSignNewActivity activity) {
        SignService service = activity.requestHelper;
        BlueSignConfigCallback callback = new BlueSignConfigCallback(activity);
        ((SignApi) service.getApi()).getIBeaconUUid2(null).enqueue(new BlueSignResultParser(service, callback));
    }

    @Override
    public void onDestroy() {
        // The scan is stopped as well, so LeScanListener no longer posts updates to the destroyed
        // activity.
        super.onDestroy();
        if (timer != null) timer.cancel();
        if (rotateAnimator != null) rotateAnimator.cancel();
        stopScanning();
    }
}
