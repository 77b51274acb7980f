/*
 * Lists the sub-organizations of one OrgModel with a choice icon per row, in single- or
 * multi-choice mode. Choice state lives in checkedStates, keyed by row position in single mode and
 * by org id in multi mode, and selectedLinks collects the chosen models in multi mode. Each bind
 * attaches two click listeners that change this shared state and report the checked count to
 * callback.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class OrgChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Unchecking stores false instead of removing the key, so its size is not the checked count.
     */
    public SparseBooleanArray checkedStates;
    public List<OrgLinkModel> selectedLinks;

    public OrgModel org;
    public PositionActionListener callback;
    /**
     * Row last tapped through the choice area; -1 until the first such tap.
     */
    int lastPosition = -1;
    public boolean singleChoice;

    public OrgChooseAdapter(Context context) {
        this.context = context;
        this.org = null;
        singleChoice = false;
        checkedStates = new SparseBooleanArray();
        selectedLinks = new ArrayList();
    }

    public final int getCheckedCount() {
        if (checkedStates == null) {
            return 0;
        }
        int total = 0;
        // Counts only true entries, so {5: true, 7: false} gives 1.
        for (int pos = 0; pos < checkedStates.size(); pos++) {
            int key = checkedStates.keyAt(pos);
            if (checkedStates.get(key)) {
                total++;
            }
        }
        return total;
    }

    public final int getItemCount() {
        // Zero when no org is set or it has no sub-orgs.
        return org == null || org.getSuborg() == null || org.getSuborg().size() == 0 ? 0 : org.getSuborg().size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final OriginViewHolder viewHolder = (OriginViewHolder) holder;
        final List<OrgLinkModel> subOrgs = org.getSuborg();
        final OrgLinkModel model = subOrgs.get(pos);
        viewHolder.nameView.setText(model.getOrgname());
        viewHolder.arrowView.setVisibility(model.isparent() ? View.VISIBLE : View.INVISIBLE);
        // single choice is keyed by position, multi choice by org id
        viewHolder.chooseIcon.setSelected(singleChoice ? checkedStates.get(pos) :
                checkedStates.get(model.getOrgid()));
        // Tapping the choice area toggles the row; tapping elsewhere on the row reports a parent
        // org through the callback or toggles a leaf, as OrgLinkClickListener decides.
        viewHolder.chooseContent.setOnClickListener(new OrgChooseClickListener(this, pos,
                viewHolder, subOrgs, model));
        viewHolder.itemView.setOnClickListener(new OrgLinkClickListener(this, model, subOrgs,
                pos, viewHolder));


    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_choose_origin, null);
        return new OriginViewHolder(this, view);
    }
}
