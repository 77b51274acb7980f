/*
 * Shows the full list of app menu entries, built from a JSON array kept in shared preferences
 * under the menu key. initView finds the list, its scroll container and its empty view, wires the
 * banner tap, then calls loadMenu. refresh calls loadMenu again, so the list is rebuilt from
 * whatever is stored at that moment. loadMenu switches between the list and the empty view, parses
 * the JSON into SubMenu items and installs a new adapter that reports back through this activity
 * as MenuCallback. onShow and onHide only show and hide the loading indicator.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.adapter.MenuCallback;
import com.selsalin.caidaocloud.adapter.SubMenuAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.SubMenu;
import com.selsalin.caidaocloud.ui.activity.integral.GuideIntegralActivity;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.List;

public class AllMenuActivity extends BaseActivity implements View.OnClickListener, MenuCallback, Refreshable {

    private NestedScrollView scrollContainer;
    private RecyclerView menuList;
    private View emptyView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.bench_label_all_app));
        menuList = (RecyclerView) findViewById(R.id.work_subMenu);
        scrollContainer = (NestedScrollView) findViewById(R.id.work_nestScrollView);
        emptyView = findViewById(R.id.work_subMenu_empty);
        findViewById(R.id.work_banner_content).setOnClickListener(this);
        loadMenu();
    }

    /**
     * Called from initView and from refresh. A null or empty stored string hides the list, shows
     * the empty view and returns before any parsing. Otherwise the list is shown, and a new layout
     * manager and adapter replace any previous ones.
     */
    private void loadMenu () {
        String menu = SharedPrefs.getString(this, "SHARE_PREFERENCE_KEY_MENU", null);
        if (TextUtils.isEmpty(menu)) {
            menuList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            menuList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        List<SubMenu> datas = JSONArray.parseArray(menu, SubMenu.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        menuList.setLayoutManager(layoutManager);
        // the menu is reloaded on refresh, so the decoration is added only once
        if (menuList.getItemDecorationCount() == 0) {
            menuList.addItemDecoration(new SpacingItemDecoration(this));
        }
        SubMenuAdapter subMenuAdapter = new SubMenuAdapter(datas, this,this);
        // Nested scrolling is turned off on the list, so scrolling of the content is driven by the
        // surrounding NestedScrollView.
        menuList.setNestedScrollingEnabled(false);
        menuList.setAdapter(subMenuAdapter);
        scrollContainer.stopNestedScroll(0);
    }

    @Override
    public final void onShow() {
        showLoading();
    }

    @Override
    public final void onHide() {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the banner view is registered with this listener, so any other id falls through and
        // does nothing.
        if (id == R.id.work_banner_content) {
            Intent intent = GuideIntegralActivity.createIntent(this, GuideIntegralActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void refresh() {
        loadMenu();
    }
}
