/*
 * Shows one education record as six rows in a vertical LinearLayout inflated from
 * layout_person_edu: school, major, start and end dates, education level and degree. The rows stay
 * empty until setEductionModel stores a model and bindData copies it in. The two dates are
 * converted with DateUtil, and every value passes through StringUtils.safeText. An
 * EduClickListener built around this layout handles taps on it.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.EductionModel;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonEduLayout extends LinearLayout {
    private SpannableTextView schoolNameView;

    private SpannableTextView majorView;

    private SpannableTextView startDateView;

    private SpannableTextView endDateView;

    private SpannableTextView eduLevelView;

    private SpannableTextView degreeView;


    /**
     * Package-visible along with itemListener. It is null until setEductionModel, and while it is
     * null bindData returns early.
     */
    EductionModel model;
    PersonItemListener itemListener;

    public PersonEduLayout(Context context) {
        super(context);
        init();
    }

    public PersonEduLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonEduLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflated with a null parent, so the MATCH_PARENT width and WRAP_CONTENT height passed to
        // addView set the size instead of the XML root's own params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_edu, null);
        bindViews(view);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Registered last, with this layout passed in, so each instance has its own listener.
        setOnClickListener(new EduClickListener(this));
    }


    private void bindViews(View view) {
        schoolNameView = (SpannableTextView) view.findViewById(R.id.edu_schoolName);
        majorView = (SpannableTextView) view.findViewById(R.id.edu_major);
        startDateView = (SpannableTextView) view.findViewById(R.id.edu_startDate);
        endDateView = (SpannableTextView) view.findViewById(R.id.edu_endDate);
        eduLevelView = (SpannableTextView) view.findViewById(R.id.edu_eduLevel);
        degreeView = (SpannableTextView) view.findViewById(R.id.edu_degree);
        // Does nothing here, because construction finishes before any model can be set.
        bindData();
    }

    private void bindData() {
        if (model == null)
            return;
        schoolNameView.setContent(StringUtils.safeText(model.getSchoolName()));
        majorView.setContent(StringUtils.safeText(model.getMajor()));
        // Multiplying by 1000L makes the product a long. A value such as 2000000000 becomes
        // 2000000000000 instead of wrapping around in int arithmetic.
        startDateView.setContent(StringUtils.safeText(DateUtil.formatDate(model.getStartDate() * 1000L)));
        // The end date gets the same scaling by 1000L as the start date.
        endDateView.setContent(StringUtils.safeText(DateUtil.formatDate(model.getEndDate() * 1000L)));
        eduLevelView.setContent(StringUtils.safeText(model.getEduLevelTxt()));
        degreeView.setContent(StringUtils.safeText(model.getDegreeTxt()));
    }

    public EductionModel getEductionModel() {
        return model;
    }

    /**
     * Rebinds all six rows, then requests a layout pass. Passing null leaves the previous texts
     * showing.
     */
    public void setEductionModel(EductionModel model) {
        this.model = model;
        bindData();
        requestLayout();
    }


    public void setPersonItemListener(PersonItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
