/*
 * Shows one org unit: a summary header with employee and sub-unit counts and the leader, a
 * horizontal strip built from the org line, and a list of sub-units followed by employees. Data
 * comes either from the OrgModel put in the arguments or from IMClient.loadOrgInfo, whose
 * TeamCompanyOrgCallback feeds bindOrg. Clicking a sub-unit or a strip entry sets orgId and
 * reloads, so the same views are rebound in place. bindOrg dereferences views and adapters that
 * initViews creates, so initViews must run before any bind.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 单位部门信息
 */
public final class TeamCompanyFragment extends BaseFragment {

    private static final String BUNDLE_KEY_IS_PICK_MODE = "BUNDLE_KEY_IS_PICK_MODE";

    private static final String BUNDLE_KEY_ORG_DETAIL = "BUNDLE_KEY_ORG_DETAIL";

    private ImageLoader imageLoader;

    /**
     * 公司员工人数
     */
    private TextView employCountView;
    /**
     * 公司部门数
     */
    private TextView departCountView;
    /**
     * 领导
     */
    private TextView leaderNameView;
    /**
     * 领导职位
     */
    private TextView leaderPositionView;
    /**
     * 领导头像
     */
    private ImageView headImageView;
    /**
     * 适配器
     */
    private TeamOrgAdapter orgAdapter;
    /**
     * Read from the arguments; when true, initViews hands the host to orgAdapter.
     */
    private boolean isPickMode = false;
    /**
     * 公司头像  组织机构集合
     */
    private OrgHeadAdapter orgLineAdapter;

    /**
     * Created lazily in loadOrg; TeamCompanyOrgCallback hides its progress on both outcomes.
     */
    IMClient orgRequester;
    /**
     * Id of the unit to load; the head and sub-unit click listeners overwrite it before calling
     * loadOrg.
     */
    String orgId;
    public OrgModel orgModel;
    /**
     * Set in onAttach from the host, which must implement MemberSelectListener or the cast throws
     * ClassCastException.
     */
    private MemberSelectListener host;

    /**
     * OrgModel goes in through putSerializable, so it must be Serializable. Only the model and the
     * pick flag are written; the org id key read in onCreateView is not set here.
     */
    public static TeamCompanyFragment newInstance(OrgModel orgModel, boolean isPickMode) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_ORG_DETAIL, orgModel);
        args.putBoolean(BUNDLE_KEY_IS_PICK_MODE, isPickMode);
        TeamCompanyFragment fragment = new TeamCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取所有子组织下的员工数
     */
    private static int countEmployees(OrgModel org) {
        // Sums getOrgempnum over every sub-unit and adds the size of the direct employee list; a
        // null list counts as zero. Example: sub-units with 3 and 5 plus 2 direct employees give
        // 10.
        int empNum = 0;
        if (org.getSuborg() != null && org.getSuborg().size() > 0) {
            for (int i = 0; i < org.getSuborg().size(); i++) {
                empNum += org.getSuborg().get(i).getOrgempnum();
            }
        }
        empNum += org.getEmployees() != null ? org.getEmployees().size() : 0;

        return empNum;
    }

    /**
     * @desc 查找领导头像
     */
    private String bindLeaderHead(OrgModel org) {
        // Besides returning the post prefix, this sets headImageView. With no employee list, or no
        // employee whose name equals getOrghead, null is passed to loadCircleImage and an empty
        // prefix is returned.
        if (org.getEmployees() == null) {
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance(getContext());
            }
            imageLoader.with(getContext()).loadCircleImage(null, headImageView);
            return "";
        }
        List<EmployModel> employees = org.getEmployees();
        for (int i = 0, size = employees.size(); i < size; i++) {
            EmployModel emp = employees.get(i);
            // Only the first employee whose name matches the head is used.
            if (emp.getEmpName().equals(org.getOrghead())) {
                if (imageLoader == null) {
                    imageLoader = ImageLoader.getInstance(getContext());
                }
                imageLoader.with(getContext()).loadCircleImage(ApiServiceFactory.baseUrl + emp.getPhoto(), headImageView);
                // The trailing dash joins the org name in bindOrg: post "Manager" and org "Sales"
                // display as "Manager-Sales".
                return emp.getPostname() + "-";
            }
        }

        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getContext());
        }
        imageLoader.with(getContext()).loadCircleImage(null, headImageView);
        return "";
    }

    @Override
    public void onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(inflater, savedInstanceState);
        // Null arguments leave orgId, orgModel and isPickMode at their defaults.
        Bundle args = getArguments();
        if (args != null) {
            orgId = args.getString("BUNDLE_KEY_ORG_ID");
            orgModel = (OrgModel) args.getSerializable(BUNDLE_KEY_ORG_DETAIL);
            isPickMode = args.getBoolean(BUNDLE_KEY_IS_PICK_MODE);
        }
    }

    /**
     * Fills the header and both adapters from one OrgModel. It is called with the argument model
     * from initViews, or with a loaded model from TeamCompanyOrgCallback.
     */
    public void bindOrg(OrgModel org) {
        //公司员工数
        employCountView.setText(String.format(activity.getResources().getString(R.string.team_label_emp_count), countEmployees(org)));
        //公司部门
        String departCount = String.format(getResources().getString(R.string.team_label_count_org), org.getSuborg() != null ? org.getSuborg().size() : 0);
        departCountView.setText(departCount);
        //领导信息
        if (org.getLeaderEmp() != null) {
            // A full leader record takes priority; its post and department are joined with no
            // separator.
            EmployModel leaderEmp = org.getLeaderEmp();
            //领导
            leaderNameView.setText(leaderEmp.getChnName());
            //领导职位和部门
            leaderPositionView.setText(String.format("%s%s", leaderEmp.getPostname(), leaderEmp.getDeptName()));
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance(getContext());
            }
            imageLoader.with(getContext()).loadCircleImage(ApiServiceFactory.baseUrl + leaderEmp.getPhoto(), headImageView);
        } else {
            //部分信息加载为空，第二重处理
            //领导
            leaderNameView.setText(org.getOrghead());
            //领导职位和部门
            leaderPositionView.setText(String.format("%s%s", bindLeaderHead(org), org.getOrgname()));
        }
        // 具体 组织机构、员工 数据
        List<MultiItemEntity> entities = new ArrayList<>();
        // Sub-units go first and employees after, which TeamOrgAdapter relies on when it shows the
        // sub-unit count only on the row at position 0.
        if (org.getSuborg() != null) {
            entities.addAll(org.getSuborg());
        }
        if (org.getEmployees() != null) {
            entities.addAll(org.getEmployees());
        }

        // Assigned before the list is handed over, so employee rows bound from it can fall back to
        // this unit name when their own org text is empty.
        orgAdapter.orgNameFallback = org.getOrgname();
        orgAdapter.a(entities);
        //头部
        orgLineAdapter.a(org.getOrgLine());
    }

    /**
     * 加载指定组织 的成员
     */
    protected void loadOrg(boolean showLoading) {
        // One IMClient is reused across reloads. The initial load passes false, while click
        // reloads pass true to show loading; the callback hides progress either way.
        if (orgRequester == null) {
            orgRequester = new IMClient(getContext());
        }
        if (showLoading) {
            orgRequester.showLoading();
        }
        orgRequester.loadOrgInfo(orgId, new TeamCompanyOrgCallback(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_team_company;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.team_org_recyclerView);
        RecyclerView orgLineRecyclerView = (RecyclerView) findView(R.id.team_company_head_org);
        employCountView = (TextView) findView(R.id.team_company_employNum);
        departCountView = (TextView) findView(R.id.team_company_departNum);
        leaderNameView = (TextView) findView(R.id.team_company_leader_name);
        leaderPositionView = (TextView) findView(R.id.team_company_leader_position);
        headImageView = (ImageView) findView(R.id.team_company_head_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Employee clicks and the permission mark treat a non-null host as pick mode. Outside pick
        // mode host stays unset, so rows open the detail screen.
        orgAdapter = new TeamOrgAdapter(getContext());
        orgAdapter.a(recyclerView);
        if (isPickMode) {
            orgAdapter.host = host;
        }

        // 子组织点击事件
        orgAdapter.orgSelectListener = new TeamCompanyOrgSelectListener(this);

        // 首 部 组织机构适配
        orgLineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        orgLineAdapter = new OrgHeadAdapter((byte) 0);
        orgLineAdapter.a(orgLineRecyclerView);
        orgLineAdapter.d(R.layout.item_recycler_view_org_empty);
        orgLineAdapter.listener = new TeamCompanyHeadListener(this);


        // When the arguments hold a model it is bound at once with no request; otherwise the unit
        // for orgId is fetched without a loading indicator.
        if (orgModel != null) {
            bindOrg(orgModel);
        } else {

            loadOrg(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (MemberSelectListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (MemberSelectListener) context;
    }

}
