/*
 * Callback pair reporting a selected or removed item by its position.
 */
package com.selsalin.caidaocloud.im.adapter;

public interface PositionActionListener {

  void onItemSelected(int position);

  void onItemRemoved(int position);
}
