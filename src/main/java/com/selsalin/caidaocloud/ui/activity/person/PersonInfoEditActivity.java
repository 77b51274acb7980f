/*
 * Edits the list of entries for one section of a person's record (education, training, work,
 * family, emergency contact, language or bank), picked by the integer layout type passed in with
 * the list through the launching intent. Tapping the add row opens that section's modify screen
 * with request code 17. Its result comes back through onActivityResult, which dispatches by layout
 * type to a handler that merges the returned model into dataList and redraws the multi layout.
 * Edits stay in memory as edit-type marks ("add", "update", "del"). The whole list goes back to
 * the caller only when the done button is tapped. The handlers rely on layoutType and dataList
 * having been set in initViews.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.BankInfoModel;
import com.selsalin.caidaocloud.enity.ContactModel;
import com.selsalin.caidaocloud.enity.EductionModel;
import com.selsalin.caidaocloud.enity.FamilyModel;
import com.selsalin.caidaocloud.enity.LanguageModel;
import com.selsalin.caidaocloud.enity.PersonBaseModel;
import com.selsalin.caidaocloud.enity.TrainModel;
import com.selsalin.caidaocloud.enity.WorkModel;
import com.selsalin.caidaocloud.ui.view.person.PersonMultiLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;

/**
 * 动态操作：
 * <li>1.新增或者移除操作只在view操作，在返回的时候统一整合。
 * <li>2.新增后又删除的数据直接从列表中移除；已有的数据记录更新或删除状态。
 * <li>3.只能点击提交按钮才会保存。
 */
public class PersonInfoEditActivity<T extends PersonBaseModel>
        extends BaseActivity
        implements View.OnClickListener {

    /**
     * Row that starts the modify screen in add mode for the current section.
     */
    private LinearLayout addLayout;

    /**
     * Shows dataList in edit mode; it is redrawn by passing it the whole list again after each
     * merge.
     */
    private PersonMultiLayout multiLayout;

    /**
     * Section code, 3 to 9 in the switches below; -1 means none was supplied.
     */
    private int layoutType;
    /**
     * Working list returned on done. Existing entries that were deleted stay in it with edit type
     * "del", so the caller can still see them.
     */
    private ArrayList<T> dataList;

    private TextView addTextView;

    /**
     * The list goes in as a Serializable extra, so its elements must be serializable too. The same
     * list key carries the edited list back in onClick.
     */
    public static <T> Intent newIntent(Context context,
                                       int layoutType,
                                       ArrayList<T> data) {
        Intent intent = new Intent();
        intent.setClass(context, PersonInfoEditActivity.class);
        intent.putExtra("BUNDLE_KEY_LIST_DATA",
                data);
        intent.putExtra("BUNDLE_KEY_LAYOUT_TYPE",
                layoutType);
        return intent;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default so that a launch without a type can be detected just below.
            layoutType = intent.getIntExtra("BUNDLE_KEY_LAYOUT_TYPE",
                    -1);
            //noinspection unchecked
            dataList = (ArrayList<T>) intent.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
        }

        // A missing type stops the screen here, before any view is bound.
        if (layoutType == -1) {
            throw new IllegalArgumentException("type is error And must be init");
        }

        // An empty list stands in for a missing one so the handlers can call isEmpty and add
        // without null checks.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        multiLayout = findViewById(R.id.person_edit_multiLayout);

        addLayout = findViewById(R.id.person_edit_add);
        addTextView = findViewById(R.id.person_edit_add_textView);

        // set on click
        addLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);

        // Turns on edit mode for the multi layout.
        multiLayout.setIsOpenEditMode(true);

        //config content
        if (layoutType != -1) {
            // Sets the header title and the add-row label for the section. Any other type keeps
            // the default texts but is still passed to the multi layout.
            switch (layoutType) {
                case 3:
                    setHeadTitle(getResources().getString(R.string.person_label_edu));
                    addTextView.setText(getResources().getString(R.string.person_label_add_edu));
                    break;
                case 4:
                    setHeadTitle(getResources().getString(R.string.person_label_train));
                    addTextView.setText(getResources().getString(R.string.person_label_add_train));
                    break;
                case 5:
                    setHeadTitle(getResources().getString(R.string.person_label_work));
                    addTextView.setText(getResources().getString(R.string.person_label_work_add));
                    break;
                case 6:
                    setHeadTitle(getResources().getString(R.string.person_label_family));
                    addTextView.setText(getResources().getString(R.string.person_label_family_add));
                    break;
                case 7:
                    setHeadTitle(getResources().getString(R.string.person_emergency_contact));
                    addTextView.setText(getResources().getString(R.string.person_label_add_emergency));
                    break;
                case 8:
                    setHeadTitle(getResources().getString(R.string.person_label_language));
                    addTextView.setText(getResources().getString(R.string.person_label_add_language));
                    break;
                case 9:
                    setHeadTitle(getResources().getString(R.string.person_label_bank));
                    addTextView.setText(getResources().getString(R.string.person_label_add_bank));
                    break;
            }

            multiLayout.setModelListData(layoutType, dataList);
        }

        // The confirm button reads "done"; tapping it returns the list in onClick.
        setHeadSureText(getResources().getString(R.string.common_label_done));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_person_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 17 is merged, which is the code onClick uses. A
        // cancelled modify screen leaves the list untouched.
        if (resultCode == RESULT_OK
                && requestCode == 17
                && data != null) {
            // Repeats the null guard from initViews, so the handlers always have a list to work
            // on.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }

            // Each handler reads its model from a section-specific extra key, so the key must
            // match what that section's modify screen returns.
            switch (layoutType) {
                case 3:
                    handleEducationResult(data);
                    break;

                case 4:
                    handleTrainResult(data);
                    break;

                case 5:
                    handleWorkResult(data);
                    break;

                case 6:
                    handleFamilyResult(data);
                    break;

                case 7:
                    handleContactResult(data);
                    break;

                case 8:
                    handleLanguageResult(data);
                    break;

                case 9:
                    handleBankResult(data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_edit_add:
                if (layoutType != -1) {
                    // Stays null for any type outside 3 to 9, and then nothing is started.
                    Intent intent = null;

                    // A null model is passed to every modify screen, so it opens in add mode; the
                    // bank screen is built with createIntent instead of newIntent.
                    switch (layoutType) {
                        case 3:
                            intent = PersonEduModifyActivity.newIntent(null, this);
                            break;
                        case 4:
                            intent = PersonTrainModifyActivity.newIntent(null, this);
                            break;
                        case 5:
                            intent = PersonWorkModifyActivity.newIntent(null, this);
                            break;
                        case 6:
                            intent = PersonFamilyModifyActivity.newIntent(null, this);
                            break;
                        case 7:
                            intent = PersonContactModifyActivity.newIntent(null, this);
                            break;
                        case 8:
                            intent = PersonLanguageModifyActivity.newIntent(null, this);
                            break;
                        case 9:
                            intent = PersonBankModifyActivity.createIntent(null, this);
                            break;
                    }

                    if (intent != null) {
                        startActivityForResult(intent,
                                17);
                    }
                }
                break;

            case R.id.base_head_sure:
                // Returns the marked list without saving anything here; acting on the edit types
                // is left to the caller.
                Intent data = new Intent();
                data.putExtra("BUNDLE_KEY_LIST_DATA", dataList);
                setResult(RESULT_OK, data);
                finish();
        }
    }

    /**
     * Merges one returned bank entry into dataList. If the list is not empty and the entry has an
     * id above zero, the loop looks for the item with the same id. An entry marked "add" was
     * created in this session: if it was deleted it is removed outright, otherwise it replaces the
     * old item and keeps "add". Any other entry is marked "update" or "del" and replaces the old
     * item. An empty list or an id of zero or less means a new entry. If no item matches the id,
     * nothing changes.
     */
    private void handleBankResult(Intent data) {
        BankInfoModel result = (BankInfoModel) data.
                getSerializableExtra("BUNDLE_KEY_BANK_INFO");
        // True when the modify screen asked to delete the entry; false when the flag is absent.
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);
        // An id of zero or less is treated as a new entry even when the list already has items.
        if (!dataList.isEmpty() && result.getBankId() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                BankInfoModel oldData = (BankInfoModel) dataList.get(i);
                if (oldData.getBankId() == result.getBankId()) {
                    // Only entries created in this session carry "add", so deleting them leaves
                    // nothing for the caller to process.
                    if (!TextUtils.isEmpty(result.getEditType()) && result
                            .getEditType().equals("add")) {
                        if (isDel) {
                            // Breaking right after the removal is needed, because indexes shift
                            // and the set below must not run on the removed slot.
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {
                        //已有数据：记录更新或删除状态。
                        String editType = "update";
                        if (isDel) {
                            editType = "del";
                        }

                        // Writes the mark onto the returned object, which then replaces the old
                        // item, so the newest field values and the mark travel together.
                        result.setEditType(editType);
                    }
                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    // Ids are taken to be unique, so the search stops at the first match.
                    break;
                }
            }
        }
        else {
            //new data: mark it as added and add it to the list
            result.setEditType("add");
            //temporary id from the current time for showing
            result.setBankId((int) (System.currentTimeMillis() / 1000));
            // The new entry gets its id from the seconds of the current time cast to int, e.g.
            // 5,000,123 ms gives id 5000. A later edit or delete of this entry is then matched by
            // that id.
            dataList.add((T) result);
        }
        // The whole list is passed again, so removed, replaced and added items all show.
        multiLayout.setModelListData(layoutType, dataList);
    }

    /**
     * Applies the same merge as the bank handler, keyed on the education id and read from the
     * education extra key.
     */
    private void handleEducationResult(Intent data) {

        EductionModel result = (EductionModel) data.
                getSerializableExtra("BUNDLE_KEY_EDU_INFO");
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);

        // An id of zero or less means a new entry, as for bank entries.
        if (!dataList.isEmpty() && result.getEduId() > 0) {

            for (int i = 0; i < dataList.size(); i++) {

                EductionModel oldData = ((EductionModel) dataList.get(i));

                if (oldData.getEduId() == result.getEduId()) {

                    // 新增后又删除了该数据,则不存在任何脏数据，整个列表移除该数据
                    if (!TextUtils.isEmpty(result.getEditType()) && result.getEditType().equals("add")) {
                        if (isDel) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {
                        //已有数据：记录更新或删除状态。
                        String editType = "update";
                        if (isDel) {
                            editType = "del";
                        }

                        result.setEditType(editType);
                    }

                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    break;
                }
            }
        }
        else {
            //new data: mark it as added and add it to the list
            result.setEditType("add");
            //temporary id from the current time for showing
            result.setEduId((int) (System.currentTimeMillis() / 1000));
            dataList.add((T) result);
        }

        // Redraws the list after the merge.
        multiLayout.setModelListData(layoutType, dataList);
    }

    /**
     * Applies the same merge, keyed on the training experience id.
     */
    private void handleTrainResult(Intent data) {
        TrainModel result = (TrainModel) data.
                getSerializableExtra("BUNDLE_KEY_TRAIN_INFO");
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);

        if (!dataList.isEmpty() && result.getTrainingExpId() > 0) {

            for (int i = 0; i < dataList.size(); i++) {

                TrainModel oldData = (TrainModel) dataList.get(i);

                if (oldData.getTrainingExpId() == result.getTrainingExpId()) {

                    if (!TextUtils.isEmpty(result.getEditType()) && result.getEditType().equals("add")) {
                        if (isDel) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {

                        String editType = "update";

                        if (isDel) {
                            editType = "del";
                        }

                        result.setEditType(editType);
                    }
                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    break;
                }
            }
        }
        else {
            //new data with a temporary id from the current time
            //记录新增状态
            result.setEditType("add");
            result.setTrainingExpId((int) (System.currentTimeMillis() / 1000));
            dataList.add((T) result);
        }

        // Redraws the list after the merge.
        multiLayout.setModelListData(layoutType, dataList);
    }

    /**
     * Applies the same merge, keyed on the work experience id.
     */
    private void handleWorkResult(Intent data) {
        WorkModel result = (WorkModel) data.
                getSerializableExtra("BUNDLE_KEY_WORK_INFO");
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);

        if (!dataList.isEmpty() && result.getExpId() > 0) {
            for (int i = 0; i < dataList.size(); i++) {

                WorkModel oldData = (WorkModel) dataList.get(i);

                if (oldData.getExpId() == result.getExpId()) {

                    if (!TextUtils.isEmpty(result.getEditType()) && result.getEditType().equals("add")) {
                        if (isDel) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {
                        String editType = "update";
                        if (isDel) {
                            editType = "del";
                        }

                        result.setEditType(editType);
                    }

                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    break;
                }
            }
        }
        else {
            //new data: mark it as added and add it to the list
            result.setEditType("add");
            //temporary id from the current time for showing
            result.setExpId((int) (System.currentTimeMillis() / 1000));
            dataList.add((T) result);
        }

        // Redraws the list after the merge.
        multiLayout.setModelListData(layoutType, dataList);
    }

    /**
     * Applies the same merge, keyed on the family member id.
     */
    private void handleFamilyResult(Intent data) {
        FamilyModel result = (FamilyModel) data.
                getSerializableExtra("BUNDLE_KEY_FAMILY_INFO");
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);

        if (!dataList.isEmpty() && result.getFamilyId() > 0) {
            for (int i = 0; i < dataList.size(); i++) {

                FamilyModel oldData = (FamilyModel) dataList.get(i);

                if (oldData.getFamilyId() == result.getFamilyId()) {

                    if (!TextUtils.isEmpty(result.getEditType()) && result.getEditType().equals("add")) {
                        if (isDel) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {

                        String editType = "update";
                        if (isDel) {
                            editType = "del";
                        }

                        result.setEditType(editType);
                    }
                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    break;
                }
            }
        }
        else {
            //new data: mark it as added and add it to the list
            result.setEditType("add");
            //temporary id from the current time for showing
            result.setFamilyId((int) (System.currentTimeMillis() / 1000));
            dataList.add((T) result);
        }

        // Redraws the list after the merge.
        multiLayout.setModelListData(layoutType, dataList);
    }

    /**
     * Applies the same merge, keyed on the emergency contact id.
     */
    private void handleContactResult(Intent data) {
        ContactModel result = (ContactModel) data.
                getSerializableExtra("BUNDLE_KEY_CONTACT_INFO");
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);

        if (!dataList.isEmpty() && result.getContactId() > 0) {
            for (int i = 0; i < dataList.size(); i++) {

                ContactModel oldData = (ContactModel) dataList.get(i);
                if (oldData.getContactId() == result.getContactId()) {

                    if (!TextUtils.isEmpty(result.getEditType()) && result.getEditType().equals("add")) {
                        if (isDel) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {

                        String editType = "update";
                        if (isDel) {
                            editType = "del";
                        }

                        result.setEditType(editType);
                    }
                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    break;
                }
            }
        }
        else {
            //new data: mark it as added and add it to the list
            result.setEditType("add");
            //temporary id from the current time for showing
            result.setContactId((int) (System.currentTimeMillis() / 1000));
            dataList.add((T) result);
        }

        // Redraws the list after the merge.
        multiLayout.setModelListData(layoutType, dataList);
    }

    /**
     * Applies the same merge, keyed on the language id. The model is read from the same key that
     * PersonLanguageModifyActivity uses for its result.
     */
    private void handleLanguageResult(Intent data) {
        LanguageModel result = (LanguageModel) data.
                getSerializableExtra("BUNDLE_KEY_LANGUAGE_INFO");
        boolean isDel = data.getBooleanExtra("BUNDLE_KEY_EDIT_IS_DELETE", false);

        if (!dataList.isEmpty() && result.getLangId() > 0) {
            for (int i = 0; i < dataList.size(); i++) {

                LanguageModel oldData = (LanguageModel) dataList.get(i);

                if (oldData.getLangId() == result.getLangId()) {

                    if (!TextUtils.isEmpty(result.getEditType()) && result.getEditType().equals("add")) {
                        if (isDel) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    else {

                        String editType = "update";
                        if (isDel) {
                            editType = "del";
                        }

                        result.setEditType(editType);
                    }
                    //old data is exit to update view
                    dataList.set(i, (T) result);
                    break;
                }
            }
        }
        else {
            //new data: mark it as added and add it to the list
            result.setEditType("add");
            //temporary id from the current time for showing
            result.setLangId((int) (System.currentTimeMillis() / 1000));
            dataList.add((T) result);
        }

        // Redraws the list after the merge.
        multiLayout.setModelListData(layoutType, dataList);
    }

}
