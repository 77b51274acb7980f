/*
 * Shows the current user's applications in an ApplyFlowFragment (mode 1), with a right-hand drawer
 * of status and type filters and a search box. The filter options are fetched only on the first
 * filter tap, and until filterResult is set that tap sends the request instead of opening the
 * drawer. Confirming the drawer copies each adapter's selectedIndex into statusIndex and
 * typeIndex. refreshList then turns those indices and the trimmed search text into the fragment's
 * setFilter call. A search runs from the keyboard search action, and emptying the box re-runs the
 * list after a short delay.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApplyFilterResult;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.ApplyFilterResultParser;
import com.selsalin.caidaocloud.ui.fragment.ApplyFlowFragment;
import com.selsalin.caidaocloud.ui.fragment.FilterAdapter;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的申请
 */
public class MyApplyActivity extends BaseActivity implements TextWatcher,View.OnClickListener,TextView.OnEditorActionListener {

    DrawerLayout drawerLayout;
    private EditText searchInput;

    View drawerRightView;

    FilterAdapter statusAdapter;
    FilterAdapter typeAdapter;

    /**
     * Committed drawer choices, where 0 is the leading "all" entry, so any other value is one past
     * its position in the filterResult lists.
     */
    int statusIndex;
    int typeIndex;

    /**
     * Stays null until the filter options arrive; onClick uses that null to decide whether to
     * fetch or to open the drawer.
     */
    ApplyFilterResult filterResult;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_apply;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setToolbarTitle(getResources().getString(R.string.bench_label_my_apply));
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerRightView = findViewById(R.id.drawer_right_view);
        searchInput = findViewById(R.id.approval_search);
        View filterView = findViewById(R.id.approval_filter);
        Button cancelBtn = findViewById(R.id.apply_flow_cancel);
        Button sureBtn = findViewById(R.id.apply_flow_sure);
        RecyclerView statusRecycler = findViewById(R.id.filter_recycler_status);
        RecyclerView typeRecycler = findViewById(R.id.filter_recycler_type);
        statusAdapter = new FilterAdapter();
        typeAdapter = new FilterAdapter();

        statusAdapter.itemClickListener = new MyApplyItemClickListener(this);
        typeAdapter.itemClickListener = new MyApplyItemClickListenerSecondary(this);

        GridLayoutManager statusManager = new GridLayoutManager(this, 3);
        GridLayoutManager typeManager = new GridLayoutManager(this, 2);
        statusRecycler.setLayoutManager(statusManager);
        typeRecycler.setLayoutManager(typeManager);
        statusRecycler.addItemDecoration(new SpacingItemDecoration(MyApplyActivity.this, 5 , 5));
        typeRecycler.addItemDecoration(new SpacingItemDecoration(MyApplyActivity.this, 5 , 5));
        statusRecycler.setAdapter(statusAdapter);
        typeRecycler.setAdapter(typeAdapter);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Running pending transactions first lets the tag lookup see a fragment that was added but
        // not yet committed, so a second list fragment is not added under the same tag.
        fragmentManager.executePendingTransactions();
        if (fragmentManager.findFragmentByTag("APPLY_MY") == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.apply_flow_content, ApplyFlowFragment.newInstance(1),
                    "APPLY_MY");
            fragmentTransaction.commitAllowingStateLoss();
        }

        drawerLayout.addDrawerListener(new MyApplyDrawerListener(this));
        filterView.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        drawerLayout.setScrimColor(Color.parseColor("#10191919"));
    }

    /**
     * Returns without doing anything when the list fragment is absent. Index 0 maps to null,
     * meaning no filter; any other index is shifted down by one because the adapter lists begin
     * with an "all" entry that filterResult lacks, e.g. statusIndex 2 reads
     * filterResult.getStatus().get(1).
     */
    void refreshList(boolean spinner) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ApplyFlowFragment listFragment = (ApplyFlowFragment) fragmentManager.findFragmentByTag("APPLY_MY");
        if (listFragment == null) {
            return;
        }
        // A failing lookup, such as a null filterResult or a null status list with a non-zero
        // index, is printed and the list keeps its current filter.
        try {
            String status = statusIndex == 0? null : filterResult.getStatus().get(statusIndex - 1).getValue();
            String type = typeIndex == 0? null : filterResult.getType().get(typeIndex - 1).getValue();
            String text = searchInput.getEditableText().toString().trim();
            listFragment.setFilter(status, type, text, spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills both filter lists, each led by an "all" entry
    void setFilterItems(ApplyFilterResult result) {
        List<OptionItemModel> statusItems = createDefaultItems();
        List<OptionItemModel> typeItems = createDefaultItems();
        // A null list from the server leaves only the "all" entry, so the drawer still offers one
        // choice.
        if (result.getStatus() != null) {
            statusItems.addAll(result.getStatus());
        }
        if (result.getType() != null) {
            typeItems.addAll(result.getType());
        }
        statusAdapter.setNewData(statusItems);
        typeAdapter.setNewData(typeItems);
    }

    /**************** 搜索逻辑 **********************/
    final List<OptionItemModel> createDefaultItems() {
        List<OptionItemModel> items = new ArrayList<>();
        // The "all" entry carries the string "null" as its value, but refreshList never reads it
        // because index 0 becomes a real null there.
        items.add(new OptionItemModel(getResources().getString(R.string.policy_label_all), "null"));
        return items;
    }


    /**
     * A single shared instance, so removeCallbacks can cancel an earlier pending run before a new
     * one is posted.
     */
    private Runnable searchRunnable = new MyApplyRefreshRunnable(this);

    @Override
    public void afterTextChanged(Editable s) {
        String str = searchInput.getEditableText().toString().trim();
        // Only an emptied, focused box schedules a refresh, 800 ms after the last such change;
        // non-empty text waits for the keyboard search action, and changes made while the box has
        // no focus schedule nothing.
        if (TextUtils.isEmpty(str) && searchInput.hasFocus()) {
            searchInput.removeCallbacks(searchRunnable);
            searchInput.postDelayed(searchRunnable, 800);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    ApplyClient apiClient;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.approval_filter:
                // The first tap only starts the request and returns; the drawer is not opened
                // here.
                if (filterResult == null) {
                    if (apiClient == null)
                        apiClient  = new ApplyClient(MyApplyActivity.this);
                    apiClient.showLoading();
                    ((ApplyApi) apiClient.getApi()).getWfStatusAndTypeList()
                            .enqueue(new ApplyFilterResultParser(apiClient, new MyApplyFilterCallback(MyApplyActivity.this)));
                    return;
                }
                drawerLayout.openDrawer(drawerRightView);
                break;
            case R.id.apply_flow_sure:
                // Choices are committed only on confirm, so cancel leaves the applied filter
                // unchanged even if chips were tapped.
                statusIndex = statusAdapter.selectedIndex;
                typeIndex = typeAdapter.selectedIndex;
                drawerLayout.closeDrawer(drawerRightView);
                refreshList(true);
                break;
            case R.id.apply_flow_cancel:
                drawerLayout.closeDrawer(drawerRightView);
                break;
        }
    }



    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions are ignored, and returning false lets the keyboard's default
        // handling go on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            refreshList(true);
            searchInput.clearFocus();
            KeyboardUtil.hide(MyApplyActivity.this);
        }
        return false;
    }

}
