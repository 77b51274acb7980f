/*
 * Adds or edits one education record. initView reads an optional EductionModel from the launching
 * Intent and pre-fills the form. It then swaps a missing model for a fresh one, so later code can
 * use the field without a null check. onClick routes taps by view id. The two text rows focus
 * their EditText and raise the keyboard. The date rows lazily build and show date dialogs. The
 * level and degree rows either fetch a dictionary through CommonClient or show a picker over the
 * cached list. The done button checks that all six fields are non-blank, copies the two typed
 * fields into the model and returns it with RESULT_OK.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.enity.EductionModel;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class PersonEduModifyActivity extends BaseActivity implements View.OnClickListener {

    /** 添加 and 修改教育经历 **/
    private static final String BUNDLE_KEY_EDU_INFO = "BUNDLE_KEY_EDU_INFO";

    /**
     * Null only until the end of initView, which replaces a missing model with an empty one.
     */
    EductionModel eduModel;
    private LinearLayout schoolNameLayout, majorLayout, startTimeLayout, endTimeLayout, eduLevelLayout, degreeLayout;
    private EditText schoolNameEdit, majorEdit;
    TextView startTimeText, endTimeText, eduLevelText, degreeText;
    CommonClient dictRequest;
    /**
     * Package-private; null means the dictionary has not been loaded yet, and onClick uses that to
     * choose between a network load and showing the picker.
     */
    ArrayList<DictItemModel> eduLevelList, degreeList;

    /**
     * Created on first tap and reused for later taps, so each dialog and its listener is built
     * once per activity instance.
     */
    private DatePickerDialog startDatePicker, endDatePicker;
    private BasePickerFragment<DictItemModel> eduLevelPicker, degreePicker;
    /**
     * A null model leaves the extra out, so initView reads null and the screen opens in add mode.
     */
    public static Intent newIntent(EductionModel model, Context context) {
        Intent intent = new Intent();
        intent.setClass(context,PersonEduModifyActivity.class);
        if(model != null) {
            intent.putExtra(BUNDLE_KEY_EDU_INFO, model);
        }
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_edu;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            // getSerializableExtra returns null when the extra is absent, which is the add-mode
            // case.
            eduModel = (EductionModel)intent.getSerializableExtra(BUNDLE_KEY_EDU_INFO);
        }
        schoolNameLayout = (LinearLayout) findViewById(R.id.modify_edu_schoolName);
        majorLayout = (LinearLayout) findViewById(R.id.modify_edu_major);
        startTimeLayout = (LinearLayout) findViewById(R.id.modify_edu_startTime);
        endTimeLayout = (LinearLayout) findViewById(R.id.modify_edu_endTime);
        eduLevelLayout = (LinearLayout) findViewById(R.id.modify_edu_eduLevel);
        degreeLayout = (LinearLayout) findViewById(R.id.modify_edu_degree);
        schoolNameEdit = (EditText) findViewById(R.id.modify_edu_edit_schoolName);
        majorEdit = (EditText) findViewById(R.id.modify_edu_edit_major);
        startTimeText = (TextView) findViewById(R.id.modify_edu_edit_startTime);
        endTimeText = (TextView) findViewById(R.id.modify_edu_edit_endTime);
        eduLevelText = (TextView) findViewById(R.id.modify_edu_edit_eduLevel);
        degreeText = (TextView) findViewById(R.id.modify_edu_edit_degree);

        schoolNameLayout.setOnClickListener(this);
        majorLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        eduLevelLayout.setOnClickListener(this);
        degreeLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);
        dictRequest = new CommonClient(this);

        if(eduModel != null) {
            schoolNameEdit.setText(StringUtils.nullToEmpty(eduModel.getSchoolName()));
            majorEdit.setText(StringUtils.nullToEmpty(eduModel.getMajor()));
            // The stored dates are treated as seconds and scaled to milliseconds for formatting,
            // for example 1,500,000,000 becomes 1,500,000,000,000; the long literal keeps the
            // product in long arithmetic.
            startTimeText.setText(StringUtils.nullToEmpty(DateUtil.formatDate(eduModel.getStartDate() * 1000L)));
            endTimeText.setText(StringUtils.nullToEmpty(DateUtil.formatDate(eduModel.getEndDate() * 1000L)));
            eduLevelText.setText(StringUtils.nullToEmpty(eduModel.getEduLevelTxt()));
            degreeText.setText(StringUtils.nullToEmpty(eduModel.getDegreeTxt()));
        }
        // The title is chosen before the placeholder model is created below; after that eduModel
        // is never null and add mode could no longer be detected.
        setHeadTitle(eduModel == null ? "添加教育信息" : "修改教育信息");
        setHeadSureText(getResources().getString(R.string.common_label_done));

        if(eduModel == null) {
            //make sure eduModel is not null.
            eduModel = new EductionModel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_edu_schoolName:
                schoolNameEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, schoolNameEdit);
                break;
            case R.id.modify_edu_major:
                majorEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, majorEdit);
                break;
            case R.id.modify_edu_startTime:
                // Built lazily with year-month-day fields; show is called on every tap with a
                // fixed fragment tag.
                if(startDatePicker == null) {
                    startDatePicker = DatePickerDialog.newInstance(new DatePickerBuilder().setType(Type.YEAR_MONTH_DAY)
                            .setListener(new EduStartDatePickListener(this))
                            .params);
                }
                startDatePicker.show(getSupportFragmentManager(),"year_month_day_start");
                break;
            case R.id.modify_edu_endTime:
                if(endDatePicker == null) {
                    endDatePicker = DatePickerDialog.newInstance(new DatePickerBuilder().setType(Type.YEAR_MONTH_DAY)
                            .setListener(new EduEndDatePickListener(this))
                            .params);
                }
                endDatePicker.show(getSupportFragmentManager(),"year_month_day_end");
                break;
            case R.id.modify_edu_eduLevel:
                // load dictionary
                if(eduLevelList == null) {
                    loadDictionary("EduExp");
                } else {
                    showEduLevelPicker();
                }
                break;
            case R.id.modify_edu_degree:
                // load dictionary
                if(degreeList == null) {
                    loadDictionary("EduDegree");
                } else {
                    showDegreePicker();
                }
                break;
            case R.id.base_head_sure:
                if(eduModel == null) {
                    break;
                }
                // tips and views are parallel arrays, so index i pairs a label with its field. The
                // first blank field in this order stops the check with a toast naming it. For
                // example, with the school filled and the major blank, the toast reads "专业不能为空".
                String[] tips = {"学校名称", "专业","入学日期", "毕业日期", "学历", "学位"};
                View[] views = {schoolNameEdit, majorEdit, startTimeText, endTimeText, eduLevelText, degreeText};
                boolean isPass = true;
                for(int i = 0;i < tips.length;i++) {
                    // EditText extends TextView, so all six views pass this type check and are
                    // inspected.
                    if(views[i] != null && views[i] instanceof TextView) {
                        if(TextUtils.isEmpty(((TextView)views[i]).getText().toString().trim())) {
                            ToastUtils.showToast(tips[i] + "不能为空");
                            isPass = false;
                            break;
                        }
                    }
                }
                if(!isPass) {
                    break;
                }
                // Only the two typed fields are copied into the model here; this method does not
                // write the dates, level or degree.
                String schoolName = schoolNameEdit.getEditableText().toString().trim();
                String major = majorEdit.getEditableText().toString().trim();
                eduModel.setSchoolName(schoolName);
                eduModel.setMajor(major);

                Intent data = new Intent();
                data.putExtra(BUNDLE_KEY_EDU_INFO, eduModel);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;



        }
    }

    /**
     * Shows the loading indicator before the request. The dictionary type is also handed to
     * EduDicListener, because one listener class serves both the EduExp and EduDegree loads.
     */
    private void loadDictionary(String dictType) {
        dictRequest.showLoading();
        dictRequest.loadParmDictByType(dictType, new EduDicListener(this,dictType));
    }

    /**
     * Builds the level picker over eduLevelList once, titled "选择学历", and reuses it afterwards.
     * onClick only calls this method after the list is non-null.
     */
    final void showEduLevelPicker() {
        if (eduLevelPicker == null) {
            eduLevelPicker = BasePickerFragment.newInstance(eduLevelList, "选择学历");
            eduLevelPicker.listener = new EduLevelPickListener(this);
        }
        eduLevelPicker.show(getSupportFragmentManager(), "pick_eduLevel");
    }

    /**
     * Mirrors showEduLevelPicker for degreeList, building the picker once and reusing it.
     */
    final void showDegreePicker() {
        if (degreePicker == null) {
            degreePicker = BasePickerFragment.newInstance(degreeList, "选择学位");
            degreePicker.listener = new EduDegreePickListener(this);
        }
        degreePicker.show(getSupportFragmentManager(), "pick_eduLevel");
    }
}
