/*
 * Add or edit screen for one emergency contact. The launching intent may carry a ContactModel and
 * a can-delete flag, and initView uses them to set the title and the state of the delete row. It
 * then replaces a missing model with a new one, so saving always has an object to fill. Both the
 * confirm button and the delete row go through saveContact, which checks the three required fields
 * and returns the contact with a flag that tells the caller whether to delete it.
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
import com.selsalin.caidaocloud.enity.ContactModel;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class PersonContactModifyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contactPersonLayout, relationshipLayout, telLayout, deleteLayout;
    private EditText contactPersonEdit, telEdit;
    TextView relationshipText;
    private TextView addTextView;
    private BasePickerFragment<DictItemModel> relationshipPicker;
    CommonClient dictRequest;
    ArrayList<DictItemModel> relationshipOptions;
    ContactModel contact;
    private boolean canDelete;

    /**
     * Edit launch without the can-delete flag, so initView reads false and, for an existing
     * contact, shows the delete row disabled.
     */
    public static Intent newIntent(ContactModel contact, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonContactModifyActivity.class);
        intent.putExtra("BUNDLE_KEY_CONTACT_INFO", contact);
        return intent;
    }

    /**
     * Same as newIntent, plus the can-delete flag set to true, which leaves the delete row visible
     * and enabled.
     */
    public static Intent newDeleteIntent(ContactModel contact, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonContactModifyActivity.class);
        intent.putExtra("BUNDLE_KEY_CONTACT_INFO", contact);
        intent.putExtra("BUNDLE_KEY_IS_CAN_DELETE",true);
        return intent;
    }

    final void showRelationshipPicker() {
        if (relationshipPicker == null) {
            relationshipPicker = BasePickerFragment.newInstance(relationshipOptions, "选择关系");
            relationshipPicker.listener = new ContactRelationshipPickListener(this);
        }
        relationshipPicker.show(getSupportFragmentManager(), "pick_relationShip");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_contact;
    }


    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            contact = (ContactModel) intent.getSerializableExtra("BUNDLE_KEY_CONTACT_INFO");
            canDelete = intent.getBooleanExtra("BUNDLE_KEY_IS_CAN_DELETE", false);
        }
        contactPersonLayout = (LinearLayout) findViewById(R.id.modify_contact_contactPerson);
        relationshipLayout = (LinearLayout) findViewById(R.id.modify_contact_relationship);
        telLayout = (LinearLayout) findViewById(R.id.modify_contact_tel);
        deleteLayout = (LinearLayout) findViewById(R.id. modify_contact_delete);
        contactPersonEdit = (EditText) findViewById(R.id.modify_contact_edit_contactPerson);
        telEdit = (EditText) findViewById(R.id.modify_contact_edit_tel);
        relationshipText = (TextView) findViewById(R.id.modify_contact_edit_relationship);
        addTextView = (TextView) findViewById(R.id.person_edit_add_textView);

        contactPersonLayout.setOnClickListener(this);
        relationshipLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        headSureButton.setOnClickListener(this);

        dictRequest = new CommonClient(this);

        if (contact != null) {
            contactPersonEdit.setText(StringUtils.nullToEmpty(contact.getContactPerson()));
            relationshipText.setText(StringUtils.nullToEmpty(contact.getRelationshipTxt()));
            telEdit.setText(StringUtils.nullToEmpty(contact.getTel()));
        }

        // The title and the delete-row state are decided while contact may still be null. The null
        // check below replaces it only afterwards, so moving that check earlier would make every
        // screen look like an edit. With no contact the delete row is hidden; with a contact it is
        // shown, and it is disabled together with addTextView unless canDelete is true.
        setTitleText(contact == null ? "添加紧急联系人信息" : "修改紧急联系人信息");
        if (contact == null) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            if (canDelete) {
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.VISIBLE);
                deleteLayout.setEnabled(canDelete);
                addTextView.setEnabled(canDelete);
            }
        }
        setRightText(getResources().getString(R.string.common_label_done));
        if (contact == null) {
            contact = new ContactModel();
        }
    }

    /**
     * Returns without setting a result when StringUtils.checkRequired rejects the three views,
     * whose labels are passed in the same order as the views. Name and phone are trimmed before
     * they are stored, and the relationship is not taken from its TextView here. Delete goes
     * through the same check, so a contact with an empty field cannot be deleted until that field
     * is filled.
     */
    private void saveContact(boolean isDelete) {
        String[] fields = new String[]{"紧急联系人", "关系", "联系方式"};
        if (!StringUtils.checkRequired(fields, contactPersonEdit, relationshipText, telEdit)) {
            return;
        }
        String contactPerson = contactPersonEdit.getEditableText().toString().trim();
        String tel = telEdit.getEditableText().toString().trim();
        contact.setContactPerson(contactPerson);
        contact.setTel(tel);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_CONTACT_INFO", contact);
        intent.putExtra("BUNDLE_KEY_EDIT_IS_DELETE", isDelete);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_contact_contactPerson:
                contactPersonEdit.requestFocus();
                KeyboardUtil.showSoftInput(this, contactPersonEdit);
                break;
            case R.id.modify_contact_tel:
                telEdit.requestFocus();
                KeyboardUtil.showSoftInput(this, telEdit);
                break;
            case R.id.modify_contact_relationship:
                if (relationshipOptions == null) {
                    dictRequest.showLoading();
                    // While relationshipOptions is null, each tap sends a new request for the
                    // "ContactRelationship" dictionary. Once the list is set, the cached picker is
                    // shown instead.
                    dictRequest.loadParmDictByType("ContactRelationship", new ContactDicListener(this, "ContactRelationship"));
                } else {
                    showRelationshipPicker();
                }
                break;
            case R.id.modify_contact_delete:
                saveContact(true);
                break;
            case R.id.base_head_sure:
                saveContact(false);
                break;
        }
    }
}
