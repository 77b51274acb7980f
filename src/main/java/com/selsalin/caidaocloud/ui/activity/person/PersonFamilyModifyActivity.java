/*
 * Adds, edits or deletes one family member. newIntent and newDeleteIntent both pass the model;
 * newDeleteIntent also sets a flag that makes the delete row usable. initView pre-fills the form
 * and sets the delete row from whether a model exists and from that flag. It then swaps a missing
 * model for an empty one. The relationship row loads a dictionary through CommonClient on first
 * use and later shows a cached picker. Both the done button and the delete row go through
 * saveFamily. It validates all five fields, copies the four typed ones into the model and returns
 * it with RESULT_OK and a boolean delete flag.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.enity.FamilyModel;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class PersonFamilyModifyActivity extends BaseActivity implements View.OnClickListener {

    /** 添加 and 修改家庭成员**/
    private static final String BUNDLE_KEY_FAMILY_INFO = "BUNDLE_KEY_FAMILY_INFO";
    /** 是否需要显示 删除[从看家庭成员时需要显示]， 如果从添加家庭成员添加时不需要显示 */
    private static final String BUNDLE_KEY_IS_CAN_DELETE = "BUNDLE_KEY_IS_CAN_DELETE";
    /** 返回结果是否为删除 */
    private static final String BUNDLE_KEY_EDIT_IS_DELETE = "BUNDLE_KEY_EDIT_IS_DELETE";
    /** FamilyModel**/
    FamilyModel familyModel ;

    /** 删除家庭成员时需要用到的参数*/
    private boolean canDelete;

    private LinearLayout nameLayout, relationshipLayout, companyLayout, contactNumberLayout, contactAddressLayout, deleteLayout;
    private EditText nameEdit, companyEdit, contactNumberEdit, contactAddressEdit;
    CommonClient dictRequest;
    /**
     * Null until the relationship dictionary has been loaded; onClick treats null as the signal to
     * start a load.
     */
    ArrayList<DictItemModel> relationshipList;
    TextView relationshipText;
    private TextView addText;
    private BasePickerFragment<DictItemModel> relationshipPicker;


    /**
     * The model is put even when null; initView then reads null, opens in add mode and hides the
     * delete row.
     */
    public static Intent newIntent(FamilyModel model, Context context) {
        Intent intent = new Intent();
        intent.setClass(context,PersonFamilyModifyActivity.class);
        intent.putExtra(BUNDLE_KEY_FAMILY_INFO, model);
        return intent;
    }

    /**
     * Same as newIntent, plus the can-delete flag set to true, which leaves the delete row visible
     * and enabled.
     */
    public static Intent newDeleteIntent(FamilyModel model, Context context) {
        Intent intent = new Intent();
        intent.setClass(context,PersonFamilyModifyActivity.class);
        intent.putExtra(BUNDLE_KEY_FAMILY_INFO, model);
        intent.putExtra(BUNDLE_KEY_IS_CAN_DELETE, true);
        return intent;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_family;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            familyModel = (FamilyModel)intent.getSerializableExtra(BUNDLE_KEY_FAMILY_INFO);
            canDelete = intent.getBooleanExtra(BUNDLE_KEY_IS_CAN_DELETE, false);
        }

        nameLayout = (LinearLayout) findViewById(R.id.modify_family_name);
        relationshipLayout = (LinearLayout) findViewById(R.id.modify_family_relationship);
        companyLayout = (LinearLayout) findViewById(R.id.modify_family_company);
        deleteLayout = (LinearLayout) findViewById(R.id.modify_family_delete);
        contactNumberLayout = (LinearLayout) findViewById(R.id.modify_family_contactNumber);
        contactAddressLayout = (LinearLayout) findViewById(R.id.modify_family_contactAddress);
        nameEdit = (EditText) findViewById(R.id.modify_family_edit_name);
        companyEdit = (EditText) findViewById(R.id.modify_family_edit_company);
        contactNumberEdit = (EditText) findViewById(R.id.modify_family_edit_contactNumber);
        contactAddressEdit = (EditText) findViewById(R.id.modify_family_edit_contactAddress);

        relationshipText = (TextView) findViewById(R.id.modify_family_edit_relationship);

        addText = (TextView) findViewById(R.id.person_edit_add_textView);

        nameLayout.setOnClickListener(this);
        relationshipLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        contactNumberLayout.setOnClickListener(this);
        contactAddressLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);
        dictRequest = new CommonClient(this);

        if(familyModel != null) {
            nameEdit.setText(StringUtils.nullToEmpty(familyModel.getName()));
            companyEdit.setText(StringUtils.nullToEmpty(familyModel.getCompany()));
            relationshipText.setText(StringUtils.nullToEmpty(familyModel.getRelationshipTxt()));
            contactNumberEdit.setText(StringUtils.nullToEmpty(familyModel.getHomeTel()));
            contactAddressEdit.setText(StringUtils.nullToEmpty(familyModel.getHomeAddress()));
        }

        // Add or edit mode is decided here, before the placeholder model is created at the end of
        // initView.
        setHeadTitle(familyModel == null ? "添加家庭成员信息" : "修改家庭成员信息");

        // Three cases. With no model, the row is hidden. With a model and canDelete true, it is
        // visible and enabled. With a model from newIntent, canDelete is false, so the row and its
        // label are shown but disabled, and a disabled view does not deliver the click.
        if (familyModel == null) {
            deleteLayout.setVisibility(View.GONE);
        } else if (familyModel != null && canDelete) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else if (familyModel != null && !canDelete) {
            deleteLayout.setVisibility(View.VISIBLE);
            deleteLayout.setEnabled(canDelete);
            addText.setEnabled(canDelete);
        }

        setHeadSureText(getResources().getString(R.string.common_label_done));

        // Runs last so the mode and visibility checks above still see the original null;
        // afterwards saveFamily can write into familyModel safely.
        if(familyModel == null) {
            familyModel = new FamilyModel();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.modify_family_name:
                nameEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, nameEdit);
                break;
            case R.id.modify_family_relationship:
                // load relationship
                if(relationshipList == null) {
                    dictRequest.showLoading();
                    dictRequest.loadParmDictByType("RelationshipFamily", new FamilyDicListener(this,"RelationshipFamily"));
                } else {
                    showRelationshipPicker();
                }
                break;
            case R.id.modify_family_company:
                companyEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, companyEdit);
                break;
            case R.id.modify_family_contactNumber:
                contactNumberEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, contactNumberEdit);
                break;
            case R.id.modify_family_contactAddress:
                contactAddressEdit.requestFocus();
                KeyboardUtil.showKeyboard(this, contactAddressEdit);
                break;
            // Done and delete share one save path and differ only in the flag placed in the
            // result.
            case R.id.base_head_sure:
                saveFamily(false);
                break;
            case R.id.modify_family_delete:
                saveFamily(true);
                break;
        }

    }

    /**
     * Built once over relationshipList with the title "选择关系" and reused afterwards; only called
     * once the list is non-null.
     */
    final void showRelationshipPicker() {
        if (relationshipPicker == null) {
            relationshipPicker = BasePickerFragment.newInstance(relationshipList, "选择关系");
            relationshipPicker.listener = new FamilyRelationshipPickListener(this);
        }
        relationshipPicker.show(getSupportFragmentManager(), "pick_relationShip");
    }

    /**
     *  保存人员
     */
    private void saveFamily(boolean isDelete){
        String [] tips = {"姓名","关系","工作单位","家庭成员联系电话","联系地址"};
        View [] views = {nameEdit,relationshipText,companyEdit,contactNumberEdit,contactAddressEdit};
        //校验不为空
        if(!StringUtils.checkRequired(tips,views)){
            return;
        }
        String name = nameEdit.getEditableText().toString().trim();
        String company = companyEdit.getEditableText().toString().trim();
        String homeTel = contactNumberEdit.getEditableText().toString().trim();
        String homeAddress = contactAddressEdit.getEditableText().toString().trim();

        familyModel.setCompany(company);
        familyModel.setName(name);
        familyModel.setHomeAddress(homeAddress);
        familyModel.setHomeTel(homeTel);

        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_FAMILY_INFO, familyModel);
        // The caller tells an edit apart from a delete only by this flag; both return RESULT_OK
        // with the same model key.
        intent.putExtra(BUNDLE_KEY_EDIT_IS_DELETE, isDelete);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
