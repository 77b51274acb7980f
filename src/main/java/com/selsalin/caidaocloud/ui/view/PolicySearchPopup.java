/*
 * Full-screen popup for searching policies, driven by an external SearchListener rather than a
 * subclass. The constructor inflates the policy search layout, gives the refresh layout its list,
 * empty and error views, binds the PolicyAdapter to the list, and attaches the PolicySearch
 * listener classes. Those listeners send the keyword to searchListener from the keyboard search
 * action, from pull-to-refresh and, with liveSearch, on each non-empty edit. The caller answers
 * through showResults, setRefreshing and updateRefreshState. Dismissal clears the keyword, text
 * and results and resets the adapter's filtered flag.
 */
package com.selsalin.caidaocloud.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selsalin.caidaocloud.adapter.PolicyAdapter;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

import java.util.List;

public final class PolicySearchPopup {

    protected PopupWindow popupWindow;
    protected Activity activity;
    protected View contentView;

    protected EditText searchEdit;
    protected ListView listView;
    //empty data layout
    protected View emptyView;
    protected View errorView;

    protected MyRefreshLayout refreshLayout;

    //operate views
    private View cancelView;
    View deleteView;

    /**
     * Null by default. Each listener checks it before calling, so searches are skipped until it is
     * set.
     */
    public SearchListener searchListener;
    protected PolicyAdapter adapter;

    //search keyword
    String keyword;
    //search while typing
    public boolean liveSearch;

    public PolicySearchPopup(Activity activity, PolicyAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        contentView = LayoutInflater.from(this.activity).inflate(R.layout.layout_search_pop_policy, null);

        popupWindow = new PopupWindow(contentView, -1, -1);
        searchEdit = contentView.findViewById(R.id.policy_search_edit);
        listView = contentView.findViewById(R.id.policy_search_refresh_listView);
        refreshLayout = contentView.findViewById(R.id.policy_search_refresh_layout);
        emptyView = contentView.findViewById(R.id.layout_empty_view);
        errorView = contentView.findViewById(R.id.layout_empty_error);
        // Hands the empty, error and list views to the refresh layout before any status call is
        // made on it.
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        refreshLayout.setChildView(listView);
        cancelView = contentView.findViewById(R.id.policy_search_cancel);
        deleteView = contentView.findViewById(R.id.policy_search_delete);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        listView.setAdapter(this.adapter);

        searchEdit.addTextChangedListener(new PolicySearchTextWatcher(this));

        searchEdit.setOnEditorActionListener(new PolicySearchEditorActionListener(this));

        refreshLayout.setOnRefreshListener(new PolicySearchRefreshListener(this));

        popupWindow.setOnDismissListener(new PolicySearchDismissListener(this));

        //cancel operation
        cancelView.setOnClickListener(new PolicySearchCancelClickListener(this));

        //click on this and then clear text
        deleteView.setOnClickListener(new PolicySearchDeleteClickListener(this));
    }

    /**
     * Besides showing the popup once, it forces the soft keyboard on every call, even when the
     * popup was already showing.
     */
    public final void show(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * set item click
     *
     * @param clickListener click listener
     */
    public final void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        this.listView.setOnItemClickListener(clickListener);
    }

    /**
     * show search results
     *
     * @param list results
     */
    public final void showResults(String keyword, List<PolicyModel> list) {
        // A null list keeps the previous items but still updates the background and stops
        // refreshing, so a null reply also ends the spinner.
        if (list != null) {
            if (this.adapter != null) {
                this.adapter.search(keyword, list);
            }
        }
        updateListBackground();
        refreshLayout.setRefreshStatus(false);
    }

    /**
     * update refresh status
     *
     * @param refresh refresh or not
     */
    public final void setRefreshing(boolean refresh) {
        if (refresh) {
            refreshLayout.setRefreshStatus(true);
        } else {
            contentView.postDelayed(new DelayedRefreshStopper(this), 300);
        }
    }

    /**
     * Passes hasError and retry to the refresh layout's showStatusView; resetResults calls it with
     * both false.
     */
    public final void updateRefreshState(boolean hasError, boolean retry) {
        refreshLayout.showStatusView(hasError, retry);
    }

    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            KeyboardUtil.hideSoftInput(activity, searchEdit);
            popupWindow.dismiss();
        }
    }

    private void updateListBackground() {
        // An empty list gets a translucent dark backdrop, and a non-empty one gets the text_f7
        // color resource.
        listView.setBackgroundColor(this.adapter.getCount() == 0 ? Color.parseColor("#30000000") : activity.getResources().getColor(R.color.text_f7));
    }

    /**
     * Runs on dismissal and when the field is emptied. It first calls updateRefreshState(false,
     * false), then empties the adapter and updates the background. Without an adapter nothing
     * happens.
     */
    public final void resetResults() {
        if (adapter != null) {
            updateRefreshState(false, false);
            this.adapter.clear();
            updateListBackground();
        }
    }

}
