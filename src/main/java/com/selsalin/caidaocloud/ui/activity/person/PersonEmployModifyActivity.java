/*
 * Edits the employment profile. The department, position and corporate email rows are read-only
 * and answer a tap with a tip anchored to their icon. The Chinese name, English name and mobile
 * rows focus their EditText and raise the keyboard. initView reads an EmployModel from the launch
 * Intent and pre-fills every field. On done, the three typed values are written into that model,
 * with empty text stored as null. They are then checked with StringUtils.checkRequired, and only a
 * passing check returns the model with RESULT_OK.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

public class PersonEmployModifyActivity extends BaseActivity implements View.OnClickListener {


    /** modify info about employ ,set before jump to the activity **/
    private static final String BUNDLE_KEY_MODEL = "BUNDLE_KEY_MODEL";

    /** employ model **/
    private EmployModel employModel;
    private ImageView departAction, positionAction, emailAction;
    private LinearLayout departLayout, positionLayout, emailLayout, chineseNameLayout,englishNameLayout,mobileLayout;
    private TextView departText, positionText, emailText;
    private EditText chineseNameEdit, englishNameEdit, mobileEdit;
    
    /**
     * The model is put unconditionally; the done handler writes into employModel directly, so
     * callers are expected to pass a non-null model.
     */
    public static Intent newIntent(Context context, EmployModel model) {
        Intent intent = new Intent();
        intent.setClass(context,PersonEmployModifyActivity.class);
        intent.putExtra(BUNDLE_KEY_MODEL, model);
        return intent;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            employModel = (EmployModel)intent.getSerializableExtra(BUNDLE_KEY_MODEL);
        }
        departLayout = (LinearLayout)findViewById(R.id.modify_employ_departName);
        positionLayout = (LinearLayout)findViewById(R.id.modify_employ_position);
        emailLayout = (LinearLayout)findViewById(R.id.modify_employ_email);
        chineseNameLayout = (LinearLayout)findViewById(R.id.modify_employ_chineseName);
        englishNameLayout = (LinearLayout)findViewById(R.id.modify_employ_englishName);
        mobileLayout = (LinearLayout)findViewById(R.id.modify_employ_mobile);

        departText = (TextView)findViewById(R.id.modify_employ_edit_depart);
        positionText = (TextView)findViewById(R.id.modify_employ_edit_position);
        emailText = (TextView)findViewById(R.id.modify_employ_edit_email);
        chineseNameEdit = (EditText)findViewById(R.id.modify_employ_edit_chineseName);
        englishNameEdit = (EditText)findViewById(R.id.modify_employ_edit_englishName);
        mobileEdit = (EditText)findViewById(R.id.modify_employ_edit_mobile);

        departAction = (ImageView)findViewById(R.id.modify_employ_edit_depart_action);
        positionAction = (ImageView)findViewById(R.id.modify_employ_edit_position_action);
        emailAction = (ImageView)findViewById(R.id.modify_employ_edit_email_action);

        setHeadTitle(getResources().getString(R.string.person_label_employ));
        setHeadSureText(getResources().getString(R.string.common_label_done));

        headSureView.setOnClickListener(this);
        departLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        chineseNameLayout.setOnClickListener(this);
        englishNameLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);

        // Values are set as they come from the model, without nullToEmpty, unlike the other edit
        // screens.
        if(employModel != null) {
            departText.setText(employModel.getOrgidTxt());
            positionText.setText(employModel.getPostIdTxt());
            emailText.setText(employModel.getCorpEmail());
            chineseNameEdit.setText(employModel.getEmpName());
            englishNameEdit.setText(employModel.getEngName());
            mobileEdit.setText(employModel.getMobile());

        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_employ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_employ_departName:
                // Each read-only row anchors its tip to its own trailing icon.
                ToastUtils.showTip(this,departAction,"该信息手机端不能修改，如需修改请联系人事");
                break;
            case R.id.modify_employ_position:
                ToastUtils.showTip(this, positionAction, "该信息手机端不能修改，如需修改请联系人事");
                break;
            case R.id.modify_employ_email:
                ToastUtils.showTip(this, emailAction, "该信息手机端不能修改，如需修改请联系人事");
                break;
            case R.id.modify_employ_chineseName:
                chineseNameEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, chineseNameEdit);
                break;
            case R.id.modify_employ_englishName:
                englishNameEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, englishNameEdit);
                break;
            case R.id.modify_employ_mobile:
                mobileEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, mobileEdit);
                break;
            case R.id.base_head_sure:
                // The text is taken untrimmed, so whitespace-only input is kept as typed.
                String chineseName = chineseNameEdit.getEditableText().toString();
                String englishName = englishNameEdit.getEditableText().toString();
                String mobile = mobileEdit.getEditableText().toString();
                // The model is updated before the required check runs, so a failed check leaves
                // the edited values in employModel but returns nothing. An empty string is stored
                // as null; for example, a cleared English name becomes null rather than "".
                employModel.setEmpName(TextUtils.isEmpty(chineseName)?null:chineseName);
                employModel.setEngName(TextUtils.isEmpty(englishName)?null:englishName);
                employModel.setMobile(TextUtils.isEmpty(mobile) ? null : mobile);

                // Labels and fields are parallel arrays that StringUtils.checkRequired pairs by
                // index.
                String[] tips = {"中文名","英文名","手机号"};
                View[] views = {chineseNameEdit,englishNameEdit,mobileEdit};
                CDCloudApplication.getInstance();
                // Only when the check returns true is the updated model set as the result and the
                // screen closed; otherwise the activity stays open.
                if(StringUtils.checkRequired(tips,views)) {
                    Intent intent = new Intent();
                    intent.putExtra(BUNDLE_KEY_MODEL, employModel);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Calls ToastUtils.cancel after the base teardown, when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
