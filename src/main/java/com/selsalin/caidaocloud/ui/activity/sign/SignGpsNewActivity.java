/*
 * Runs a GPS punch. A Baidu map shows the user's fix and compass heading, the configured sign-in
 * places are fetched with getMultiRegisterAction, and submit posts the current coordinates and
 * address with saveRegister. Fixes, reverse geocoding, the sign-type reply and submit results go
 * to listener and callback objects built with this activity. The static helpers take the activity
 * and work on its package-private fields such as currentLocation, address, lastLocateTime and
 * signType. Submit sends only when the last fix is under two minutes old with a non-empty address,
 * ClickGuard lets it through and the sign time is allowed; otherwise the fix is refreshed or a
 * toast is shown.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.MultiSignType;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.network.request.SignResultObjectParser;
import com.selsalin.caidaocloud.network.request.MultiSignTypeCallback;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.SignTipsDialog;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.qingyue.cloud.R;

import java.util.Collections;

public class SignGpsNewActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {
    private MapView mapView;
    BaiduMap baiduMap;
    private SensorManager sensorManager;
    private Double lastHeading = 0.0;
    /**
     * Truncated to whole degrees; both showLocation and onSensorChanged pass it as the marker
     * direction.
     */
    int heading = 0;  //用来保存每次方向传感器回调返回的方向角
    public LocationClient locationClient = null;
    private BDAbstractLocationListener locationListener = new SignGpsLocationListener(this);
    private Marker locationMarker;
    GeoCoder geoCoder;
    OnGetGeoCoderResultListener geoCoderListener = new SignGpsGeocodeListener(this);

    BDLocation currentLocation;
    SignService apiHelper;

    /**
     * Not assigned in this class. fitMarkersInView reads its location list, so it must be set
     * before drawCompanyMarkers runs, or the fit returns early.
     */
    MultiSignType signType;
    TextView tvPoi;
    TextView tvAddress;
    /**
     * Epoch millis of the last showLocation call, stamped in every branch; submit accepts it for
     * 120000 ms.
     */
    long lastLocateTime;
    /**
     * Street address without the province; null or empty makes submit refresh the fix instead of
     * posting.
     */
    String address;

    /**
     * Reuses an existing client by stopping and restarting it, and otherwise builds one. Both
     * paths need apiHelper already set.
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
     * 调整地图视野，使最近的签到地点与当前位置同时可见
     */
    final void fitMarkersInView() {

        // The bitmap is loaded only to measure a margin for the fit.
        BitmapDescriptor companyMaker = BitmapDescriptorFactory.fromResource(R.drawable.icon_company_mark);

        // With no places configured, the map is left where it is.
        if (signType == null || signType.getMultipleLocations() == null || signType.getMultipleLocations().size() <= 0) {
            return;
        }
        SignTypeInfo companyInfo = signType.getMultipleLocations().get(0);
        LatLng company = new LatLng(companyInfo.getLat(), companyInfo.getLng());

        if (currentLocation != null) {
            for (SignTypeInfo info : signType.getMultipleLocations()) {
                LatLng companyPoint = new LatLng(info.getLat(), info.getLng());
                LatLng currentLatlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                // 到签到范围边缘的距离
                double distance = DistanceUtil.getDistance(companyPoint, currentLatlng) - info.getDistance();
                // Distance to the edge of each place's range: 350 m from a centre with a 200 m
                // radius stores 150, and 50 m from it stores -150, truncated to int.
                info.setNearDistance((int) distance);
            }
            // Sorts the shared list in place with SignTypeInfo's own ordering, so index 0 changes
            // for every later reader of signType.
            Collections.sort(signType.getMultipleLocations());
            companyInfo = signType.getMultipleLocations().get(0);
            // The marker bitmap's height serves as the margin; if it is zero, the dp_100 dimension
            // is used.
            int markerWidth = companyMaker.getBitmap().getHeight();
            if (markerWidth == 0) {
                markerWidth = (int) getResources().getDimension(R.dimen.dp_100);
            }
            // The bounds cover only the first place after sorting and the current position.
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(new LatLng(companyInfo.getLat(), companyInfo.getLng()))
                    .include(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                    .build();

            // The fit area is the view shrunk by the margin on each axis: a 1080x1600 view with a
            // 100 px marker fits the bounds into 980x1500.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth() - markerWidth, mapView.getHeight() - markerWidth);
            baiduMap.animateMapStatus(update);
        } else {
            // Without a fix, the map centres on the first place in list order at zoom 18.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(company, 18));
        }

    }

    /**
     * Setting the dialog not cancelable keeps back and outside taps from closing it;
     * SignGpsResultDialogListener gets the activity and the result.
     */
    static void showSignTips(SignGpsNewActivity activity, SignResult result) {
        SignTipsDialog dialog = SignTipsDialog.newInstance(result);
        dialog.setCancelable(false);
        dialog.listener = new SignGpsResultDialogListener(activity, result);
        dialog.show(activity.getSupportFragmentManager(), "showSignTips");
    }

    /**
     * 在地图上显示定位结果，地址缺失时通过反向地理编码获取
     */
    static void showLocation(SignGpsNewActivity activity, BDLocation location) {
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        // The marker is updated from the fix before any address handling, so the map moves even
        // when the address is missing.
        activity.baiduMap.setMyLocationEnabled(true);
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(activity.heading)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        activity.baiduMap.setMyLocationData(myLocationData);
        MyLocationConfiguration configuration = new MyLocationConfiguration(mode, true, null, 0, 0);
        activity.baiduMap.setMyLocationConfiguration(configuration);
        // Display joins province and address with an ideographic space, while the address field
        // keeps only the street part that is posted.
        if (location != null && !TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getAddrStr())) {
            String fullAddress = location.getProvince() + "\u3000" + location.getAddrStr();
            activity.tvPoi.setText(location.getLocationDescribe());
            activity.tvAddress.setText(fullAddress);
            activity.address = location.getAddrStr();
        } else if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
            // With coordinates but no address, a new GeoCoder looks up currentLocation's
            // coordinates, and its answer arrives in geoCoderListener.
            activity.geoCoder = GeoCoder.newInstance();
            activity.geoCoder.setOnGetGeoCodeResultListener(activity.geoCoderListener);
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude())));
        } else {
            // A zero latitude or longitude counts as no fix; address is cleared, so submit
            // refreshes instead of posting.
            activity.tvPoi.setText(activity.getResources().getString(R.string.sign_gps_error_location));
            activity.tvAddress.setText(activity.getResources().getString(R.string.sign_gps_error_location));
            activity.address = null;
        }
        // Stamped even on failure; the cleared address is then what blocks submit.
        activity.lastLocateTime = System.currentTimeMillis();
    }

    /**
     * 绘制各签到地点的签到范围
     */
    static void drawSignRanges(SignGpsNewActivity activity, MultiSignType type) {
        // Each place gets a filled circle whose radius in metres is its getDistance value, the
        // same radius fitMarkersInView subtracts.
        if (type != null && type.getMultipleLocations() != null) {
            for (SignTypeInfo info : type.getMultipleLocations()) {
                LatLng center = new LatLng(info.getLat(), info.getLng());
                CircleOptions options = new CircleOptions()
                        .fillColor(Color.parseColor("#88DAE2E8"))
                        .center(center)
                        .radius(info.getDistance());
                activity.baiduMap.addOverlay(options);
            }
            // Returning here means the toast shows only when the type or its list is null; an
            // empty list draws nothing and shows no toast.
            return;
        }
        ToastUtils.show("\u6682\u672a\u8bbe\u7f6e\u7b7e\u5230\u5730\u70b9");
    }

    /**
     * 在各签到地点添加标记
     */
    static void drawCompanyMarkers(SignGpsNewActivity activity, MultiSignType type) {
        if (type != null && type.getMultipleLocations() != null) {
            for (SignTypeInfo info : type.getMultipleLocations()) {
                LatLng position = new LatLng(info.getLat(), info.getLng());
                BitmapDescriptor companyMaker = BitmapDescriptorFactory.fromResource(R.drawable.icon_company_mark);
                // Anchor (0.5, 1.0) puts the icon's bottom centre on the place's coordinates.
                MarkerOptions options = new MarkerOptions()
                        .position(position)
                        .icon(companyMaker)
                        .draggable(false)
                        .perspective(true)
                        .zIndex(100)
                        .period(10)
                        .anchor(0.5F, 1.0F);
                activity.baiduMap.addOverlay(options);
            }
            // The fit reads the signType field rather than the type argument; if that field is
            // unset, the fit returns early.
            activity.fitMarkersInView();
        }
    }

    private void initLocation() {
        apiHelper.showLoading();

        locationClient = new LocationClient(getApplicationContext());
        // The listener is registered before restart, so the first fix reaches it.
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
        // ms.
        locationClient.restart();


    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_gps_new;
    }

    // Shows whether the next punch signs in or out, on the submit button.
    void updateSignLabel(String label) {
        ((Button) findViewById(R.id.sign_gps_mark_submit)).setText(label);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.sign_gps_mapView);
        TextView text = (TextView) findViewById(R.id.sign_gps_mark_time);
        tvPoi = (TextView) findViewById(R.id.sign_gps_mark_poi);
        tvAddress = (TextView) findViewById(R.id.sign_gps_mark_address);

        Button remark = (Button) findViewById(R.id.sign_gps_mark_remark);
        Button submit = (Button) findViewById(R.id.sign_gps_mark_submit);
        baiduMap = mapView.getMap();

        // The time label is set once, when the view is built, and is not refreshed.
        text.setText(DateUtil.formatChineseDateTimeMillis(System.currentTimeMillis()));

        // apiHelper has to exist before the sign-type request and refreshLocation below, which
        // both use it.
        apiHelper = new SignService(this);
        setHeaderTitle(getResources().getString(R.string.sign_label_gps));

        if (apiHelper == null) {
            apiHelper = new SignService(this);
        }
        ((SignApi) apiHelper.getApi()).getMultiRegisterAction(true)
                .enqueue(new MultiSignTypeCallback(apiHelper, new SignGpsTypeCallback(this)));

        // The sign-type request and the first fix are both asynchronous. If the markers are fitted
        // before any fix, fitMarkersInView takes its zoom-18 branch.
        refreshLocation();

        remark.setOnClickListener(this);
        submit.setOnClickListener(this);


    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The map SDK is initialised with the application context before the map and location
        // client are used.
        SDKInitializer.initialize(getApplicationContext());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); // 获取传感器管理服务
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
                // 2*60*1000 = 120000 ms: a fix stamped 90 s ago with an address goes on to the
                // guards, and one stamped 130 s ago triggers refreshLocation.
                if (System.currentTimeMillis() - lastLocateTime < 2 * 60 * 1000
                        && !TextUtils.isEmpty(this.address)) {
                    // saveRegister goes out only when ClickGuard.guard on tvAddress returns false
                    // and isSignTimeAllowed returns true. A guard hit does nothing, and a time
                    // refusal shows sign_label_time_limit.
                    if (!ClickGuard.guard(tvAddress)) {
                        boolean available = ClickGuard.isSignTimeAllowed(this);
                        if (available) {
                            if (apiHelper == null) {
                                apiHelper = new SignService(this);
                            }
                            // The request carries currentLocation's coordinates, the stored
                            // address and this device's id; its reply goes through
                            // SignResultObjectParser to SignGpsSubmitCallback.
                            apiHelper.showLoading();
                            ((SignApi) apiHelper.getApi()).saveRegister(currentLocation.getLatitude(), currentLocation.getLongitude(),
                                    this.address,
                                    DeviceIdUtils.getDeviceId(this),
                                    1)
                                    .enqueue(new SignResultObjectParser(apiHelper, new SignGpsSubmitCallback(this)));
                        } else {
                            ToastUtils.show(getResources().getString(R.string.sign_label_time_limit));
                        }
                    }

                } else {
                    // A stale fix or missing address asks for a new fix instead of posting.
                    refreshLocation();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // The marker's animation is cancelled before the marker is removed from the map.
        if (locationMarker != null) {
            locationMarker.cancelAnimation();
            locationMarker.remove();
        }
        if (locationClient != null) locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
        // Location and sensor stop together on pause. onResume re-registers only the sensor, so a
        // new fix needs refreshLocation.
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
        double x = sensorEvent.values[SensorManager.DATA_X];
        // DATA_X is the azimuth in degrees. Readings 10.0 then 11.5 update heading, while 10.0,
        // 10.6, 11.2 never move it because each step is only 0.6.
        if (Math.abs(x - lastHeading) > 1.0) {//控制偏转角度，防止传感器的过于敏感
            heading = (int) x;
            // Before the first fix only heading is stored; showLocation uses it when the fix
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
        // Updated on every reading, so the threshold compares consecutive readings, not the last
        // accepted heading.
        lastHeading = x;
    }
}
