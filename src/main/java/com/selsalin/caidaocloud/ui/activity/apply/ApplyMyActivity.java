/*
 * Screen listing the user's own applications in a ViewPager of approval pages under a tab
 * indicator, with a search box, a filter popup and an action-bar button that switches a revoke
 * mode on and off. The pager adapter owns the pages; activity results and the revoke toggle are
 * passed to it. Page changes, search input and filter tab selections are handled by helper
 * listeners that are each given this activity.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsalin.caidaocloud.adapter.ApprovalPagerAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.ui.fragment.ApprovalBadgeListener;
import com.selsalin.caidaocloud.ui.view.FilterPopup;
import com.selsalin.caidaocloud.widget.UnderLineAndTabIndicator;
import com.qingyue.cloud.R;

public class ApplyMyActivity extends BaseActivity implements View.OnClickListener, ApprovalBadgeListener {

    private UnderLineAndTabIndicator tabIndicator;

    ViewPager viewPager;

    LinearLayout filterLayout;

    EditText searchInput;

    private FilterPopup filterPopup;
    ApprovalPagerAdapter pagerAdapter;
    /**
     * Set only through onBadgeChanged.
     */
    private boolean searchActive;
    /**
     * Flipped by each tap on the action-bar handle button; it decides the button label and whether
     * the pages show the wait filter.
     */
    private boolean revokeMode;
    String searchKeyword;
    String filterStatus;

    private TextView backButton;
    private TextView titleView;
    TextView handleButton;

    //切换软键盘显示状态
    void toggleSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        initWindow();
        tabIndicator = (UnderLineAndTabIndicator) findViewById(R.id.approval_head_indicator);
        viewPager = (ViewPager) findViewById(R.id.fragment_approval_viewPager);
        searchInput = (EditText) findViewById(R.id.approval_search);
        filterLayout = (LinearLayout) findViewById(R.id.approval_filter);
        tabIndicator.setUnderLineParams((int)getResources().getDimension(R.dimen.dp_8), 2, getResources().getDrawable(R.drawable.shape_diver_line_black));
        pagerAdapter = new ApprovalPagerAdapter<>(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // Page changes are registered on the indicator rather than the pager, because the
        // indicator is attached to the pager just above.
        tabIndicator.setOnPageChangeListener(new MyApplyPageChangeListener(this));

        backButton = (TextView) findViewById(R.id.custom_actionbar_back);
        titleView = (TextView) findViewById(R.id.custom_actionbar_title);
        handleButton = (TextView) findViewById(R.id.custom_actionbar_handle);
        titleView.setText(getResources().getString(R.string.bench_label_my_apply));
        handleButton.setText(getResources().getString(R.string.apply_label_status_revoke));
        // The revoke button starts hidden, and no code in this class makes it visible again.
        handleButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        handleButton.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new MyApplySearchEditorListener(this));
        searchInput.addTextChangedListener(new MyApplySearchWatcher(this));
        filterLayout.setOnClickListener(this);
    }

    @Override
    public final void onBadgeChanged(boolean isSearchFilter) {
        searchActive = isSearchFilter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_approval_common;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the pager adapter, so the pages can react to results
        // for their own requests.
        pagerAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.custom_actionbar_back:
                //退出界面
                finish();
                break;
            case R.id.custom_actionbar_handle:
                // A tap in revoke mode hides the wait filter and restores the revoke label. A tap
                // in normal mode shows the filter and relabels the button as cancel.
                if (revokeMode){
                    //撤销中，点击进入正常模式
                    pagerAdapter.setWaitFilterVisible(false);
                    handleButton.setText(getResources().getString(R.string.apply_label_status_revoke));
                    revokeMode = false;
                    pagerAdapter.setWaitFilterVisible(false);
                } else {
                    //从正常进入撤销模式
                    pagerAdapter.setWaitFilterVisible(true);
                    handleButton.setText(getResources().getString(R.string.common_label_cancel));
                    revokeMode = true;
                    pagerAdapter.setWaitFilterVisible(true);
                }
                break;
            case R.id.approval_filter:
                // The popup is built on the first tap and reused afterwards, keeping the same tab
                // listener.
                if (filterPopup == null){
                    filterPopup = new FilterPopup(this);
                    filterPopup.tabSelectListener = new MyApplyTabListener(this);
                }
                filterPopup.show(filterLayout);
                break;
            default:
                break;
        }
    }
}
