/*
 * Fills each survey row from a SurveyInfo with its title, an answered or unanswered label and a
 * creation date. It uses the one-argument ListAdapter constructor, so the layout comes from
 * getLayoutId.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.SurveyInfo;
import com.qingyue.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SurveyListAdapter extends ListAdapter<SurveyInfo>
{
    private SimpleDateFormat dateFormat;

    public SurveyListAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.item_listview_survey;
    }

    @Override
    public final void bindView(ViewHolder viewHolder, int position)
    {
        SurveyInfo info = items.get(position);
        TextView nameView = viewHolder.findView(R.id.item_survey_name);
        TextView statusView = viewHolder.findView(R.id.item_survey_status);
        TextView timeView = viewHolder.findView(R.id.item_survey_time);

        nameView.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());

        // Status 0 and 1 pick the two labels; any other value leaves the status text empty.
        String status = "";
        if (info.getStatus() == 0)
        {
            status = getContext().getResources().getString(R.string.my_survey_un_answer);
        }
        else if (info.getStatus() == 1)
        {
            status = getContext().getResources().getString(R.string.my_survey_answer);
        }
        statusView.setText(status);

        String time = "";
        // A creation time of 0 is treated as absent and shows an empty date.
        if (info.getCrttime() != 0)
        {
            // creation time is in seconds
            long tempTime = info.getCrttime() * 1000L;
            // The formatter is built on first use and kept for later rows, using the device's
            // default locale and time zone.
            if (dateFormat == null)
            {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            }
            time = dateFormat.format(new Date(tempTime));
        }
        timeView.setText(time);
    }

}
