/*
 * Binds the rows of TeamCompanyFragment's list, a mix of OrgLinkModel sub-units and EmployModel
 * employees registered under item types 1 and 0. Sub-unit rows show name, employee count and head,
 * and their clicks go through TeamOrgClickListener to orgSelectListener, which reloads the
 * fragment. Employee rows show name, a post-and-unit line, photo and a permission mark, and their
 * clicks go through TeamMemberClickListener, which reads host. The fragment sets host,
 * orgSelectListener and orgNameFallback, and orgNameFallback must be assigned before rows bind.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.k;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qingyue.cloud.R;

/**
 * @desc: 组织机构：第一个item为组织结构。后面item为员工
 */

public final class TeamOrgAdapter extends a_2 {

    private ImageLoader imageLoader;
    MemberSelectListener host;
    OnOrgSelectedListener orgSelectListener;
    /**
     * Unit name used on employee rows whose getOrgidTxt is empty; TeamCompanyFragment sets it in
     * bindOrg.
     */
    String orgNameFallback;

    @SuppressWarnings("unused")
    private TeamOrgAdapter() {
    }

    TeamOrgAdapter(Context context) {
        this();
        imageLoader = ImageLoader.getInstance(context);
        a(1, R.layout.item_recycler_view_team_org);
        // employee rows (EmployModel, item type 0) bind the member views below
        a(0, R.layout.item_recycler_view_team_member);
    }

    @Override
    public void a(k holder, final Object item) {
        final MultiItemEntity multipleItem = (MultiItemEntity) item;
        int pos = holder.getAdapterPosition();
        // Items that are neither OrgLinkModel nor EmployModel are left unbound.
        if (multipleItem instanceof OrgLinkModel) {
            final OrgLinkModel org = (OrgLinkModel) multipleItem;
            TextView departNum = (TextView) holder.b(R.id.team_org_departNum);
            TextView departName = (TextView) holder.b(R.id.team_org_departName);
            TextView employNum = (TextView) holder.b(R.id.team_org_employNum);
            TextView leader = (TextView) holder.b(R.id.team_org_leader);
            View layout = holder.b(R.id.team_org_layout);
            /*
            以组织为单位显示。第一个为组织则需要显示子组织个数，其余为员工
             */
            departNum.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            departNum.setText(
                    l.getResources().getString(R.string.team_label_sub_org)
                            + "：" + countSubOrgs());
            departName.setText(org.getOrgname());
            employNum.setText(String.format(l.getResources().getString(R.string.team_label_emp_count), org.getOrgempnum()));
            //领导是否为空
            leader.setVisibility(TextUtils.isEmpty(org.getOrghead()) ? View.GONE : View.VISIBLE);
            //领导
            leader.setText(String.format(l.getResources().getString(R.string.team_label_leader), org.getOrghead()));
            //click
            layout.setOnClickListener(new TeamOrgClickListener(this, org));
            return;
        }
        /*
        具体员工
         */
        if (multipleItem instanceof EmployModel) {
            EmployModel employ = (EmployModel) multipleItem;
            View layout = holder.b(R.id.team_member_layout);
            TextView userName = (TextView) holder.b(R.id.team_member_user_name);
            TextView userPosition = (TextView) holder.b(R.id.team_member_user_position);
            ImageView headImage = (ImageView) holder.b(R.id.team_member_head_image);
            ImageView permissionStatus = (ImageView) holder.b(R.id.team_member_permission_status);
            // The mark appears only in pick mode, for employees who are not subordinates, matching
            // the rows TeamMemberClickListener refuses.
            permissionStatus.setVisibility(!employ.isMySubordinate() && host != null ? View.VISIBLE : View.GONE);
            userName.setText(employ.getEmpName());
            // Builds the post, a dash, then unit text taken from getOrgidTxt or else
            // orgNameFallback; the dash is added only when both sides are present. Examples: post
            // "Engineer" with unit "Sales" gives "Engineer-Sales"; no post gives just the unit; no
            // unit text and no fallback gives just the post.
            StringBuilder position = new StringBuilder();
            if (!TextUtils.isEmpty(employ.getPostname())) {
                position.append(employ.getPostname());
            }
            if (!TextUtils.isEmpty(employ.getOrgidTxt())) {

                if (!TextUtils.isEmpty(employ.getPostname())) {
                    position.append("-");
                }
                position.append(employ.getOrgidTxt());

            } else if (!TextUtils.isEmpty(orgNameFallback)) {

                if (!TextUtils.isEmpty(employ.getPostname())) {
                    position.append("-");
                }
                position.append(orgNameFallback);
            }
            userPosition.setText(position.toString());
            // The photo value is appended to ApiServiceFactory.baseUrl to form the load path.
            String filePath = ApiServiceFactory.baseUrl + employ.getPhoto();
            imageLoader.with(l).loadCircleImage(filePath, headImage);
            layout.setOnClickListener(new TeamMemberClickListener(this, employ));
        }
    }

    /**
     * 子组织个数
     */
    private int countSubOrgs() {
        // Counts the entries of o that are OrgLinkModel, so employees are excluded; this runs on
        // every sub-unit row bind.
        int num = 0;
        for (int i = 0; i < o.size(); i++) {
            if (o.get(i) instanceof OrgLinkModel) {
                num++;
            }
        }
        return num;
    }
}
