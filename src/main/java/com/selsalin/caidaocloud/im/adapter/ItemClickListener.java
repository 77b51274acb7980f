package com.selsalin.caidaocloud.im.adapter;

/**
 * Called with the bound row item on every contact row click.
 */
public interface ItemClickListener<T> {
  /**
   * 处理某个成员列表的点击事件
   *
   * @param contact 点击成员
   */
  void onItemClick(T contact);
}
