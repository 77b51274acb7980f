/*
 * Turns a scanned code into a sign-in request. The scan view delivers text to a(String), which
 * vibrates for 200 ms, parses the text as JSON into a RegisterRecordModel, and rejects records
 * that are null, for which EmptyUtil.isAllEmpty holds on address and uuid, or that have an empty
 * lat or lng. Accepted records get this device's id and go out through scanCodeRegister, with the
 * reply passed through SignResultSafeParser to QRScanSignCallback.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.RegisterRecordModel;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.network.request.SignResultSafeParser;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.selsalin.caidaocloud.widget.SignTipsDialog;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

public class QRScanSignActivity extends BaseActivity implements cn.bingoogolapple.qrcode.core.i {
    ZXingView scanView;
    SignService apiHelper;

    /**
     * Setting the dialog not cancelable keeps back and outside taps from closing it; its listener
     * receives both the activity and the result.
     */
    static void showSignTips(QRScanSignActivity activity, SignResult result) {
        SignTipsDialog dialog = SignTipsDialog.newInstance(result);
        dialog.setCancelable(false);
        dialog.listener = new QRScanSignResultDialogListener(activity, result);
        dialog.show(activity.getSupportFragmentManager(), "showSignTips");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_twodimcode;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setHeaderTitle(getResources().getString(R.string.sign_label_code));
        scanView = (ZXingView) findViewById(R.id.zxingview);
        scanView.setDelegate(this);
    }

    @Override
    public final void a() {
        LogUtils.e("open camera error");
    }

    @Override
    public void onDestroy() {
        scanView.d();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        scanView.a();
        scanView.c();
    }

    @Override
    public void onStop() {
        scanView.b();
        super.onStop();
    }

    @Override
    public final void a(String result) {
        // Vibration has its own try, so a failure there still lets the scan be processed.
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);//振动200毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }

        RegisterRecordModel record = null;
        // Parse errors are swallowed and leave record null, so malformed text takes the rejection
        // branch below.
        try {

            record = JSON.parseObject(result, RegisterRecordModel.class);
        } catch (Exception e) {

        }
        if (record == null || EmptyUtil.isAllEmpty(record.getRegAddr(), record.getUuid())
                || TextUtils.isEmpty(record.getLat())
                || TextUtils.isEmpty(record.getLng())
                ) {
            scanView.c();
            return;
        }
        // The device id is set here and overwrites any value the scanned JSON carried.
        record.setMobDeviceNum(DeviceIdUtils.getDeviceId(this));
        // SignService is built on the first accepted scan and reused for later scans.
        if (apiHelper == null) {
            apiHelper = new SignService(this);
        }
        apiHelper.showLoading();
        ((SignApi) apiHelper.getApi()).scanCodeRegister(record.getRegAddr(), record.getLng(), record.getLat(),
                record.getMobDeviceNum(), record.getUuid())
                .enqueue(new SignResultSafeParser(apiHelper, new QRScanSignCallback(this)));

    }
}
