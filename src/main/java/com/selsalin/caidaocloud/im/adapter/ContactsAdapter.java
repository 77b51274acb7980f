/*
 * Binds rows through the base adapter and then replaces each row's click listener with a
 * ContactClickListener. Clicks therefore go to listener, not to the base item-click and
 * multi-select handling.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.im.entity.ContactsModel;

public final class ContactsAdapter extends BaseContactsAdapter<ContactsModel> {

    public ContactSelectListener listener;

    public ContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        ContactsModel item = getItem(position);

        viewHolder.itemView.setOnClickListener(new ContactClickListener(this, item));
    }
}
