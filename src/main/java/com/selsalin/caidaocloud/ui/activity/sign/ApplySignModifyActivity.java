/*
 * Lets the user correct an abnormal sign record passed in as a SignResult, whose reason list
 * decides whether the time error block, the address error block or both are shown with their
 * switches enabled. The user can pick a new hour and minute, choose with the address switch
 * between the normal and the registered address, enter a reason and attach photos. buildModifyJson
 * turns these values into a ModifySignReq JSON body, and the static createModifyJson exposes it to
 * other classes in the package. Submission either uploads the attachments first through
 * ApplySignModifyUploadCallback or calls modifySignResult directly.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.adapter.PickFileAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ModifySignReq;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.ui.view.ItemSpacingDecoration;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.SwitchTypeButton;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class ApplySignModifyActivity extends BaseActivity implements View.OnClickListener, DatePicker.DateSelectListener {

    /**
     * Extras key for the Serializable SignResult.
     */
    private static final String BUNDLE_KEY_SIGN_RESULT = "BUNDLE_KEY_SIGN_RESULT";
    private TextView timeView;
    private TextView errorTimeView;
    private TextView addressView;
    private TextView errorAddressView;
    private TextView modifiedTimeView;
    private SwitchTypeButton modifyTimeSwitch;
    private SwitchTypeButton modifyAddressSwitch;
    private EditText reasonInput;
    private View timeErrorLayout;
    private View addressErrorLayout;
    PickFileAdapter fileAdapter;
    /**
     * Kept in step with fileAdapter; the upload path is taken only when this list is non-empty.
     */
    ArrayList<String> selectedFiles = new ArrayList<>();
    boolean replaceSelection;
    SignService signRequest;
    /**
     * Null if the extra is missing; initViews and buildModifyJson then skip their record-based
     * work.
     */
    SignResult signResult;
    LinearLayout timeContainer;
    /**
     * Milliseconds; it starts at the registered time, so leaving the picker alone still submits
     * the original time.
     */
    private long selectedTime;

    ApiCallback submitCallback = new ApplySignModifyResultCallback(this);
    private View modifyTimeLayout;
    private View modifyAddressLayout;

    /**
     * SignResult travels as a Serializable extra and readExtras reads it back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context packageContext, SignResult signResult) {
        Intent intent = new Intent(packageContext, ApplySignModifyActivity.class);
        intent.putExtra(BUNDLE_KEY_SIGN_RESULT, signResult);
        return intent;
    }

    /**
     * Static entry point that builds the request body with an uploaded attachment path.
     */
    static String createModifyJson(ApplySignModifyActivity activity, String attachPath) {
        return activity.buildModifyJson(attachPath);
    }

    @Override
    public final void readExtras(final Bundle extras) {
        super.readExtras(extras);
        signResult = (SignResult) getIntent().getSerializableExtra(BUNDLE_KEY_SIGN_RESULT);
    }

    @Override
    public final void initViews(final Bundle should_be_null) {

        timeView = findViewById(R.id.apply_sign_result_time);
        errorTimeView = findViewById(R.id.apply_sign_result_error_time);
        addressView = findViewById(R.id.apply_sign_result_address);
        errorAddressView = findViewById(R.id.apply_sign_result_error_address);
        modifiedTimeView = findViewById(R.id.apply_sign_result_modify_time_result);
        modifyTimeSwitch = findViewById(R.id.apply_sign_result_modify_time);
        modifyAddressSwitch = findViewById(R.id.apply_sign_result_modify_address);
        reasonInput = findViewById(R.id.apply_sign_result_modify_reason);
        timeErrorLayout = findViewById(R.id.apply_sign_result_timeLayout);
        modifyTimeLayout = findViewById(R.id.apply_modify_time_layout);
        modifyAddressLayout = findViewById(R.id.apply_modify_address_layout);
        addressErrorLayout = findViewById(R.id.apply_sign_result_addressLayout);
        timeContainer = findViewById(R.id.apply_sign_result_time_layout);
        RecyclerView fileList = findViewById(R.id.apply_sign_result_file);
        Button submitButton = findViewById(R.id.apply_sign_result_submit);
        LinearLayout addressLayout = findViewById(R.id.apply_sign_result_address_layout);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        fileList.setLayoutManager(layoutManager);
        fileList.addItemDecoration(new ItemSpacingDecoration(this));

        fileAdapter = new PickFileAdapter();

        fileList.setAdapter(fileAdapter);
        fileAdapter.listener = new ApplySignModifyPhotoCallback(this);

        modifyTimeSwitch.setOnCheckedChangeListener(new ApplySignModifyVisibilityListener(this));
        modifyAddressSwitch.setOnCheckedChangeListener(new ApplySignModifyEmptyCheckListener(this));

        setTitleText(getResources().getString(R.string.sign_handle_exception_title));

        // When signResult is null this whole block is skipped, and the views keep their layout
        // defaults.
        if (signResult != null) {
            List<String> reason = signResult.getReason();
            // Reason codes are matched as exact strings; each code present shows its error block
            // and enables its switch.
            if (reason.contains("TIME_ERR")) {
                timeErrorLayout.setVisibility(View.VISIBLE);
                modifyTimeSwitch.setEnabled(true);
                // regTime is in seconds, so it is scaled to milliseconds both for display and for
                // selectedTime.
                errorTimeView.setText(DateUtil.formatDateTime(signResult.getRegTime() * 1000L));
            }
            if (reason.contains("LOCAL_ERR")) {
                addressErrorLayout.setVisibility(View.VISIBLE);
                modifyAddressSwitch.setEnabled(true);
                errorAddressView.setText(signResult.getRegAddr());
            }

            timeView.setText(signResult.getNormalDate());
            addressView.setText(signResult.getNormalAddr());

            selectedTime = signResult.getRegTime() * 1000L;
            modifiedTimeView.setText(DateUtil.formatAmPmTime(selectedTime));

            // Both modify rows depend only on isRegExpApply, whichever errors were found.
            modifyTimeLayout.setVisibility(signResult.isRegExpApply() ? View.VISIBLE : View.GONE);
            modifyAddressLayout.setVisibility(signResult.isRegExpApply() ? View.VISIBLE : View.GONE);

        }

        timeContainer.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void onDateSelected(long timestamp, boolean year, boolean minute, int type) {
        // The full timestamp is stored; buildModifyJson sends it divided by 1000, as seconds.
        selectedTime = timestamp;

        modifiedTimeView.setText(DateUtil.formatAmPmTime(timestamp));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_sign_modify;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 233 is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // When replaceSelection is set the picked list replaces the selection;
                        // otherwise it is appended, with the adapter updated the same way.
                        if (replaceSelection) {
                            selectedFiles = photos;
                            fileAdapter.setFiles(photos);
                        } else {
                            selectedFiles.addAll(photos);
                            fileAdapter.addFiles(photos);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_sign_result_time_layout:
                // Opens at the last picked time, or at the current time while selectedTime is 0.
                long showTime = selectedTime == 0 ? System.currentTimeMillis() : selectedTime;
                DatePickerDialog.newInstance(new DatePickerBuilder()
                        .setType(Type.HOURS_MINS)
                        .setCurrentTime(showTime)
                        .setCallBack(this).config)
                        .show(getSupportFragmentManager(), "hour-minute");
                break;
            case R.id.apply_sign_result_submit:
                // Created lazily and reused for later submissions.
                if (signRequest == null) {
                    signRequest = new SignService(this);
                }
                // The reason is trimmed here and in buildModifyJson, so input made only of spaces
                // is rejected.
                if (TextUtils.isEmpty(reasonInput.getEditableText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.apply_error_cause_empty));
                    break;
                }

                // A rapid repeat tap returns after the reason check but before the progress
                // dialog, so no dialog is left showing.
                if (ClickGuard.isFastClick(timeContainer)) {
                    return;
                }
                signRequest.showProgress(getResources().getString(R.string.common_label_submit_ing));
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    // With attachments, no body is built here; the upload callback is handed the
                    // activity instead.
                    UploadHelper.uploadFiles(this, selectedFiles, false, new ApplySignModifyUploadCallback(this));
                } else {
                    // Without attachments the body is built with no file path and sent with the
                    // record id and the form data id.
                    signRequest.modifySignResult(buildModifyJson(null), signResult.getRecordId(), signResult.getForm_data_id(), submitCallback);
                }
                break;

        }
    }

    /**
     * Returns null when signResult is null; otherwise fastjson serialises a ModifySignReq.
     */
    private String buildModifyJson(String attachPath) {
        String jsonBody = null;
        if (signResult != null) {
            String reason = reasonInput.getEditableText().toString().trim();
            ModifySignReq modifySignReq = new ModifySignReq();
            modifySignReq.setRecordId(signResult.getRecordId());
            modifySignReq.setReason(reason);
            // Switch checked: the normal address is submitted; unchecked: the address recorded at
            // sign time.
            modifySignReq.setRegedAddr(modifyAddressSwitch.isChecked() ? signResult.getNormalAddr() : signResult.getRegAddr());
            // Example: a selectedTime of 1,700,000,000,000 milliseconds is sent as 1,700,000,000
            // seconds.
            modifySignReq.setRegedTime(selectedTime / 1000);
            // filePath stays unset for a null or empty path, which is what the direct submit
            // passes.
            if (!TextUtils.isEmpty(attachPath)) {
                modifySignReq.setFilePath(attachPath);
            }

            jsonBody = JSONObject.toJSONString(modifySignReq);
        }
        return jsonBody;
    }


}
