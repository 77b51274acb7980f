package com.selsalin.caidaocloud.adapter;

/**
 * 政策回调
 */

public interface PolicyListener {
}
