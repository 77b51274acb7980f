/*
 * Callbacks that each policy list page implements so the module can notify or reload all of its
 * pages.
 */
package com.selsalin.caidaocloud.ui.fragment;

/**
 * Note：添加回调处理
 */

public interface PolicyPage {
    void onDataLoaded();

    void onReload();
}
