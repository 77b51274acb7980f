/*
 * Hosts the approval lists in a ViewPager under a tab indicator, with a search box, a filter popup
 * and a batch-mode toggle in the action bar. The pager's pages report through
 * ApprovalStateListener: onDataStateChanged shows the batch button only while batch handling is
 * possible, and onSubmitted hides it again. Editor, text-change, page-change and filter-tab events
 * go to separate listener classes that receive this activity.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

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
import com.selsalin.caidaocloud.ui.fragment.ApprovalStateListener;
import com.selsalin.caidaocloud.ui.view.FilterPopup;
import com.selsalin.caidaocloud.widget.UnderLineAndTabIndicator;
import com.qingyue.cloud.R;

public class ApprovalActivity extends BaseActivity implements View.OnClickListener, ApprovalStateListener {
    private UnderLineAndTabIndicator tabIndicator;
    ViewPager pager;
    private TextView backView, titleView;
    TextView handleView;
    ApprovalPagerAdapter pagerAdapter;

    EditText searchInput;
    LinearLayout filterView;

    /**
     * Whether batch selection is on; toggled by the action bar handle and pushed into the adapter.
     */
    private boolean batchMode;
    boolean batchEnabled;

    String firstPageKeyword;
    String secondPageKeyword;
    private FilterPopup filterPopup;

    /**
     * Toggles the soft keyboard through the input method service: shown if it is hidden, hidden if
     * it is shown.
     */
    static void toggleSoftInput(ApprovalActivity activity) {
        ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(2, 0);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setupStatusBar();
        tabIndicator = (UnderLineAndTabIndicator) findViewById(R.id.approval_head_indicator);
        pager = (ViewPager) findViewById(R.id.fragment_approval_viewPager);
        searchInput = (EditText) findViewById(R.id.approval_search);
        filterView = (LinearLayout) findViewById(R.id.approval_filter);

        tabIndicator.setUnderLineParams((int) getResources().getDimension(R.dimen.dp_8), 2,
                getResources().getDrawable(R.drawable.shape_diver_line_black));
        pagerAdapter = new ApprovalPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(pager);
        tabIndicator.setOnPageChangeListener(new ApprovalPageChangeListener(this));

        backView = (TextView) findViewById(R.id.custom_actionbar_back);
        titleView = (TextView) findViewById(R.id.custom_actionbar_title);
        handleView = (TextView) findViewById(R.id.custom_actionbar_handle);
        // Hidden until a page reports, through onDataStateChanged, that it has data for batch
        // handling.
        handleView.setVisibility(View.GONE);
        handleView.setText(getResources().getString(R.string.apply_label_batch));
        titleView.setText(getResources().getString(R.string.bench_label_my_approval));

        backView.setOnClickListener(this);
        handleView.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new ApprovalEditorActionListener(this));
        searchInput.addTextChangedListener(new ApprovalTextWatcher(this));
        filterView.setOnClickListener(this);
    }

    @Override
    public final void onDataStateChanged(boolean enabled) {
        this.batchEnabled = enabled;
        handleView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_approval_common;
    }

    @Override
    public final void onSubmitted() {
        handleView.setVisibility(View.GONE);
        handleView.setText(getResources().getString(R.string.apply_label_batch));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that results started from the pager's pages reach them through the adapter.
        pagerAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.custom_actionbar_back) {
            finish();
        } else if (id == R.id.custom_actionbar_handle) {        // 批处理
            // Each tap flips batch mode, shows or hides the adapter's wait filter and swaps the
            // label between cancel and batch.
            batchMode = !batchMode;
            pagerAdapter.setWaitFilterVisible(batchMode);
            handleView.setText(batchMode ?  getResources().getString(R.string.cancel)
                    : getResources().getString(R.string.apply_label_batch));
            pagerAdapter.setWaitFilterVisible(batchMode);
        } else if (id == R.id.approval_filter) {                // 筛选
            // The popup is built on first use together with its tab listener, then reused and
            // anchored to the filter view on later taps.
            if (filterPopup == null) {
                filterPopup = new FilterPopup(this);
                filterPopup.tabSelectListener = new ApprovalTabListener(this);
            }
            filterPopup.show(filterView);
        }
    }
}
