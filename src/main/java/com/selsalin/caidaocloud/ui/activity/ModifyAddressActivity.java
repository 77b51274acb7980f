/*
 * Lets the user add a server address or edit an existing one, then returns it to the caller as an
 * activity result. readArguments decides the mode: a BUNDLE_KEY_MODEL extra means that model is
 * being edited, and BUNDLE_KEY_MODEL_LIST supplies the existing addresses for the duplicate check.
 * The done button reaches saveAddress through ModifyAddressClickListener, which validates the
 * inputs. On success it puts the model under BUNDLE_KEY_MODEL with RESULT_OK and closes the
 * screen; the back button finishes without a result.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.NetAddressModel;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class ModifyAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText nameEdit;
    EditText urlEdit;
    private TextView sampleUrlView;
    private LinearLayout nameImageLayout;
    private LinearLayout addressImageLayout;

    NetAddressModel addressModel;
    private List<NetAddressModel> modelList;
    /**
     * True only when readArguments found a model. initViews reads it for the title and the
     * prefill, so it must already be set by then; otherwise it stays false and the add-mode title
     * is used.
     */
    boolean isEditing;

    public static Intent createIntent(Context context, ArrayList<NetAddressModel> modelList) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_MODEL_LIST", modelList);
        return intent;
    }

    /**
     * Edit-mode entry point: the model being edited is passed along with the list.
     */
    public static Intent createIntent(Context context, ArrayList<NetAddressModel> modelList, NetAddressModel model) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_MODEL_LIST", modelList);
        intent.putExtra("BUNDLE_KEY_MODEL", model);
        return intent;
    }

    // 校验输入的名称和地址，通过后返回结果
    static void saveAddress(ModifyAddressActivity activity) {
        String name = activity.nameEdit.getEditableText().toString();
        String url = activity.urlEdit.getEditableText().toString();
        // An empty name or address skips every other check and falls through to the empty-input
        // toast at the end.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                ToastUtils.show(activity.getResources().getString(R.string.server_error_url_start));
                return;
            }
            // 带路径的地址必须以"/"结尾
            boolean endsWithSlash = true;
            int lastSlash = url.lastIndexOf("/");
            if (lastSlash != -1 && url.split("/").length > 2 && lastSlash != url.length() - 1) {
                endsWithSlash = false;
            }
            if (!endsWithSlash) {
                ToastUtils.show(activity.getResources().getString(R.string.server_error_url_end));
                return;
            }
            // okhttp's HttpUrl.parse returns null for text it cannot read as an http or https URL.
            // That case reuses the bad-prefix message and moves focus to the address field.
            if (HttpUrl.parse(activity.urlEdit.getEditableText().toString()) != null) {
                Intent intent = new Intent();
                // A duplicate only shows its toast inside isDuplicateUrl; the screen stays open
                // and no result is set.
                if (!activity.isDuplicateUrl(url)) {
                    // In edit mode the passed-in model is updated and returned, so the caller gets
                    // that object back with the new values; in add mode a fresh model is built.
                    if (activity.isEditing && activity.addressModel != null) {
                        activity.addressModel.setAddress(url);
                        activity.addressModel.setName(name);
                        intent.putExtra("BUNDLE_KEY_MODEL", activity.addressModel);
                    } else {
                        intent.putExtra("BUNDLE_KEY_MODEL", new NetAddressModel(name, url));
                    }
                    activity.setResult(RESULT_OK, intent);
                    // Closing through onBackPressed after setResult hands RESULT_OK and the intent
                    // back to the caller.
                    activity.onBackPressed();
                }
                return;
            }
            ToastUtils.show(activity.getResources().getString(R.string.server_error_url_start));
            activity.urlEdit.requestFocus();
            return;
        }
        ToastUtils.show(activity.getResources().getString(R.string.server_error_empty));
    }

    /**
     * Compares by exact string equality, so addresses that differ only in case or a trailing slash
     * count as different. The list comes from readArguments.
     */
    private boolean isDuplicateUrl(String url) {
        for (NetAddressModel model : modelList) {
            if (url.equals(model.getAddress())) {
                ToastUtils.show(getResources().getString(R.string.server_error_url_same));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void initViews(Bundle bundle) {
        String title = getResources().getString(isEditing ? R.string.server_label_title : R.string.server_label_add_url);
        // 添加标题
        setTitleText(title);
        // 添加完成按钮
        setRightText(getResources().getString(R.string.common_label_done));
        // 添加点击事件
        setRightClickListener(new ModifyAddressClickListener(this));

        nameEdit = (EditText) findViewById(R.id.address_edit_name);
        urlEdit = (EditText) findViewById(R.id.address_edit_url);
        sampleUrlView = (TextView) findViewById(R.id.address_sample_name);
        nameImageLayout = (LinearLayout) findViewById(R.id.address_image_name);
        addressImageLayout = (LinearLayout) findViewById(R.id.address_image_address);

        sampleUrlView.setText("http://203.0.113.10/open_cloud/");

        // Fields are prefilled only in edit mode, and the cursor is placed at the end of each.
        if (isEditing && addressModel != null) {
            nameEdit.setText(addressModel.getName());
            urlEdit.setText(addressModel.getAddress());
            nameEdit.setSelection(nameEdit.getEditableText().length());
            urlEdit.setSelection(urlEdit.getEditableText().length());
        }

        nameImageLayout.setOnClickListener(this);
        addressImageLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public final void readArguments(Bundle savedState) {
        super.readArguments(savedState);
        if (getIntent() != null) {
            addressModel = (NetAddressModel) getIntent().getSerializableExtra("BUNDLE_KEY_MODEL");
            modelList = (List<NetAddressModel>) getIntent().getSerializableExtra("BUNDLE_KEY_MODEL_LIST");
            isEditing = (addressModel != null);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_add_address;
    }

    @Override
    public void onClick(View v) {
        // Tapping the name or address row only moves focus into that field. Back finishes with no
        // result set, so the caller receives RESULT_CANCELED; any other id is ignored.
        EditText editText;
        switch (v.getId()) {
            case R.id.address_image_name:
                editText = nameEdit;
                break;
            case R.id.address_image_address:
                editText = urlEdit;
                break;
            case R.id.base_head_back:
                finish();
                return;
            default:
                return;
        }
        editText.requestFocus();
    }
}
