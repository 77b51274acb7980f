/*
 * Holds the views of one OrgChooseAdapter row: a choose icon, a content area, a right arrow and a
 * name label, all looked up by id once at creation. It keeps its owning adapter in owner but sets
 * no listeners itself.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

public final class OriginViewHolder extends RecyclerView.ViewHolder {
    OrgChooseAdapter owner;
    public ImageView chooseIcon;
    public LinearLayout chooseContent;
    public ImageView arrowView;
    public TextView nameView;
    public OriginViewHolder(OrgChooseAdapter orgChooseAdapter, View itemView) {
        super(itemView);
        owner = orgChooseAdapter;
        chooseIcon = (ImageView) itemView.findViewById(R.id.item_origin_choose);
        nameView = (TextView) itemView.findViewById(R.id.item_origin_name);
        arrowView = (ImageView) itemView.findViewById(R.id.item_origin_right_arrow);
        chooseContent = (LinearLayout) itemView.findViewById(R.id.item_origin_chooseContent);
    }
}
