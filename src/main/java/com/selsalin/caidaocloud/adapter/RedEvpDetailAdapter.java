/*
 * Fills each red envelope detail row with an avatar, name, formatted time and points received.
 * When ranking is enabled, it marks the row holding the top amount. The base ListAdapter inflates
 * the layout from getLayoutId and calls bindView for each position. bindView asks isTopIntegral,
 * which scans the whole item list.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.integral.RedEvpDetailItem;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

/**
 * 红包明细适配器
 */
public final class RedEvpDetailAdapter extends ListAdapter<RedEvpDetailItem> {
    private ImageLoader imageLoader;
    /**
     * When false, no row shows the lucky mark.
     */
    public boolean rankEnabled;

    public RedEvpDetailAdapter(Context context, boolean rankEnabled) {
        super(context);
        imageLoader = ImageLoader.getInstance(context);
        this.rankEnabled = rankEnabled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_listview_red_evp_detail;
    }

    @Override
    public void bindView(ViewHolder vh, int position) {
        ImageView head_img = (ImageView) vh.findView(R.id.redEvp_detail_item_head);
        TextView name_txtView = (TextView) vh.findView(R.id.redEvp_detail_item_name);
        TextView date_txtView = (TextView) vh.findView(R.id.redEvp_detail_item_time);
        TextView redNum_txtView = (TextView) vh.findView(R.id.redEvp_detail_item_count);
        TextView lucky_txtView = (TextView) vh.findView(R.id.redEvp_detail_item_luck);

        RedEvpDetailItem redEvpDetailItem = items.get(position);
        // An empty photo path passes null instead of a URL built from the base URL alone.
        imageLoader.with(context).loadCircleImage(TextUtils.isEmpty(redEvpDetailItem.getPhoto_url()) ? null : ApiServiceFactory.baseUrl + redEvpDetailItem.getPhoto_url(), head_img);
        name_txtView.setText(TextUtils.isEmpty(redEvpDetailItem.getName()) ? "" : redEvpDetailItem.getName());
        // The creation time is multiplied by 1000L before formatting, treating the stored value as
        // seconds.
        date_txtView.setText(DateUtil.formatDateTime(redEvpDetailItem.getC_time() * 1000L));
        redNum_txtView.setText(redEvpDetailItem.getIntegral() + context.getResources().getString(R.string.integral_label_title));
        lucky_txtView.setVisibility(isTopIntegral(redEvpDetailItem) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when no item has more points than this one, so tied rows all show the mark. For
     * example, amounts 5, 8 and 8 mark both rows of 8. Each call walks every item, so binding n
     * rows costs n×n comparisons.
     */
    private boolean isTopIntegral(RedEvpDetailItem redEvpDetailItem) {
        if (!rankEnabled) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            RedEvpDetailItem redEvpDetailItem_tmp = items.get(i);
            if (redEvpDetailItem.getIntegral() < redEvpDetailItem_tmp.getIntegral()) {
                return false;
            }
        }
        return true;
    }

}
