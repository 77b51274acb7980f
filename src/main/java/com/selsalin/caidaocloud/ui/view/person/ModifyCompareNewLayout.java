/*
 * Renders one section that compares a person's changes: a title, then added entries, deleted
 * entries and field-by-field updates. setModelData is the entry point. It hides the whole view
 * when given null, and otherwise shows or hides each container depending on whether that kind of
 * change exists. Added and deleted entries go through addModifyItems, which clears the target
 * container and builds one child row per inner list. Updates arrive as a JSON string and become
 * one ModifyUpdateLayout per changed field.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.ModifyItem;
import com.selsalin.caidaocloud.enity.PersonModifyItem;
import com.qingyue.cloud.R;

import java.util.List;

public class ModifyCompareNewLayout extends LinearLayout {

    private View rootView;
    private TextView titleView;
    private LinearLayout updateContainer;
    private LinearLayout addContainer;
    private LinearLayout deleteContainer;
    private View dividerView;


    public ModifyCompareNewLayout(Context context) {
        this(context, null);
    }

    public ModifyCompareNewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyCompareNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent drops the layout root's own layout params, so the addView
        // call below supplies match-parent width and wrap-content height explicitly.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_modify_content, null);
        titleView = (TextView) rootView.findViewById(R.id.modify_content_title);
        updateContainer = (LinearLayout) rootView.findViewById(R.id.modify_content_update);
        addContainer = (LinearLayout) rootView.findViewById(R.id.modify_content_add);
        deleteContainer = (LinearLayout) rootView.findViewById(R.id.modify_content_delete);
        dividerView = rootView.findViewById(R.id.modify_content_diverLine);
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The isAdd flag picks both the target container and the mode passed to each child, 1 for
     * added and 2 for deleted, which the child uses to pick its title. isOrgFile chooses
     * ModifyFileAddNewLayout rows instead of ModifyAddLayout rows. Each inner list produces
     * exactly one child.
     */
    private void addModifyItems(List<List<ModifyItem>> datas, boolean isAdd, boolean isOrgFile) {
        LinearLayout container = isAdd ? addContainer : deleteContainer;
        // Clearing before the empty check means a repeated setModelData call never stacks old rows
        // under new ones, even when the new list is empty.
        container.removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }

        if (isOrgFile) {
            for (int i = 0; i < datas.size(); i++) {
                ModifyFileAddNewLayout modifyAddLayout = new ModifyFileAddNewLayout(getContext());
                modifyAddLayout.setModifyData(datas.get(i), isAdd ? 1 : 2);
                if (isAdd) {
                    addContainer.addView(modifyAddLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    deleteContainer.addView(modifyAddLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                ModifyAddLayout modifyAddLayout = new ModifyAddLayout(getContext());
                modifyAddLayout.setModifyData(datas.get(i), isAdd ? 1 : 2);
                if (isAdd) {
                    addContainer.addView(modifyAddLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    deleteContainer.addView(modifyAddLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    public void setModelData(String textTitle, PersonModifyItem personModifyItem, boolean isOrgFile) {
        // The title is set before the null check, so it is updated even when the section is then
        // hidden.
        titleView.setText(textTitle);
        if (personModifyItem != null) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }

        /**
         * 新增
         */
        if (personModifyItem.getAdd() != null && personModifyItem.getAdd().size() > 0) {
            // Visibility is set before filling, and addModifyItems runs only when the list is
            // non-empty. An empty list just hides the container and leaves its old rows in place.
            addContainer.setVisibility(VISIBLE);
            addModifyItems(personModifyItem.getAdd(), true, isOrgFile);
        } else {
            addContainer.setVisibility(GONE);
        }
        /**
         * 删除
         */

        if (personModifyItem.getDel() != null && personModifyItem.getDel().size() > 0) {
            // The divider is tied to the delete section. With no deletions it is hidden together
            // with that container, so the added block is not followed by a stray line.
            dividerView.setVisibility(VISIBLE);
            deleteContainer.setVisibility(VISIBLE);
            addModifyItems(personModifyItem.getDel(), false, isOrgFile);
        } else {
            dividerView.setVisibility(GONE);
            deleteContainer.setVisibility(GONE);
        }

        /**
         * 更新
         */
        String jsonUpdate = personModifyItem.getUpdate();
        // The update field is a JSON array string. Each element is either one object (one field)
        // or a nested array (several fields). Elements of any other type are skipped. Only the
        // very last row overall hides its divider. For example, [{a},[{b},{c}]] gives three rows,
        // and only c is last. The container is cleared first, also when there are no updates.
        updateContainer.removeAllViews();
        if (!TextUtils.isEmpty(jsonUpdate)) {
            // The parsed array is walked once. Its size is read on every pass to decide which row
            // is the last one overall.
            JSONArray updateArray = JSONArray.parseArray(jsonUpdate);
            for (int updatePosition = 0; updatePosition < updateArray.size(); updatePosition++) {
                Object updateObject = updateArray.get(updatePosition);
                // A single object is serialized back to JSON text and parsed again so that
                // fastjson maps it onto ModifyItem.
                if (updateObject instanceof JSONObject) {
                    /**
                     * JSONObject
                     */
                    ModifyItem modelItem = JSONObject.parseObject(((JSONObject) updateObject).toJSONString(), ModifyItem.class);
                    ModifyUpdateLayout modifyUpdateLayout = new ModifyUpdateLayout(getContext());
                    modifyUpdateLayout.setModifyUpdateData(modelItem, updatePosition == updateArray.size() - 1);
                    updateContainer.addView(modifyUpdateLayout);
                } else if (updateObject instanceof JSONArray) {
                    /**
                     * JSONArray
                     */
                    List<ModifyItem> modelItems = JSONArray.parseArray(updateArray.getString(updatePosition), ModifyItem.class);
                    // A nested array is re-read as text through getString and parsed into a typed
                    // list. Each of its items becomes its own row, so one element can add several
                    // rows.
                    for (int modelPosition = 0; modelPosition < modelItems.size(); modelPosition++) {
                        ModifyItem modifyItem = modelItems.get(modelPosition);
                        ModifyUpdateLayout modifyUpdateLayout = new ModifyUpdateLayout(getContext());
                        modifyUpdateLayout.setModifyUpdateData(modifyItem, updatePosition == updateArray.size() - 1 && modelPosition == modelItems.size() - 1);
                        updateContainer.addView(modifyUpdateLayout);
                    }
                }
            }
        }

    }
}
