/*
 * A form for adding or editing one training record: agency, course name, start and end dates, and
 * certificate. The record arrives as a serializable extra and fills the fields; an empty
 * TrainModel replaces it when absent. On confirm the required fields are checked, the three text
 * values are written into the model, and the model is returned under the same extra key. Date rows
 * open lazily created date-picker dialogs whose listeners receive this activity. Tapping a text
 * row focuses its field and opens the keyboard.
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
import com.selsalin.caidaocloud.enity.TrainModel;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

public class PersonTrainModifyActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout trainingAgencyLayout;
    private LinearLayout classNameLayout;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private LinearLayout certificationLayout;

    private EditText trainingAgencyEdit;
    private EditText classNameEdit;
    /**
     * startDateText, endDateText and train are package-visible rather than private, so
     * same-package classes holding this activity can reach them.
     */
    TextView startDateText;
    TextView endDateText;
    private EditText certificationEdit;


    TrainModel train;
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;
    private CommonClient trainPresenter;



    /**
     * Passing null leaves the extra out. initData then reads null and treats the form as a new
     * record.
     */
    public static Intent newIntent(TrainModel trainModel,Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonTrainModifyActivity.class);
        if(trainModel != null){
            intent.putExtra("BUNDLE_KEY_TRAIN_INFO",trainModel);
        }
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_train;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            train = (TrainModel) intent.getSerializableExtra("BUNDLE_KEY_TRAIN_INFO");
        }
        trainingAgencyLayout = findViewById(R.id.modify_train_trainingAgency);
        classNameLayout = findViewById(R.id.modify_train_className);
        startDateLayout = findViewById(R.id.modify_train_startDate);
        endDateLayout = findViewById(R.id.modify_train_endDate);
        certificationLayout = findViewById(R.id.modify_train_certification);

        trainingAgencyEdit = findViewById(R.id.modify_train_edit_trainingAgency);
        classNameEdit = findViewById(R.id.modify_train_edit_className);
        startDateText = findViewById(R.id.modify_train_edit_startDate);
        endDateText = findViewById(R.id.modify_train_edit_endDate);
        certificationEdit = findViewById(R.id.modify_train_edit_certificatation);

        trainingAgencyLayout.setOnClickListener(this);
        classNameLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        certificationLayout.setOnClickListener(this);

        sureButton.setOnClickListener(this);
        trainPresenter = new CommonClient(this);

        if (train != null) {
            trainingAgencyEdit.setText(com.selsalin.caidaocloud.util.StringUtils.nullToEmpty(train.getTrainingAgency()));
            classNameEdit.setText(com.selsalin.caidaocloud.util.StringUtils.nullToEmpty(train.getClassName()));
            // Dates are held as seconds and multiplied by 1000 for formatting, e.g. 86400 becomes
            // 86400000 ms. The 1000L factor makes the product long, so large second counts do not
            // overflow int.
            startDateText.setText(com.selsalin.caidaocloud.util.DateUtil.formatDate(train.getStartDate() * 1000L));
            endDateText.setText(DateUtil.formatDate(train.getEndDate() * 1000L));
            certificationEdit.setText(com.selsalin.caidaocloud.util.StringUtils.nullToEmpty(train.getCertificatation()));
        }
        // The title is chosen before train is replaced below, so it still shows whether a record
        // was passed: the add text for none, the modify text otherwise.
        setHeadTitle(train == null ? "添加培训信息" : "修改培训信息");
        setHeadSureText(getResources().getString(R.string.common_label_done));

        // From here on train is never null, so onClick can call its setters without a check.
        if (train == null) {
            train = new TrainModel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_head_sure:
                // The label array and the view arguments line up one-to-one in order, five each.
                // Keep them aligned when adding or removing a field.
                if (StringUtils.checkRequired(new String[]{"培训单位", "课程名称", "开始时间", "结束时间", "所获得的证书"},
                        trainingAgencyEdit, classNameEdit,startDateText,endDateText,certificationEdit)) {
                    // Values are trimmed, so leading and trailing spaces are not stored.
                    String trainingAgency = trainingAgencyEdit.getEditableText().toString().trim();
                    String className = classNameEdit.getEditableText().toString().trim();
                    String certification = certificationEdit.getEditableText().toString().trim();

                    // Only the three text fields are written into train here. Its start and end
                    // dates are not read back from startDateText or endDateText in this method.
                    train.setTrainingAgency(trainingAgency);
                    train.setClassName(className);
                    train.setCertificatation(certification);
                    Intent intent = new Intent();
                    // The result reuses the input key BUNDLE_KEY_TRAIN_INFO, so the caller reads
                    // the new or edited record the same way it passed it in.
                    intent.putExtra("BUNDLE_KEY_TRAIN_INFO", train);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.modify_train_trainingAgency:
                // Tapping anywhere on the row focuses its field and shows the keyboard; the
                // className and certification rows work the same way.
                trainingAgencyEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, trainingAgencyEdit);
                break;
            case R.id.modify_train_className:
                classNameEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, classNameEdit);
                break;
            case R.id.modify_train_startDate:
                // Each picker is created on first tap and reused afterward, so its listener is
                // bound once. The two pickers show under different fragment tags.
                if (startDatePicker == null) {
                    startDatePicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setDateSelectListener(new TrainStartDateListener(this))
                            .config);
                }
                startDatePicker.show(getSupportFragmentManager(), "year_month_day_start");
                break;
            case R.id.modify_train_endDate:
                if (endDatePicker == null) {
                    endDatePicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setDateSelectListener(new TrainEndDateListener(this))
                            .config);
                }
                endDatePicker.show(getSupportFragmentManager(), "year_month_day_end");
                break;
            case R.id.modify_train_certification:
                certificationEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, certificationEdit);
                break;
            default:
                break;
        }
    }
}
