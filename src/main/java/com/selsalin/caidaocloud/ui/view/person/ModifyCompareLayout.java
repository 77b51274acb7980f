/*
 * Shows the changes to one section of a person record: a title chosen by section number, rows of
 * updated fields, and blocks of added and deleted entries. setModelData drives everything. It
 * stores sectionType, which addModifyLayouts reads to choose file rows for section 9, and it sets
 * the visibility of the add, delete and divider views. It then parses the update JSON: sections 1
 * and 2 hold a flat array of ModifyItem, and other sections hold an array of such arrays, one per
 * entry.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.ModifyItem;
import com.selsalin.caidaocloud.enity.PersonModifyItem;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class ModifyCompareLayout extends LinearLayout {

    private View rootView;
    private TextView titleView;
    private LinearLayout updateLayout, addLayout, deleteLayout;
    private View dividerView;
    /**
     * Must be set before addModifyLayouts runs, because that method branches on it; setModelData
     * assigns it first.
     */
    private int sectionType;

    public ModifyCompareLayout(Context context) {
        this(context, null);
    }

    public ModifyCompareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyCompareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent and added with default layout params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_modify_content, null);
        titleView = rootView.findViewById(R.id.modify_content_title);
        updateLayout = rootView.findViewById(R.id.modify_content_update);
        addLayout = rootView.findViewById(R.id.modify_content_add);
        deleteLayout = rootView.findViewById(R.id.modify_content_delete);
        dividerView = rootView.findViewById(R.id.modify_content_diverLine);
        addView(rootView);
    }

    /**
     * The target container is cleared even when the list is null or empty, so old entries never
     * remain.
     */
    private void addModifyLayouts(List<List<ModifyItem>> modifyItemLists, boolean isAdd) {
        if (isAdd) {
            addLayout.removeAllViews();
        } else {
            deleteLayout.removeAllViews();
        }
        if (modifyItemLists == null || modifyItemLists.size() == 0) {
            return;
        }
        // Section 9 gets file rows; every other section gets plain rows, with mode 1 for added
        // entries and 2 for deleted ones.
        if (sectionType != 9) {
            for (int i = 0; i < modifyItemLists.size(); i++) {
                ModifyAddLayout modifyAddLayout = new ModifyAddLayout(getContext());
                modifyAddLayout.setModifyData(modifyItemLists.get(i), isAdd ? 1 : 2);
                if (isAdd) {
                    addLayout.addView(modifyAddLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    deleteLayout.addView(modifyAddLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            for (int i = 0; i < modifyItemLists.size(); i++) {
                ModifyFileAddLayout modifyFileAddLayout = new ModifyFileAddLayout(getContext());
                modifyFileAddLayout.setModifyData(modifyItemLists.get(i), isAdd ? 1 : 2);
                if (isAdd) {
                    addLayout.addView(modifyFileAddLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    deleteLayout.addView(modifyFileAddLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    public void setModelData(int sectionType, PersonModifyItem personModifyItem) {
        this.sectionType = sectionType;
        // Section numbers not listed, such as 10 to 15, leave the title unchanged.
        switch (sectionType) {
            case 1:
                titleView.setText(getResources().getString(R.string.person_label_basic));
                break;
            case 2:
                titleView.setText(getResources().getString(R.string.person_label_employ));
                break;
            case 3:
                titleView.setText(getResources().getString(R.string.person_label_edu));
                break;
            case 4:
                titleView.setText(getResources().getString(R.string.person_label_train));
                break;
            case 5:
                titleView.setText(getResources().getString(R.string.person_label_work));
                break;
            case 6:
                titleView.setText(getResources().getString(R.string.person_label_family));
                break;
            case 7:
                titleView.setText(getResources().getString(R.string.person_label_emergency));
                break;
            case 8:
                titleView.setText(getResources().getString(R.string.person_label_language));
                break;
            case 9:
                titleView.setText(getResources().getString(R.string.person_label_file));
                break;
            case 16:
                titleView.setText(getResources().getString(R.string.person_label_bank));
                break;
        }
        // A null item hides the whole view, although the title has already been set.
        if (personModifyItem == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (personModifyItem.getAdd() == null || personModifyItem.getAdd().size() <= 0) {
            addLayout.setVisibility(GONE);
        } else {
            addLayout.setVisibility(VISIBLE);
            addModifyLayouts(personModifyItem.getAdd(), true);
        }
        // The divider is shown and hidden together with the deleted block.
        if (personModifyItem.getDel() == null || personModifyItem.getDel().size() <= 0) {
            dividerView.setVisibility(GONE);
            deleteLayout.setVisibility(GONE);
        } else {
            dividerView.setVisibility(VISIBLE);
            deleteLayout.setVisibility(VISIBLE);
            addModifyLayouts(personModifyItem.getDel(), false);
        }

        String update = personModifyItem.getUpdate();
        if (sectionType == 1 || sectionType == 2) {
            // Flat array: each element becomes one update row, and only the last row gets the true
            // flag.
            List<ModifyItem> modifyItemList = JSONArray.parseArray(update, ModifyItem.class);
            // updateLayout is cleared only in this branch; the other branch adds rows after any
            // already present.
            updateLayout.removeAllViews();
            if (modifyItemList == null || modifyItemList.size() == 0) {
                return;
            }
            for (int i = 0; i < modifyItemList.size(); i++) {
                ModifyItem modifyItem = modifyItemList.get(i);
                ModifyUpdateLayout modifyUpdateLayout = new ModifyUpdateLayout(getContext());
                modifyUpdateLayout.setModifyUpdateData(modifyItem, i == modifyItemList.size() - 1);
                updateLayout.addView(modifyUpdateLayout);
            }
        } else {
            // A null parse result is treated as no entries.
            JSONArray jsonArray = JSON.parseArray(update);
            List<List<ModifyItem>> modifyLists = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each element is turned back into a JSON string and parsed into its own
                    // ModifyItem list.
                    List<ModifyItem> modifyItems = JSONArray.parseArray(jsonArray.getString(i), ModifyItem.class);
                    modifyLists.add(modifyItems);
                }
            }
            if (modifyLists.size() == 0) {
                return;
            }
            for (int i = 0; i < modifyLists.size(); i++) {
                List<ModifyItem> modifyItems = modifyLists.get(i);
                // A null or empty entry ends the whole method, so entries after it are not shown.
                if (modifyItems == null || modifyItems.size() == 0) {
                    return;
                }
                for (int k = 0; k < modifyItems.size(); k++) {
                    ModifyItem modifyItem = modifyLists.get(i).get(k);
                    ModifyUpdateLayout modifyUpdateLayout = new ModifyUpdateLayout(getContext());
                    // The flag is true only for the last item of the last entry; with two entries
                    // of 3 and 2 items, only entry 1, item 1 gets it.
                    modifyUpdateLayout.setModifyUpdateData(modifyItem, i == modifyLists.size() - 1 && k == modifyItems.size() - 1);
                    updateLayout.addView(modifyUpdateLayout);
                }
            }
        }
    }
}
