/*
 * Builds its rows in code from NetAddressModel entries; setAddresses clears all rows and rebuilds
 * them. Each AddressItemLayout keeps its model, its list position, the shared callback and its
 * check mark view in package-private fields, which the click and long-click listeners it is handed
 * can read.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.NetAddressModel;

import java.util.List;

/**
 * A vertical list of server addresses, one row per address (name above, address below, a check
 * mark at the end). Tapping a row marks it; a long press goes to the LongClickCallback.
 */
public class AddressLinearLayout extends LinearLayout {

    public AddressLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AddressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Replaces the rows with one per address. */
    public void setAddresses(List<NetAddressModel> addresses, LongClickCallback callback) {
        removeAllViews();
        // A null list leaves the layout empty, the same as an empty list.
        if (addresses == null) {
            return;
        }
        for (int i = 0; i < addresses.size(); i++) {
            // Each row gets its index in the list as its position, starting at 0.
            AddressItemLayout item = new AddressItemLayout(getContext(), addresses.get(i), i, callback);
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** One address row. */
    public static class AddressItemLayout extends LinearLayout {
        final NetAddressModel model;
        final int position;
        final LongClickCallback callback;
        final View markView;

        AddressItemLayout(Context context, NetAddressModel model, int position, LongClickCallback callback) {
            super(context);
            this.model = model;
            this.position = position;
            this.callback = callback;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // Padding is 12 dp converted to pixels and truncated, e.g. 36 px at density 3.0 and 18
            // px at 1.5.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            TextView name = new TextView(context);
            name.setText(model.getName());
            name.setTextColor(Color.BLACK);
            TextView address = new TextView(context);
            address.setText(model.getAddress());
            texts.addView(name);
            texts.addView(address);
            // A width of 0 with weight 1 gives the text column all the width that the check mark
            // leaves.
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            TextView mark = new TextView(context);
            mark.setText("\u2713");
            // The check mark starts hidden, and GONE takes no space, so unmarked rows give the
            // texts the full width.
            mark.setVisibility(View.GONE);
            addView(mark, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.markView = mark;

            // Both listeners receive this row itself, so its fields are what they work with.
            setOnClickListener(new AddressItemClickListener(this));
            setOnLongClickListener(new AddressItemLongClickListener(this));
        }
    }
}
