/*
 * Binds policy rows: title, summary, relative publish time, points badge, unread dot, source and
 * up to three images. It keeps the backing list sorted by publish time. Every call to the
 * overridden notifyDataSetChanged, including those from addItems, prependItems and clear, first
 * sorts items with PolicyTimeComparator, whose direction comes from the ascending field. Added
 * items therefore land in time order, not insertion order. search sets filtered, which hides
 * unread dots, and replaces the items through the base setItems.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.qingyue.cloud.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 政策列表适配器
 */
public final class PolicyAdapter extends ListAdapter<PolicyModel> {

    private ImageLoader imageLoader;
    private ImageOptions imageOptions;

    /**
     * 未读优先(未读在前)，然后按时间降序
     */
    private Comparator<PolicyModel> readFirstComparator = new PolicyReadComparator(this);
    //true : 按时间先远后近排序, false: 按时间先近后远排序
    boolean ascending;
    /**
     * Reads adapter.ascending on each comparison, so changing that flag changes the next sort
     * without rebuilding the comparator.
     */
    private Comparator<PolicyModel> timeComparator = new PolicyTimeComparator(this);
    //搜索结果中不显示未读标记
    public boolean filtered;
    public PolicyListener listener;
    //搜索关键字
    private String keyword;
    private HashMap<String, WeakReference<CharSequence>> titleCache = new HashMap<>();

    public PolicyAdapter(Context context, List<PolicyModel> policyModels) {
        super(context, R.layout.item_recyview_policy, policyModels);
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(context);
        }
        // One options object serves every image load in this adapter, so the placeholder and the
        // error image are the same drawable.
        imageOptions = new ImageOptions(context);
        //图片加载出错或加载中时候显示缺省的图片
        imageOptions.errorResource = R.drawable.policy_loaderr;
        imageOptions.loadRectResource = R.drawable.policy_loaderr;
    }


    @Override
    public void bindView(ViewHolder vh, int position) {
        ImageView policy_only_img = (ImageView) vh.findView(R.id.policy_only_img);
        ImageView policy_one_img = (ImageView) vh.findView(R.id.policy_one_img);
        ImageView policy_two_img = (ImageView) vh.findView(R.id.policy_two_img);
        ImageView policy_three_img = (ImageView) vh.findView(R.id.policy_three_img);
        TextView from_txv = (TextView) vh.findView(R.id.policy_publish_from);
        TextView title_txv = (TextView) vh.findView(R.id.policy_title);
        TextView sub_title_txv = (TextView) vh.findView(R.id.policy_sub_title);
        TextView policyTime_txv = (TextView) vh.findView(R.id.policy_publish_time);
        TextView policy_jf = (TextView) vh.findView(R.id.policy_integral);
        View unReadPoint = (View) vh.findView(R.id.policy_unRead_point);
        PolicyModel policyModel = getItem(position);

        title_txv.setText(policyModel.getPolicyName());
        sub_title_txv.setText(policyModel.getPolicySummary());
        // The long literal keeps the product in long arithmetic. The stored value is treated as
        // seconds and passed on as milliseconds.
        policyTime_txv.setText(DateUtil.formatRelativeTime((policyModel.getPublishTime()) * 1000L, getContext()));
        policy_jf.setVisibility(policyModel.isJf() ? View.VISIBLE : View.GONE);
        unReadPoint.setVisibility((!policyModel.isRead() && !filtered) ? View.VISIBLE : View.GONE);
        from_txv.setText("来自" + policyModel.getPolicyFrom());
        // Picks one of three layouts: a comma-separated list fills the small slots, a single path
        // uses the large image, and no images hides every image view.
        if (policyModel.getImgs() != null && policyModel.getImgs().length() > 0) {
            if (policyModel.getImgs().contains(",")) {
                policy_only_img.setVisibility(View.GONE);
                String[] imgs = policyModel.getImgs().split(",");
                // Index 0 and index 1 fill the first two slots. Index 2 and every later index all
                // target the third slot.
                for (int i = 0; i < imgs.length; i++) {
                    if (i == 0) {
                        imageLoader.with(context)
                                .loadImage(ApiServiceFactory.baseUrl + imgs[i], policy_one_img, imageOptions);
                        policy_one_img.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        imageLoader.with(context).loadImage(ApiServiceFactory.baseUrl + imgs[i], policy_two_img, imageOptions);
                        policy_two_img.setVisibility(View.VISIBLE);
                    } else {
                        imageLoader.with(context).loadImage(ApiServiceFactory.baseUrl + imgs[i], policy_three_img, imageOptions);
                        policy_three_img.setVisibility(View.VISIBLE);
                    }
                }
                // With two paths the third slot is made INVISIBLE rather than GONE, so it still
                // takes up its layout space.
                if (imgs.length < 3) {
                    policy_three_img.setVisibility(View.INVISIBLE);
                }
                // Returns early so the lines below do not hide the slots just filled.
                return;
            } else {
                imageLoader.with(context).loadImage(ApiServiceFactory.baseUrl + policyModel.getImgs(),
                        policy_only_img, imageOptions);
                policy_only_img.setVisibility(View.VISIBLE);
            }

        } else {
            policy_only_img.setVisibility(View.GONE);
        }
        // Reached in the single-image and no-image cases. The small slots are hidden because a
        // reused row may have shown them.
        policy_one_img.setVisibility(View.GONE);
        policy_three_img.setVisibility(View.GONE);
        policy_two_img.setVisibility(View.GONE);

    }

    public void search(String keyword, List<PolicyModel> filged) {
        filtered = true;
        this.keyword = keyword;
        setItems(filged);
    }

    @Override
    public void addItems(List<PolicyModel> updates) {
        items.addAll(updates);
        notifyDataSetChanged();
    }

    /**
     * Sorts here and calls the base notify directly, bypassing this class's override, which would
     * only sort a second time.
     */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
        Collections.sort(items, timeComparator);
        super.notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void prependItems(List<PolicyModel> updates) {
        List<PolicyModel> list = new ArrayList<PolicyModel>();
        list.addAll(updates);
        list.addAll(items);
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        Collections.sort(items, timeComparator);
        super.notifyDataSetChanged();
    }
}
