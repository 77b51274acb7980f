/*
 * Holds an adapter and a fixed position; each click reads the banner item at that position from
 * the adapter's items list.
 */
package com.renvitix.ad.base.widget;

import android.view.View;

final class ImageItemClickListener implements View.OnClickListener {
  final ImagePagerAdapter adapter;

  final int position;

  ImageItemClickListener(ImagePagerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
	  this.adapter.items.get(this.position);
  }
}
