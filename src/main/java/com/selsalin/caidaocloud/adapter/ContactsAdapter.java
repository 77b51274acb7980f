/*
 * Backs a contacts ListView from the adapter's own copy of the contact list. getView marks a row
 * as the start of a letter group by asking getPositionForLetter whether this row is the first with
 * its sort letter. The side bar uses the same lookup to jump to a letter.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalin.caidaocloud.im.adapter.ContactViewHolder;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts sorted by letter in a ListView: each letter's first contact carries the letter bar, and the side
 * bar finds a letter's first row through {@link #getPositionForLetter(int)}.
 */
public final class ContactsAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContactsModel> contacts = new ArrayList<ContactsModel>();

    public ContactsAdapter(Context context, List<ContactsModel> contacts) {
        this.context = context;
        // The given list is copied, so the caller's later changes do not show until setData is
        // called.
        if (contacts != null) {
            this.contacts.addAll(contacts);
        }
    }

    /**
     * Replaces the whole list and refreshes the view. Null data means no contacts.
     */
    public void setData(List<ContactsModel> data) {
        contacts.clear();
        if (data != null) {
            contacts.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Row of the first contact whose sort letter is the given one, or -1. */
    public int getPositionForLetter(int letter) {
        // This is a linear scan from the top. For sort letters A, A, B, a request for 'B' (66)
        // returns 2.
        for (int i = 0; i < contacts.size(); i++) {
            String sort = contacts.get(i).getSortLetters();
            // Only the first character is compared, after uppercasing, so "b" and "Bx" both match
            // 'B'.
            if (sort != null && sort.length() > 0 && sort.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactsModel getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // Holders are created once per inflated row and recovered from the tag when a row is
        // recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_module_contacts, parent, false);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        ContactsModel contact = contacts.get(position);
        String sort = contact.getSortLetters();
        // With sort letters A, A, B, rows 0 and 2 show the letter bar and row 1 hides it. If
        // contacts of one letter are not next to each other, only the earliest one gets the bar.
        boolean firstOfLetter = sort != null && sort.length() > 0
                && getPositionForLetter(sort.toUpperCase().charAt(0)) == position;
        // Contacts whose sort letter is exactly "☆" never show the bar. The text is still set so
        // the view stays consistent when it is recycled.
        holder.letterArea.setVisibility(firstOfLetter && !"☆".equals(sort) ? View.VISIBLE : View.GONE);
        holder.letterView.setText(sort);
        holder.nameView.setText(contact.getName());
        // The check view is absent in some layouts and is always hidden here.
        if (holder.checkView != null) {
            holder.checkView.setVisibility(View.GONE);
        }
        ImageLoader.getInstance(context).with(context).loadCircleImage(contact.getHeadPath(), holder.headView);
        return convertView;
    }
}
