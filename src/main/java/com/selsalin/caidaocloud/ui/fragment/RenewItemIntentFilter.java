/*
 * IntentFilter built for ApplyFlowFragment; it keeps a reference to the fragment and registers one
 * action string in its constructor.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.IntentFilter;

  /**
   * Intent filter that matches only the "BUNDLE_KEY_RENEW_ITEM" action.
   */
  class RenewItemIntentFilter extends IntentFilter {
  	final ApplyFlowFragment fragment;

  	RenewItemIntentFilter(ApplyFlowFragment fragment) {
  		super();
  		this.fragment = fragment;
  		this.addAction("BUNDLE_KEY_RENEW_ITEM");
  }
  }
