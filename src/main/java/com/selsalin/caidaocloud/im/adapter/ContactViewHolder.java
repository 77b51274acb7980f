/*
 * Holds one contact or group row's views, looked up once by id so BaseContactsAdapter can bind the
 * avatar, name, letter bar and check mark. Both the contact and group layouts use this holder, so
 * an id absent from a layout leaves that field null.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

/**
 * 成员布局
 *
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout letterArea;
    public TextView letterView;
    public ImageView headView;
    public TextView nameView;
    public ImageView checkView;

    public ContactViewHolder(View itemView) {
        super(itemView);
        headView = (ImageView) itemView.findViewById(R.id.item_module_contacts_headimg);
        nameView = (TextView) itemView.findViewById(R.id.item_module_contacts_name);
        letterArea = (LinearLayout) itemView.findViewById(R.id.item_module_contacts_letter_area);
        letterView = (TextView) itemView.findViewById(R.id.item_module_contacts_letter);
        checkView = (ImageView) itemView.findViewById(R.id.item_module_contacts_choose);
    }
}
