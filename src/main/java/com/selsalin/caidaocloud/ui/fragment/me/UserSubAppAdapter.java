/*
 * Feeds MyFragment's grid with sub-app entries. loadSubApps parses a JSON array of SubApp from
 * shared preferences and appends a default collect entry. onCreateViewHolder inflates the item
 * layout, and onBindViewHolder fills the icon and name and attaches a SubAppClickListener to each
 * row. Icons load from baseUrl plus the entry's icon path, with a MenuHelper icon shown while
 * loading and on failure.
 */
package com.selsalin.caidaocloud.ui.fragment.me;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

final class UserSubAppAdapter extends RecyclerView.Adapter<SubAppViewHolder> {

    final MyFragment fragment;
    private List<SubApp> subApps;

    /**
     * Loads entries at once, so getItemCount reflects stored data before the first layout.
     */
    UserSubAppAdapter(MyFragment fragment) {
        this.fragment = fragment;
        loadSubApps();
    }

    /**
     * One enabled entry with menu id M10099 and the collect label from resources.
     */
    private List<SubApp> createDefaultSubApps() {
        return new ArrayList<SubApp>() {{
            add(new SubApp("M10099", fragment.getResources().getString(R.string.my_label_collect), true));
        }};
    }

    /**
     * For example, preferences holding two entries give a list of three with the default last; a
     * missing or empty value gives only the default entry.
     */
    void loadSubApps() {
        String children = SharedPrefs.getString2(fragment.getContext()
                , "SHARE_PREFERENCE_KEY_MINE", (String) null);
        // Starts empty so that addAll still has a list to append to when nothing is stored.
        this.subApps = new ArrayList<>();
        if (!TextUtils.isEmpty(children)) {
            this.subApps = JSONArray.parseArray(children, SubApp.class);
        }
        this.subApps.addAll(createDefaultSubApps());
    }

    @Override
    public final int getItemCount() {
        if (this.subApps == null) {
            return 0;
        }
        return this.subApps.size();
    }

    private ImageLoader imageLoader;

    @Override
    public final void onBindViewHolder(SubAppViewHolder holder, int position) {
        SubAppViewHolder viewHolder = holder;
        final SubApp subApp = subApps.get(position);

        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(fragment.getContext());
        }

        ImageOptions options = new ImageOptions(fragment.getContext());

        // The icon chosen by menu id and enabled flag shows while the remote icon loads and
        // replaces it if loading fails.
        int defaultIcon = MenuHelper.getMenuIcon(subApp.getMenuId(), subApp.isEnabled());
        String iconName = MenuHelper.getMenuTitle(fragment.getContext(), subApp.getMenuId());

        options.showImageOnFail(defaultIcon);
        options.showImageOnLoading(defaultIcon);
        imageLoader.with(fragment.getContext()).loadImage(ApiServiceFactory.baseUrl + subApp.getIcon(), viewHolder.icon, options);

        // A non-empty stored name takes precedence over the MenuHelper title for the menu id.
        iconName = TextUtils.isEmpty(subApp.getName()) ? iconName : subApp.getName();
        viewHolder.nameView.setText(iconName);
        viewHolder.itemView.setOnClickListener(new SubAppClickListener(this, subApp));
    }

    @Override
    public final SubAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View subAppView = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.layout_index_app_my, parent, false);
        return new SubAppViewHolder(this, subAppView);
    }
}
