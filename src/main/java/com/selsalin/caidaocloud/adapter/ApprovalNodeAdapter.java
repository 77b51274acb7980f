/*
 * Lists approval nodes whose approver the user may choose, each showing a required marker, the
 * node name, the chosen approver's name and an avatar. Tapping an avatar reports the process id,
 * node id and current approver through listener. The host then calls setNodeLinkUser with the
 * chosen user, which updates that node in place and redraws its row. Before submitting,
 * isAllMustFilled checks the required nodes and buildLinkUserJson turns the choices into a
 * nodeId-to-empid JSON object.
 */
package com.selsalin.caidaocloud.adapter;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.ApprovalNode;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

/**
 * 审批管理 - 下一审批人节点列表适配器
 */
public final class ApprovalNodeAdapter extends BaseQuickAdapter<ApprovalNode, BaseViewHolder> {

	private ImageLoader imageLoader;

	/**
	 * Optional; NodeClickListener skips the callback while it is null.
	 */
	public NodeSelectListener listener;
	String processId;

	private ApprovalNodeAdapter() {
		super(R.layout.item_recycler_approval_node);
	}

	public ApprovalNodeAdapter(String processId) {
		this();
		this.processId = processId;
		imageLoader = ImageLoader.getInstance(mContext);
	}

	@Override
	public void convert(final BaseViewHolder helper, final ApprovalNode item) {
		helper.a(R.id.approval_node_must, item.isMust());
		helper.a(R.id.approval_node_name, item.getNodeName());

		ImageView imageView = helper.getView(R.id.approval_node_avatar);
		ImageOptions options;

		// An unassigned node gets an empty name and no url, so its placeholder shape shows in
		// place of a photo.
		if (item.getLinkUser() == null) {
			options = new ImageOptions(mContext);
			options.showImageOnFail(R.drawable.shape_pick_approval_user);
			options.showImageOnLoading(R.drawable.shape_pick_approval_user);

			helper.a(R.id.approval_node_user_name, "");

			imageLoader.with(mContext).loadCircleImage(null, imageView, options);
		} else {
			ApprovalUser nodeUser = item.getLinkUser();

			helper.a(R.id.approval_node_user_name, nodeUser.getEmp_name());
			options = new ImageOptions(mContext);
			options.showImageOnFail(R.drawable.icon_round_head);
			options.showImageOnLoading(R.drawable.icon_round_head);
			imageLoader.with(mContext).loadCircleImage(ApiServiceFactory.baseUrl + nodeUser.getPhoto_url(), imageView, options);
		}

		imageView.setOnClickListener(new NodeClickListener(this, item));
	}

	/**
	 * Only the first node whose id matches is updated; an unknown id changes nothing, and passing
	 * null clears the choice.
	 */
	public void setNodeLinkUser(String node, ApprovalUser nodeUser) {
		for (ApprovalNode item : mData) {
			if (item.getNodeId().equals(node)) {
				item.setLinkUser(nodeUser);
				notifyItemChanged(mData.indexOf(item));
				break;
			}
		}
	}

	/**
	 * An empty list passes. The check stops at the first required node without a user, shows a
	 * toast with its name, and returns false.
	 */
	public boolean isAllMustFilled() {
		if (mData.size() == 0)
			return true;

		for (ApprovalNode node : mData) {
			if (node.getLinkUser() == null && node.isMust()) {
				ToastUtils.show(node.getNodeName() + "不能为空");
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null rather than an empty object when no node has a user; one assigned node gives a
	 * one-key object.
	 */
	public String buildLinkUserJson() {
		JSONObject object = new JSONObject();
		for (ApprovalNode node : mData) {
			if (node.getLinkUser() != null)
				object.put(node.getNodeId(), node.getLinkUser().getEmpid());
		}
		return object.entrySet().isEmpty() ? null : object.toJSONString();
	}
}
