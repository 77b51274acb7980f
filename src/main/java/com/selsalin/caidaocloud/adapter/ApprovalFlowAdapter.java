/*
 * Shows an approval request's progress as a vertical list: the applicant first, then one row per
 * approval record in mData, then optional pick rows for an added signer and a next signer.
 * getItemCount and getItem shift positions by one for the applicant row and reserve the trailing
 * slots, and convert picks each row's layout by the same position tests, so the three must stay in
 * step. Records that share a level are grouped under one header, titled either by the node name or
 * by a level name from a string array. Pick and delete taps go to PickClickListener and
 * DeleteClickListener, which read and clear the public signer fields and call pickListener.
 */
package com.selsalin.caidaocloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.enity.EmpUserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

/**
 * 审批管理 - 审批流程进度列表适配器
 */
public final class ApprovalFlowAdapter extends BaseQuickAdapter<ApprovalFlowsInfo, BaseViewHolder> {

	/**
	 * Must be set before the list binds, since convert reads its name and photo for row 0 without
	 * a null check.
	 */
	public EmpUserModel applicant = null;

	/**
	 * Package-visible so the click listeners can repeat the next-signer position test; when true,
	 * the last position is the next-signer pick row.
	 */
	boolean showNextSign = false;
	public ApprovalUser nextSignUser;

	/**
	 * When true, the add-signer pick row sits just before the next-signer row, or last if that row
	 * is off.
	 */
	private boolean showAddSign = false;
	public ApprovalUser addSignUser;

	private ImageOptions imageOptions;
	private ImageLoader imageLoader;

	/**
	 * Level names indexed by a record's level minus one, clamped into the array's range in
	 * convert.
	 */
	private String[] levelNames;

	private ApprovalFlowAdapter() {
		super(R.layout.item_approval_flow);
	}

	public ApprovalFlowAdapter(Context context, boolean showNextSign, boolean showAddSign) {
		this();
		levelNames = context.getResources().getStringArray(R.array.flow_level);
		imageLoader = ImageLoader.getInstance(context);
		imageOptions = new ImageOptions(context);
		imageOptions.errorResource = R.drawable.icon_flow_avator_default;
		imageOptions.loadRectResource = R.drawable.icon_flow_avator_default;

		this.showNextSign = showNextSign;
		this.showAddSign = showAddSign;
	}

	/**
	 * Returns null for the applicant row and both pick rows, and mData.get(position - 1)
	 * otherwise; e.g. with three records and both flags on the count is 6, positions 0, 4 and 5
	 * give null and position 2 gives the second record.
	 */
	@Nullable
	@Override
	public ApprovalFlowsInfo getItem(int position) {
		if (position == 0) {
			return null;
		} else if (showNextSign && position == getItemCount() - 1) {
			return null;
		} else if (showAddSign && position == (getItemCount() - (showNextSign ? 2 : 1))) {
			return null;
		} else {
			return mData.get(position - 1);
		}
	}

	/**
	 * Every branch sets the visibility of the head, common and pick layouts itself because holders
	 * are recycled and keep old state. The row kind comes from the adapter position, not from
	 * item, which is null for the applicant and pick rows.
	 */
	@Override
	@SuppressLint("SetTextI18n")
	public void convert(final BaseViewHolder helper, ApprovalFlowsInfo item) {
		View headLayout, commonLayout, pickLayout;

		TextView title, headLine, bottomLine;

		TextView userName, status, time, reason;

		ImageView imageView;

		TextView pickName;
		ImageView delete;

		headLayout = helper.getView(R.id.apply_flow_head_layout);
		title = helper.getView(R.id.apply_flow_title);

		headLine = helper.getView(R.id.apply_flow_head_line);
		bottomLine = helper.getView(R.id.apply_flow_bottom_line);

		userName = helper.getView(R.id.apply_flow_user_name);
		status = helper.getView(R.id.apply_flow_status);
		time = helper.getView(R.id.apply_flow_time);
		reason = helper.getView(R.id.apply_flow_reason);

		imageView = helper.getView(R.id.apply_flow_avatar);

		commonLayout = helper.getView(R.id.app_flow_common);
		pickLayout = helper.getView(R.id.pick_approval_layout);

		pickName = helper.getView(R.id.pick_approval_emp_name);
		delete = helper.getView(R.id.pick_approval_delete);

		// Stored in the click listeners below, so they act on the position this row had when it
		// was bound.
		int position = helper.getAdapterPosition();
		// Reset first because the applicant branch hides it and a recycled holder would otherwise
		// keep it hidden.
		headLine.setVisibility(View.VISIBLE);

		if (position == 0) { // flow initiator
			title.setText(mContext.getResources().getString(R.string.apply_label_user_name));
			headLayout.setVisibility(View.VISIBLE);
			commonLayout.setVisibility(View.VISIBLE);
			pickLayout.setVisibility(View.GONE);

			headLine.setVisibility(View.INVISIBLE);
			bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.text_d8d8d8));

			userName.setText(applicant.getEmpName());
			reason.setVisibility(View.GONE);
			time.setVisibility(View.GONE);

			imageLoader.with(mContext).loadCircleImage(ApiServiceFactory.baseUrl + applicant.getPhotoUrl(), imageView, imageOptions);
		} else if (showNextSign && position == (getItemCount() - 1)) {
			commonLayout.setVisibility(View.GONE);
			pickLayout.setVisibility(View.VISIBLE);
			pickName.setHint(R.string.apply_label_pick_approval);
			headLayout.setVisibility(View.VISIBLE);

			title.setText(mContext.getResources().getString(R.string.apply_label_next_sign));
			pickName.setText(nextSignUser == null ? "" : nextSignUser.getEmp_name());
			// With no signer chosen the loader gets an empty path instead of a url, and the delete
			// icon turns invisible but keeps its space.
			imageLoader.with(mContext).loadCircleImage(nextSignUser == null ? "" : ApiServiceFactory.baseUrl + nextSignUser.getPhoto_url(), imageView, imageOptions);
			delete.setVisibility(nextSignUser == null ? View.INVISIBLE : View.VISIBLE);
			bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		} else if (showAddSign && position == (getItemCount() - (showNextSign ? 2 : 1))) {
			headLayout.setVisibility(View.GONE);
			commonLayout.setVisibility(View.GONE);
			pickLayout.setVisibility(View.VISIBLE);
			pickName.setHint(R.string.apply_label_add_sign);

			pickName.setText(addSignUser == null ? "" : addSignUser.getEmp_name());
			imageLoader.with(mContext).loadCircleImage(addSignUser == null ? "" : ApiServiceFactory.baseUrl + addSignUser.getPhoto_url(), imageView, imageOptions);
			delete.setVisibility(addSignUser == null ? View.INVISIBLE : View.VISIBLE);
			// The divider stays visible only when the next-signer row follows below this one.
			bottomLine.setBackgroundColor(mContext.getResources().getColor(showNextSign ? R.color.text_d8d8d8 : R.color.transparent));
		} else {
			commonLayout.setVisibility(View.VISIBLE);
			pickLayout.setVisibility(View.GONE);

			// Levels are 1-based: level 3 maps to index 2, level 0 or below maps to 0, and a level
			// past the array uses its last name.
			int curLevel = Math.max(0, item.getLevel() - 1);
			curLevel = Math.min(curLevel, levelNames.length - 1);
			headLayout.setVisibility(View.VISIBLE);

			// The header shows only when a record's level differs from the previous record's. If
			// the group has one record, the title is the node name and the name line is the plain
			// employee name; otherwise the level name is the title and each name line reads
			// name-node.
			if (mData.size() > 1) {
				// For the first record, info2 is the record itself and info1 is the one after it.
				if (position == 1) {
					ApprovalFlowsInfo info1 = mData.get(position);
					ApprovalFlowsInfo info2 = mData.get(position - 1);

					if (info1.getLevel() != info2.getLevel()) {
						title.setText(TextUtils.isEmpty(info2.getNode_name()) ? levelNames[curLevel] : info2.getNode_name());
						userName.setText(joinEmpName(item, info2.getNode_name(), false));
					} else {
						title.setText(levelNames[curLevel]);
						userName.setText(joinEmpName(item, info2.getNode_name(), true));
					}
				} else {
					// Here info1 is the previous record and info2 is this row's own record.
					ApprovalFlowsInfo info1 = mData.get(position - 2);
					ApprovalFlowsInfo info2 = mData.get(position - 1);

					// True only for the last record, which has no following record to compare
					// with.
					if (mData.size() <= position) {
						if (info2.getLevel() == info1.getLevel()) {
							headLayout.setVisibility(View.GONE);
							userName.setText(joinEmpName(item, info2.getNode_name(), true));
						} else {
							headLayout.setVisibility(View.VISIBLE);

							title.setText(TextUtils.isEmpty(info2.getNode_name()) ? levelNames[curLevel] : info2.getNode_name());
							userName.setText(joinEmpName(item, info2.getNode_name(), false));
						}
					} else {
						ApprovalFlowsInfo info3 = mData.get(position);
						if (info2.getLevel() != info1.getLevel()) {
							headLayout.setVisibility(View.VISIBLE);

							if (info2.getLevel() != info3.getLevel()) {
								title.setText(TextUtils.isEmpty(info2.getNode_name()) ? levelNames[curLevel] : info2.getNode_name());
								userName.setText(joinEmpName(item, info2.getNode_name(), false));
							} else {
								title.setText(levelNames[curLevel]);
								userName.setText(joinEmpName(item, info2.getNode_name(), true));
							}


						} else {
							headLayout.setVisibility(View.GONE);
							userName.setText(joinEmpName(item, info2.getNode_name(), true));
						}
					}

				}
			} else {
				// A lone record is always its own group, titled by its node name when present.
				String nodeName = mData.get(0).getNode_name();
				title.setText(TextUtils.isEmpty(nodeName) ? levelNames[curLevel] : nodeName);
				userName.setText(joinEmpName(item, nodeName, false));
			}

			// Empty choice means waiting, "yes" agreed, "no" rejected, "back" returned; any other
			// value leaves the status blank.
			status.setText(TextUtils.isEmpty(item.getChoice()) ? mContext.getResources().getString(R.string.apply_label_wait_approval) :
					item.getChoice().equals("yes") ? mContext.getResources().getString(R.string.apply_label_agree) :
							item.getChoice().equals("no") ? mContext.getResources().getString(R.string.apply_label_reject)
									: item.getChoice().equals("back") ? mContext.getResources().getString(R.string.apply_label_back) :
							"");

			time.setVisibility(TextUtils.isEmpty(item.getChoice()) ? View.GONE : View.VISIBLE);
			time.setText(DateUtil.formatDate(item.getEnd_time()));
			reason.setVisibility(TextUtils.isEmpty(item.getComment()) ? View.GONE : View.VISIBLE);
			reason.setText(item.getComment());

			// position equals mData.size() only on the last record, whose divider is made
			// transparent.
			bottomLine.setBackgroundColor(mContext.getResources().getColor(position == mData.size() ? R.color.transparent : R.color.text_d8d8d8));
			// Pending gets one color, "yes" another, and every other choice, including "back" and
			// unknown values, uses red_F12C20.
			status.setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(item.getChoice()) ? R.color.text_ff_3e :
					item.getChoice().equals("yes") ? R.color.text_15bc83 : R.color.red_F12C20));
			imageLoader.with(mContext).loadCircleImage(ApiServiceFactory.baseUrl + item.getPhoto_url(), imageView, imageOptions);
		}
		// Attached on every row, though pickLayout is visible only on the two pick rows.
		pickLayout.setOnClickListener(new PickClickListener(this, pickLayout, position));
		delete.setOnClickListener(new DeleteClickListener(this, position));
	}

	/**
	 * With emp false returns just the employee name, or an empty string. With emp true, name X and
	 * step Finance give X-Finance, an empty name gives the step alone, and an empty step gives the
	 * name alone.
	 */
	private static String joinEmpName(ApprovalFlowsInfo info, String step, boolean emp) {
		try {
			String empName = TextUtils.isEmpty(info.getEmp_name()) ? "" : info.getEmp_name();
			if (emp) {
				return TextUtils.isEmpty(empName) ? step : (empName + (TextUtils.isEmpty(step) ? "" : "-" + step));
			} else {
				return empName;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns {next signer id, add signer id}, with 0 in any slot whose signer is unset.
	 */
	public int[] getSignUserIds() {
		return new int[]{nextSignUser == null ? 0 : Integer.valueOf(nextSignUser.getEmpid()), addSignUser == null ? 0 : Integer.valueOf(addSignUser.getEmpid())};
	}

	/**
	 * Called by PickClickListener; while null, taps on pick rows do nothing.
	 */
	public PickListener pickListener;

	@Override
	public int getItemCount() {
		// Adds one for the applicant row and one for each enabled pick row; e.g. two records with
		// only next-sign on give 4.
		return super.getItemCount() + (showNextSign ? 1 : 0) + (showAddSign ? 1 : 0) + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return b(position);
	}
}
