/*
 * Shows linked organisations followed by one trailing add row, and all rows use this adapter as
 * their click listener. Positions 0 to size-1 map directly onto items and the last position is the
 * add row, so the list never has zero rows. Clicks are routed by view id: the add icon calls
 * onAddClick, and a delete button passes the OrgLinkModel tagged on it during binding to
 * onDeleteClick.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class OrgMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    public List<OrgLinkModel> items;

    public OrgMemberListener listener;

    public OrgMemberAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * A null list is ignored, and the current items and rows stay as they are.
     */
    public final void setItems(List<OrgLinkModel> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // One extra row holds the add entry: 3 organisations give 4 rows, and an empty list gives
        // 1.
        if (items == null || items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The add row (type 1) is the position just past the last item, such as position 3 of 4
        // rows, or position 0 when the list is empty.
        if (items == null || items.size() == 0 || (items.size() != 0 && position == items.size())) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AddMemberViewHolder) {
            AddMemberViewHolder addHolder = (AddMemberViewHolder) viewHolder;
            addHolder.tipsView.setTextSize(16);
            addHolder.addIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_integral_add));
            addHolder.tipsView.setVisibility(View.VISIBLE);
            addHolder.tipsView.setText(context.getResources().getString(R.string.server_label_add));
        } else {
            OrgLinkModel item = items.get(position);
            MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;

            memberViewHolder.headView.setImageDrawable(context.getResources().getDrawable(R.drawable.df_round_org));
            memberViewHolder.nameView.setTextSize(16);
            memberViewHolder.nameView.setSingleLine(true);
            memberViewHolder.nameView.setEllipsize(TextUtils.TruncateAt.END);
            memberViewHolder.nameView.setText(item.getOrgname());
            // The tag tells onClick which organisation's delete was tapped, and rebinding a
            // recycled holder replaces it.
            memberViewHolder.deleteButton.setTag(item);
            memberViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        // Both holder kinds register this adapter, so the view id tells the add icon from a delete
        // button; clicks while no listener is set are dropped.
        switch (view.getId()) {
            case R.id.edit_member_add:
                if (listener != null) {
                    listener.onAddClick();
                }
                break;
            case R.id.edit_member_delete:
                OrgLinkModel model = (OrgLinkModel) view.getTag();
                if (listener != null) {
                    listener.onDeleteClick(model);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            View addView = LayoutInflater.from(context).inflate(R.layout.item_recycle_add, null);
            return new AddMemberViewHolder(this, addView);
        } else {
            View memberView = LayoutInflater.from(context).inflate(R.layout.item_recycle_member, null);
            return new MemberViewHolder(this, memberView);
        }
    }
}
