/*
 * Renders a timeline of sign-in and sign-out records (WorkFlowSign) for a work-flow screen.
 * convert builds each row's title, time, address and result badge, draws the connecting timeline
 * lines according to the row's position in mData, and wires three click listeners back to this
 * adapter. The public flags showBottom, canDeal and dealing, and resultListener, are read at bind
 * time and by the listeners, so a row reflects a flag change only after it is bound again.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.WorkFlowSign;
import com.selsalin.caidaocloud.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class WorkFlowSignAdapter extends BaseQuickAdapter
{
    /**
     * Set from the constructor; it lets the last row show its bottom action view, provided dealing
     * is false.
     */
    public boolean showBottom;
    public boolean canDeal;
    /**
     * While true, abnormal rows show the plain error label with no arrow, the bottom view stays
     * hidden, and SignItemClickListener ignores taps.
     */
    public boolean dealing;
    public SignActionListener resultListener;

    public WorkFlowSignAdapter(boolean bottom)
    {
        super(R.layout.layout_item_work_flow_sign);
        showBottom = bottom;
    }

    private final String timeErrorCode = "TIME_ERR";
    private final String localErrorCode = "LOCAL_ERR";
    private final String deviceErrorCode = "DEVICE_ERR";


    @Override
    public final void convert(BaseViewHolder helper, Object data)
    {
        WorkFlowSign item = (WorkFlowSign) data;
        int pos = this.mData.indexOf(item);
        TextView titleView = helper.getView(R.id.workflow_sign_item_title);
        TextView resultView = helper.getView(R.id.workflow_sign_item_result);
        TextView timeView = helper.getView(R.id.workflow_sign_item_time);
        TextView addressView = helper.getView(R.id.workflow_sign_item_address);
        TextView bottomView = helper.getView(R.id.workflow_sign_item_bottom);
        ImageView patchLabelView = helper.getView(R.id.workflow_sign_patch_label);
        TextView reDealView = helper.getView(R.id.workflow_re_deal);

        View topView = helper.getView(R.id.label_line_top);
        View middleView = helper.getView(R.id.label_line_middle);
        View bottomLabelView = helper.getView(R.id.label_line_bottom);

        if (pos != -1)
        {
            // Register type 1 is sign-in; any other value is labelled sign-out.
            String signType = item.getRegister_type() == 1 ? mContext.getResources().getString(R.string.sign_label_sign_in) : mContext
                    .getResources().getString(R.string.sign_label_sign_out);

            // Joins the known error codes of an abnormal sign into readable labels.
            String errorTip;
            if (item.getResult_type() == 2)
            {
                String resultDesc = item.getResult_desc();
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(resultDesc))
                {
                    for (String code : resultDesc.split(","))
                    {
                        // For "TIME_ERR,LOCAL_ERR" this appends the time label, a "、", the address
                        // label and another "、". Unrecognised codes hit continue and add neither a
                        // label nor a separator.
                        if (code.equals("TIME_ERR"))
                        {
                            builder.append(mContext.getResources().getString(R.string.sign_label_time_error));
                        }
                        else if (code.equals("LOCAL_ERR"))
                        {
                            builder.append(mContext.getResources().getString(R.string.sign_label_address_error));
                        }
                        else
                        {
                            continue;
                        }
                        builder.append("\u3001");
                    }
                }
                // drop the trailing separator
                errorTip = TextUtils.isEmpty(builder.toString()) ? "" : builder.toString().substring(0, builder.length() - 1);
            }
            else
            {
                errorTip = "";
            }

            // The error labels follow the sign type directly, with no separator; signs that are
            // not abnormal get the type alone.
            String title = String.format("%s%s", signType, errorTip);

            titleView.setText(title);

            // The registration time is in seconds and is converted to milliseconds for DateUtil.
            timeView.setText(DateUtil.formatDateTime(item.getReg_date_time() * 1000L));
            addressView.setText(item.getReg_addr());
            // The bottom view appears only on the final row, and only when showBottom is set and
            // no dealing is in progress.
            int visibility = pos == this.mData.size() - 1 &&
                    showBottom && !dealing ? View.VISIBLE : View.GONE;
            bottomView.setVisibility(visibility);

            // Registration type 6 shows the patch label.
            patchLabelView.setVisibility(item.getRegtype() == 6 ? View.VISIBLE : View.GONE);

            // Resources here come from the row view's own context, not from mContext.
            Context context = helper.itemView.getContext();

            Drawable yellowBg = context.getResources().getDrawable(R.drawable.shape_stoke_orange_white);
            Drawable blueBg = context.getResources().getDrawable(R.drawable.shape_stoke_blue_white_deep);
            Drawable redBg = context.getResources().getDrawable(R.drawable.shape_stoke_red_white);
            Drawable greenBg = context.getResources().getDrawable(R.drawable.shape_stoke_green_white);

            int redColor = context.getResources().getColor(R.color.red_F12C20);
            int blueColor = context.getResources().getColor(R.color.blue_deep);
            int yellowColor = context.getResources().getColor(R.color.text_ff_3e);
            int greenColor = context.getResources().getColor(R.color.text_15bc83);


            // Workflow records show their approval state; plain records show whether the sign
            // itself was normal.
            if (item.isIs_workflow())
            {
                resultView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                String result;
                if (item.getApproval_status() == 2)
                {
                    result = context.getResources().getString(R.string.person_label_approval_accept);
                }
                else if (item.getApproval_status() == 3)
                {
                    result = context.getResources().getString(R.string.person_label_approval_reject);
                }
                else if (item.getApproval_status() == 1)
                {
                    result = context.getResources().getString(R.string.person_label_approval_ing);
                }
                else
                {
                    // Beyond 1 to 3, only 4 gets its own revoked label; any other value reads as
                    // done.
                    if (item.getApproval_status() == 4)
                    {
                        result = context.getResources().getString(R.string.apply_label_status_revoke);
                    }
                    else
                    {
                        result = context.getResources().getString(R.string.apply_label_status_done);
                    }
                }
                resultView.setText(result);
                // Only a rejected approval (3) is red; every other approval state, including in
                // progress and revoked, uses the green style.
                resultView.setBackground(item.getApproval_status() == 3 ? redBg : greenBg);
                resultView.setTextColor(item.getApproval_status() == 3 ? redColor : greenColor);
            }
            else
            {
                // The small orange arrow marks an abnormal row as tappable. It is dropped while
                // dealing, which matches the dealing check in SignItemClickListener.
                resultView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getResult_type
                        () == 2 && !dealing ? R
                        .drawable.icon_little_orange_arrow : 0, 0);
                resultView.setBackground(item.getResult_type() == 2 ? yellowBg : blueBg);
                resultView.setTextColor(item.getResult_type() == 2 ? yellowColor : blueColor);
                String result;
                if (item.getResult_type() == 2)
                {
                    if (!dealing)
                    {
                        result = context.getResources().getString(R.string.sign_label_handle_exception);
                    }
                    else
                    {
                        result = context.getResources().getString(R.string.sign_label_sign_error);
                    }
                }
                else
                {
                    result = context.getResources().getString(R.string.common_label_normal);
                }
                resultView.setText(result);
            }

            // These are the timeline connectors. The first row hides the line above its marker,
            // and the last row hides the lines below it; INVISIBLE keeps their space so the
            // markers stay aligned. A list of one row hides the lower lines as well.
            topView.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
            middleView.setVisibility(pos == this.mData.size() - 1 || this.mData.size() <= 1 ? View.INVISIBLE : View
                    .VISIBLE);
            bottomLabelView.setVisibility(pos == this.mData.size() - 1 || this.mData.size() <= 1 ? View
                    .INVISIBLE : View
                    .VISIBLE);

            // The re-deal action appears only on workflow records whose approval was rejected.
            reDealView.setVisibility(item.isIs_workflow() && item.getApproval_status() == 3 ? View.VISIBLE :
                    View.GONE);
        }

        // The listeners are attached outside the position check and rebuilt on every bind, so each
        // one captures the item currently bound to the reused row.
        resultView.setOnClickListener(new SignItemClickListener(this, item));
        reDealView.setOnClickListener(new SignClickListener(this, item));
        bottomView.setOnClickListener(new ActionClickListener(this));
    }
}
