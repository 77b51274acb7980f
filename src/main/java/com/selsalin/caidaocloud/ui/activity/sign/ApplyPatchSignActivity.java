/*
 * Collects a patch sign request for the day passed in as patchDate: a sign type, a day choice (the
 * patch day or the next day), an hour and minute, a reason and optional photo attachments. The
 * type and day pickers are built once and reused, and they report back through listener objects;
 * the hour-minute picker reports to onDateSelected. On submit, onClick checks the fields in order
 * and merges the day choice and the picked time into one timestamp. It then uploads the
 * attachments first through ApplyPatchSubmitCallback or calls applyPatchFlow directly; times go to
 * the server in seconds.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.PickFileAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.ui.view.ItemSpacingDecoration;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ApplyPatchSignActivity extends BaseActivity implements View.OnClickListener, DatePicker.DateSelectListener {

    /**
     * Extras key for patchDate; a missing value reads back as -1.
     */
    private static final String BUNDLE_KEY_PATCH_DATE = "BUNDLE_KEY_PATCH_DATE";
    private TextView applyTimeView;
    EditText typeInput;
    EditText dateInput;
    private EditText timeInput;
    private EditText reasonInput;
    private RecyclerView fileList;
    PickFileAdapter fileAdapter;
    private View typeLayout;
    private View dateLayout;
    private View timeLayout;
    private Button submitButton;
    /**
     * Patch day in milliseconds, formatted directly by DateUtil and divided by 1000 before
     * sending; -1 means the extra was missing.
     */
    long patchDate;
    boolean replaceSelection;
    /**
     * Starts at -1, and the submit check treats that value as no type chosen.
     */
    int signTypeCode = -1;
    /**
     * A null value blocks submit with the date-empty message; dict id 2 moves the sign to the next
     * day.
     */
    DictItemModel selectedType;

    /**
     * Milliseconds from the hour-minute picker; only its hour and minute are used on submit.
     */
    private long selectedTime;
    /**
     * Built on first use and reused, so the picker keeps its options and listener between
     * openings.
     */
    private BasePickerFragment<DictItemModel> typePicker;
    private BasePickerFragment<DictItemModel> datePicker;
    ArrayList<String> selectedFiles = new ArrayList<>();
    SignService signRequest;
    ApiCallback submitCallback = new ApplyPatchResultCallback(this);

    /**
     * patchDate is in milliseconds; the extra goes straight on the intent rather than in a Bundle.
     */
    public static Intent createIntent(Context packageContext, long patchDate) {
        Intent intent = new Intent();
        intent.setClass(packageContext, ApplyPatchSignActivity.class);
        intent.putExtra(BUNDLE_KEY_PATCH_DATE, patchDate);
        return intent;
    }

    @Override
    public final void readExtras(final Bundle extras) {
        super.readExtras(extras);
        // A missing extra gives -1: the user is told, and the activity finishes instead of running
        // with no valid day.
        patchDate = getIntent().getLongExtra(BUNDLE_KEY_PATCH_DATE, -1);
        if (patchDate == -1) {
            ToastUtils.show("apply date error, please make sure and retry");
            finish();
        }
    }

    @Override
    public final void initViews(final Bundle should_be_null) {

        applyTimeView = findViewById(R.id.apply_path_sign_apply_time);
        typeInput = findViewById(R.id.apply_path_sign_type);
        dateInput = findViewById(R.id.apply_path_sign_date);
        timeInput = findViewById(R.id.apply_path_sign_time);
        reasonInput = findViewById(R.id.patch_apply_sign_reason);

        typeLayout = findViewById(R.id.patch_apply_sign_type);
        dateLayout = findViewById(R.id.patch_apply_sign_date);
        timeLayout = findViewById(R.id.patch_apply_sign_time);
        fileList = findViewById(R.id.apply_sign_result_file);
        submitButton = findViewById(R.id.apply_sign_result_submit);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        fileList.setLayoutManager(layoutManager);
        fileList.addItemDecoration(new ItemSpacingDecoration(this));

        fileAdapter = new PickFileAdapter();
        fileList.setAdapter(fileAdapter);
        fileAdapter.listener = new ApplyPatchPhotoCallback(this);

        setTitleText(getResources().getString(R.string.apply_sign_patch));
        applyTimeView.setText(DateUtil.formatDate(patchDate));

        // Each row layout and the input inside it both open the same picker, so a tap anywhere on
        // the row works.
        submitButton.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        timeInput.setOnClickListener(this);
        dateInput.setOnClickListener(this);
        typeInput.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_patch_sign;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patch_apply_sign_time:
            case R.id.apply_path_sign_time:
                // The time picker always opens at the current time, not at a value picked earlier.
                showTimePicker(System.currentTimeMillis());
                break;
            case R.id.patch_apply_sign_date:
            case R.id.apply_path_sign_date:
                showDatePicker();
                break;
            case R.id.patch_apply_sign_type:
            case R.id.apply_path_sign_type:
                showTypePicker();
                break;
            case R.id.apply_sign_result_submit:
                // Order of checks: type, day, time text, reason; each failure shows its message
                // and leaves the switch without submitting. The time text is trimmed but the
                // reason is not, so a reason of spaces only passes.
                if (signTypeCode == -1) {
                    ToastUtils.show(getResources().getString(R.string.apply_error_patch_type_empty));
                    break;
                }
                if (selectedType == null) {
                    ToastUtils.show(getResources().getString(R.string.apply_error_patch_date_empty));
                    break;
                }
                if (TextUtils.isEmpty(timeInput.getEditableText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.apply_error_patch_time_empty));
                    break;
                }
                if (TextUtils.isEmpty(reasonInput.getEditableText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.apply_error_cause_empty));
                    break;
                }
                // signDate starts from the patch day; patchTime only supplies the hour and minute
                // of the picked time.
                final Calendar signDate = Calendar.getInstance();
                final Calendar patchTime = Calendar.getInstance();
                signDate.setTimeInMillis(this.patchDate);
                patchTime.setTimeInMillis(selectedTime);
                // dict id 2 means the sign belongs to the next day
                if (selectedType.getDict_id() == 2) {
                    signDate.add(Calendar.DATE, 1);
                }
                // Example: patchDate at 00:00 of a day, dict id 2 and a picked 18:30 give the next
                // day at 18:30; with dict id 1 the result is the patch day at 18:30. Seconds and
                // milliseconds keep the values patchDate had.
                signDate.set(Calendar.HOUR_OF_DAY, patchTime.get(Calendar.HOUR_OF_DAY));
                signDate.set(Calendar.MINUTE, patchTime.get(Calendar.MINUTE));
                final String cause = reasonInput.getEditableText().toString();
                final int signType = signTypeCode;
                // Epoch milliseconds of the merged time; this value and patchDate are both divided
                // by 1000 so the server gets seconds.
                final long pendingTime = signDate.getTime().getTime();
                if (null == signRequest) {
                    signRequest = new SignService(this);
                }
                signRequest.showProgress(getResources().getString(R.string.common_label_submit_ing));
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    // The upload callback gets the type, time and reason captured now, so later
                    // edits do not change the request.
                    UploadHelper.uploadFiles(this, selectedFiles, false, new ApplyPatchSubmitCallback(this, signType, pendingTime, cause));
                } else {
                    // Without attachments the request goes out directly, with null for the
                    // attachments and the shared submitCallback.
                    signRequest.applyPatchFlow(patchDate / 1000, signType, pendingTime / 1000, cause, null, submitCallback);
                }
                break;

        }
    }

    private void showTypePicker() {
        if (typePicker == null) {
            typePicker = BasePickerFragment.newInstance(createTypeOptions(), "");
            typePicker.listener = new ApplyPatchDictSelectListener(this);
        }
        typePicker.show(getSupportFragmentManager(), "showPickSignTypeDialog");
    }

    /**
     * Builds a new dialog on each call in HOURS_MINS mode with this activity as the callback; a
     * startTime of 0 falls back to the current time.
     */
    private void showTimePicker(long startTime) {
        DatePickerBuilder datePickerBuilder = new DatePickerBuilder();
        datePickerBuilder.setType(Type.HOURS_MINS).setCallBack(this);
        DatePickerDialog patchTimePicker = DatePickerDialog.newInstance(datePickerBuilder.config);

        long showTime = startTime == 0 ? System.currentTimeMillis() : startTime;
        patchTimePicker.setInitialTime(showTime);
        patchTimePicker.show(getSupportFragmentManager(), "hour-minute");
    }

    @Override
    public final void onDateSelected(long timestamp, boolean year, boolean minute, int type) {
        // Only hour and minute are shown, but the whole timestamp is kept; submit later takes just
        // its hour and minute.
        timeInput.setText(DateUtil.formatHourMinute(timestamp));
        selectedTime = timestamp;
    }

    /**
     * Ids 1 and 2 carry the sign-in and sign-out labels.
     */
    private ArrayList<DictItemModel> createTypeOptions() {
        return new ArrayList<DictItemModel>() {{
            add(new DictItemModel(1, ApplyPatchSignActivity.this.getResources().getString(R.string.sign_label_sign_in)));
            add(new DictItemModel(2, ApplyPatchSignActivity.this.getResources().getString(R.string.sign_label_sign_out)));
        }};
    }

    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = BasePickerFragment.newInstance(createDateOptions(), "");
            datePicker.listener = new ApplyPatchDictModelListener(this);
        }
        datePicker.show(getSupportFragmentManager(), "showPickSignDateDialog");
    }

    /**
     * Id 1 is the patch day itself and id 2 is the next day; id 2 is the case that adds one day to
     * signDate on submit.
     */
    private ArrayList<DictItemModel> createDateOptions() {
        return new ArrayList<DictItemModel>() {{
            add(new DictItemModel(1, DateUtil.formatDate(ApplyPatchSignActivity.this.patchDate)));
            add(new DictItemModel(2, ApplyPatchSignActivity.this.getResources().getString(R.string.apply_patch_day_next)));
        }};
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with a known request code change the selection.
        if (resultCode == RESULT_OK) {
            // Photo-picker results (codes 233 and 666) replace the selection when replaceSelection
            // is set and are appended otherwise; selectedFiles and fileAdapter change together.
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (replaceSelection) {
                        selectedFiles = photos;
                        fileAdapter.setFiles(photos);
                    } else {
                        selectedFiles.addAll(photos);
                        fileAdapter.addFiles(photos);
                    }
                }
            }
        }
    }
}
