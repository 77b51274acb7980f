/*
 * Lists approval flows in two tabs, pending and done, each backed by an ApplyFlowFragment tagged
 * from tabFragmentTags, with the same drawer filter and search box as the applications screen. The
 * type filter and the search text are kept separately per tab through isEnded. The status filter
 * applies only to the done tab, and the pending tab always asks for "ing". The pending tab also
 * supports batch approval: onVisibilityChanged receives whether rows can be batch-selected,
 * checked rows become comma-joined task ids sent through saveApprovals, and removeApprovedItems
 * drops a given id string's rows from the list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.ApprovalOptionListParser;
import com.selsalin.caidaocloud.ui.fragment.ApplyFlowFragment;
import com.selsalin.caidaocloud.ui.fragment.ApplyListAdapter;
import com.selsalin.caidaocloud.ui.fragment.ClearListRunnable;
import com.selsalin.caidaocloud.ui.fragment.FilterAdapter;
import com.selsalin.caidaocloud.ui.fragment.VisibilityListener;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的审批
 */
public class MyApprovalActivity extends BaseActivity implements TextWatcher,View.OnClickListener,TextView.OnEditorActionListener, VisibilityListener {

    DrawerLayout drawerLayout;
    EditText searchInput;
    LinearLayout filterStatusLayout;

    View drawerRightView;
    View batchActionView;

    private TabLayout tabLayout;

    private TextView rejectButton;
    private TextView agreeButton;

    FilterAdapter statusAdapter;
    FilterAdapter typeAdapter;

    /**
     * Null until the type list is loaded; onClick uses typeItems being null to decide whether to
     * fetch.
     */
    List<OptionItemModel> statusItems;
    List<OptionItemModel> typeItems;

    /**
     * statusIndex is shared by both tabs but read only on the done tab; typeIndex belongs to the
     * pending tab and endTypeIndex to the done tab.
     */
    int statusIndex;
    int typeIndex;
    int endTypeIndex;

    ApplyClient apiClient;

    /**
     * Order matters: refreshList picks the fragment by selected tab position, so index 0 must be
     * the pending tab and 1 the done tab, and the batch methods always use index 0.
     */
    List<String> tabFragmentTags = new ArrayList<String>() {{
        add("APPROVAL_ING");
        add("APPROVAL_END");
    }};

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_approval;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setToolbarTitle(getResources().getString(R.string.bench_label_my_approval));
        setRightClickListener(new MyApprovalBatchClickListener(this));
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerRightView = findViewById(R.id.drawer_right_view);
        searchInput = findViewById(R.id.approval_search);
        tabLayout = findViewById(R.id.approval_tab_layout);
        filterStatusLayout = findViewById(R.id.filter_status_layout);
        batchActionView = findViewById(R.id.approval_batch_action);
        rejectButton = findViewById(R.id.batch_reject);
        agreeButton = findViewById(R.id.batch_agree);
        View filterView = findViewById(R.id.approval_filter);
        Button cancelBtn = findViewById(R.id.apply_flow_cancel);
        Button sureBtn = findViewById(R.id.apply_flow_sure);
        RecyclerView statusRecycler = findViewById(R.id.filter_recycler_status);
        RecyclerView typeRecycler = findViewById(R.id.filter_recycler_type);
        statusAdapter = new FilterAdapter();
        typeAdapter = new FilterAdapter();

        statusAdapter.itemClickListener = new ApprovalItemClickListener(this);
        typeAdapter.itemClickListener = new ApprovalPagerItemClickListener(this);

        GridLayoutManager statusManager = new GridLayoutManager(this, 3);
        GridLayoutManager typeManager = new GridLayoutManager(this, 2);
        statusRecycler.setLayoutManager(statusManager);
        typeRecycler.setLayoutManager(typeManager);
        statusRecycler.addItemDecoration(new SpacingItemDecoration(MyApprovalActivity.this, 5 , 5));
        typeRecycler.addItemDecoration(new SpacingItemDecoration(MyApprovalActivity.this, 5 , 5));
        statusRecycler.setAdapter(statusAdapter);
        typeRecycler.setAdapter(typeAdapter);

        drawerLayout.addDrawerListener(new MyApprovalDrawerListener(this));
        tabLayout.addOnTabSelectedListener(new MyApprovalTabListener(this));
        filterView.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        drawerLayout.setScrimColor(Color.parseColor("#10191919"));

        // The pending tab is shown first, and its status row is hidden because refreshList sends a
        // fixed "ing" status for it.
        showFragment(tabFragmentTags.get(0));
        filterStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Also commits the transaction built by showFragment, so the show or add and the hides go out
     * together; showFragment relies on this call to commit at all.
     */
    private void hideOtherFragments(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, String tag) {
        for (String tab : tabFragmentTags) {
            if (!tag.equals(tab)){
                Fragment currentFragment = fragmentManager.findFragmentByTag(tab);
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * An empty tag does nothing. An existing fragment is shown; otherwise one is created with mode
     * 2 for "APPROVAL_ING" and 3 for any other tag, and every other tab's fragment is hidden in
     * the same transaction.
     */
    void showFragment(String tag) {
        if (!TextUtils.isEmpty(tag)){
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Running pending transactions lets the tag lookup see fragments added by transactions
            // not yet run, so a tab's fragment is not added twice.
            fragmentManager.executePendingTransactions();
            ApplyFlowFragment selectedListFragment = (ApplyFlowFragment) fragmentManager.findFragmentByTag(tag);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (selectedListFragment != null){
                //已经初始化fragment
                fragmentTransaction.show(selectedListFragment);
            }else{
                //创建新的fragment
                fragmentTransaction.add(R.id.apply_flow_content,
                        ApplyFlowFragment.newInstance(tag.equals("APPROVAL_ING") ? 2 : 3),
                        tag);
            }
            //隐藏其他fragment
            hideOtherFragments(fragmentManager, fragmentTransaction, tag);
        }
    }

    // Fixed status choices plus an "all" entry followed by the loaded apply types
    void setFilterItems(List<OptionItemModel> list) {
        // Unlike MyApplyActivity, status position maps straight to this list with no offset:
        // statusItems.get(statusIndex). The pending tab sends "ing" instead, in refreshList.
        List<OptionItemModel> statuses = new ArrayList<>();
        // These values are sent as the status filter; "yesno" is also refreshList's fallback when
        // statusItems is null.
        statuses.add(new OptionItemModel("全部", "yesno"));
        statuses.add(new OptionItemModel("已同意", "yes"));
        statuses.add(new OptionItemModel("已拒绝", "no"));
        statuses.add(new OptionItemModel("已退回", "back"));
        statusItems = statuses;
        List<OptionItemModel> types = new ArrayList<>();
        types.add(new OptionItemModel("全部", "null"));
        typeItems = types;
        // The "all" type sits at position 0 of typeItems itself, so refreshList reads
        // typeItems.get(index) with no offset, e.g. typeIndex 3 gives the third loaded type.
        if (list != null) {
            typeItems.addAll(list);
        }
        statusAdapter.setNewData(statusItems);
        typeAdapter.setNewData(typeItems);
    }

    // Drops the approved tasks (comma separated ids) from the pending list
    void removeApprovedItems(String taskIds) {
        // Works only on the pending tab's fragment, whichever tab is showing.
        String currentTag = tabFragmentTags.get(0);
        if (!TextUtils.isEmpty(taskIds)) {
            ApplyFlowFragment listFragment = (ApplyFlowFragment) getSupportFragmentManager().findFragmentByTag(currentTag);
            if (listFragment != null) {
                // Each row is compared with every id; on a match the row is removed and i steps
                // back, so the row that shifts into position i is checked next. Example: data
                // [a,b,c] and ids "b": at i=1 b is removed, i drops to 0 and then rises to 1,
                // which now holds c.
                String[] taskIdArray = taskIds.split(",");
                for (int i = 0; i < listFragment.adapter.getData().size(); i++) {
                    ApplyInfo info = listFragment.adapter.getData().get(i);
                    for (String taskId : taskIdArray) {
                        try {
                            if (info.getTask_id().equals(taskId)) {
                                // The adapter is notified with position i before the item is taken
                                // out of the list.
                                listFragment.adapter.notifyItemRemoved(i);
                                listFragment.adapter.getData().remove(info);
                                i--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                // ClearListRunnable is posted to run 500 ms later on the fragment's refresh
                // layout.
                listFragment.refreshLayout.postDelayed(new ClearListRunnable(listFragment), 500L);
                // Once the pending list is empty, select mode is turned off, the batch flags are
                // reset, the batch bar is hidden and the toolbar right text is cleared.
                if (listFragment.adapter == null || listFragment.adapter.getData().size() == 0) {
                    setSelectMode(false);
                    allSelected = false;
                    batchSelectable = false;
                    batchActionView.setVisibility(View.GONE);
                    setRightText("");
                }
            }
        }
    }

    /**
     * Picks the selected tab's fragment and builds its filter. Status is "ing" on the pending tab,
     * else the chosen statusItems value. Type is null for index 0, else typeItems at the tab's own
     * index. Text is the tab's stored search. Any exception is printed and no filter is sent.
     */
    void refreshList(boolean spinner) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ApplyFlowFragment listFragment = (ApplyFlowFragment) fragmentManager.findFragmentByTag(tabFragmentTags.get(tabLayout.getSelectedTabPosition()));
        if (listFragment == null) {
            return;
        }
        try {
            String status;
            String type;
            String text;
            // The pending tab always sends "ing": its status row is hidden, and statusIndex is the
            // done tab's choice.
            if (!isEnded)
                status = "ing";
            else
                status = statusItems == null ? "yesno" : statusItems.get(statusIndex).getValue();

            if (!isEnded)
                type = typeIndex == 0? null : typeItems.get(typeIndex).getValue();
            else
                type = endTypeIndex == 0? null : typeItems.get(endTypeIndex).getValue();

            if (!isEnded)
                text = ingSearchText;
            else
                text = endSearchText;

            listFragment.setFilter(status, type, text, spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************** 搜索逻辑 **********************/
    boolean isEnded;
    String ingSearchText;
    String endSearchText;

    private Runnable searchRunnable = new ApprovalRefreshTask(this);

    /**
     * Stores the trimmed text for whichever tab isEnded names. As in the applications screen, only
     * an emptied, focused box posts the refresh 800 ms later, cancelling an earlier pending one.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = searchInput.getEditableText().toString().trim();
        if (TextUtils.isEmpty(text) && searchInput.hasFocus()) {
            searchInput.removeCallbacks(searchRunnable);
            searchInput.postDelayed(searchRunnable, 800);
        }
        if (!isEnded)
            ingSearchText = text;
        else
            endSearchText = text;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        allSelected = false;
        batchActionView.setVisibility(View.GONE);
        setSelectMode(allSelected);
    }


    /****************  批量审批相关逻辑 *******************/

    // 当前列表有待我审批的列表
    boolean batchSelectable;

    // 全选状态
    boolean allSelected;

    @Override
    public final void onVisibilityChanged(boolean checkAll) {
        batchSelectable = checkAll;
        String batchText = isEnded ? "" : batchSelectable ?
                allSelected ? getResources().getString(R.string.cancel) : getResources().getString(R.string.apply_label_batch)
                : "";
        setRightText(batchText);
    }
    /**
     * Always targets the pending fragment. Clearing checkedStates means no checks survive a change
     * of mode, and notifyDataSetChanged redraws every row in the new mode.
     */
    void setSelectMode(boolean checkMode) {
        String currentTag = tabFragmentTags.get(0);
        ApplyFlowFragment selectedListFragment = (ApplyFlowFragment) getSupportFragmentManager().findFragmentByTag(currentTag);
        if (selectedListFragment != null){
            //已经初始化fragment
            selectedListFragment.selectMode = checkMode;
            if (selectedListFragment.adapter != null){
                ApplyListAdapter applyListAdapter = selectedListFragment.adapter;
                applyListAdapter.selectMode = checkMode;
                applyListAdapter.checkedStates.clear();
                applyListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * agree sends "yes", otherwise "no". With no checked rows a toast is shown and nothing is
     * sent. The client is created on first use, and ApprovalActionCallback receives the same id
     * string.
     */
    private void submitBatchApproval(boolean agree) {
        String taskIds = getSelectedTaskIds();
        if (TextUtils.isEmpty(taskIds)) {
            ToastUtils.show("请选中需要审批的申请");
            return;
        }
        LogUtils.e("批量审批Id为："+taskIds);
        if (apiClient == null)
            apiClient = new ApplyClient(MyApprovalActivity.this);
        apiClient.showProgress(getResources().getString(R.string.common_label_submit_ing));
        apiClient.saveApprovals(taskIds, agree? "yes" : "no", new ApprovalActionCallback(MyApprovalActivity.this, taskIds));
    }

    /**
     * checkedStates keys are adapter positions into the adapter data, and only entries set to true count. The
     * ids are joined with commas and the trailing comma is dropped. For example, checked positions
     * 0 and 2 with ids "a" and "c" give "a,c". Returns null when nothing is checked.
     */
    private String getSelectedTaskIds() {
        String currentTag = tabFragmentTags.get(0);
        ApplyFlowFragment applyListFragment = (ApplyFlowFragment) getSupportFragmentManager().findFragmentByTag(currentTag);
        if (applyListFragment != null){
            ApplyListAdapter applyListAdapter = applyListFragment.adapter;
            if (applyListAdapter.checkedStates != null && applyListAdapter.checkedStates.size() != 0){
                StringBuilder taskIds = new StringBuilder();
                for (int i = 0; i < applyListAdapter.checkedStates.size(); i++){
                    if (applyListAdapter.checkedStates.get(applyListAdapter.checkedStates.keyAt(i))){
                        taskIds.append(applyListAdapter.getData().get(applyListAdapter.checkedStates.keyAt(i)).getTask_id()).append(",");
                    }
                }
                if (taskIds.toString().endsWith(","))
                    return taskIds.substring(0, taskIds.toString().length() - 1);
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.approval_filter:
                // As in the applications screen, the first tap only starts the type-list request
                // and returns without opening the drawer.
                if (typeItems == null) {
                    if (apiClient == null)
                        apiClient  = new ApplyClient(MyApprovalActivity.this);
                    apiClient.showLoading();
                    ((ApplyApi) apiClient.getApi()).getApplyTypeList()
                            .enqueue(new ApprovalOptionListParser(apiClient, new ApprovalListCallback(MyApprovalActivity.this)));
                    return;
                }
                drawerLayout.openDrawer(drawerRightView);
                break;
            case R.id.apply_flow_sure:
                // Confirm writes the type choice into the current tab's index only, so each tab
                // keeps its own; statusIndex is written on both tabs.
                statusIndex = statusAdapter.selectedIndex;
                if (!isEnded)
                    typeIndex = typeAdapter.selectedIndex;
                else
                    endTypeIndex = typeAdapter.selectedIndex;
                drawerLayout.closeDrawer(drawerRightView);
                refreshList(true);
                break;
            case R.id.apply_flow_cancel:
                drawerLayout.closeDrawer(drawerRightView);
                break;
            case R.id.batch_reject:
                submitBatchApproval(false);
                break;
            case R.id.batch_agree:
                submitBatchApproval(true);
                break;
            default:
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
            KeyboardUtil.hide(MyApprovalActivity.this);
        }
        return false;
    }

}
