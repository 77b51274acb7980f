package com.selsalin.caidaocloud.constant;

/**
 * 考勤异常类型
 */
public enum AttendanceExceptionType {

    //时间异常
    TIME_ERR,

    //定位异常
    LOCAL_ERR,

    //设备异常
    DEVICE_ERR
}
