/*
 * Runnable whose only action is requesting a new layout pass on a HorizontalListView, whenever it
 * is run.
 */
package com.renvitix.ad.base.widget;

final class LayoutRunnable implements Runnable {
  final HorizontalListView view; // 声明HorizontalListView对象

  LayoutRunnable(HorizontalListView hlistview) {
    this.view = hlistview; // 初始化HorizontalListView对象
  }

  @Override
  public final void run() {
    this.view.requestLayout(); // 重写run方法，请求重新对齐
  }
}
