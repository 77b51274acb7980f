package com.selsalin.caidaocloud.constant;

/**
 * 定位签到相关常量
 */
public final class SignConstant {

    /**
     * ordinal() follows declaration order, so reordering these changes each ordinal.
     */
    public enum Way {
        //gps 定位
        GPS,
        //蓝牙 定位
        BLUETOOTH,
        //二维码 定位
        QR_SCAN
    }


}
