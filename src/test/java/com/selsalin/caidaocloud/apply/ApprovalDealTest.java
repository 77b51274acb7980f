package com.selsalin.caidaocloud.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyDealActivity;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyDetailActivity;
import com.selsalin.caidaocloud.ui.activity.apply.MyApprovalActivity;
import com.selsalin.caidaocloud.ui.activity.apply.PickApprovalUserActivity;

import java.util.Map;

import org.junit.Test;

/**
 * Job W3: one pending task handled from its detail: refused with the opinion a refusal needs, or
 * approved with the next approver picked in the timeline.
 */
public class ApprovalDealTest extends ApplyTestCase {

    @Test
    public void refusalNeedsAnOpinionShowsServerErrorsAndClosesTheTask() throws Exception {
        answer("mobileWorkflow/getOwnerTaskList", ok(MyApprovalTest.TASKS));
        answer("mobileV16/viewLeaveMsg", ok(ApplyDetailTest.LEAVE));
        answer("mobileV16/getWfApprovalFlows", ok("[{\"emp_name\":\"李四\"}]"));
        answer("mobileV16/saveWfApproval", error(0, "任务已处理"));
        MyApprovalActivity list = openTile("M10007", MyApprovalActivity.class);
        RecyclerView rows = list.getSupportFragmentManager().findFragmentByTag("APPROVAL_ING").getView()
                .findViewById(R.id.apply_flow_recycler_view);
        until(() -> texts(rows).contains("李四的请假"), "the pending rows");
        rows.getChildAt(0).performClick();
        ApplyDetailActivity detail = next(list, ApplyDetailActivity.class);
        until(() -> texts(detail.getWindow().getDecorView()).contains("回家"), "the detail");

        click(detail, R.id.fragment_bottom_reject);
        Intent dealIntent = started(detail, ApplyDealActivity.class);
        ApplyDealActivity deal = start(ApplyDealActivity.class, dealIntent);
        click(deal, R.id.apply_deal_sure);
        assertEquals("请填写审批意见", latestToast());
        type(deal, R.id.apply_deal_reson, "时间冲突");
        click(deal, R.id.apply_deal_sure);
        Map<String, String> f = form(sent("mobileV16/saveWfApproval"));
        assertEquals("t1|no|时间冲突", f.get("taskId") + "|" + f.get("approvalStatus") + "|" + f.get("opinion"));
        until(() -> "任务已处理".equals(latestToast()), "the server's error");

        answer("mobileV16/saveWfApproval", ok(""));
        click(deal, R.id.apply_deal_sure);
        sent("mobileV16/saveWfApproval");
        until(deal::isFinishing, "the deal screen to close");
        shadowOf(detail).receiveResult(dealIntent, shadowOf(deal).getResultCode(), shadowOf(deal).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals("12_1", shadowOf(detail).getResultIntent().getStringExtra("BUNDLE_KEY_BUSINESS_KEY"));
    }

    @Test
    public void approvalCarriesTheNextApproverPickedInTheTimeline() throws Exception {
        answer("mobileWorkflow/getOwnerTaskList", ok(MyApprovalTest.TASKS.replace("\"task_id\":\"t1\"",
                "\"task_id\":\"t1\",\"select_next\":true")));
        answer("mobileV16/viewLeaveMsg", ok(ApplyDetailTest.LEAVE));
        answer("mobileV16/getWfApprovalFlows", ok("[{\"emp_name\":\"李四\"}]"));
        answer("mobileWorkflow/getNextTaskNodeEmpList", ok("[{\"empid\":\"8\",\"emp_name\":\"王五\"}]"));
        answer("mobileV16/saveWfApproval", ok(""));
        MyApprovalActivity list = openTile("M10007", MyApprovalActivity.class);
        RecyclerView rows = list.getSupportFragmentManager().findFragmentByTag("APPROVAL_ING").getView()
                .findViewById(R.id.apply_flow_recycler_view);
        until(() -> texts(rows).contains("李四的请假"), "the pending rows");
        rows.getChildAt(0).performClick();
        ApplyDetailActivity detail = next(list, ApplyDetailActivity.class);
        RecyclerView flow = detail.findViewById(R.id.approval_flow_list);
        until(() -> texts(flow).contains("下一审批人"), "the next approver row");

        flow.getChildAt(flow.getChildCount() - 1).findViewById(R.id.pick_approval_layout).performClick();
        Intent pickIntent = started(detail, PickApprovalUserActivity.class);
        PickApprovalUserActivity picker = start(PickApprovalUserActivity.class, pickIntent);
        assertEquals("/mobileWorkflow/getNextTaskNodeEmpList?funcType=1&taskId=t1",
                request("mobileWorkflow/getNextTaskNodeEmpList").getPath());
        RecyclerView users = picker.findViewById(R.id.layout_recycleView);
        until(() -> texts(users).contains("王五"), "the approvers");
        clickText(users, "王五");
        click(picker, R.id.pick_approval_head_sure);
        shadowOf(detail).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertTrue(texts(flow).contains("王五"));

        click(detail, R.id.fragment_bottom_accept);
        ApplyDealActivity deal = start(ApplyDealActivity.class, started(detail, ApplyDealActivity.class));
        click(deal, R.id.apply_deal_sure);
        Map<String, String> f = form(request("mobileV16/saveWfApproval"));
        assertEquals("t1|yes|8", f.get("taskId") + "|" + f.get("approvalStatus") + "|" + f.get("nextAssignee"));
    }
}
