/*
 * Shows the stored server addresses in a list and lets the user add, edit, delete or pick one,
 * then applies a picked address to the whole app. The adapter owns the address list and saves it.
 * This activity wires the adapter to listeners that call back into showDeleteDialog and
 * selectAddress. It also merges results coming back from ModifyAddressActivity into the adapter. A
 * picked address is written under the same preference key that SplashActivity reads at start, so
 * the choice still holds after a restart.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.common.AppState;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.enity.NetAddressModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DialogUtil;
import com.selsalin.caidaocloud.widget.DividerItemDecoration;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class SettingAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initView and read by onActivityResult and onClick, so both assume initView has
     * already run.
     */
    AddressAdapter adapter;

    public static Intent getStartIntent(final Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingAddressActivity.class);
        return intent;
    }

    /**
     * Asks for confirmation before deleting. The row position and whether that row is the selected
     * one are handed to the delete listener, which removes the row when the user confirms.
     */
    void showDeleteDialog(int position, boolean selected) {
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.server_label_delete),
                new SettingAddressDeleteListener(this, selected, position), new SettingAddressCancelListener(this));
    }

    // Saves the picked server address, applies it and returns it to the caller
    void selectAddress(String address) {
        // An empty address is ignored, and the activity stays open with no result set.
        if (!TextUtils.isEmpty(address)) {
            SharedPrefs.put(this, PreferencesConstant.sysBasePathKey, address);
            // The app state, the API factory and the stored preference are all updated, so
            // requests made from now on, and after a restart, go to the new address.
            AppState config = CommonApplication.getInstance2().getAppState();
            config.baseUrl = address;
            CommonApplication.getInstance2().updateAppState(config);
            ApiServiceFactory.setBaseUrl(address);
            Intent intent = new Intent();
            intent.putExtra("RESULT_DATA_ADDRESS", address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void initView(Bundle bundle) {
        setTitleText(getResources().getString(R.string.server_label_title));
        setRightText(getResources().getString(R.string.common_label_done));
        setRightClickListener(new SettingAddressClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.pick_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.dimen.dp_15, 0));

        adapter = new AddressAdapter(this);
        recyclerView.setAdapter(adapter);

        LinearLayout layout = findViewById(R.id.address_add);
        layout.setOnClickListener(this);

        adapter.addressListener = new SettingAddressItemListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                if (null != data) {
                    NetAddressModel address = (NetAddressModel) data.getSerializableExtra("BUNDLE_KEY_MODEL");
                    if (null != address) {
                        // Request 1 comes from the add button. The new model is appended and
                        // saved, and only the last row is announced; for example, three rows grow
                        // to four and row 3 is inserted.
                        adapter.addresses.add(address);
                        adapter.saveAddresses();
                        adapter.notifyItemInserted(adapter.addresses.size() - 1);
                    }
                }
                break;
            }
            case 2: {
                if (null != data) {
                    NetAddressModel address = (NetAddressModel) data.getSerializableExtra("BUNDLE_KEY_MODEL");
                    if (null != address) {
                        int position = -1;
                        // Request 2 carries an edited model. Its row is found by matching ids,
                        // replaced in place and made the selected address, and then the whole list
                        // is redrawn because the selected mark may move between rows.
                        List<NetAddressModel> addresses = adapter.addresses;
                        for (int index = 0; index < addresses.size(); index++) {
                            if (addresses.get(index).getId() == address.getId()) {
                                position = index;
                                break;
                            }
                        }
                        if (position != adapter.getItemCount() && position > 0) {
                            try {
                                adapter.selectedAddress = address.getAddress();
                                adapter.addresses.set(position, address);
                                adapter.saveAddresses();
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add: {
                if (adapter != null && adapter.getItemCount() > 0) {
                    // The adapter's list is cast to ArrayList for the intent, so it must be an
                    // ArrayList. Request code 1 sends the result to the add branch of
                    // onActivityResult.
                    startActivityForResult(ModifyAddressActivity.createIntent(this, ((ArrayList<NetAddressModel>) adapter.addresses)), 1);
                }
                break;
            }
        }
    }
}
