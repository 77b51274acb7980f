/*
 * Constants for broadcast messages; at present only the enum of group-state change kinds.
 */
package com.selsalin.caidaocloud.im.constant;

/**
 * 广播消息常量
 */
public final class BroadcastConstant {
    /** 改变群组的状态枚举类型*/
    public enum ChangeGroupType {
        LEAVE, DESTORY, ADD
    }



}
