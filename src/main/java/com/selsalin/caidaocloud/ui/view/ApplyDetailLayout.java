/*
 * Builds a vertical form from a JSON array of ApplyCusModel entries. setContent stores the JSON,
 * and refreshView rebuilds every child. Editable entries become rows with a label and an EditText.
 * A "costItems" entry expands into one row per cost, and a "link1" entry is handed to the history
 * listener. All other entries become read-only label/value lines. handleItemClick opens either an
 * option picker or a shared date picker, both of which need the activity from setLinkActivity.
 * getCusModifyData turns the parsed models back into a name-to-value JSON object.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.ApplyCusModel;
import com.selsalin.caidaocloud.enity.CusFormConfig;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.api.CommonApi;
import com.selsalin.caidaocloud.network.request.ParmOptionHandler;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.ui.view.person.SpannableTextView;
import com.selsalin.caidaocloud.widget.OptionPickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请通用详情
 */
public class ApplyDetailLayout extends LinearLayout {

    /**
     * Raw JSON array from the last setContent call; refreshView parses it again on every rebuild.
     */
    private String                  content;
    /**
     * Used to show dialogs and to build the option request, so it must be set through
     * setLinkActivity before rows are clicked.
     */
    AppCompatActivity               activity;
    /**
     * Pixel sizes converted once in initDimens from 20dp, 5dp and 0.5dp.
     */
    private int                     horizontalPadding;
    private int                     verticalPadding;
    private int                     dividerHeight;
    /**
     * Receives the value of a "link1" entry during refreshView; that entry gets no view of its
     * own.
     */
    private OptionSelectListener    historyListener;
    DatePickerDialog                datePicker;
    ////当前是否为预览模式,默认false,不预览
    boolean                         isPreviewMode;
    /**
     * Models from the latest refreshView. getCusModifyData reads them, and the same objects are
     * handed to each row's click listener.
     */
    List<ApplyCusModel>             cusModels;
    //基础请求类
    CommonClient optionRequest;

    public ApplyDetailLayout(Context context) {
        super(context);
        initDimens();
    }

    public ApplyDetailLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public ApplyDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    /**
     * refreshView only calls this for editable entries. An editable entry with no config is shown
     * as a read-only label/value line.
     */
    private View createItemView(ApplyCusModel model, int index) {
        if (model.getConfig() == null) {
            //无表单配置的项按展示处理
            return createSpannableView(model.getText(), model.getValue());
        }
        String itemText = model.getText();
        int type = model.getConfig().getType();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_diver_line_margin_15));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        LinearLayout row1Layout = new LinearLayout(getContext());
        row1Layout.setGravity(Gravity.CENTER_VERTICAL);
        row1Layout.setOrientation(HORIZONTAL);
        row1Layout.setLayoutParams(layoutParams);

        EditText editText = null;
        // An entry with an empty value gets no row: the method returns null and refreshView adds
        // nothing for it.
        if (!TextUtils.isEmpty(model.getValue())) {
            // Types below 10 other than 2 and 9 are capped at one line, while 2, 9 and 10 or more
            // have no cap. Only types 1, 2 and 5 ask for focus. Example: type 5 gives one line,
            // number input, and focus only in preview mode.
            boolean multiple = type != 2 && type != 9 && type <= 9;
            boolean formatter = type == 1 || type == 2 || type == 5;
            // The shown text comes from getValueStr, while the emptiness test above uses getValue.
            editText = createEditText(multiple ? 1 : -1, type, formatter, model.getValueStr(), index);
            editText.addTextChangedListener(new RegexTextWatcher(this, type, editText, model));
        }
        if (editText != null) {
            linearLayout.addView(createLabelView(itemText, false));
            // Types 1, 2, 5 and 9 show only the heading label above the row. Every other type also
            // repeats the label inline, followed by a colon, before the input.
            if (type != 1 && type != 2 && type != 5 && type != 9) {
                row1Layout.addView(createLabelView(itemText, true));
            }
            row1Layout.addView(editText);
            // The right arrow appears only in preview mode, and only for types below 10 other than
            // 9.
            if (type != 9 && type < 10 && isPreviewMode) {
                row1Layout.addView(getImageArrow());
            }
            linearLayout.addView(row1Layout);
            return linearLayout;
        }
        return null;
    }

    /**
     * Zero width with weight 1 lets the input take whatever width the inline label and arrow leave
     * in the row. A maxRows of -1 means no line cap. The item's index in cusModels is stored as
     * the tag. Focus needs both the caller's flag and isPreviewMode.
     */
    private EditText createEditText(int maxRows, int type, boolean focusable, String editableValue, int index) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        editText.setLayoutParams(layoutParams);
        editText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        editText.setSingleLine(false);
        if (maxRows != -1) {
            editText.setMaxLines(maxRows);
        }
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setText(TextUtils.isEmpty(editableValue) ? "" : editableValue);
        if (type == 5) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setFocusable(focusable && isPreviewMode);
        editText.setTextColor(getResources().getColor(R.color.text_6f));
        editText.setTextSize(14.0f);
        editText.setTag(index);
        return editText;
    }

    /**
     * One costItems row. The cost name sits on the left with an empty value. The proportion is
     * filled into the apply_label_proportion_scale format string and right-aligned in the
     * remaining width.
     */
    private LinearLayout createCostItemView(String itemString, String oneString) {
        LinearLayout diverLayout = new LinearLayout(getContext());
        diverLayout.setOrientation(LinearLayout.HORIZONTAL);
        diverLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = createSpannableView(itemString, "");
        TextView oneView = createPlainSpannableView("", String.format(getResources().getString(R.string.apply_label_proportion_scale), oneString));
        oneView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        oneView.setGravity(Gravity.RIGHT);
        diverLayout.addView(textView);
        diverLayout.addView(oneView);
        return diverLayout;
    }

    /**
     * twoLabel picks the inline form: label plus a full-width colon, 14sp, text_6f. Otherwise this
     * builds the heading form at 16sp in text_33. Right padding is zero in both.
     */
    private TextView createLabelView(String itemText, boolean twoLabel) {
        TextView textView = new TextView(getContext());
        textView.setText(twoLabel ? itemText + "：" : itemText);
        textView.setTextColor(getResources().getColor(twoLabel ? R.color.text_6f : R.color.text_33));
        textView.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
        textView.setTextSize(twoLabel ? 14f : 16f);
        return textView;
    }

    /**
     * The int cast truncates. At density 2.0 the 0.5dp divider is 1px, but at density 1.5 it is
     * 0.75px and becomes 0. Vertical orientation makes the rows stack.
     */
    private void initDimens() {
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());
        setOrientation(VERTICAL);
    }

    //显示选项列表
    final void showOptionList(final ViewGroup parent, final ArrayList<OptionItemModel> itemModels, final ApplyCusModel applyCusModel, final int index) {
        // The dialog title is the entry's label, and the entry's current value is the preselected
        // id. The callback gets the row, index and model so the choice can be written back. A null
        // activity throws NullPointerException at show.
        String label = applyCusModel.getText();
        String checkedId = applyCusModel.getValue();
        OptionPickerDialog optionPickerPanel = OptionPickerDialog.newInstance(itemModels, "选择" + label, checkedId);
        optionPickerPanel.listener = new ApplyValueCallback(this, parent,index, applyCusModel);
        optionPickerPanel.show(activity.getSupportFragmentManager(), "showOptionList");
    }

    //点击可编辑项:选项类型弹出选项列表,时间类型弹出时间选择
    static void handleItemClick(ApplyDetailLayout layout, View view, ApplyCusModel model, int index) {
        // Non-editable models are ignored. Types 3, 4 and 6 take the option branch and types 7 and
        // 8 the date branch. Any other type does nothing.
        if (model.isEdit()) {
            int type = model.getConfig().getType();
            if (type != 3 && type != 4 && type != 6) {
                if (type == 7 || type == 8) {
                    ViewGroup parent = (ViewGroup) view;
                    // The value must be a decimal millisecond count. An empty or non-numeric value
                    // makes parseLong throw NumberFormatException.
                    long timeMillis = Long.parseLong(model.getValue());
                    // The picker is created once and then reused on later clicks, each pointing it
                    // at the item clicked.
                    if (layout.datePicker == null) {
                        layout.datePicker = DatePickerDialog.newInstance(new DatePickerBuilder()
                                .setType(Type.ALL)
                                .setCallback(new DatePickCallback(layout, parent, index, timeMillis, model))
                                .setTextSize(15).config);
                    } else {
                        // A stored value of 0 opens the reused picker at the current time.
                        layout.datePicker.setCurrentMillis(timeMillis == 0L ? System.currentTimeMillis() : timeMillis);
                        layout.datePicker.config.listener = new DatePickCallback(layout, parent, index, timeMillis, model);
                    }
                    layout.datePicker.show(layout.activity.getSupportFragmentManager(), "year_month_day");
                }
            } else {
                CusFormConfig config = model.getConfig();
                // When the config is marked as changed, options are fetched from the server
                // instead of read from config.getOptions(). With no activity nothing is requested,
                // and the method returns either way.
                if (config.isChanged()) {
                    String ajaxUrl = config.getAjaxUrl();
                    ViewGroup parent = (ViewGroup) view;
                    if (layout.activity != null) {
                        // The client is created once and reused. Loading is shown before the call,
                        // and the result goes to ApplyDataCallback with the row, model and index.
                        if (layout.optionRequest == null) {
                            layout.optionRequest = new CommonClient(layout.activity);
                        }
                        layout.optionRequest.showLoading();
                        CommonClient client = layout.optionRequest;
                        ApplyDataCallback optionCallback = new ApplyDataCallback(layout, parent, model, index);
                        // Every "paramter" substring in the ajax URL is replaced with "mobileV16"
                        // before the request.
                        String requestUrl = ajaxUrl.replace("paramter", "mobileV16");
                        ((CommonApi) client.getApi()).getAjaxOptionList(requestUrl)
                                .enqueue(new ParmOptionHandler(client, optionCallback));
                    }
                    return;
                }
                List<OptionItemModel> options = config.getOptions();
                // The cast needs config.getOptions() to return an ArrayList; any other List type
                // throws ClassCastException.
                layout.showOptionList((ViewGroup) view, (ArrayList<OptionItemModel>) options, model, index);
            }
        }
    }

    private TextView createSpannableView(String value, String key) {
        SpannableTextView spannableTextView = new SpannableTextView(getContext(), true);
        spannableTextView.setContent(value, key);
        spannableTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        spannableTextView.setTextSize(14);
        return spannableTextView;
    }

    /**
     * Children are removed first, so empty content leaves the layout blank. Entries are handled in
     * array order, and each entry's position is the index passed to its row.
     */
    private void refreshView() {
        removeAllViews();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Any exception stops the loop and is only printed, for example malformed JSON or a
        // costItems element that is not an object. Rows already added stay.
        try {
            cusModels = JSONArray.parseArray(content, ApplyCusModel.class);
            for (int index = 0; index < cusModels.size(); index++) {
                ApplyCusModel itemAttrs = cusModels.get(index);
                String label = itemAttrs.getText();
                String value = itemAttrs.getValue();
                if (itemAttrs.isEdit()) {
                    View view = createItemView(itemAttrs, index);
                    if (view != null) {
                        view.setOnClickListener(new ApplyItemClickListener(this, itemAttrs, index));
                        addView(view);
                    }
                } else if (!TextUtils.isEmpty(label) && label.equals("costItems")) {
                    // The costItems value is itself a JSON array string; each element supplies
                    // cost_name and proportion_scale for one row.
                    JSONArray array = JSONArray.parseArray(value);
                    for (Object item : array) {
                        JSONObject one = (JSONObject) item;
                        addView(createCostItemView(one.getString("cost_name"), one.getString("proportion_scale")));
                    }
                } else if (!TextUtils.isEmpty(label) && label.equals("link1")) {
                    if (historyListener != null) {
                        historyListener.onSelect(value);
                    }
                } else {
                    // A null value is shown as empty text beside its label.
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    addView(createSpannableView(label, value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as createSpannableView, except the SpannableTextView is built with false instead of
     * true.
     */
    private TextView createPlainSpannableView(String label, String value) {
        SpannableTextView spannableTextView = new SpannableTextView(getContext(), false);
        spannableTextView.setContent(label, value);
        spannableTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        spannableTextView.setTextSize(14);
        return spannableTextView;
    }

    /**
     * A 0.5dp gray line inset by horizontalPadding on both sides.
     */
    private View getDiverLine() {
        View diverView = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
        layoutParams.setMargins(horizontalPadding, 0, horizontalPadding, 0);
        diverView.setLayoutParams(layoutParams);
        diverView.setBackgroundColor(getResources().getColor(R.color.gray_line));
        return diverView;
    }

    //获取>标识
    private ImageView getImageArrow() {
        ImageView arrow = new ImageView(getContext());
        arrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_right));
        // A freshly created ImageView has no layout params yet, so the null branch runs and the
        // arrow gets WRAP_CONTENT size with horizontal margins.
        LayoutParams layoutParams = (LayoutParams) arrow.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(horizontalPadding, 0, horizontalPadding, 0);
        arrow.setLayoutParams(layoutParams);
        return arrow;
    }

    /**
     * 编辑保存自定义表单模版字段
     */
    public String getCusModifyData() {
        // Returns null when nothing has been parsed. Only editable entries with a config
        // contribute, keyed by config name. An empty value falls back to the config's value, e.g.
        // value "" with config value "A" stores "A". A repeated name overwrites the earlier entry,
        // so the last one wins.
        if (cusModels != null && cusModels.size() > 0) {
            JSONObject responseJo = new JSONObject();
            for (ApplyCusModel itemModel : cusModels) {
                if (!itemModel.isEdit() || itemModel.getConfig() == null) {
                    continue;
                }
                String key = itemModel.getConfig().getName();
                String value = TextUtils.isEmpty(itemModel.getValue()) ? itemModel.getConfig().getValue() : itemModel.getValue();
                responseJo.put(key, value);
            }
            return responseJo.toJSONString();
        }
        return null;
    }

    /**
     * Rebuilds with isPreviewMode left as it was.
     */
    public void setContent(String content) {
        this.content = content;
        refreshView();
    }

    public void setContent(String content, boolean isPreviewMode) {
        this.content = content;
        // Set before the rebuild, because focus and arrows are decided while the rows are created.
        this.isPreviewMode = isPreviewMode;
        refreshView();
    }

    public void setLinkActivity(AppCompatActivity linkActivity) {
        this.activity = linkActivity;
    }

    public void setOnLinkHistoryListener(OptionSelectListener historyListener) {
        this.historyListener = historyListener;
    }

}
