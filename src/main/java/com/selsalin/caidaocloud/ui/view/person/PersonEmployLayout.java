/*
 * Shows a person's employment details as six rows in a vertical LinearLayout inflated from
 * layout_person_employ. The rows hold department and position names, corporate e-mail, two name
 * fields and a mobile number. setEmployModel stores an EmployModel, and bindData copies its fields
 * into the rows through StringUtils.safeText. Unlike the contact, education, family and language
 * layouts, init sets no click listener and the class keeps no item listener.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonEmployLayout extends LinearLayout {


    private SpannableTextView departNameView;

    private SpannableTextView positionNameView;

    private SpannableTextView emailNameView;

    private SpannableTextView chineseNameView;

    private SpannableTextView englishNameView;

    private SpannableTextView mobileView;

    /**
     * Private, unlike the model fields of the clickable sibling layouts. It is null until
     * setEmployModel, so bindData skips all work before then.
     */
    private EmployModel model;


    public PersonEmployLayout(Context context) {
        super(context);
        init();
    }

    public PersonEmployLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonEmployLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Builds the view once per instance: inflate without a parent, look up the six rows, then
     * attach the tree. Attaching with full width and content height replaces the root's XML
     * params, which the null-parent inflate dropped.
     */
    private void init() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_employ, null);
        bindViews(view);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    private void bindViews(View view) {
        departNameView = (SpannableTextView) view.findViewById(R.id.employ_departName);
        positionNameView = (SpannableTextView) view.findViewById(R.id.employ_positionName);
        emailNameView = (SpannableTextView) view.findViewById(R.id.employ_emailName);
        chineseNameView = (SpannableTextView) view.findViewById(R.id.employ_chineseName);
        englishNameView = (SpannableTextView) view.findViewById(R.id.employ_englishName);
        mobileView = (SpannableTextView) view.findViewById(R.id.employ_mobile);
        // Returns immediately here, because model is still null during construction.
        bindData();
    }

    private void bindData() {
        if (model == null)
            return;
        // Each value goes through StringUtils.safeText before reaching setContent.
        // PersonBaseLayout uses its own emptyIfNull for the same step.
        departNameView.setContent(StringUtils.safeText(model.getOrgidTxt()));
        positionNameView.setContent(StringUtils.safeText(model.getPostIdTxt()));
        emailNameView.setContent(StringUtils.safeText(model.getCorpEmail()));
        chineseNameView.setContent(StringUtils.safeText(model.getEmpName()));
        englishNameView.setContent(StringUtils.safeText(model.getEngName()));
        mobileView.setContent(StringUtils.safeText(model.getMobile()));
    }

    public EmployModel getEmployModel() {
        return model;
    }

    /**
     * Stores the model, refreshes all six rows and requests a layout pass. A null model keeps the
     * old texts, since bindData returns early.
     */
    public void setEmployModel(EmployModel model) {
        this.model = model;
        bindData();
        requestLayout();
    }
}
