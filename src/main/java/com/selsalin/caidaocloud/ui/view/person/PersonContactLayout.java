/*
 * Shows one contact person's name, relationship and phone number as three rows in a vertical
 * LinearLayout inflated from layout_person_contact. A ContactClickListener built around this
 * layout handles taps on the whole layout. The rows are filled by setContactModel through
 * bindData, with each value passed through StringUtils.safeText first.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.ContactModel;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonContactLayout extends LinearLayout {


    private SpannableTextView nameView;

    private SpannableTextView relationshipView;

    private SpannableTextView mobileView;

    /**
     * Package-visible, as is itemListener. It stays null until setContactModel, so the bindData
     * call made during construction does nothing.
     */
    ContactModel model;

    PersonItemListener itemListener;


    public PersonContactLayout(Context context) {
        super(context);
        init();
    }

    public PersonContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonContactLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_contact, null);
        bindViews(view);
        // Explicit params are needed because inflating with a null parent drops the XML root's
        // layout params.
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Registered after the inflated rows are added, with this layout passed in, so taps on the
        // layout reach a listener tied to this instance.
        setOnClickListener(new ContactClickListener(this));
    }


    private void bindViews(View view) {
        nameView = (SpannableTextView) view.findViewById(R.id.contact_name);
        relationshipView = (SpannableTextView) view.findViewById(R.id.contact_relationship);
        mobileView = (SpannableTextView) view.findViewById(R.id.contact_mobile);
        bindData();
    }

    private void bindData() {
        if (model == null)
            return;
        nameView.setContent(StringUtils.safeText(model.getContactPerson()));
        relationshipView.setContent(StringUtils.safeText(model.getRelationshipTxt()));
        mobileView.setContent(StringUtils.safeText(model.getTel()));

    }

    public ContactModel getContactModel() {
        return model;
    }

    /**
     * Replacing the model rebinds the three rows and asks for a new layout pass. A null model
     * leaves the old texts in place.
     */
    public void setContactModel(ContactModel contactModel) {
        this.model = contactModel;
        bindData();
        requestLayout();
    }


    /**
     * Just stores the reference; the click listener set in init is not affected.
     */
    public void setPersonItemListener(PersonItemListener itemListener) {
        this.itemListener = itemListener;
    }

}
