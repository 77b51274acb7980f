/*
 * Keeps a HorizontalListView in step with its adapter. A change marks the data as changed under
 * the view's lock, while invalidation resets the view. Both paths then redraw and request layout.
 */
package com.renvitix.ad.base.widget;

import android.database.DataSetObserver;

final class HorizontalListViewObserver extends DataSetObserver {
  final HorizontalListView view;  // 声明HorizontalListView对象

  HorizontalListViewObserver(HorizontalListView hlistview) {  // 构造函数
    this.view = hlistview;  // 初始化HorizontalListView对象
  }

  @Override
  public final void onChanged() {   // 观察内容
    synchronized(this.view) {       // 线程同步块
    	HorizontalListView.markDataChanged(this.view);
    }
    this.view.invalidate();         // 更新HorizontalListView控件
    this.view.requestLayout();      // 请求重新对齐
  }

  @Override
  public final void onInvalidated() {  // 当控件无效时
    // Unlike onChanged, reset runs outside the view's lock.
    this.view.reset();                 // 重置HorizontalListView对象
    this.view.invalidate();            // 更新HorizontalListView控件
    this.view.requestLayout();         // 请求重新对齐
  }
}
