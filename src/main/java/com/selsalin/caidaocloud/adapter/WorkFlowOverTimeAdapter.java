/*
 * Binds WorkFlowOverTime rows into an overtime card: a start-to-end time range and an approval
 * status badge whose label, background and text color depend on the numeric status. Binding is
 * skipped when the item passed to convert is not in mData.
 */
package com.selsalin.caidaocloud.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.WorkFlowOverTime;
import com.selsalin.caidaocloud.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class WorkFlowOverTimeAdapter extends BaseQuickAdapter
{
    public WorkFlowOverTimeAdapter()
    {
        super(R.layout.layout_item_work_flow_overtime);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data)
    {
        WorkFlowOverTime item = (WorkFlowOverTime) data;
        int pos = this.mData.indexOf(item);
        TextView workTimeView = helper.getView(R.id.workflow_work_time);

        TextView statusView = helper.getView(R.id.workflow_work_status);

        if (pos != -1)
        {
            // Start and end times arrive in seconds and are multiplied by 1000 into milliseconds
            // for DateUtil.formatTime, then joined with a bare hyphen. The long factor makes the
            // multiplication use long arithmetic, so large second counts do not overflow int.
            String time = DateUtil.formatTime(item.getStart_time() * 1000L) + "-" + DateUtil.formatTime
                    (item.getEnd_time() * 1000L);
            workTimeView.setText(time);

            String status;
            // Labels: 2 is accepted, 3 rejected, 1 in progress, and any other value is done.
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

            Drawable redBg = mContext.getResources().getDrawable(R.drawable.shape_stoke_red_white);
            Drawable blueBg = mContext.getResources().getDrawable(R.drawable.shape_stoke_blue_white_deep);
            Drawable greenBg = mContext.getResources().getDrawable(R.drawable.shape_stoke_green_white);

            int redColor = mContext.getResources().getColor(R.color.red_F12C20);
            int greenColor = mContext.getResources().getColor(R.color.text_15bc83);
            int blueColor = mContext.getResources().getColor(R.color.blue_deep);

            // Badge styling treats only 3 and 1 as special cases, red and blue; status 2 and every
            // unrecognised status are drawn green.
            statusView.setBackground(item.getStatus() == 3 ? redBg : (item.getStatus() == 1 ? blueBg : greenBg));
            statusView.setTextColor(item.getStatus() == 3 ? redColor : (item.getStatus() == 1 ? blueColor : greenColor));
        }
    }
}
