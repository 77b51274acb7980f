/*
 * Shows one training record's agency, course name, start and end dates and certificate as labelled
 * text rows, and turns a click on the whole layout into an onItemClick call carrying the current
 * TrainModel. The model arrives through setTrainModel after construction, and clicks reach a
 * listener only after setPersonItemListener.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.TrainModel;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonTrainLayout extends LinearLayout{
    private SpannableTextView trainingAgency;//培训机构

    private SpannableTextView className;//课程名称

    private SpannableTextView startDate;//开始时间

    private SpannableTextView endDate;//结束时间

    private SpannableTextView certification;//获得资格证书

    /**
     * Package-private so TrainClickListener can read the model and the listener at click time.
     */
    TrainModel trainModel;
    PersonItemListener itemListener;

    public PersonTrainLayout(Context context) {
        super(context);
        initView();
    }

    public PersonTrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PersonTrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_train, null);
        bindViews(view);
        addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The click listener is attached once here; because it reads itemListener and trainModel
        // when clicked, setting them later still takes effect.
        setOnClickListener(new TrainClickListener(this));
    }

    private void bindViews(View view) {
        trainingAgency = view.findViewById(R.id.train_trainingAgency);
        className = view.findViewById(R.id.train_className);
        startDate = view.findViewById(R.id.train_startDate);
        endDate = view.findViewById(R.id.train_endDate);
        certification = view.findViewById(R.id.train_certificatation);
        // During construction trainModel is still null, so this returns without writing any text.
        bindData();
    }

    private void bindData() {
        // A null model leaves whatever text was shown before.
        if (trainModel == null) {
            return;
        }
        trainingAgency.setContent(StringUtils.displayText(trainModel.getTrainingAgency()));
        className.setContent(StringUtils.displayText(trainModel.getClassName()));
        // The stored date is multiplied by 1000 in long arithmetic before formatting, e.g. 86400
        // becomes 86400000; if the getter returns int, the L suffix keeps this from overflowing.
        startDate.setContent(StringUtils.displayText(DateUtil.formatDate(trainModel.getStartDate() * 1000L)));
        endDate.setContent(StringUtils.displayText(DateUtil.formatDate(trainModel.getEndDate() * 1000L)));
        certification.setContent(StringUtils.displayText(trainModel.getCertificatation()));
    }

    public TrainModel getTrainModel() {
        return trainModel;
    }

    public void setPersonItemListener(PersonItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setTrainModel(TrainModel trainModel) {
        this.trainModel = trainModel;
        bindData();
        requestLayout();
    }
}
