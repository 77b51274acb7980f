/*
 * Shows a screen titled with the payroll menu string that holds two rows. Both rows send their
 * clicks to one LinkCountClickListener built with this activity.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

public class LinkCountActivity extends BaseActivity {

	/**
	 * Package-visible, so other classes in this package can reach the two rows.
	 */
	LinearLayout socialSecurityView;
	LinearLayout socialCountView;
	/**
	 * Built in a field initializer, so the listener already exists when initViews attaches it to
	 * both rows.
	 */
	private final View.OnClickListener clickListener = new LinkCountClickListener(this);


	@Override
	public int getLayoutId() {
		return R.layout.fragment_me_security;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleText(getResources().getString(R.string.payroll_label_menu));
		socialSecurityView = (LinearLayout) findViewById(R.id.me_view_socialSecurity);
		socialCountView = (LinearLayout) findViewById(R.id.me_count_socialSecurity);

		socialSecurityView.setOnClickListener(clickListener);
		socialCountView.setOnClickListener(clickListener);
	}


}
