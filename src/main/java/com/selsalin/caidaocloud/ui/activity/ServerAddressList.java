/*
 * Builds the server addresses offered for selection: the built-in official address first, then the
 * addresses stored in preferences as a JSON array. The list is filled once, in the constructor,
 * and keeps the adapter and activity it belongs to.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.enity.NetAddressModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

class ServerAddressList extends ArrayList<NetAddressModel> {
    final AddressAdapter adapter;
    final SettingAddressActivity activity;

    ServerAddressList(final AddressAdapter adapter, final SettingAddressActivity activity) {
        super();
        this.adapter = adapter;
        this.activity = activity;
        // Entry 0 is always the official server, labelled from resources and pointing at
        // ApiServiceFactory.defaultUrl, so stored entries start at index 1.
        add(new NetAddressModel(this.adapter.activity.getResources().getString(R.string.server_label_official_version), ApiServiceFactory.defaultUrl(this.adapter.activity)));
        String addressString = SharedPrefs.getString2(this.adapter.activity, PreferencesConstant.addressKey, null);
        List<NetAddressModel> addresses;
        if (!TextUtils.isEmpty(addressString)) {
            addresses = JSONArray.parseArray(addressString, NetAddressModel.class);
            // A missing or empty preference value, or JSON that parses to null, leaves only the
            // official entry.
            if (null == addresses) {
                addresses = new ArrayList<NetAddressModel>();
            }
        }
        else
        {
            addresses = new ArrayList<NetAddressModel>();
        }
        addAll(addresses);
    }
}
