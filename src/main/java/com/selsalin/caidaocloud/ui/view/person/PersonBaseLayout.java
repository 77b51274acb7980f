/*
 * Shows a person's basic profile as eighteen labelled rows in a vertical LinearLayout inflated
 * from layout_person_base: personal, identity, address, work and bank fields. Every constructor
 * builds the view and looks up each row by id, but the rows stay blank until setBaseInfoModel
 * supplies a BaseInfoModel. bindData then copies that model into the rows field by field. Text
 * fields pass through emptyIfNull and the two date fields are formatted by DateUtil, so no row is
 * handed a null string.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.BaseInfoModel;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

public class PersonBaseLayout extends LinearLayout {


    private SpannableTextView genderView;

    private SpannableTextView maritalView;

    private SpannableTextView birthDayView;

    private SpannableTextView countryView;

    private SpannableTextView nationView;

    private SpannableTextView politicalView;

    private SpannableTextView emailView;

    private SpannableTextView houseHoldView;

    private SpannableTextView liveAddressView;

    private SpannableTextView contactAddressView;

    private SpannableTextView cardTypeView;

    private SpannableTextView cardNoView;

    private SpannableTextView firstWorkTimeView;

    private SpannableTextView workLengthView;

    private SpannableTextView fundNoView;

    private SpannableTextView bankNameView;

    private SpannableTextView bankAddressView;

    private SpannableTextView bankCardNoView;

    /**
     * Last model passed to setBaseInfoModel; it is null until then, and while it is null bindData
     * does nothing.
     */
    private BaseInfoModel model;


    public PersonBaseLayout(Context context) {
        super(context);
        init();
    }

    public PersonBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "". Any other string passes
     * through unchanged, including whitespace-only text such as " ".
     */
    private static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }


    /**
     * Shared by all three constructors, so the view is built the same way whether it is created in
     * code or from XML.
     */
    private void init() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflated with a null parent, so the XML root's own layout params are dropped; the
        // explicit MATCH_PARENT width and WRAP_CONTENT height given to addView take their place.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_base, null);
        bindViews(view);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Each cast assumes the id in layout_person_base names a SpannableTextView; any other widget
     * type under that id throws ClassCastException during construction.
     */
    private void bindViews(View view) {

        genderView = (SpannableTextView) view.findViewById(R.id.base_gender);
        maritalView = (SpannableTextView) view.findViewById(R.id.base_marital);
        birthDayView = (SpannableTextView) view.findViewById(R.id.base_birthDay);
        countryView = (SpannableTextView) view.findViewById(R.id.base_country);
        nationView = (SpannableTextView) view.findViewById(R.id.base_nation);
        politicalView = (SpannableTextView) view.findViewById(R.id.base_political);
        emailView = (SpannableTextView) view.findViewById(R.id.base_email);
        houseHoldView = (SpannableTextView) view.findViewById(R.id.base_houseHold);
        liveAddressView = (SpannableTextView) view.findViewById(R.id.base_liveAddress);
        contactAddressView = (SpannableTextView) view.findViewById(R.id.base_contactAddress);
        cardTypeView = (SpannableTextView) view.findViewById(R.id.base_cardType);
        cardNoView = (SpannableTextView) view.findViewById(R.id.base_cardNo);
        firstWorkTimeView = (SpannableTextView) view.findViewById(R.id.base_firstWorkTime);
        workLengthView = (SpannableTextView) view.findViewById(R.id.base_workLength);
        fundNoView = (SpannableTextView) view.findViewById(R.id.base_fundNo);
        bankNameView = (SpannableTextView) view.findViewById(R.id.base_bankName);
        bankAddressView = (SpannableTextView) view.findViewById(R.id.base_bankAddress);
        bankCardNoView = (SpannableTextView) view.findViewById(R.id.base_bankCardNo);
        // Runs during construction, while model is still null, so this call returns at once; the
        // rows are filled only once setBaseInfoModel is called.
        bindData();
    }


    private void bindData() {
        // Without a model nothing is touched, and the rows keep whatever text they already hold.
        if (model == null)
            return;

        genderView.setContent(emptyIfNull(model.getGenderTxt()));
        maritalView.setContent(emptyIfNull(model.getMarriageTxt()));
        // The birth date is nullable, so it is checked before any arithmetic. A non-null value is
        // scaled by 1000 before DateUtil.formatDate turns it into text; for example, 86400 becomes
        // 86400000.
        birthDayView.setContent(model.getBirthDate() == null ? "" : DateUtil.formatDate(model.getBirthDate() * 1000));
        countryView.setContent(emptyIfNull(model.getNationalityTxt()));
        nationView.setContent(emptyIfNull(model.getNationTxt()));
        politicalView.setContent(emptyIfNull(model.getPoliticsTxt()));
        emailView.setContent(emptyIfNull(model.getEmail()));
        houseHoldView.setContent(emptyIfNull(model.getHujiAddress()));
        liveAddressView.setContent(emptyIfNull(model.getNowAddr()));
        contactAddressView.setContent(emptyIfNull(model.getContactAddress()));
        cardTypeView.setContent(emptyIfNull(model.getIdTypeTxt()));
        cardNoView.setContent(emptyIfNull(model.getIdCardNo()));
        // Same null check and scaling by 1000 as the birth date row.
        firstWorkTimeView.setContent(model.getFirstWorkDay() == null ? "" : DateUtil.formatDate(model.getFirstWorkDay() * 1000));
        workLengthView.setContent(emptyIfNull(model.getServiceYears()));
        fundNoView.setContent(emptyIfNull(model.getFundAccount()));
        bankNameView.setContent(emptyIfNull(model.getBankName()));
        bankAddressView.setContent(emptyIfNull(model.getBankAddr()));
        bankCardNoView.setContent(emptyIfNull(model.getBankAccount()));

    }

    public BaseInfoModel getModel() {
        return model;
    }

    /**
     * Stores the model, rewrites all eighteen rows, then requests a layout pass because new texts
     * can change row heights. Passing null keeps the old texts on screen, since bindData returns
     * early.
     */
    public void setBaseInfoModel(BaseInfoModel model) {
        this.model = model;
        bindData();
        requestLayout();
    }

}
