package com.selsalin.caidaocloud.ui.fragment;

import android.content.IntentFilter;

  /**
   * Intent filter that matches only the "BUNDLE_KEY_RENEW_ITEM" action.
   */
  class ApplyFlowFragment$6 extends IntentFilter {
  	final ApplyFlowFragment fragment;

  	ApplyFlowFragment$6(ApplyFlowFragment fragment) {
  		super();
  		this.fragment = fragment;
  		this.addAction("BUNDLE_KEY_RENEW_ITEM");
  }
  }
