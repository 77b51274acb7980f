/*
 * Three shared animation timing curves kept as constants: constant speed, fast-out-slow-in easing
 * from AndroidX, and deceleration. Animations can reuse these instances instead of building new
 * ones.
 */
package com.selsalin.caidaocloud.util;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationInterpolators {

  public static final Interpolator linearInterpolator =new LinearInterpolator();
  public static final Interpolator customInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
  public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
}
