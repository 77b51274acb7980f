/*
 * Edits or adds one work experience entry and returns it to the caller. newIntent passes an
 * optional WorkModel, and initData fills the fields from it or creates an empty model. The two
 * date pickers write their choices, in seconds, straight into the shared workModel through
 * WorkStartDateListener and WorkEndDateListener. The done button checks that all five fields are
 * filled, copies the text fields into workModel and finishes with RESULT_OK and the model as an
 * extra.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.WorkModel;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

public class PersonWorkModifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each row is clickable as a whole, so a tap anywhere on it focuses its field or opens its
     * picker.
     */
    private LinearLayout startDateLayout, endDateLayout, companyNameLayout, departNameLayout, positionLayout;
    private EditText companyNameEdit, departNameEdit, positionEdit;

    /**
     * Package-private so the date listeners can write the chosen date into them.
     */
    TextView startDateText, endDateText;

    /**
     * Each picker is built on first tap and then reused, so later taps show the same dialog.
     */
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;

    /**
     * Starts this screen for an entry; a null workModel means adding a new one, which selects the
     * add title in initData.
     */
    public static Intent newIntent(WorkModel workModel, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonWorkModifyActivity.class);
        intent.putExtra(WORK_INFO_KEY, workModel);
        return intent;
    }

    @Override
    public final void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is absent when adding, so workModel stays null here until the end of
            // initData.
            workModel = (WorkModel) intent.getSerializableExtra(WORK_INFO_KEY);
        }

        companyNameLayout = (LinearLayout) findViewById(R.id.modify_work_companyName);
        departNameLayout = (LinearLayout) findViewById(R.id.modify_work_departName);
        startDateLayout = (LinearLayout) findViewById(R.id.modify_work_startDate);
        endDateLayout = (LinearLayout) findViewById(R.id.modify_work_endDate);
        positionLayout = (LinearLayout) findViewById(R.id.modify_work_position);

        companyNameEdit = (EditText) findViewById(R.id.modify_work_edit_companyName);
        departNameEdit = (EditText) findViewById(R.id.modify_work_edit_departName);
        startDateText = (TextView) findViewById(R.id.modify_work_edit_startDate);
        endDateText = (TextView) findViewById(R.id.modify_work_edit_endDate);
        positionEdit = (EditText) findViewById(R.id.modify_work_edit_position);

        companyNameLayout.setOnClickListener(this);
        departNameLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);

        workApi = new CommonClient(this);

        if (workModel != null) {
            // dates are stored in seconds
            companyNameEdit.setText(StringUtils.nullToEmpty(workModel.getCompanyName()));
            departNameEdit.setText(StringUtils.nullToEmpty(workModel.getDepartment()));
            // The stored seconds are scaled to milliseconds before formatting, so 86400 becomes
            // 86400000.
            startDateText.setText(StringUtils.nullToEmpty(DateUtil.formatDate(workModel.getStartDate() * 1000L)));
            endDateText.setText(StringUtils.nullToEmpty(DateUtil.formatDate(workModel.getEndDate() * 1000L)));
            positionEdit.setText(StringUtils.nullToEmpty(workModel.getPosition()));
        }


        // The title is chosen before workModel is replaced below, because after that point it is
        // never null.
        setHeadTitle(workModel == null ? getResources().getString(R.string.person_label_work_add) : "修改工作经历");
        setHeadSureText(getResources().getString(R.string.common_label_done));

        // From here on workModel is non-null, so the date listeners and the done button can write
        // into it without checks.
        if (workModel == null) {
            workModel = new WorkModel();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_work;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_work_companyName:
                // Focus is requested before the keyboard is shown so typing goes to this field.
                companyNameEdit.requestFocus();
                KeyboardUtil.showSoftInput(this, companyNameEdit);
                break;
            case R.id.modify_work_departName:
                departNameEdit.requestFocus();
                KeyboardUtil.showSoftInput(this, departNameEdit);
                break;
            case R.id.modify_work_startDate:
                if (startDatePicker == null) {
                    // The listener holds this activity, so the chosen date lands in startDateText
                    // and workModel.
                    startDatePicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setDateSelectListener(new WorkStartDateListener(this))
                            .params
                    );
                }
                // The tag keeps the start and end picker dialogs apart in the fragment manager.
                startDatePicker.show(getSupportFragmentManager(), "year_month_day_start");
                break;
            case R.id.modify_work_endDate:
                if (endDatePicker == null) {
                    endDatePicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setDateSelectListener(new WorkEndDateListener(this))
                            .params
                    );
                }
                endDatePicker.show(getSupportFragmentManager(), "year_month_day_end");
                break;
            case R.id.modify_work_position:
                positionEdit.requestFocus();
                KeyboardUtil.showSoftInput(this, positionEdit);
                break;
            case R.id.base_head_sure:
                // the labels name the fields that must not be empty, in the order of the views
                boolean isValidate = StringUtils.checkNotEmpty(new String[]{"开始时间", "结束时间", "公司名称", "所在部门", "职位"}, startDateText, endDateText, companyNameEdit, departNameEdit, positionEdit);
                // Only the text fields are copied below. The dates are already in workModel,
                // either from the intent or from the pickers.
                if (isValidate) {

                    // Trimmed, so leading and trailing spaces are not stored.
                    String companyName = companyNameEdit.getEditableText().toString().trim();
                    String departName = departNameEdit.getEditableText().toString().trim();
                    String position = positionEdit.getEditableText().toString().trim();

                    workModel.setCompanyName(companyName);
                    workModel.setDepartment(departName);
                    workModel.setPosition(position);

                    Intent data = new Intent();
                    data.putExtra(WORK_INFO_KEY, workModel);
                    // The caller reads the edited entry from the WORK_INFO_KEY extra.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Package-private so the date listeners can update it; it is non-null once initData has run.
     */
    WorkModel workModel;
    /**
     * The same key is used by newIntent, initData and the result, so the entry goes out and comes
     * back under one name.
     */
    private static final String WORK_INFO_KEY = "BUNDLE_KEY_WORK_INFO";

    private CommonClient workApi;
}
