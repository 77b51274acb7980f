/*
 * Binds compact policy rows for a BaseQuickAdapter list: title, relative publish time, source
 * label and at most one image. For a comma-separated image list only the first path is shown. With
 * no images, the image view is hidden.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class PolicyIndexAdapter extends BaseQuickAdapter<PolicyModel, BaseViewHolder> {
    private ImageLoader imageLoader;
    private ImageOptions imageOptions;

    public PolicyIndexAdapter() {
        super(R.layout.item_recyclerview_policy_index);
    }

    @Override
    public void convert(BaseViewHolder helper, PolicyModel item) {
        ImageView policy_image_index = (ImageView) helper.getView(R.id.policy_image_index);
        TextView from_txv = (TextView) helper.getView(R.id.policy_publish_from_index);
        TextView title_txv = (TextView) helper.getView(R.id.policy_title_index);
        TextView policyTime_txv = (TextView) helper.getView(R.id.policy_publish_time_index);
        title_txv.setText(item.getPolicyName());
        // Multiplied by 1000L, so a value in seconds becomes milliseconds in long arithmetic.
        policyTime_txv.setText(DateUtil.formatRelativeTime((item.getPublishTime()) * 1000L, mContext));
        from_txv.setText("来自" + item.getPolicyFrom());
        if (item.getImgs() != null && item.getImgs().length() > 0) {
            policy_image_index.setVisibility(View.VISIBLE);
            // For example, "a.png,b.png" loads only a.png.
            String url = item.getImgs().contains(",") ? item.getImgs().split(",")[0] : item.getImgs();
            // The loader is fetched on first bind because the no-argument constructor has no
            // Context. mContext comes from the base adapter.
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance(mContext);
            }
            imageLoader.with(mContext).loadImage(ApiServiceFactory.baseUrl + url, policy_image_index, imageOptions);
        } else {
            policy_image_index.setVisibility(View.GONE);
        }
    }

}
