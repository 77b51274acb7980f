/*
 * Binds each WorkItemModel row of a duty list into the work-flow duty layout: a day-type label, a
 * start-to-end time range and an address. BaseQuickAdapter calls convert for each row; convert
 * formats both minute counts through formatMinutes, and leaves the row's views untouched when the
 * item cannot be found in mData.
 */
package com.selsalin.caidaocloud.adapter;

import android.widget.TextView;

import com.selsalin.caidaocloud.enity.WorkItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class DutyAdapter extends BaseQuickAdapter
{
    public DutyAdapter()
    {
        super(R.layout.layout_item_work_flow_duty);
    }

    // Converts a count of minutes into "HH:mm".
    private static String formatMinutes(String time)
    {
        // The value is parsed back from digits, so only whole minutes reach here; for example 545
        // gives 9 hours and 5 minutes, printed "09:05", and hours are not wrapped at 24, so 1500
        // prints "25:00".
        int minuteTotal = Integer.parseInt(time);

        int hour = minuteTotal / 60;
        int minute = minuteTotal % 60;

        String minuteStr = String.valueOf(minute);
        if (minute < 10)
        {
            minuteStr = "0" + minuteStr;
        }

        String hourStr = String.valueOf(hour);
        if (hour < 10)
        {
            hourStr = "0" + hourStr;
        }

        return hourStr + ":" + minuteStr;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data)
    {
        WorkItemModel item = (WorkItemModel) data;
        int pos = this.mData.indexOf(item);
        TextView timeView = helper.getView(R.id.workflow_duty_time);
        TextView addressView = helper.getView(R.id.workflow_duty_address);

        TextView statusView = helper.getView(R.id.workflow_duty_status);

        if (pos != -1)
        {
            String status;
            // Type 1 is a work day and 2 an off day; every other value falls through to the
            // holiday label.
            if (item.getDateType() == 1)
            {
                status = mContext.getResources().getString(R.string.calendar_label_work_day);
            }
            else if (item.getDateType() == 2)
            {
                status = mContext.getResources().getString(R.string.calendar_label_off_day);
            }
            else
            {
                status = mContext.getResources().getString(R.string.calendar_label_holiday);
            }

            statusView.setText(status);

            String timeStr = formatMinutes(String.valueOf(item.getStartTime())) + " - " +
                    formatMinutes(String.valueOf(item.getEndTime()));

            timeView.setText(timeStr);
            addressView.setText(item.getAddr());
        }
    }
}
