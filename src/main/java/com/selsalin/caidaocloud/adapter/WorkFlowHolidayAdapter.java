/*
 * Binds WorkFlowHoliday rows of a work-flow list: the leave name, the time slot and an approval
 * status badge. convert maps the numeric status to a label, a background and a text color, and
 * skips all binding when the item is not found in mData.
 */
package com.selsalin.caidaocloud.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.WorkFlowHoliday;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class WorkFlowHolidayAdapter extends BaseQuickAdapter
{
    public WorkFlowHolidayAdapter()
    {
        super(R.layout.layout_item_work_flow_holiday);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data)
    {
        WorkFlowHoliday item = (WorkFlowHoliday) data;
        int pos = this.mData.indexOf(item);
        TextView nameView = helper.getView(R.id.workflow_holiday_name);
        TextView timeView = helper.getView(R.id.workflow_holiday_time);

        TextView statusView = helper.getView(R.id.workflow_holiday_status);

        if (pos != -1)
        {
            // The time slot is shown as delivered, with no formatting.
            nameView.setText(item.getLeave_name());
            timeView.setText(item.getTime_slot());

            String status;
            // Status 2 is accepted, 3 rejected and 1 in progress; every other value shows the done
            // label.
            if (item.getStatus() == 2)
            {
                status = mContext.getResources().getString(R.string.person_label_approval_accept);
            }
            else if (item.getStatus() == 3)
            {
                status = mContext.getResources().getString(R.string.person_label_approval_reject);
            }
            else if (item.getStatus() == 1)
            {
                status = mContext.getResources().getString(R.string.person_label_approval_ing);
            }
            else
            {
                status = mContext.getResources().getString(R.string.apply_label_status_done);
            }
            statusView.setText(status);

            // All three badge backgrounds and colors are loaded on each bind, and only the chosen
            // one is applied below.
            Drawable redBg = mContext.getResources().getDrawable(R.drawable.shape_stoke_red_white);
            Drawable blueBg = mContext.getResources().getDrawable(R.drawable.shape_stoke_blue_white_deep);
            Drawable greenBg = mContext.getResources().getDrawable(R.drawable.shape_stoke_green_white);

            int redColor = mContext.getResources().getColor(R.color.red_F12C20);
            int greenColor = mContext.getResources().getColor(R.color.text_15bc83);
            int blueColor = mContext.getResources().getColor(R.color.blue_deep);

            // Color follows a separate rule from the label: 3 is red, 1 is blue, and everything
            // else, including 2 and unknown values, is green.
            statusView.setBackground(item.getStatus() == 3 ? redBg : (item.getStatus() == 1 ? blueBg : greenBg));
            statusView.setTextColor(item.getStatus() == 3 ? redColor : (item.getStatus() == 1 ? blueColor : greenColor));
        }
    }
}
