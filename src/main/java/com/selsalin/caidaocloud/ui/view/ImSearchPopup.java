/*
 * Full-screen, focusable popup for searching contacts. The constructor inflates the search layout,
 * binds the given adapter to a vertical RecyclerView, and wires the ImSearch listener classes to
 * the field, refresh layout, dismiss event, and cancel and clear buttons. Subclasses implement
 * onSearch, which those listeners call with the keyword field from the keyboard search action,
 * from pull-to-refresh and, when liveSearch is set, on each non-empty edit. Results return through
 * showResults, which fills the adapter and stops the refresh indicator. Dismissing clears the
 * keyword, the text and the results.
 */
package com.selsalin.caidaocloud.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.im.adapter.BaseContactsAdapter;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

import java.util.List;

public abstract class ImSearchPopup<T>{
    protected PopupWindow popupWindow;
    protected Activity activity;
    protected View contentView;

    protected EditText searchEdit;
    protected RecyclerView recyclerView;

    protected MyRefreshLayout refreshLayout;

    private View cancelView;
    View deleteView;

    protected BaseContactsAdapter adapter;

    //search keyword
    String keyword;
    //search while typing
    public boolean liveSearch;

    public ImSearchPopup(Activity activity, BaseContactsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        contentView = LayoutInflater.from(this.activity).inflate(R.layout.layout_search_pop, null);

        // A width and height of -1 are MATCH_PARENT, so the popup fills the width and height
        // available below its anchor.
        popupWindow = new PopupWindow(contentView, -1, -1);
        searchEdit = contentView.findViewById(R.id.im_search_edit);
        recyclerView = contentView.findViewById(R.id.layout_recycleView);
        refreshLayout = contentView.findViewById(R.id.im_search_refresh_layout);
        cancelView = contentView.findViewById(R.id.im_search_cancel);
        deleteView = contentView.findViewById(R.id.im_search_delete);

        // INPUT_METHOD_NEEDED lets the focused search field bring up the soft keyboard inside the
        // popup.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        LinearLayoutManager layout = new LinearLayoutManager(this.activity);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);

        recyclerView.setAdapter(this.adapter);

        searchEdit.addTextChangedListener(new ImSearchTextWatcher(this));

        searchEdit.setOnEditorActionListener(new ImSearchEditorActionListener(this));

        refreshLayout.setOnRefreshListener(new ImSearchRefreshListener(this));
        popupWindow.setOnDismissListener(new ImSearchDismissListener(this));

        //cancel operation
        cancelView.setOnClickListener(new ImSearchCancelClickListener(this));

        //click on this and then clear text
        deleteView.setOnClickListener(new ImSearchDeleteClickListener(this));
    }

    /**
     * Does nothing when the popup is already showing, so repeated calls do not reopen it.
     */
    public final void show(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
    }

    public abstract void onSearch(String keyword);


    /**
     * show search results
     *
     * @param items 搜索的结果
     */
    public final void showResults(List<T> items) {
        // A null list keeps the current items. The background is still refreshed and the refresh
        // indicator still stopped, so a null reply also ends the spinner.
        if (items != null) {
            if (this.adapter != null) {
                this.adapter.setItems(items);
            }
        }
        updateListBackground();
        refreshLayout.setRefreshStatus(false);
    }

    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            KeyboardUtil.hideSoftInput(activity, searchEdit);
            popupWindow.dismiss();
        }
    }

    private void updateListBackground() {
        // An empty list gets a translucent dark #30000000 backdrop, and a non-empty list gets the
        // white color resource.
        recyclerView.setBackgroundColor(this.adapter.getItemCount() == 0 ? Color.parseColor("#30000000") : activity.getResources().getColor(R.color.white));
    }

    /**
     * Called when the field is emptied and on dismissal. Without an adapter it does nothing, not
     * even the background update.
     */
    public final void resetResults() {
        if (adapter != null) {
            this.adapter.clear();
            updateListBackground();
        }
    }
}
