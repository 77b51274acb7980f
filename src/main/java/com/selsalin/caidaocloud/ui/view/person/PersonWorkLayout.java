/*
 * Shows one work-history record's company, start and end dates, department and position as
 * labelled rows, and reports a click anywhere on it to the item listener with the current
 * WorkModel. Construction only inflates and binds views; setWorkModel fills the text, and
 * setPersonItemListener enables click reporting.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.WorkModel;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonWorkLayout extends LinearLayout{

    private SpannableTextView companyName;//公司

    private SpannableTextView startDate;//开始时间

    private SpannableTextView endDate;//结束时间

    private SpannableTextView department;//所在部门

    private SpannableTextView position;//职位

    /**
     * Left package-private so WorkClickListener can read them when a click arrives.
     */
    WorkModel workModel;
    PersonItemListener itemListener;

    public PersonWorkLayout(Context context) {
        super(context);
        initView();
    }

    public PersonWorkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PersonWorkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_work, null);
        bindViews(view);
        addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Attached before any model or listener exists; WorkClickListener reads both at click
        // time.
        setOnClickListener(new WorkClickListener(this));
    }

    private void bindViews(View view) {
        companyName = view.findViewById(R.id.work_companyName);
        startDate = view.findViewById(R.id.work_startDate);
        endDate = view.findViewById(R.id.work_endDate);
        department = view.findViewById(R.id.work_department);
        position = view.findViewById(R.id.work_position);
        // Called while workModel is still null during construction, so nothing is written yet.
        bindData();
    }

    private void bindData() {
        // Passing null to setWorkModel keeps the previous text on screen.
        if (workModel == null) {
            return;
        }
        companyName.setContent(StringUtils.displayText(workModel.getCompanyName()));
        // Both dates go through a times-1000 step in long arithmetic before DateUtil.formatDate,
        // e.g. 86400 becomes 86400000; the L suffix avoids int overflow if the getters return int.
        startDate.setContent(StringUtils.displayText(DateUtil.formatDate(workModel.getStartDate() * 1000L)));
        endDate.setContent(StringUtils.displayText(DateUtil.formatDate(workModel.getEndDate() * 1000L)));
        department.setContent(StringUtils.displayText(workModel.getDepartment()));
        position.setContent(StringUtils.displayText(workModel.getPosition()));
    }

    public WorkModel getWorkModel() {
        return workModel;
    }

    public void setPersonItemListener(PersonItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setWorkModel(WorkModel workModel) {
        this.workModel = workModel;
        bindData();
        requestLayout();
    }
}
