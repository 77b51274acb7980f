/*
 * Renders a vertical stack of person records of one section type, wrapping each model not marked
 * "del" in a shared row that holds the section's detail layout, an edit icon and a bottom divider.
 * The type comes from a styled attribute or the first model setter, and it picks the detail layout
 * and the modify activity; a later setter with another type throws. Detail layouts given this as
 * their listener report clicks to onItemClick, which in edit mode starts the matching activity for
 * result. Set edit mode before the model setters, since only a rebuild applies it to the edit
 * icons.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.StyleableIds;
import com.selsalin.caidaocloud.enity.BankInfoModel;
import com.selsalin.caidaocloud.enity.BaseInfoModel;
import com.selsalin.caidaocloud.enity.ContactModel;
import com.selsalin.caidaocloud.enity.EductionModel;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.enity.FamilyModel;
import com.selsalin.caidaocloud.enity.LanguageModel;
import com.selsalin.caidaocloud.enity.PersonBaseModel;
import com.selsalin.caidaocloud.enity.TrainModel;
import com.selsalin.caidaocloud.enity.WorkModel;
import com.selsalin.caidaocloud.ui.activity.person.PersonBankModifyActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonContactModifyActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonEduModifyActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonFamilyModifyActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonLanguageModifyActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonTrainModifyActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonWorkModifyActivity;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：人员模块的多条记录layout
 */

public class PersonMultiLayout<T extends PersonBaseModel> extends LinearLayout implements PersonItemListener {
    /**
     * Records to show; this may be the caller's own list from setModelListData, so entries marked
     * "del" stay in it and are only skipped when drawing.
     */
    private List<T> models;
    /**
     * Activity that starts the modify screens; if unset, onItemClick fills it from getContext(),
     * which then has to be an Activity or the cast throws.
     */
    private Activity linkActivity;
    /**
     * Read at rebuild time for edit icon visibility, and at click time to decide whether a click
     * opens anything.
     */
    private boolean editMode;
    /**
     * Section code that chooses the detail layout and modify activity; -1 means not yet fixed, and
     * any other value locks later setter calls to the same code.
     */
    private int type = -1;

    public PersonMultiLayout(Context context) {
        this(context, null);
    }

    public PersonMultiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonMultiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.PersonMultiLayout, 0, 0);
        try {
            // Index 0 of the PersonMultiLayout styleable holds the type; without it the type stays
            // -1, so the first setter may choose it.
            type = a.getInt(0, -1);
        } finally {
            a.recycle();
        }
        // No models exist yet, so this only sets vertical orientation and clears children.
        rebuildViews();
    }

    /**
     * Rebuilds every row from scratch after each model setter, so the rows reflect the list and
     * editMode as they are at that moment.
     */
    private void rebuildViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Old rows are dropped first, so repeated setter calls never stack duplicate rows.
        removeAllViews();
        if (models == null || models.size() == 0) {
            return;
        }
        try {
            for (int pos = 0; pos < models.size(); ++pos) {
                final PersonBaseModel model = models.get(pos);

                String editType = model.getEditType();
                // Rows marked "del" are skipped, but they are still counted by pos and
                // models.size().
                if (!TextUtils.isEmpty(editType) && editType.equals("del")) {
                    // 已标记删除的条目不显示
                    continue;
                }

                // Inflated with a null parent, so the XML root's layout params are ignored; the
                // row gets MATCH_PARENT width and WRAP_CONTENT height when it is added below.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_mult_common, null);
                LinearLayout container = contentView.findViewById(R.id.multi_common_content);

                LinearLayout itemLayout = null;
                ViewGroup.LayoutParams layoutParams;
                // Each case builds the detail layout for its type, binds the model after a cast
                // and adds it to the row container; a model of the wrong class throws
                // ClassCastException here. Types 1 and 2 get no item listener, so their rows never
                // reach onItemClick.
                switch (type) {
                    case 3:
                        PersonEduLayout personEduLayout = new PersonEduLayout(getContext());
                        itemLayout = personEduLayout;
                        personEduLayout.setEductionModel((EductionModel) model);
                        personEduLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personEduLayout, layoutParams);
                        break;
                    case 1:
                        PersonBaseLayout personBasLayout = new PersonBaseLayout(getContext());
                        itemLayout = personBasLayout;
                        personBasLayout.setBaseInfoModel((BaseInfoModel) model);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personBasLayout, layoutParams);
                        break;
                    case 2:
                        PersonEmployLayout personEmployLayout = new PersonEmployLayout(getContext());
                        itemLayout = personEmployLayout;
                        personEmployLayout.setEmployModel((EmployModel) model);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personEmployLayout, layoutParams);
                        break;
                    case 7:
                        PersonContactLayout personContactLayout = new PersonContactLayout(getContext());
                        itemLayout = personContactLayout;
                        personContactLayout.setContactModel((ContactModel) model);
                        personContactLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personContactLayout, layoutParams);
                        break;
                    case 6:
                        PersonFamilyLayout personFamilyLayout = new PersonFamilyLayout(getContext());
                        itemLayout = personFamilyLayout;
                        personFamilyLayout.setFamilyModel((FamilyModel) model);
                        personFamilyLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personFamilyLayout, layoutParams);
                        break;
                    case 8:
                        PersonLanguageLayout personLanguageLayout = new PersonLanguageLayout(getContext());
                        itemLayout = personLanguageLayout;
                        personLanguageLayout.setLanguageModel((LanguageModel) model);
                        personLanguageLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personLanguageLayout, layoutParams);
                        break;
                    case 4:
                        PersonTrainLayout personTrainLayout = new PersonTrainLayout(getContext());
                        itemLayout = personTrainLayout;
                        personTrainLayout.setTrainModel((TrainModel) model);
                        personTrainLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personTrainLayout, layoutParams);
                        break;
                    case 5:
                        PersonWorkLayout personWorkLayout = new PersonWorkLayout(getContext());
                        itemLayout = personWorkLayout;
                        personWorkLayout.setWorkModel((WorkModel) model);
                        personWorkLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personWorkLayout, layoutParams);
                        break;
                    case 9:
                        PersonBankLayout personBankLayout = new PersonBankLayout(getContext());
                        itemLayout = personBankLayout;
                        personBankLayout.setBankInfoModel((BankInfoModel) model);
                        personBankLayout.setPersonItemListener(this);
                        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        container.addView(personBankLayout, layoutParams);
                        break;
                    // For -1 or any unlisted type the row is still added, with an empty container.
                    default:
                        break;
                }

                ImageView point = contentView.findViewById(R.id.multi_common_point);
                ImageView edit = contentView.findViewById(R.id.multi_common_edit);
                // INVISIBLE still reserves the icon's space in the row when edit mode is off.
                edit.setVisibility(editMode ? VISIBLE : INVISIBLE);

                View bottomLine = contentView.findViewById(R.id.multi_common_bottomLine);
                if (models == null || models.size() == 0) {
                    point.setVisibility(INVISIBLE);
                    bottomLine.setVisibility(GONE);
                } else if ((models != null && pos == models.size() - 1) || !hasMultipleVisibleItems()) {
                    bottomLine.setVisibility(GONE);
                }

                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                addView(contentView, layoutParams1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the delete and plain modify intents for contact and family entries. It is
     * true whenever models has more than one entry, deleted ones counted; with exactly one entry,
     * it is true only if the given model's editType is "add".
     */
    private boolean isBatchEdit(T model) {
        if (models != null && models.size() > 1) {
            return true;
        } else if (models != null && models.size() == 1) {
            // Trace for one entry: a null or empty editType returns false, "add" returns true, and
            // any other value such as "del" falls to the else and returns false.
            if (TextUtils.isEmpty(model.getEditType()) || model.getEditType().equals("add")) {
                return !TextUtils.isEmpty(model.getEditType());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断有效数据不止一条
     */
    private boolean hasMultipleVisibleItems() {
        // Counts entries whose editType is not "del" and reports whether more than one remains.
        // For example, editTypes [add, del, null] give 2 and true; null or empty models give
        // false.
        if (models == null || models.size() == 0) {
            return false;
        }
        int validItems = 0;
        for (int i = 0; i < models.size(); ++i) {
            PersonBaseModel item = models.get(i);
            if (!TextUtils.isEmpty(item.getEditType()) && item.getEditType().equals("del")) {
                // 条目已经被标记为删除，这里无需处理
                continue;
            }
            validItems++;
        }

        if (validItems > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives clicks from the detail layouts that were given this as their listener; the raw
     * listener type delivers an Object, which is cast to PersonBaseModel.
     */
    @Override
    public final void onItemClick(Object object) {
        PersonBaseModel model = (PersonBaseModel) object;
        // Outside edit mode, clicks are ignored.
        if (this.editMode) {
            if (this.linkActivity == null) {
                // Falls back to the view's context when setLinkActivity was not called.
                this.linkActivity = (Activity) getContext();
            }
            // Every branch uses request code 17, so the code alone does not identify the section
            // in onActivityResult.
            switch (this.type) {
                case 3: {
                    this.linkActivity.startActivityForResult(
                            PersonEduModifyActivity.newIntent((EductionModel) model, this.linkActivity),
                            17);
                    return;
                }
                case 9: {
                    this.linkActivity.startActivityForResult(
                            PersonBankModifyActivity.createIntent((BankInfoModel) model, this.linkActivity),
                            17);
                    return;
                }
                case 7: {
                    Activity activity = this.linkActivity;
                    Intent intent;
                    // Contact and family pick the delete intent when isBatchEdit holds and the
                    // plain intent otherwise; the other sections use a single intent factory.
                    if (isBatchEdit((T) model)) {
                        intent = PersonContactModifyActivity.newDeleteIntent((ContactModel) model, this.linkActivity);
                    } else {
                        intent = PersonContactModifyActivity.newIntent((ContactModel) model, this.linkActivity);
                    }
                    activity.startActivityForResult(intent, 17);
                    return;
                }
                case 6:
                    Activity activity = this.linkActivity;
                    Intent intent;
                    if (isBatchEdit((T) model)) {
                        intent = PersonFamilyModifyActivity.newDeleteIntent((FamilyModel) model, this.linkActivity);
                    } else {
                        intent = PersonFamilyModifyActivity.newIntent((FamilyModel) model, this.linkActivity);
                    }
                    activity.startActivityForResult(intent, 17);
                    return;
                case 4: {
                    this.linkActivity.startActivityForResult(
                            PersonTrainModifyActivity.newIntent((TrainModel) model, this.linkActivity),
                            17);
                    return;
                }
                case 5: {
                    this.linkActivity.startActivityForResult(
                            PersonWorkModifyActivity.newIntent((WorkModel) model, this.linkActivity),
                            17);
                    return;
                }
                case 8: {
                    this.linkActivity.startActivityForResult(
                            PersonLanguageModifyActivity.newIntent((LanguageModel) model, this.linkActivity),
                            17);
                    return;
                }
                // Types 1, 2, -1 and any unlisted code start nothing.
                default:
                    return;
            }
        }
    }


    /**
     * Only stores the flag: clicks see it at once, but edit icons change only at the next
     * setModelData or setModelListData call.
     */
    public void setIsOpenEditMode(boolean isOpen) {
        this.editMode = isOpen;
    }

    /**
     * Replaces the context fallback used by onItemClick.
     */
    public void setLinkActivity(Activity activity) {
        this.linkActivity = activity;
    }

    /**
     * Shows a single record. The type so far must be -1 or equal to the given one; otherwise
     * IllegalArgumentException is thrown before anything changes.
     */
    public void setModelData(int type, T model) {
        if (this.type != -1 && this.type != type) {
            throw new IllegalArgumentException("type is not correct And has been initialized ever");
        }
        this.type = type;
        if (this.models == null) {
            this.models = new ArrayList<>();
        } else {
            // If models is a list passed to setModelListData, clear() empties that caller's list
            // too, since the field holds the same reference.
            this.models.clear();
        }
        this.models.add(model);
        rebuildViews();
    }

    /**
     * Shows a list of records under the same type rule as setModelData; a null or empty list
     * leaves the layout blank.
     */
    public void setModelListData(int type, List<T> models) {
        if (this.type != -1 && this.type != type) {
            throw new IllegalArgumentException("type is not correct And has been initialized ever");
        }
        this.type = type;
        // Stores the reference without copying, so later edits to the list appear only after
        // another setter call rebuilds the rows.
        this.models = models;
        rebuildViews();
    }

}
