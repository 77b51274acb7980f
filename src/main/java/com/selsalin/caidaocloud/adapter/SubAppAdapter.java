/*
 * Shows the apps of one sub-menu as icon-and-name cells, greys out disabled apps and opens an app
 * through MenuHelper when its cell is clicked. SubMenuAdapter creates one instance per bound
 * sub-menu row. Each bind builds fresh image options around the local menu icon and attaches a
 * SubAppClickListener.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.qingyue.cloud.R;

import java.util.List;

public final class SubAppAdapter extends RecyclerView.Adapter {
    private List<SubApp> apps;
    /**
     * Package-visible so SubAppClickListener can pass it to MenuHelper.
     */
    Context context;
    private ImageLoader imageLoader;

    public SubAppAdapter(List<SubApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells rather than failing.
        if (apps == null) {
            return 0;
        }
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubAppViewHolder SubAppViewHolder = (SubAppViewHolder) holder;
        SubApp subApp = apps.get(position);
        SubAppViewHolder.name.setText(subApp.getName());
        SubAppViewHolder.name.setTextColor(subApp.isEnabled() ? context.getResources().getColor(R.color.text_1f) :
                context.getResources().getColor(R.color.text_6f));
        // Local icon resource for this menu id and enabled state. Zero means there is no local
        // icon, which is the only case where the network icon is requested.
        int cacheId = MenuHelper.getMenuIcon(subApp.getMenuId(), subApp.isEnabled());
        ImageOptions options = new ImageOptions(context);
        options.showImageOnLoading(cacheId);
        options.showImageOnFail(cacheId);
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(context);
        }
        //有本地图标时不加载网络图标
        imageLoader.with(context).loadImage(TextUtils.isEmpty(subApp.getIcon()) || cacheId != 0 ? null : ApiServiceFactory.baseUrl + subApp.getIcon(), SubAppViewHolder.icon, options);
        if (!subApp.isEnabled()) {
            //灰度显示不可用的应用
            ColorMatrix ma = new ColorMatrix(new float[]{0.3333f, 0.3333f, 0.3333f, 0, 0, 0.3333f, 0.3333f, 0.3333f, 0, 0, 0.3333f, 0.3333f, 0.3333f, 0, 0, 0, 0, 0, 1, 0});
            SubAppViewHolder.icon.setColorFilter(new ColorMatrixColorFilter(ma));
        }
        SubAppViewHolder.itemView.setOnClickListener(new SubAppClickListener(this, subApp));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View subAppView = LayoutInflater.from(context).inflate(R.layout.layout_sub_app, parent, false);
        return new SubAppViewHolder(subAppView);
    }
}
