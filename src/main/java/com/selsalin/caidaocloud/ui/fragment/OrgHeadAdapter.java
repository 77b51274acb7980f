/*
 * Renders a breadcrumb row of organisation levels. The first entry is always labelled as the whole
 * company, and the last entry is the current level. Every entry except the last is shown in the
 * theme colour with an arrow. Through OrgHeadClickListener, such an entry reports its org id to
 * the listener field when tapped. The last entry is grey, has no arrow and ignores taps.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class OrgHeadAdapter extends BaseQuickAdapter<OrgLinkModel, BaseViewHolder> {
    /**
     * Set from outside. While it is null, taps on breadcrumb entries have no effect.
     */
    OrgSelectListener listener;

    private OrgHeadAdapter() {
        super(R.layout.item_recycler_view_org_head);
    }

    /**
     * Public constructor. The byte argument is ignored, and only the row layout is set.
     */
    public OrgHeadAdapter(byte b) {
        this();
    }

    @Override
    public final void convert(BaseViewHolder holder, OrgLinkModel orgLinkModel) {
        OrgLinkModel orgLinkModel2 = orgLinkModel;
        int adapterPosition = holder.getAdapterPosition();
        TextView textView = (TextView) holder.getView(R.id.org_head_name);
        ImageView imageView = (ImageView) holder.getView(R.id.org_head_arrow);

        // Position 0 ignores the model's org name and always shows the all-company label.
        if (adapterPosition == 0) {
            textView.setText(this.mContext.getResources().getString(R.string.team_label_all_company));
        } else {
            textView.setText(orgLinkModel2.getOrgname());
        }
        // With 3 entries, positions 0 and 1 get the theme colour and an arrow, while position 2 is
        // grey with no arrow.
        textView.setTextColor(adapterPosition != this.mData.size() - 1 ? this.mContext.getResources().getColor(R.color.app_theme) : this.mContext.getResources().getColor(R.color.text_99));
        imageView.setVisibility(adapterPosition != this.mData.size() - 1 ? View.VISIBLE : View.GONE);
        textView.setOnClickListener(new OrgHeadClickListener(this, adapterPosition, orgLinkModel2));
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }
}
