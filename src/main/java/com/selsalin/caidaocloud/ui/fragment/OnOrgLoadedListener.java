package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.im.entity.OrgModel;

/**
 * 当组织机构数据加载完毕后
 * 需要实现该接口的回调事件
 */
public interface OnOrgLoadedListener {

    /**
     * 当组织机构数据加载完毕后
     *
     * @param org 组织机构数据
     */
    void onOrgLoaded(OrgModel org);
}
