/*
 * Page transformer that shrinks and fades pages as they move away from the center. Scale falls
 * from 1 to a floor of 0.85 and alpha from 1 to 0.5, and each page shifts horizontally toward the
 * center.
 */
package com.renvitix.ad.base.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScaleTransformer implements ViewPager.PageTransformer {
  final ImageCycleView2 pager;  // 声明ImageCycleView2对象

  public ScaleTransformer(ImageCycleView2 PageCycleView) {  // 存入ImageCycleView2对象
    this.pager = PageCycleView;
  }

  @Override
  public final void transformPage(View view, float position) {
	  if ((position >= -1) || (position <= 1)) {
		  final float h = view.getHeight();
		  final float w = view.getWidth();
		  final float weight = 1f;
		  final float target = 0.85f;
		  final float minAlpha = 0.5f;
		  // At position 0.1 the scale is 0.9; from position 0.15 outward it stays at 0.85.
		  final float scale = Math.max(target, weight - Math.abs(position));
		  final float scaleh = h * (weight - scale) / 2;
		  final float scalew = w * (weight - scale) / 2;
		  view.setPivotY(0.5f * h);
		  view.setPivotX(0.5f * w);
		  // A page left of center gets a positive shift and a page right of center a negative one,
		  // pulling both neighbours inward.
		  if (position < 0.0f){
			  view.setTranslationX(scalew - scaleh / 2);
		  } else{
			  view.setTranslationX(-scalew + scaleh / 2);
		  }

		  view.setScaleX(scale);
		  view.setScaleY(scale);
		  // Fade from full opacity at full size down to half opacity at the minimum scale
		  view.setAlpha((scale - target) / (weight - target) * (weight - minAlpha) + minAlpha);
	  }
  }
}
