// Stand-in for the app's customised EaseUI kit (EaseBaiduMapActivity): picks the location to share in a chat.
// It shows the device's current position (from the Baidu location stand-in) and its address; "发送" returns
// RESULT_OK with the extras "latitude", "longitude" and "address". Views are built in code.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseBaiduMapActivity extends Activity {
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    private TextView addressView;
    private Button sendButton;
    private BDLocation location;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        // Only an address line and a send button are built. The EaseUI location screen shows the
        // position on a Baidu map view.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = EaseCommonUtils.dip2px(this, 16);
        root.setPadding(padding, padding, padding, padding);
        addressView = new TextView(this);
        addressView.setText("正在定位…");
        addressView.setPadding(0, padding, 0, padding);
        root.addView(addressView);
        sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("latitude", location.getLatitude())
                    .putExtra("longitude", location.getLongitude())
                    .putExtra("address", address));
            finish();
        });
        root.addView(sendButton);
        setContentView(root);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    showAddress(result.getAddress());
                }
            }
        });
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                onLocation(fix);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.restart();
    }

    private void onLocation(BDLocation fix) {
        if (fix.getLatitude() == 0 && fix.getLongitude() == 0) {
            if (location == null) {
                addressView.setText("无法获取到您的位置信息");
            }
            return;
        }
        boolean first = location == null;
        location = fix;
        if (first) {
            showAddress(String.format("%.6f, %.6f", fix.getLatitude(), fix.getLongitude()));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(fix.getLatitude(), fix.getLongitude())));
        }
    }

    private void showAddress(String text) {
        address = text;
        addressView.setText(text);
        sendButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        geoCoder.destroy();
        super.onDestroy();
    }
}
