/*
 * Fills each sign-in reward row with an avatar, name, department, signed point change and a like
 * view. The base ListAdapter inflates the layout given by getLayoutId and calls bindView for each
 * position. bindView attaches a fresh IntegralRewardClickListener to the like view, and that
 * listener routes taps to the public listener field set by the owner.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

/**
 * 积分签到奖励适配器
 */

public final class IntegralSignRewardAdapter extends ListAdapter<IntegralSignTaskReward> {
    /**
     * Receives like clicks. It may stay null, and IntegralRewardClickListener then ignores clicks.
     */
    public RewardClickCallback listener;
    private ImageLoader imageLoader;

    public IntegralSignRewardAdapter(Context context) {
        super(context);
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_listview_integral_sign_reward;
    }

    @Override
    public void bindView(ViewHolder vh, int position) {
        ImageView head_img = (ImageView) vh.findView(R.id.sign_task_detail_item_head);
        TextView name_txtView = (TextView) vh.findView(R.id.sign_task_detail_item_name);
        TextView departmentName_txtView = (TextView) vh.findView(R.id.sign_task_detail_item_departName);
        TextView opttype_txtView = (TextView) vh.findView(R.id.sign_task_detail_item_count);
        TextView like_txtView = (TextView) vh.findView(R.id.sign_task_detail_item_like);


        IntegralSignTaskReward integralSignTaskReward = items.get(position);
        // An empty photo path passes null to the loader instead of a URL made from the base URL
        // alone.
        imageLoader.with(context).loadCircleImage(TextUtils.isEmpty(integralSignTaskReward.getPhoto_url()) ? null : ApiServiceFactory.baseUrl + integralSignTaskReward.getPhoto_url(), head_img);
        name_txtView.setText(TextUtils.isEmpty(integralSignTaskReward.getName()) ? "" : integralSignTaskReward.getName());
        departmentName_txtView.setText(TextUtils.isEmpty(integralSignTaskReward.getDepartment()) ? "" : integralSignTaskReward.getDepartment());
        // Opt type "3" shows the clean label, "1" a plus sign and any other value a minus sign,
        // each followed by the reward points. For example, type "1" with 5 points gives "+5". An
        // empty type leaves the text blank.
        opttype_txtView.setText(TextUtils.isEmpty(integralSignTaskReward.getOpt_type()) ? "" :
                ((integralSignTaskReward.getOpt_type().equals("3") ? context.getResources().getString(R.string.integral_label_clean) : (integralSignTaskReward.getOpt_type().equals("1") ? "+" : "-"))
                        + String.valueOf(integralSignTaskReward.getReward_integral())));
        UserModel userModel = UserUtils.getUserModel(getContext());
        // Hides the like view on the row whose employee id matches the logged-in user and shows it
        // on others. Both branches set visibility so that a reused row view does not keep an
        // earlier state.
        if (integralSignTaskReward.getEmp_id() == userModel.getEmpid()) {
            like_txtView.setVisibility(View.GONE);
        } else {
            like_txtView.setVisibility(View.VISIBLE);
        }
        like_txtView.setOnClickListener(new IntegralRewardClickListener(this, integralSignTaskReward));
    }

}
