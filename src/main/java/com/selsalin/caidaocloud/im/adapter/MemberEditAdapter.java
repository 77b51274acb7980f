/*
 * Shows a list of IM members followed by one extra "add" cell, binding each member's circular
 * photo, name and delete icon. View type 1 is the add cell and 0 a member cell, and creation and
 * binding both branch on it. Clicks land in onClick, which hands them to the MemberEditListener,
 * and the caller then updates the rows through setMembers or removeMember.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class MemberEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Receives add and delete clicks; each call is skipped while this is null.
     */
    public MemberEditListener listener;
    /**
     * When false, no member shows a delete icon.
     */
    private boolean editable;
    private List<IMMemberModel> members = new ArrayList();
    private Context context;
    private ImageLoader imageLoader;
    private boolean simpleMode;

    // simpleMode renders larger text and shows the "add" label
    public MemberEditAdapter(Context context) {
        // The one-argument form makes the list editable and turns on simpleMode, which the
        // two-argument form leaves false.
        this(context, true);
        simpleMode = true;
    }

    public MemberEditAdapter(Context context, boolean editable) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance(context);
        this.editable = editable;
    }

    public final void removeMember(IMMemberModel model) {
        int pos = members.indexOf(model);
        members.remove(model);
        notifyItemRemoved(pos);
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the items are copied into the
     * adapter's own list, so later adds or removes on the argument do not show.
     */
    public final void setMembers(List<IMMemberModel> members) {
        if (members == null) {
            return;
        }
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public final int getItemCount() {
        // One more than the member count, the extra slot being the add cell; with no members only
        // the add cell shows, and 3 members give 4 items.
        return members == null || members.size() == 0 ? 1 : members.size() + 1;
    }

    public final int getItemViewType(int position) {
        // The add cell sits just past the last member, at position 3 when there are 3 members.
        return members == null || members.size() == 0 || position == members.size() ? 1 : 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof MemberEditViewHolder) {
            IMMemberModel model = members.get(pos);
            MemberEditViewHolder viewHolder = (MemberEditViewHolder) holder;
            // URLs starting with "http" load as they are; anything else, including an empty value,
            // is taken as a server path and prefixed with the API base URL.
            if (!TextUtils.isEmpty(model.getPhotoUrl()) && model.getPhotoUrl().startsWith("http")) {
                imageLoader.with(context).loadCircleImage(model.getPhotoUrl(), viewHolder.headView);
            } else {
                String path = ApiServiceFactory.baseUrl + model.getPhotoUrl();
                imageLoader.with(context).loadCircleImage(path, viewHolder.headView);
            }
            if (simpleMode) {
                viewHolder.userName.setTextSize(16f);
            }
            viewHolder.userName.setText(model.getEmpName());
            viewHolder.deleteIcon.setTag(model);
            // The current user from UserUtils never gets a delete icon; INVISIBLE rather than GONE
            // keeps every member cell the same size.
            boolean isSelf = UserUtils.getInstance(context).getImUser().equals(model.getImUser());
            viewHolder.deleteIcon.setVisibility(editable && !isSelf ? View.VISIBLE : View.INVISIBLE);
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            if (simpleMode) {
                addViewHolder.addTips.setTextSize(16f);
                addViewHolder.addIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_integral_add));
            }
            addViewHolder.addTips.setVisibility(simpleMode ? View.VISIBLE : View.GONE);
            addViewHolder.addTips.setText(simpleMode ? context.getResources().getString(R.string.server_label_add) : "");
        }
    }


    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_member_add:
                if (listener != null) {
                    listener.onAddClick();
                }
                break;
            case R.id.edit_member_delete:
                // The tag is the member stored on the delete icon when its row was bound.
                IMMemberModel model = (IMMemberModel) v.getTag();
                if (listener != null)
                    listener.onDeleteClick(model);
                break;
            default:
                break;
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View cell = LayoutInflater.from(context).inflate(R.layout.item_recycle_add, null);
            return new AddViewHolder(this, cell);
        }
        View cell = LayoutInflater.from(context).inflate(R.layout.item_recycle_member, null);
        return new MemberEditViewHolder(this, cell);
    }
}
