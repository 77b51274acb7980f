package com.selsalin.caidaocloud.im.adapter;

/**
 * 通讯录选中事件
 *
 */
public interface ContactSelectListener<T> {
    /**
     * 成员列表中某个成员选择事件处理
     *
     * @param contact 选中成员
     */
    void onContactSelected(T contact);

    /**
     * 模块事件处理
     *
     * @param moduleId 选中模块
     */
    void onModuleSelected(String moduleId);
}
