/*
 * Shows one family member as five rows in a vertical LinearLayout inflated from
 * layout_person_family: name, relationship, company, phone number and address. Taps on the whole
 * layout go to a FamilyClickListener built around it. setFamilyModel stores the FamilyModel, and
 * bindData copies its fields into the rows through StringUtils.safeText.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.FamilyModel;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonFamilyLayout extends LinearLayout {


    private SpannableTextView nameView;

    private SpannableTextView relationshipView;

    private SpannableTextView companyView;

    private SpannableTextView contactNumberView;

    private SpannableTextView contactAddressView;

    /**
     * Package-visible along with itemListener. It is null until setFamilyModel, which makes the
     * bindData call during construction a no-op.
     */
    FamilyModel model;

    PersonItemListener itemListener;


    public PersonFamilyLayout(Context context) {
        super(context);
        init();
    }

    public PersonFamilyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonFamilyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_family, null);
        bindViews(view);
        // Explicit params are needed because the null-parent inflate drops the XML root's own
        // layout params.
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set after the rows exist and given this layout, so the listener is tied to this
        // instance.
        setOnClickListener(new FamilyClickListener(this));
    }


    private void bindViews(View view) {
        nameView = (SpannableTextView) view.findViewById(R.id.family_name);
        relationshipView = (SpannableTextView) view.findViewById(R.id.family_relationship);
        companyView = (SpannableTextView) view.findViewById(R.id.family_company);
        contactNumberView = (SpannableTextView) view.findViewById(R.id.family_contactNumber);
        contactAddressView = (SpannableTextView) view.findViewById(R.id.family_contactAddress);
        // Does nothing during construction, because no model has been set yet.
        bindData();
    }

    private void bindData() {
        if (model == null)
            return;
        nameView.setContent(StringUtils.safeText(model.getName()));
        relationshipView.setContent(StringUtils.safeText(model.getRelationshipTxt()));
        companyView.setContent(StringUtils.safeText(model.getCompany()));
        // The contact number row reads the home phone, and the address row below reads the home
        // address.
        contactNumberView.setContent(StringUtils.safeText(model.getHomeTel()));
        contactAddressView.setContent(StringUtils.safeText(model.getHomeAddress()));
    }

    public FamilyModel getFamilyModel() {
        return model;
    }

    /**
     * Rebinds all five rows and requests a layout pass. Passing null leaves the previous texts
     * visible.
     */
    public void setFamilyModel(FamilyModel model) {
        this.model = model;
        bindData();
        requestLayout();
    }


    /**
     * Just stores the reference; the click handler set in init is unaffected.
     */
    public void setPersonItemListener(PersonItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
