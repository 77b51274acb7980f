/*
 * Shows server addresses in a RecyclerView, marks the row whose address matches the selected one,
 * and gives each row its own click and long-press listener objects. Those listeners read and
 * change this adapter's shared fields. The selected address starts as the value stored under
 * sysBasePathKey. The list comes from ServerAddressList, built with this adapter and the activity.
 * saveAddresses writes every entry except the first back to preferences as a JSON string.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.enity.NetAddressModel;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.List;

/**
 * Adapter for the address list. The fixed row 0 cannot be deleted or long-pressed; only
 * later rows reach the listener.
 */
public final class AddressAdapter extends RecyclerView.Adapter {

    final SettingAddressActivity activity;
    /**
     * Row data; getItemCount treats a null list as empty.
     */
    List<NetAddressModel> addresses;
    /**
     * Address of the row that shows the check mark; a click listener changes it and calls
     * notifyDataSetChanged so every row is redrawn.
     */
    String selectedAddress;
    /**
     * May stay null; both row listeners check for null before calling it.
     */
    AddressChangeListener addressListener;

    AddressAdapter(SettingAddressActivity activity) {
        this.activity = activity;
        this.addresses = new ServerAddressList(this, activity);
        // The stored value is cast to String, so it must be a String or null.
        selectedAddress = (String) SharedPrefs.get2(activity, PreferencesConstant.sysBasePathKey);
    }

    /**
     * Only entries from index 1 on are stored under addressKey; the fixed first one is never written.
     * For example, a list of 5 saves 4 items.
     */
    final void saveAddresses() {
        JSONArray jsonArray = new JSONArray();
        int size = addresses.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                jsonArray.add(addresses.get(i));
            }
        }
        // Overwrites any earlier value; a list of zero or one entry stores an empty array.
        SharedPrefs.put(activity, PreferencesConstant.addressKey, JSONArray.toJSONString(jsonArray));
    }

    @Override
    public final int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;
        // This position is captured at bind time and handed to the click listener, which compares
        // it with 0 to protect the fixed row. The long-press listener instead reads the holder's
        // position when pressed.
        final int adapterPosition = holder.getAdapterPosition();
        final NetAddressModel model = addresses.get(position);
        holder.nameView.setText(model.getName());
        holder.addressView.setText(model.getAddress());
        // A null selection leaves every check mark invisible.
        holder.chooseView.setVisibility(model.getAddress().equals(selectedAddress) ? View.VISIBLE : View.INVISIBLE);
        // 设置点击监听
        holder.itemView.setOnClickListener(new AddressClickListener(this, model, adapterPosition));
        // 设置长按监听
        holder.itemView.setOnLongClickListener(new AddressLongClickListener(this, holder, model));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_address, null);
        return new AddressViewHolder(this, itemView);
    }
}
