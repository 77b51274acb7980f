/*
 * Contract with one method, refresh, for objects that can be told to reload.
 */
package com.selsalin.caidaocloud.ui.activity;

public interface Refreshable {
  void refresh();
}
