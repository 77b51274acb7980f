/*
 * Edit screen for a person's basic information: it reads a BaseInfoModel from the launching
 * intent, fills the form from it, and when the header confirm button is tapped it writes the
 * free-text fields back and returns the model as the activity result. Tapping a row does one of
 * three things: it focuses that row's EditText and raises the keyboard, opens a date picker, or
 * opens a choice picker. A choice picker needs its option list first, so onClick starts a
 * dictionary request while that list field is still null and shows the picker only once the list
 * is non-null. Each picker is built once, kept in a field and reused on later taps.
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
import com.selsalin.caidaocloud.enity.BaseInfoModel;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.api.CommonApi;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.network.request.OptionItemListHandler;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.OptionPickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class PersonBaseModifyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout genderLayout, marriageLayout, birthDayLayout, countryLayout, nationLayout, politicsLayout,
            emailLayout, hujiLayout, localAddressLayout, contactAddressLayout, cardTypeLayout, cardNoLayout,
            firstWorkTimeLayout, workTimeLayout, foundNoLayout, bankNameLayout, bankAddressLayout, bankAccountLayout;

    /**
     * Display fields for values that come from pickers; unlike the EditText fields, none of these
     * is read back when the form is saved.
     */
    TextView genderText, marriageText, birthDayText, countryText, nationText, politicsText, cardTypeText, firstWorkTimeText;
    private EditText emailEdit, hujiEdit, localAddressEdit, contactAddressEdit, cardNoEdit, workTimeEdit, foundNoEdit,
            bankNameEdit, bankAddressEdit, bankAccountEdit;
    private DatePickerDialog firstWorkTimePicker, birthDayPicker;
    private BasePickerFragment<DictItemModel> genderPicker, marriagePicker, nationPicker, politicalPicker, cardTypePicker;
    private OptionPickerFragment<OptionItemModel> nationalityPicker;
    /**
     * One client serves every option request on this screen; it is created in initView, so onClick
     * and loadDictionary depend on initView having run first.
     */
    CommonClient dictRequest;
    /**
     * Each option list stays null until it is assigned, and onClick tests it for null to choose
     * between loading the dictionary and showing the picker. An empty but non-null list therefore
     * goes straight to the picker instead of starting another load. These fields are
     * package-visible, not private.
     */
    ArrayList<DictItemModel> genderOptions, marriageOptions, nationOptions, politicalOptions,cardTypeOptions;
    ArrayList<DictItemModel> nationalityOptions;
    BaseInfoModel baseInfo;

    /**
     * Creates the picker only on the first call, using the options and title available at that
     * moment, and attaches a listener that holds this activity; later calls show the same instance
     * again under the same tag.
     */
    final void showGenderPicker() {
        if (genderPicker == null) {
            genderPicker = BasePickerFragment.newInstance(genderOptions, "选择性别");
            genderPicker.listener = new GenderPickListener(this);
        }
        genderPicker.show(getSupportFragmentManager(), "pick_gender");
    }

    /**
     * Same create-once-then-show pattern as showGenderPicker, for marriage status.
     */
    final void showMarriagePicker() {
        if (marriagePicker == null) {
            marriagePicker = BasePickerFragment.newInstance(marriageOptions, "选择婚姻状况");
            marriagePicker.listener = new MarriageStatusPickListener(this);
        }
        marriagePicker.show(getSupportFragmentManager(), "pick_marriage");
    }

    /**
     * Same create-once-then-show pattern, for the nation list.
     */
    final void showNationPicker() {
        if (nationPicker == null) {
            nationPicker = BasePickerFragment.newInstance(nationOptions, "选择民族");
            nationPicker.listener = new NationPickListener(this);
        }
        nationPicker.show(getSupportFragmentManager(), "pick_nation");
    }

    /**
     * Same create-once-then-show pattern, for political status.
     */
    final void showPoliticalPicker() {
        if (politicalPicker == null) {
            politicalPicker = BasePickerFragment.newInstance(politicalOptions, "选择政治面貌");
            politicalPicker.listener = new PoliticalPartyPickListener(this);
        }
        politicalPicker.show(getSupportFragmentManager(), "pick_political");
    }

    /**
     * Same create-once-then-show pattern, for the ID document type list.
     */
    final void showCardTypePicker() {
        if(cardTypePicker == null) {
            cardTypePicker = BasePickerFragment.newInstance(cardTypeOptions, "选择证件类型");
            cardTypePicker.listener = new IdTypePickListener(this);
        }
        cardTypePicker.show(getSupportFragmentManager(), "pick_cardType");
    }

    /**
     * Unlike the other pickers, nationality uses OptionPickerFragment.newInstance, and its list
     * is filled by a separate request in onClick.
     */
    final void showNationalityPicker() {
        if (nationalityPicker == null) {
            nationalityPicker = OptionPickerFragment.newInstance(nationalityOptions ,"选择国籍类型");
            nationalityPicker.listener = new NationalityPickListener(this);
        }
        nationalityPicker.show(getSupportFragmentManager(), "pick_nationality");
    }

    /**
     * Builds the launch intent. baseInfo travels as a Serializable extra under the key that
     * initView reads, and the save step writes its result under that same key.
     */
    public static Intent newIntent(Context packageContext, BaseInfoModel baseInfo) {
        Intent intent = new Intent();
        intent.setClass(packageContext, PersonBaseModifyActivity.class);
        intent.putExtra("BUNDLE_KEY_BASE_INFO", baseInfo);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_base;
    }

    /**
     * Takes the model from the intent, binds every row and field view, routes all row taps and the
     * header confirm button to onClick, and then fills the fields only when a model was passed.
     * With no model the form stays empty.
     */
    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            baseInfo = (BaseInfoModel) intent.getSerializableExtra("BUNDLE_KEY_BASE_INFO");
        }
        genderLayout = (LinearLayout) findViewById(R.id.modify_base_gender);
        marriageLayout = (LinearLayout) findViewById(R.id.modify_base_marriage);
        birthDayLayout = (LinearLayout) findViewById(R.id.modify_base_birthDay);
        countryLayout = (LinearLayout) findViewById(R.id.modify_base_country);
        nationLayout = (LinearLayout) findViewById(R.id.modify_base_nation);
        politicsLayout = (LinearLayout) findViewById(R.id.modify_base_politics);
        emailLayout = (LinearLayout) findViewById(R.id.modify_base_email);
        hujiLayout = (LinearLayout) findViewById(R.id.modify_base_huJi);
        localAddressLayout = (LinearLayout) findViewById(R.id.modify_base_localAddress);
        contactAddressLayout = (LinearLayout) findViewById(R.id.modify_base_contactAddress);
        cardTypeLayout = (LinearLayout) findViewById(R.id.modify_base_cardType);
        cardNoLayout = (LinearLayout) findViewById(R.id.modify_base_cardNo);
        firstWorkTimeLayout = (LinearLayout) findViewById(R.id.modify_base_firstWorkTime);
        workTimeLayout = (LinearLayout) findViewById(R.id.modify_base_workTime);
        foundNoLayout = (LinearLayout) findViewById(R.id.modify_base_foundNo);
        bankNameLayout = (LinearLayout) findViewById(R.id.modify_base_bankName);
        bankAddressLayout = (LinearLayout) findViewById(R.id.modify_base_bankAddress);
        bankAccountLayout = (LinearLayout) findViewById(R.id.modify_base_bankAccount);

        genderText = (TextView) findViewById(R.id.modify_base_edit_gender);
        marriageText = (TextView) findViewById(R.id.modify_base_edit_marriage);
        birthDayText = (TextView) findViewById(R.id.modify_base_edit_birthDay);
        countryText = (TextView) findViewById(R.id.modify_base_edit_country);
        nationText = (TextView) findViewById(R.id.modify_base_edit_nation);
        politicsText = (TextView) findViewById(R.id.modify_base_edit_politics);
        emailEdit = (EditText) findViewById(R.id.modify_base_edit_email);
        hujiEdit = (EditText) findViewById(R.id.modify_base_edit_huJi);
        localAddressEdit = (EditText) findViewById(R.id.modify_base_edit_localAddress);
        contactAddressEdit = (EditText) findViewById(R.id.modify_base_edit_contactAddress);
        cardTypeText = (TextView) findViewById(R.id.modify_base_edit_cardType);
        cardNoEdit = (EditText) findViewById(R.id.modify_base_edit_cardNo);
        firstWorkTimeText = (TextView) findViewById(R.id.modify_base_edit_firstWorkTime);
        workTimeEdit = (EditText) findViewById(R.id.modify_base_edit_workTime);
        foundNoEdit = (EditText) findViewById(R.id.modify_base_edit_foundNo);
        bankNameEdit = (EditText) findViewById(R.id.modify_base_edit_bankName);
        bankAddressEdit = (EditText) findViewById(R.id.modify_base_edit_bankAddress);
        bankAccountEdit = (EditText) findViewById(R.id.modify_base_edit_bankAccount);

        genderLayout.setOnClickListener(this);
        nationLayout.setOnClickListener(this);
        marriageLayout.setOnClickListener(this);
        politicsLayout.setOnClickListener(this);
        birthDayLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        hujiLayout.setOnClickListener(this);
        localAddressLayout.setOnClickListener(this);
        contactAddressLayout.setOnClickListener(this);
        cardTypeLayout.setOnClickListener(this);
        cardNoLayout.setOnClickListener(this);
        firstWorkTimeLayout.setOnClickListener(this);
        workTimeLayout.setOnClickListener(this);
        foundNoLayout.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        bankAddressLayout.setOnClickListener(this);
        bankAccountLayout.setOnClickListener(this);
        // headSureButton comes from BaseActivity; registering it here sends the confirm tap to the
        // base_head_sure branch of onClick.
        headSureButton.setOnClickListener(this);

        setTitleText(getResources().getString(R.string.person_label_basic));
        setRightText(getResources().getString(R.string.common_label_done));
        // Created before any row can be tapped, because every dictionary and nationality request
        // in onClick goes through this client.
        dictRequest = new CommonClient(this);
        if (baseInfo != null) {
            genderText.setText(baseInfo.getGenderTxt());
            marriageText.setText(baseInfo.getMarriageTxt());
            // Dates are stored in seconds but formatted from milliseconds, so a stored 86400
            // becomes 86400000 before DateUtil.formatDate sees it. A null date is shown as an
            // empty string instead of being formatted. The first work day below is handled the
            // same way.
            birthDayText.setText(baseInfo.getBirthDate() == null ? "" : DateUtil.formatDate(baseInfo.getBirthDate().longValue() * 1000L));
            countryText.setText(baseInfo.getNationalityTxt());
            nationText.setText(baseInfo.getNationTxt());
            politicsText.setText(baseInfo.getPoliticsTxt());
            emailEdit.setText(baseInfo.getEmail());
            hujiEdit.setText(baseInfo.getHujiAddress());
            localAddressEdit.setText(baseInfo.getNowAddr());
            contactAddressEdit.setText(baseInfo.getContactAddress());
            cardTypeText.setText(baseInfo.getIdTypeTxt());
            cardNoEdit.setText(baseInfo.getIdCardNo());
            firstWorkTimeText.setText(baseInfo.getFirstWorkDay() == null ? "" : DateUtil.formatDate(baseInfo.getFirstWorkDay().longValue() * 1000L));
            workTimeEdit.setText(baseInfo.getServiceYears());
            foundNoEdit.setText(baseInfo.getFundAccount());
            bankNameEdit.setText(baseInfo.getBankName());
            bankAddressEdit.setText(baseInfo.getBankAddr());
            bankAccountEdit.setText(baseInfo.getBankAccount());
        }
    }

    /**
     * Shows the loading indicator, then requests the dictionary of the given type. The listener
     * receives the type string, which lets one listener class serve every dictionary loaded
     * through this method.
     */
    private void loadDictionary(String pDictType) {
        dictRequest.showLoading();
        dictRequest.loadParmDictByType(pDictType, new PersonBaseDicListener(this, pDictType));
    }

    /**
     * Dispatches on the tapped view id. Choice rows either load or show, date rows open a cached
     * date picker, text rows focus their field, and the confirm button saves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_base_gender:
                if (genderOptions == null) {
                    loadDictionary("Gender");
                } else {
                    showGenderPicker();
                }
                break;
            case R.id.modify_base_marriage:
                if (marriageOptions == null) {
                    loadDictionary("Marriage");
                } else {
                    showMarriagePicker();
                }
                break;
            case R.id.modify_base_nation:
                if (nationOptions == null) {
                    loadDictionary("Nation");
                } else {
                    showNationPicker();
                }
                break;
            case R.id.modify_base_politics:
                if (politicalOptions == null) {
                    loadDictionary("PoliticalParty");
                } else {
                    showPoliticalPicker();
                }
                break;
            case R.id.modify_base_birthDay:
                if (birthDayPicker == null) {
                    // The picker is built once with year-month-day columns and a listener that
                    // holds this activity. Both date rows show their pickers under the same
                    // fragment tag.
                    birthDayPicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setListener(new BirthDatePickListener(this))
                            .params);
                }
                birthDayPicker.show(getSupportFragmentManager(), "year_month_day_start");
                break;
            case R.id.modify_base_email:
                // A text row only moves focus to its EditText and raises the soft keyboard, so a
                // tap anywhere on the row starts editing.
                emailEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,emailEdit);
                break;
            case R.id.modify_base_huJi:
                hujiEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,hujiEdit);
                break;
            case R.id.modify_base_localAddress:
                localAddressEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,localAddressEdit);
                break;
            case R.id.modify_base_contactAddress:
                contactAddressEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,contactAddressEdit);
                break;
            case R.id.modify_base_cardType:
                if(cardTypeOptions == null){
                    // Same load-or-show choice as the other dictionary rows, with the type key
                    // "CredentialsType".
                    loadDictionary("CredentialsType");
                }else {
                    showCardTypePicker();
                }
                break;
            case R.id.modify_base_cardNo:
                cardNoEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,cardNoEdit);
                break;
            case R.id.modify_base_firstWorkTime:
                if (firstWorkTimePicker == null) {
                    firstWorkTimePicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setListener(new FirstWorkDayPickListener(this))
                            .params);
                }
                firstWorkTimePicker.show(getSupportFragmentManager(), "year_month_day_start");
                break;
            case R.id.modify_base_workTime:
                workTimeEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,workTimeEdit);
                break;
            case R.id.modify_base_foundNo:
                foundNoEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,foundNoEdit);
                break;
            case R.id.modify_base_bankName:
                bankNameEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,bankNameEdit);
                break;
            case R.id.modify_base_bankAddress:
                bankAddressEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,bankAddressEdit);
                break;
            case R.id.modify_base_bankAccount:
                bankAccountEdit.requestFocus();
                KeyboardUtil.showSoftInput(this,bankAccountEdit);
                break;
            case R.id.modify_base_country:
                // Nationality does not go through loadDictionary. It shows the loading indicator
                // itself, calls the API method directly with the argument "0", and wraps its own
                // listener in OptionItemListHandler using the same client.
                if (nationalityOptions == null) {
                    dictRequest.showLoading();
                    CommonClient client = dictRequest;
                    PersonBaseDicListListener listener = new PersonBaseDicListListener(this);
                    ((CommonApi) client.getApi()).getNationalityDicItem("0").enqueue(new OptionItemListHandler(client, listener));
                }else {
                    showNationalityPicker();
                }
                break;
            case R.id.base_head_sure:
                // Reads the ten text fields exactly as typed, without trimming, and stores an
                // empty field as null. Clearing the email box sets email to null, while a box
                // holding only spaces keeps the spaces. Picker-chosen values are not copied here.
                String email = emailEdit.getEditableText().toString();
                String huji = hujiEdit.getEditableText().toString();
                String localAddress = localAddressEdit.getEditableText().toString();
                String contactAddress = contactAddressEdit.getEditableText().toString();
                String cardNo = cardNoEdit.getEditableText().toString();
                String workTime = workTimeEdit.getEditableText().toString();
                String foundNo = foundNoEdit.getEditableText().toString();
                String bankName = bankNameEdit.getEditableText().toString();
                String bankAddress = bankAddressEdit.getEditableText().toString();
                String bankAccount = bankAccountEdit.getEditableText().toString();
                baseInfo.setEmail(TextUtils.isEmpty(email)?null:email);
                baseInfo.setHujiAddress(TextUtils.isEmpty(huji)?null:huji);
                baseInfo.setNowAddr(TextUtils.isEmpty(localAddress)?null:localAddress);
                baseInfo.setContactAddress(TextUtils.isEmpty(contactAddress)?null:contactAddress);
                baseInfo.setIdCardNo(TextUtils.isEmpty(cardNo)?null:cardNo);
                baseInfo.setServiceYears(TextUtils.isEmpty(workTime)?null:workTime);
                baseInfo.setFundAccount(TextUtils.isEmpty(foundNo)?null:foundNo);
                baseInfo.setBankName(TextUtils.isEmpty(bankName)?null:bankName);
                baseInfo.setBankAddr(TextUtils.isEmpty(bankAddress)?null:bankAddress);
                baseInfo.setBankAccount(TextUtils.isEmpty(bankAccount)?null:bankAccount);
                // The result uses the launch key, so the caller reads the updated model with the
                // same key it used to send it. RESULT_OK is set before finish so that it is
                // delivered with the finished activity.
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_KEY_BASE_INFO",baseInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
