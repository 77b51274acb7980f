/*
 * Creates or edits one language-ability entry with three rows: the language, listen/speak ability
 * and read/write ability. The first tap on a row whose dictionary list is still null sends a
 * dictionary request through CommonClient; once a list is present, a tap shows a picker built once
 * and bound to a select listener that receives this activity. Done returns the model under the
 * language key only when all three texts are non-empty.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.enity.LanguageModel;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.util.StringUtils;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.qingyue.cloud.R;

import java.util.ArrayList;

/**
 * 语言能力信息modify
 */
public class PersonLanguageModifyActivity
        extends BaseActivity
        implements View.OnClickListener {

    private LinearLayout languageNameLayout;
    private LinearLayout ioLayout;
    private LinearLayout rwLayout;

    /**
     * Package-visible, like the fields after it, so classes in this package such as the listeners
     * can reach them.
     */
    TextView languageNameText;
    TextView ioText;
    TextView rwText;

    /**
     * Model handed back on done; it is never null after initViews.
     */
    LanguageModel model;

    /**
     * Both lists are null until loaded, and a null list is what makes a row tap send a request
     * instead of showing a picker.
     */
    ArrayList<DictItemModel> languageTypes;
    ArrayList<DictItemModel> abilityTypes;

    /**
     * Client that shows the loading state and sends the dictionary requests.
     */
    CommonClient dictRequester;
    /**
     * 选语种弹出控件
     */
    private BasePickerFragment<DictItemModel> languagePicker;
    /**
     * 选择能力弹出控件
     */
    private BasePickerFragment<DictItemModel> listenSpeakPicker;
    /**
     * Read/write picker; it is built from the same ability list as the listen/speak picker.
     */
    private BasePickerFragment<DictItemModel> readWritePicker;

    /**
     * True when the last ability row tapped was listen/speak, false when it was read/write. Both
     * rows share the AbilityType list, so this records which one asked.
     */
    boolean pickingIo;

    /**
     * A null model opens the screen in add mode.
     */
    public static Intent newIntent(LanguageModel model, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonLanguageModifyActivity.class);
        intent.putExtra("BUNDLE_KEY_LANGUAGE_INFO", model);
        return intent;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            model = (LanguageModel) intent.getSerializableExtra("BUNDLE_KEY_LANGUAGE_INFO");
        }

        languageNameLayout = findViewById(R.id.modify_language_languageName);
        ioLayout = findViewById(R.id.modify_language_io);
        rwLayout = findViewById(R.id.modify_language_rw);
        languageNameText = findViewById(R.id.modify_language_edit_languageName);
        ioText = findViewById(R.id.modify_language_edit_io);
        rwText = findViewById(R.id.modify_language_edit_rw);

        languageNameLayout.setOnClickListener(this);
        ioLayout.setOnClickListener(this);
        rwLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);

        dictRequester = new CommonClient(this);

        // Fills the three texts only for an existing entry.
        if (model != null) {
            languageNameText.setText(StringUtils.safeText(model.getLanguageTxt()));
            ioText.setText(StringUtils.safeText(model.getLoTxt()));
            rwText.setText(StringUtils.safeText(model.getRwTxt()));
        }

        // The title is chosen before the null model is replaced below, so this order decides
        // between the add and modify titles.
        setHeadTitle(model == null ? "添加语言能力" : "修改语言能力");
        setHeadSureText(getResources().getString(R.string.common_label_done));

        // A blank model lets the pickers and the done step write to it.
        if (model == null) {
            model = new LanguageModel();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_person_modify_language;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_language_languageName:
                if (languageTypes == null) {
                    loadDictionary("LanguageType");
                }
                else {
                    showLanguagePicker();
                }
                break;
            case R.id.modify_language_io:
                // Set before the load so that the shared ability list is tied to the row that was
                // tapped.
                pickingIo = true;
                if (abilityTypes == null) {
                    loadDictionary("AbilityType");
                }
                else {
                    showListenSpeakPicker();
                }
                break;
            case R.id.modify_language_rw:
                pickingIo = false;
                if (abilityTypes == null) {
                    loadDictionary("AbilityType");
                }
                else {
                    showReadWritePicker();
                }
                break;
            case R.id.base_head_sure:
                // The three labels are in the same order as the three text views they name.
                if (StringUtils.checkInputNotEmpty(new String[]{
                        "语种",
                        "听说能力",
                        "读写能力"
                }, languageNameText, ioText, rwText)) {
                    Intent intent = new Intent();
                    // The same model object is returned, carrying whatever the listeners wrote
                    // into it.
                    intent.putExtra("BUNDLE_KEY_LANGUAGE_INFO", model);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Shows loading and sends the request; the callback gets this activity and the type, so it can
     * tell the two dictionaries apart.
     */
    private void loadDictionary(String dictType) {

        dictRequester.showLoading();
        dictRequester.loadParmDictByType(dictType, new DicItemListCallback(this, dictType));
    }

    /**
     * Builds the picker once and shows it again on later taps, so the language list is read only
     * at creation.
     */
    final void showLanguagePicker() {
        if (languagePicker == null) {
            languagePicker = BasePickerFragment.newInstance(languageTypes, "选择语种");
            languagePicker.listener = new LanguageItemSelectListener(this);
        }
        languagePicker.show(getSupportFragmentManager(), "pick_language");
    }

    final void showListenSpeakPicker() {
        if (listenSpeakPicker == null) {
            listenSpeakPicker = BasePickerFragment.newInstance(abilityTypes, "选择听说能力");
            listenSpeakPicker.listener = new LoItemSelectListener(this);
        }
        listenSpeakPicker.show(getSupportFragmentManager(), "pick_ability_io");
    }

    final void showReadWritePicker() {
        if (readWritePicker == null) {
            readWritePicker = BasePickerFragment.newInstance(abilityTypes, "选择读写能力");
            readWritePicker.listener = new RwItemSelectListener(this);
        }
        readWritePicker.show(getSupportFragmentManager(), "pick_ability_rw");
    }
}
