/*
 * Binds user notice rows in a ListAdapter-based list, giving each row an icon, title, summary and
 * time text. A notice whose nid is -1 gets a red border, a red header background and its own icon,
 * while every other notice gets the common notice icon.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.ListAdapter;
import com.selsalin.caidaocloud.adapter.ViewHolder;
import com.selsalin.caidaocloud.enity.UserNoticeModel;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

public final class NoticeAdapter
        extends ListAdapter<UserNoticeModel> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_fragment_notice_notice_v2;
    }

    @Override
    public final void bindView(ViewHolder holder, int pos) {

        TextView titleView = (TextView) holder.findView(R.id.notice_title);
        TextView timeView = (TextView) holder.findView(R.id.notice_time);
        TextView summaryView = (TextView) holder.findView(R.id.notice_sumary);
        LinearLayout notice_common_bg = (LinearLayout) holder.findView(R.id.notice_common_bg);
        LinearLayout notice_common_head_bg = (LinearLayout) holder.findView(R.id.notice_common_head_bg);
        ImageView iconView = (ImageView) holder.findView(R.id.notice_common_icon);
        UserNoticeModel model = getItem(pos);
        try {
            Drawable drawable = null;
            // Only the -1 case sets the two backgrounds; the other branch changes just the icon.
            if (model.getNid() == -1) {
                notice_common_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_red_border_corner));
                notice_common_head_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_round_top_red));
                drawable = context.getResources().getDrawable(R.drawable.ease_icon_approval_integral);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ease_icon_common_notice);
            }
            iconView.setImageDrawable(drawable);
            // A null or empty description or title shows as empty text.
            summaryView.setText(TextUtils.isEmpty(model.getDescription()) ? "" : model.getDescription());
            titleView.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
            // The time text comes from DateUtil's relative formatting with the adapter context.
            timeView.setText(DateUtil.formatRelativeTime(model.getTime(), getContext()));
        } catch (Exception e) {

        }
    }
}
