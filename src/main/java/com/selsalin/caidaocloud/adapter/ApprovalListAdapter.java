/*
 * Binds ApplyInfo rows of an approval list, showing applicant, function, start date and either an
 * approval status or a selection check box. On its first bind, each row's ViewSwitcher gets a
 * header panel as child 0; in modes 1 and 3 it also gets an approval panel holding a check box as
 * child 1. Later binds only flip between the two panels. setBatchMode and setApprovalMode change
 * which panel shows and invalidate the list so every row rebinds. Check states live in
 * checkedItems, written by CheckedChangeListener and read by getSelectedIds to build a
 * comma-joined task id list.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each item is cast to ApplyInfo whatever T is, so the list must hold ApplyInfo objects.
 */
public final class ApprovalListAdapter<T> extends ListAdapter<T> {
    // list type: 1 and 3 carry check boxes, 2 and 4 show the approval status
    protected int mode;
    private ImageLoader imageLoader;
    /**
     * Read only for mode 3, where true shows the check box panel.
     */
    protected boolean batchMode;
    /**
     * Read only for mode 1, and only on rows whose switcher is already filled; a first bind
     * decides the panel from batchMode alone.
     */
    protected boolean approvalMode;
    /**
     * Created on first bind with pattern yyyy.MM.dd, using the default locale and time zone.
     */
    private SimpleDateFormat dateFormat;
     /**
      * One listener shared by every row's check box; it finds the row through the tag that
      * bindCheckBox sets.
      */
     private CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(this);
    /**
     * Both panel fields are overwritten by each row that inflates its switcher, so they point at
     * the most recently created row's panels.
     */
    protected View approvalView;
    protected View headerView;
    /**
     * Keys are list positions, not task ids, so a stored check applies to whatever item sits at
     * that position after the list changes; positions never stored read as false.
     */
    protected SparseBooleanArray checkedItems;

    public ApprovalListAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        checkedItems = new SparseBooleanArray();
        imageLoader = ImageLoader.getInstance(context);
    }

    /**
     * The tag is set before bindView calls setChecked, so the change fired by restoring a recycled
     * box's state is written back under the new position with the same value, not under the row
     * the box showed before.
     */
    private void bindCheckBox(CheckBox checkBox, int position) {
        if (mode == 3 || mode == 1) {
            checkBox.setTag(position);
            checkBox.setOnCheckedChangeListener(checkListener);
        }
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.item_listview_approval;
    }

    @Override
    public final void bindView(ViewHolder holder, int position) {
        ImageView headImage = holder.findView(R.id.item_apply_headImage);
        TextView tvTitle = holder.findView(R.id.item_apply_title);
        TextView tvTime = holder.findView(R.id.item_apply_time);
        ViewSwitcher switcher = holder.findView(R.id.item_apply_view_switcher);
        LinearLayout wrap = holder.findView(R.id.item_apply_view_content);
        // In modes 1 and 3 the content wrap starts hidden and is shown only when the check box
        // panel is showing.
        if ((mode == 1) || (mode == 3)) {
            wrap.setVisibility(View.GONE);
        }
        // Modes 1 and 2 hide the head image, though the photo is still requested further down.
        if ((mode == 1) || mode == 2){
            headImage.setVisibility(View.GONE);
        }
        // A filled switcher belongs to a recycled row, so only the displayed child is changed
        // here.
        if (switcher.getChildCount() > 0) {
            LogUtils.d("switchView has inflated view");
            // Child 1, the check box panel, shows in mode 3 during batch mode and in mode 1 during
            // approval mode.
            if ((batchMode && mode == 3) || (approvalMode && mode == 1)) {
                wrap.setVisibility(View.VISIBLE);
                if (switcher.getDisplayedChild() != 1) {
                    switcher.showNext();
                }
            } else {
                // Only mode 3 switches back to the header here, and clearing checkedItems drops
                // every row's selection, not only this row's.
                if (mode == 3) {
                    wrap.setVisibility(View.GONE);
                    if (switcher.getDisplayedChild() != 0) {
                        switcher.showPrevious();
                    }
                    checkedItems.clear();
                }
            }
        } else {
            // First bind of this row: child 0 is always the header; modes 1 and 3 add the approval
            // panel as child 1, other modes have the header as their only child.
            switcher.setInAnimation(getContext(), R.anim.slide_in_bottom);
            switcher.setOutAnimation(getContext(), R.anim.slide_out_bottom);
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_viewswitch_view, null);
            View switchView;
            if (mode == 3 || mode == 1) {
                approvalView = LayoutInflater.from(getContext()).inflate(R.layout.layout_viewswitch_approval, null);
                switcher.addView(headerView);
                switchView = approvalView;
            } else {
                switchView = headerView;
            }
            switcher.addView(switchView);
            if (batchMode && mode == 3) {
                wrap.setVisibility(View.VISIBLE);
                if (switcher.getDisplayedChild() != 1) {
                    switcher.showNext();
                }
            } else {
                if (mode == 3 && !batchMode) {
                    wrap.setVisibility(View.GONE);
                    if (switcher.getDisplayedChild() != 0) {
                        switcher.showPrevious();
                    }
                }
            }
            // Filling a new switcher clears all stored selections, so checks made before new row
            // views are created are lost.
            checkedItems.clear();
        }


        // In modes 2 and 4 the current view is always the header, which holds the status text.
        TextView tvStatus = switcher.getCurrentView().findViewById(R.id.view_switch_content);
        if (mode == 3) {
            // With two children, getNextView returns the child not showing, so this picks child 1,
            // the check box panel, whether or not batch mode shows it.
            View cb = !batchMode ? switcher.getNextView() : switcher.getCurrentView();
            CheckBox checkBox = cb.findViewById(R.id.view_switch_radiobutton);
            bindCheckBox(checkBox, position);
            checkBox.setChecked(checkedItems.get(position));
        } else {
            if (mode == 1) {
                View cb = !approvalMode ? switcher.getNextView() : switcher.getCurrentView();
                CheckBox checkBox = cb.findViewById(R.id.view_switch_radiobutton);
                bindCheckBox(checkBox, position);

                checkBox.setChecked(checkedItems.get(position));
            }

        }


        ApplyInfo applyInfo = (ApplyInfo) items.get(position);

        String title = getContext().getResources().getString(R.string.apply_label_title_format);
        String content = String.format(title, applyInfo.getEmp_name(), applyInfo.getFunc_name());
        // Mobile info, when present, is appended in parentheses after the formatted title, e.g.
        // title "A" with info "B" becomes "A(B)".
        tvTitle.setText(content + (TextUtils.isEmpty(applyInfo.getMobileInfo())?"":"("+applyInfo.getMobileInfo()+")"));
        String status = applyInfo.getStatus();
        // Status is shown only in modes 2 and 4: "yes" maps to agree, "no" to back when func_type
        // is "6" and to reject otherwise, "back" to back; an empty status shows done.
        if (!TextUtils.isEmpty(status) && (mode == 2 || mode == 4)) {
            if (status.equals("yes")) {
                tvStatus.setText(getContext().getResources().getString(R.string.apply_label_status_agree));
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_approval));
            } else if (status.equals("no")) {
                String text =  applyInfo.getFunc_type().equals("6")?getContext().getResources().getString(R.string.apply_label_status_back):getContext().getResources().getString(R.string.apply_label_status_reject);
                tvStatus.setText(text);
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_F12C20));
            } else if (status.equals("back")) {
                String text =  getContext().getResources().getString(R.string.apply_label_status_back);
                tvStatus.setText(text);
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_approval));
            }

        } else {
            if (mode == 2 || mode == 4) {
                tvStatus.setText(getContext().getResources().getString(R.string.apply_label_status_done));
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_approval));
            }
        }
        // The photo URL is the server base URL with the item's photo path appended.
        imageLoader.with(getContext()).loadCircleImage(ApiServiceFactory.baseUrl + applyInfo.getPhoto_url(), headImage);

        // start_time is in seconds; the long literal keeps the product in long arithmetic, e.g.
        // 86400 becomes 86400000 ms.
        long start_time = applyInfo.getStart_time()*1000L;
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        }
        String timeShow = dateFormat.format(new Date(start_time));
        tvTime.setText(timeShow);


    }

    /**
     * Invalidating makes every visible row rebind, which is what flips each switcher to the new
     * panel.
     */
    public final void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        notifyDataSetInvalidated();
    }

    /**
     * Returns null for an empty list, an empty string when no row is checked, otherwise task ids
     * in list order joined by commas, e.g. rows 0 and 2 checked with ids 11 and 13 give "11,13".
     */
    public final String getSelectedIds() {
        if (getItems().size() == 0) {
            return null;
        }
        StringBuilder selectedIndexes = new StringBuilder();
        for (int index = 0; index < getItems().size(); index++) {
            ApplyInfo applyInfo = (ApplyInfo) items.get(index);
            if (checkedItems.get(index)) {
                selectedIndexes.append(applyInfo.getTask_id());
                selectedIndexes.append(",");
            }
        }

        // Each id is followed by a comma, so the last one is cut off here.
        if (selectedIndexes.toString().endsWith(",")) {
            return selectedIndexes.substring(0, selectedIndexes.toString().length() - 1);
        } else {
            return selectedIndexes.toString();
        }
    }

    /**
     * Like setBatchMode, this relies on the full rebind to switch mode 1 rows.
     */
    public final void setApprovalMode(boolean approvalMode) {
        this.approvalMode = approvalMode;
        notifyDataSetInvalidated();
    }

}
