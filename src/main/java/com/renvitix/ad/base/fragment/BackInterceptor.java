/*
 * Single-method interface; BaseFragment stores instances by string key in its callbacks map.
 */
package com.renvitix.ad.base.fragment;

/**
 * 阻碍拦截性可控返回
 */
public interface BackInterceptor {
    boolean onBackIntercept();
}
