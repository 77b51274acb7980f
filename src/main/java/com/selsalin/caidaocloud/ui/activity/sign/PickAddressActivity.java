/*
 * Lets the user pick a location on a Baidu map and hands it back as an activity result. initData
 * reads an optional cached LatLng, which initView zooms to while the first fix is requested. Fixes
 * go to a listener built with this activity, and the static showLocation draws the marker, fills
 * the address labels or starts a reverse geocode. The orientation sensor keeps the marker's
 * heading current. Submit returns the current coordinates and street address only when the last
 * showLocation ran under two minutes ago with a non-empty address; otherwise it asks for a new
 * fix.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.request.SignService;
import com.qingyue.cloud.R;

public class PickAddressActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {

    /**
     * The same key carries the cached LatLng in the launching intent and the picked LatLng in the
     * result intent, beside the address under BUNDLE_KEY_RESULT_ADDRESS.
     */
    private static final String BUNDLE_KEY_CACHE_LOCATION = "BUNDLE_KEY_CACHE_LOCATION";
    private static final String BUNDLE_KEY_RESULT_ADDRESS = "BUNDLE_KEY_RESULT_ADDRESS";
    private MapView mapView;
    BaiduMap baiduMap;
    private SensorManager sensorManager;
    /**
     * Raw azimuth of the previous sensor reading; each new reading is compared with it to filter
     * jitter.
     */
    private Double lastHeading = 0.0;
    /**
     * Truncated to whole degrees before being passed as the marker direction.
     */
    int heading = 0;  //用来保存每次方向传感器回调返回的方向角
    public LocationClient locationClient = null;
    private BDAbstractLocationListener locationListener = new PickAddressLocationListener(this);
    GeoCoder geoCoder;
    OnGetGeoCoderResultListener geoCoderListener = new PickAddressGeocodeListener(this);

    BDLocation currentLocation;
    SignService apiHelper;

    TextView tvPoi;
    TextView tvAddress;
    /**
     * Epoch millis of the last showLocation call, stamped in every branch, including the error
     * one.
     */
    long lastLocateTime;
    /**
     * Street part only, without the province; it is what submit returns, and null or empty makes
     * submit relocate instead.
     */
    String address;
    private LatLng cacheLocation;

    /**
     * The first call builds the client through initLocation, and later calls stop and restart it
     * so a fresh fix is requested. Both paths call apiHelper.showLoading, so apiHelper must exist
     * first.
     */
    private void refreshLocation() {
        if (locationClient != null) {
            apiHelper.showLoading();
            locationClient.stop();
            locationClient.restart();
        } else {
            initLocation();
        }
    }

    /**
     * cacheLocation may be null; initView then skips the initial zoom.
     */
    public static Intent newIntent(Context context, LatLng cacheLocation) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(context, PickAddressActivity.class);
        bundle.putParcelable(BUNDLE_KEY_CACHE_LOCATION, cacheLocation);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 在地图上显示定位结果，地址缺失时通过反向地理编码获取
     */
    static void showLocation(PickAddressActivity activity, BDLocation location) {
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        int accuracyCircleColor = Color.parseColor("#88DAE2E8");
        // The marker and accuracy circle are updated from the fix before any address handling, so
        // the map moves even when the address is missing.
        activity.baiduMap.setMyLocationEnabled(true);
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(activity.heading)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        activity.baiduMap.setMyLocationData(myLocationData);
        MyLocationConfiguration configuration = new MyLocationConfiguration(mode, true, null, accuracyCircleColor, 0);
        activity.baiduMap.setMyLocationConfiguration(configuration);
        if (location != null && !TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getAddrStr())) {
            // Display joins province and address with an ideographic space (U+3000), while the
            // address field keeps only getAddrStr for the result.
            String fullAddress = location.getProvince() + "\u3000" + location.getAddrStr();
            activity.tvPoi.setText(location.getLocationDescribe());
            activity.tvAddress.setText(fullAddress);
            activity.address = location.getAddrStr();
        } else if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
            // With coordinates but no address, a new GeoCoder is made on each call and looks up
            // currentLocation's coordinates; the answer arrives in geoCoderListener.
            activity.geoCoder = GeoCoder.newInstance();
            activity.geoCoder.setOnGetGeoCodeResultListener(activity.geoCoderListener);
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude())));
        } else {
            // Latitude or longitude equal to 0.0 counts as no fix: both labels show the error text
            // and address is cleared.
            activity.tvPoi.setText(activity.getResources().getString(R.string.sign_gps_error_location));
            activity.tvAddress.setText(activity.getResources().getString(R.string.sign_gps_error_location));
            activity.address = null;
        }
        // Stamped even on failure; the cleared address is then what stops submit from returning a
        // result.
        activity.lastLocateTime = System.currentTimeMillis();
    }

    private void initLocation() {
        apiHelper.showLoading();

        locationClient = new LocationClient(getApplicationContext());
        // The listener is registered before the client starts, so the first fix reaches it.
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，设置定位模式

        option.setCoorType("bd09ll");
//可选，设置返回经纬度坐标类型
//bd09ll：百度经纬度坐标；
        option.setOpenGps(true);
//可选，设置是否使用gps
        option.setIsNeedAddress(true);
//可选，设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);
//可选，设置是否需要地址描述
        option.setLocationNotify(false);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
//可选，设置是否收集Crash信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);
//可选，设置WiFi缓存的有效期
        option.setEnableSimulateGps(false);
//可选，设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);

        // Starts locating with the options above; the WiFi cache lifetime is 5*60*1000 = 300000
        // ms, five minutes.
        locationClient.restart();


    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pick_address;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.sign_gps_mapView);
        tvPoi = (TextView) findViewById(R.id.sign_gps_mark_poi);
        tvAddress = (TextView) findViewById(R.id.sign_gps_mark_address);

        Button remark = (Button) findViewById(R.id.sign_gps_mark_remark);
        Button submit = (Button) findViewById(R.id.sign_gps_mark_submit);
        baiduMap = mapView.getMap();
        apiHelper = new SignService(this);

        setHeaderTitle(getResources().getString(R.string.sign_label_pick_location));
        // refreshLocation calls apiHelper.showLoading, so it must come after the SignService is
        // created above.
        refreshLocation();
        remark.setOnClickListener(this);
        submit.setOnClickListener(this);

        // cacheLocation is filled in initData; when present, the map animates there at zoom 19
        // while the first fix is pending.
        if (cacheLocation != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(cacheLocation, 19));
        }

    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The map SDK is initialised with the application context before the map and location
        // client are used.
        SDKInitializer.initialize(getApplicationContext());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); // 获取传感器管理服务

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cacheLocation = bundle.getParcelable(BUNDLE_KEY_CACHE_LOCATION);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition is set after super.finish, so it applies to both back and the
        // submit path.
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_gps_mark_remark:
                refreshLocation();
                break;
            case R.id.sign_gps_mark_submit:
                // 2*60*1000 = 120000 ms: a fix stamped 90 s ago with an address returns a result,
                // while one stamped 130 s ago falls through to refreshLocation.
                if (System.currentTimeMillis() - lastLocateTime < 2 * 60 * 1000
                        && !TextUtils.isEmpty(address)) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    // Result coordinates are read from currentLocation, not from the map.
                    bundle.putParcelable(BUNDLE_KEY_CACHE_LOCATION, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                    bundle.putString(BUNDLE_KEY_RESULT_ADDRESS, address);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    refreshLocation();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // The client may be null if initView never got as far as refreshLocation.
        if (locationClient != null) locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
        // Location and sensor stop together on pause. onResume re-registers only the sensor, so a
        // new fix comes only from refreshLocation.
        if (locationClient != null) locationClient.stop();
        sensorManager.unregisterListener(this); // 注销传感器监听
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
        // 注册传感器监听
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI

        );
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // With TYPE_ORIENTATION, DATA_X is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Readings 10.0 then 11.5 differ by 1.5 and update heading. Readings 10.0, 10.6, 11.2 each
        // differ by 0.6 from the one before, so heading stays put.
        if (Math.abs(x - lastHeading) > 1.0) {//控制偏转角度，防止传感器的过于敏感
            heading = (int) x;
            // Before the first fix only heading is stored, and showLocation uses it when the fix
            // arrives.
            if (currentLocation != null) {
                MyLocationData myLocationData = new MyLocationData.Builder()
                        .accuracy(currentLocation.getRadius())
                        .direction(heading)
                        .latitude(currentLocation.getLatitude())
                        .longitude(currentLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(myLocationData);
            }
        }
        // Updated on every reading, not only on accepted ones, so the threshold compares
        // consecutive readings.
        lastHeading = x;
    }
}
