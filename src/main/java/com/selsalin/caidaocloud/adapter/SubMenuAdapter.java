/*
 * Lists sub-menus, each as a title above a four-column grid of its apps drawn by a nested
 * SubAppAdapter. The constructor drops sub-menus that have no apps. It stores the MenuCallback in
 * a static field that SubAppClickListener reads when any app is clicked.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.enity.SubMenu;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.qingyue.cloud.R;

import java.util.List;

/**
 * 子目录适配器
 */
public final class SubMenuAdapter extends RecyclerView.Adapter {

    private List<SubMenu> menus;
    private Context context;
    /**
     * Static, so constructing a new adapter replaces the callback seen by every existing
     * SubAppClickListener.
     */
    static MenuCallback listener;

    public SubMenuAdapter(List<SubMenu> menus, Context context, MenuCallback listener) {
        this.menus = menus;
        this.context = context;
        //去除空目录
        if (this.menus != null) {
            // Removes entries from the caller's own list, so that list changes too. The i-- keeps
            // the index on the element that shifted into the removed slot. For example, removing
            // index 1 of [A,B,C] rechecks C at index 1.
            for (int i = 0; i < this.menus.size(); i++) {
                SubMenu subMenu = this.menus.get(i);
                if (subMenu.getMenus() == null || subMenu.getMenus().size() == 0) {
                    this.menus.remove(subMenu);
                    i--;
                }
            }
        }
        SubMenuAdapter.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (menus == null) {
            return 0;
        }
        return menus.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubMenuViewHolder subMenuViewHolder = (SubMenuViewHolder) holder;
        SubMenu subMenu = menus.get(position);
        subMenuViewHolder.name.setText(subMenu.getName());
        List<SubApp> subApps = subMenu.getMenus();

        // Each bind builds a new layout manager and a new adapter for the inner list, with four
        // apps per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        subMenuViewHolder.appList.setLayoutManager(layoutManager);
        subMenuViewHolder.appList.addItemDecoration(new SpacingItemDecoration(subMenuViewHolder.itemView.getContext()));
        SubAppAdapter adapter = new SubAppAdapter(subApps, context);
        subMenuViewHolder.appList.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View subMenuView = LayoutInflater.from(context).inflate(R.layout.layout_sub_menu, parent, false);
        return new SubMenuViewHolder(subMenuView);
    }
}
