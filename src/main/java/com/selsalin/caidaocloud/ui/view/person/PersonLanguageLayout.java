/*
 * Shows one language entry as three rows in a vertical LinearLayout inflated from
 * layout_person_language. The rows hold the language name and the two texts read from the model's
 * Lo and Rw fields. A LanguageClickListener built around the layout handles taps. setLanguageModel
 * stores the model, and bindData fills the rows through StringUtils.safeText.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.LanguageModel;
import com.selsalin.caidaocloud.util.StringUtils;
import com.qingyue.cloud.R;

public class PersonLanguageLayout extends LinearLayout {


    private SpannableTextView nameView;

    /**
     * Filled from getLoTxt, despite its io name.
     */
    private SpannableTextView ioView;

    private SpannableTextView rwView;

    /**
     * Null until setLanguageModel, which makes the bindData call inside bindViews a no-op during
     * construction.
     */
    LanguageModel model;

    PersonItemListener itemListener;


    public PersonLanguageLayout(Context context) {
        super(context);
        init();
    }

    public PersonLanguageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonLanguageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_language, null);
        bindViews(view);
        // Explicit full-width, content-height params stand in for the XML root params that the
        // null-parent inflate drops.
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The listener receives this layout, so taps are handled per instance.
        setOnClickListener(new LanguageClickListener(this));
    }


    private void bindViews(View view) {
        nameView = (SpannableTextView) view.findViewById(R.id.language_name);
        ioView = (SpannableTextView) view.findViewById(R.id.language_io);
        rwView = (SpannableTextView) view.findViewById(R.id.language_rw);
        bindData();
    }

    private void bindData() {
        if (model == null)
            return;
        nameView.setContent(StringUtils.safeText(model.getLanguageTxt()));
        ioView.setContent(StringUtils.safeText(model.getLoTxt()));
        rwView.setContent(StringUtils.safeText(model.getRwTxt()));
    }

    public LanguageModel getLanguageModel() {
        return model;
    }

    /**
     * Stores the model, rewrites the three rows and requests a layout pass. A null model keeps the
     * old texts, because bindData returns early.
     */
    public void setLanguageModel(LanguageModel model) {
        this.model = model;
        bindData();
        requestLayout();
    }


    public void setPersonItemListener(PersonItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
