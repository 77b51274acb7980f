/*
 * Binds each ApplyInfo approval record into a list row that shows a title, a submit date, a status
 * label, an avatar and an optional selection checkbox. The applyType given at construction decides
 * which of the status and avatar views appear and which status text is chosen. The public
 * selectMode flag and the checkedStates map are both set from outside, and together they drive the
 * checkboxes. checkedStates is keyed by adapter position and is cleared whenever a new data list
 * replaces the old one, so ticks never carry over to different records.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ApplyListAdapter extends BaseQuickAdapter<ApplyInfo, BaseViewHolder> {
    /**
     * Created on the first bind and reused for every later row, so each bind does not build a new
     * formatter.
     */
    private SimpleDateFormat dateFormat;
    private int applyType;
    /**
     * Checkbox ticks by adapter position. convert reads them, and CheckedChangeListener writes
     * them when the user toggles a box.
     */
    public SparseBooleanArray checkedStates;
    private ImageLoader imageLoader;
    public boolean selectMode;

    public ApplyListAdapter(int type) {
        super(R.layout.item_recycler_my_apply);
        this.applyType = type;
        this.checkedStates = new SparseBooleanArray();
        // Fetched once here and reused for every row's avatar.
        this.imageLoader = ImageLoader.getInstance(this.mContext);
    }

    @Override
    public final void convert(BaseViewHolder holder, ApplyInfo applyInfo) {
        String str;
        ApplyInfo applyInfo2 = applyInfo;
        Context context = holder.itemView.getContext();
        TextView textView = (TextView) holder.getView(R.id.apply_item_name);
        TextView textView2 = (TextView) holder.getView(R.id.apply_item_time);
        TextView textView3 = (TextView) holder.getView(R.id.apply_item_status);
        ImageView imageView = (ImageView) holder.getView(R.id.apply_item_head);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.apply_item_pick);

        // With no title, the row uses the format resource filled with employee name and function
        // name. "(mobileInfo)" is appended only when that value is non-empty, so a mobileInfo of
        // "iOS" adds "(iOS)" and an empty one adds nothing.
        if (!TextUtils.isEmpty(applyInfo2.getTitle())) {
            str = applyInfo2.getTitle();
        } else {
            str = String.format("%s%s", String.format(context.getResources().getString(R.string.apply_label_title_format), applyInfo2.getEmp_name(), applyInfo2.getFunc_name()), TextUtils.isEmpty(applyInfo2.getMobileInfo()) ? "" : "(" + applyInfo2.getMobileInfo() + ")");
        }
        textView.setText(str);
        String status = applyInfo2.getStatus();
        // The status label is hidden only for type 2 while selecting, and the avatar is hidden
        // only for type 1.
        textView3.setVisibility(this.applyType == 2 && this.selectMode ? View.GONE : View.VISIBLE);
        imageView.setVisibility(this.applyType == 1 ? View.GONE : View.VISIBLE);
        // A stored status gives explicit text only for types 1 and 3. "yes" shows agree, and
        // "back" shows back. "no" shows reject, or back when func_type is "6". Any other value
        // leaves the label untouched.
        if (!TextUtils.isEmpty(status) && (this.applyType == 1 || this.applyType == 3)) {
            if (status.equals("yes")) {
                textView3.setText(context.getResources().getString(R.string.apply_label_status_agree));
                textView3.setTextColor(context.getResources().getColor(R.color.text_approval));
            } else if (status.equals("no")) {
                textView3.setText(!applyInfo2.getFunc_type().equals("6") ? context.getResources().getString(R.string.apply_label_status_reject) : context.getResources().getString(R.string.apply_label_status_back));
                textView3.setTextColor(context.getResources().getColor(R.color.red_F12C20));
            } else if (status.equals("back")) {
                textView3.setText(context.getResources().getString(R.string.apply_label_status_back));
                textView3.setTextColor(context.getResources().getColor(R.color.red_F12C20));
            }
        } else if (this.applyType == 3) {
            textView3.setText(context.getResources().getString(R.string.apply_label_status_done));
            textView3.setTextColor(context.getResources().getColor(R.color.text_approval));
        } else if (this.applyType == 1 || this.applyType == 2) {
            textView3.setText(context.getResources().getString(R.string.apply_label_wait_approval));
            textView3.setTextColor(context.getResources().getColor(R.color.radio_orange));
        }
        // start_time holds seconds, and Date needs milliseconds, so 1600000000 becomes
        // 1600000000000.
        long startTime = applyInfo2.getStart_time() * 1000L;
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        }
        textView2.setText(String.format(context.getResources().getString(R.string.apply_label_submit_time) + ":%s", this.dateFormat.format(new Date(startTime))));
        // photo_url is appended to the API base URL, so it must be a path relative to that base.
        this.imageLoader.with(context).loadCircleImage(ApiServiceFactory.baseUrl + applyInfo2.getPhoto_url(), imageView);
        // The checkbox appears only in select mode and only for records whose comment is not
        // mandatory.
        checkBox.setVisibility(this.selectMode && !applyInfo2.isComment_must() ? View.VISIBLE : View.GONE);
        // A position with no entry in checkedStates reads as false, so unvisited rows start
        // unticked.
        checkBox.setChecked(this.checkedStates.get(holder.getAdapterPosition()));
        // A fresh listener is attached on every bind, replacing the one left from the row's
        // earlier item.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, holder));
    }

    @Override
    public final void setNewData(@Nullable List<ApplyInfo> list) {
        // Cleared before the base class swaps the list, so old positions do not map onto the new
        // items.
        this.checkedStates.clear();
        super.setNewData(list);
    }
}
