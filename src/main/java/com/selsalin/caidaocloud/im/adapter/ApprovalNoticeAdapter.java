package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.ListAdapter;
import com.selsalin.caidaocloud.adapter.ViewHolder;
import com.selsalin.caidaocloud.enity.ApplyItem;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

/**
 * 审批通知消息适配器
 */
public final class ApprovalNoticeAdapter extends ListAdapter<ApplyItem> {
    public ApprovalNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_listview_approval_notice;
    }

    @Override
    public final void bindView(ViewHolder holder, int position) {
        ApplyItem item = items.get(position);
        TextView title = (TextView) holder.findView(R.id.approval_notice_title);
        TextView date = (TextView) holder.findView(R.id.approval_notice_time);
        TextView content = (TextView) holder.findView(R.id.approval_notice_content);
        title.setText(item.title);
        // timestamp is treated as seconds and multiplied up to milliseconds. The 1000L makes the
        // multiplication use long arithmetic, so a value like 1,700,000,000 does not overflow int.
        date.setText(DateUtil.formatTime(item.timestamp * 1000L));
        content.setText(item.content);
    }
}
