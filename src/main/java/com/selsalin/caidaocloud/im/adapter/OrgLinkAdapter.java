/*
 * Shows a sequence of org names in which every entry but the last carries an arrow and the theme
 * colour, while the last has no arrow and uses the text_6f colour.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.ListAdapter;
import com.selsalin.caidaocloud.adapter.ViewHolder;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.qingyue.cloud.R;

import java.util.List;

public final class OrgLinkAdapter
        extends ListAdapter<OrgLinkModel> {

    public OrgLinkAdapter(Context context, List<OrgLinkModel> listLink) {
        // The row layout and the initial list go to the ListAdapter base.
        super(context, R.layout.item_fragment_im_findfriend_orglink,
                listLink);
    }

    @Override
    public final void bindView(ViewHolder holder, int pos) {
        OrgLinkModel model = getItem(pos);

        TextView nameView = (TextView) holder.findView(R.id.im_orglink_name);
        TextView arrowView = (TextView) holder.findView(R.id.im_orglink_arrow);

        nameView.setText(model.getOrgname());
        // The last entry is at getCount() - 1; with 3 entries only position 2 loses its arrow.
        arrowView.setVisibility(pos == getCount() - 1 ?
                View.GONE : View.VISIBLE);
        nameView.setTextColor(pos == getCount() - 1 ?
                context.getResources().getColor(R.color.text_6f) :
                context.getResources().getColor(R.color.app_theme));
    }
}
