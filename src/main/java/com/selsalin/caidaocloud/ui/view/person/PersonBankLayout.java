/*
 * Shows a person's bank name, bank address and account number from a BankInfoModel in three
 * SpannableTextViews. The whole view is clickable through a BankClickListener that is given this
 * layout. setBankInfoModel stores the model and refreshes the texts. The PersonItemListener is
 * only stored here.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.BankInfoModel;
import com.qingyue.cloud.R;

public class PersonBankLayout extends LinearLayout {

    private SpannableTextView bankNameView;
    private SpannableTextView bankAddressView;
    private SpannableTextView bankCardNoView;

    BankInfoModel bankInfoModel;
    PersonItemListener personItemListener;

    /**
     * Maps null or empty to "" so that setContent always replaces the previous text, even for a
     * missing field.
     */
    private static String textOrEmpty(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }

    public PersonBankLayout(Context context) {
        super(context);
        init();
    }

    public PersonBankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonBankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clears any existing children before inflating, so the view holds exactly one inflated
        // bank layout.
        removeAllViews();
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_bank, null);
        bindViews(rootView);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new BankClickListener(this));
    }

    private void bindViews(View rootView) {
        bankNameView = (SpannableTextView) rootView.findViewById(R.id.base_bankName);
        bankAddressView = (SpannableTextView) rootView.findViewById(R.id.base_bankAddress);
        bankCardNoView = (SpannableTextView) rootView.findViewById(R.id.base_bankCardNo);
        // No model exists yet during construction, so this returns without touching the views.
        updateViews();
    }

    private void updateViews() {
        if (bankInfoModel == null) {
            return;
        }
        bankNameView.setContent(textOrEmpty(bankInfoModel.getBankName()));
        bankAddressView.setContent(textOrEmpty(bankInfoModel.getBankAddr()));
        bankCardNoView.setContent(textOrEmpty(bankInfoModel.getBankAccount()));
    }


    /**
     * Returns the same model as getModel.
     */
    public BankInfoModel getBankInfoModel() {
        return bankInfoModel;
    }

    public BankInfoModel getModel() {
        return bankInfoModel;
    }

    public void setBankInfoModel(BankInfoModel model) {
        this.bankInfoModel = model;
        updateViews();
        // Requests layout because the new texts may change the row heights.
        requestLayout();
    }

    public void setPersonItemListener(PersonItemListener personItemListener) {
        this.personItemListener = personItemListener;
    }
}
