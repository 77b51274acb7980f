/*
 * Feeds a RecyclerView with one avatar cell per PolicyPointPerson, plus one final cell that shows
 * the more icon. onCreateViewHolder always builds a PolicyPointViewHolder. onBindViewHolder
 * compares the position with the list size to choose an avatar or the icon, then installs a click
 * listener that gets this adapter and the position.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.policy.PolicyPointPerson;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows avatars of people, followed by one trailing cell that opens the full list for policyId.
 */
public final class PolicyPointAvatarAdapter extends RecyclerView.Adapter {
    public List<PolicyPointPerson> persons;
    Context context;
    String policyId;
    private ImageLoader imageLoader;

    public PolicyPointAvatarAdapter(Context context, List<PolicyPointPerson> policyPointPersons, String policyId) {
        this.context = context;
        this.policyId = policyId;
        // The caller's list is kept rather than copied, so changes to it show after a notify.
        persons = policyPointPersons;
        // Null input becomes an empty list, so persons is non-null after construction.
        if (persons == null) {
            persons = new ArrayList<>();
        }
        // The shared loader is fetched once here and reused for every bind.
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getItemCount() {
        // persons is public and can be set to null after construction, and this check still counts
        // the more cell.
        if (persons == null) return 1;
        // There is one extra cell after the persons: 3 persons give 4 cells, and an empty list
        // gives 1.
        return persons.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The base implementation returns RecyclerView.NO_ID, so cells have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PolicyPointViewHolder policyHolder = (PolicyPointViewHolder) holder;
        // With no persons, the single cell shows the more icon. Its visibility is left as it is
        // here.
        if (persons == null || persons.size() == 0) {
            policyHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_policy_point_more));
        } else {
            if (position == persons.size()) {
                policyHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_policy_point_more));
                // The more cell keeps its space but stays invisible until there are at least 15
                // persons. For example, 14 persons hide it and 15 show it.
                policyHolder.avatar.setVisibility(persons.size() < 15 ? View.INVISIBLE : View.VISIBLE);
            } else {
                // Set visible again because a recycled holder may have been the invisible more
                // cell.
                policyHolder.avatar.setVisibility(View.VISIBLE);
                String m = persons.get(position).getPhoto();
                // The photo path is appended to ApiServiceFactory.baseUrl as it is, with no
                // separator added between them.
                imageLoader.with(context).loadCircleImage(ApiServiceFactory.baseUrl + m, policyHolder.avatar);
            }
        }
        // The position is captured at bind time and checked against the current persons list when
        // the cell is clicked.
        policyHolder.itemView.setOnClickListener(new PolicyPointClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only PolicyPointViewHolder is ever created, so the cast in onBindViewHolder holds.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_policy_point_person, null, false);
        return new PolicyPointViewHolder(this, view);
    }
}
