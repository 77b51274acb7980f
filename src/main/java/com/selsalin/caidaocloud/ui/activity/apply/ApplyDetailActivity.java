/*
 * Shows the detail screen for one application in an approval workflow, together with its approval
 * flow. initView reads the type, ApplyInfo and flags from the extras, then picks and inflates a
 * content layout by type. It then requests the overtime, leave or generic detail plus the flow
 * list, each handled by a callback object that is given this activity. The static helpers receive
 * the activity explicitly and fill its views and fields: detail text, attachments, revoke state
 * and flow adapter. Result codes 7 and 34 plus the approval-action code bring data back from the
 * user picker, the re-apply screens and the approval actions, and may close the screen with a
 * refresh broadcast.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.adapter.ApprovalFlowAdapter;
import com.selsalin.caidaocloud.adapter.AttachAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.common.ApiRequester;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.enity.EmpUserModel;
import com.selsalin.caidaocloud.enity.LeaveHolidayModel;
import com.selsalin.caidaocloud.enity.OverTimeDetail;
import com.selsalin.caidaocloud.enity.QuiteModel;
import com.selsalin.caidaocloud.enity.TimeModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.ApprovalFlowsListParser;
import com.selsalin.caidaocloud.network.request.LeaveHolidayModelParser;
import com.selsalin.caidaocloud.network.request.JsonResponseCallback2;
import com.selsalin.caidaocloud.network.request.OverTimeDetailParser;
import com.selsalin.caidaocloud.network.request.TextParser;
import com.selsalin.caidaocloud.ui.view.ApplyDetailLayout;
import com.selsalin.caidaocloud.ui.view.ApprovalBottomLayout;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.widget.RevokeReasonDialog;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.renvitix.ad.base.common.SharedPrefs;
import com.lidroid.xutils.http.HttpHandler;
import com.qingyue.cloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情
 */
public class ApplyDetailActivity extends BaseActivity {

    /**
     * Selects the content layout and the detail request: 2 is overtime, 1 and 45 use the leave
     * detail, and every other value goes through the generic detail. It is -1 only when the extras
     * lack the key, which readIntentExtras rejects.
     */
    int applyType;
    int flowStatus;

    /**
     * Each callback is built during field initialisation and holds this activity, so it is tied to
     * this instance's lifetime.
     */
    private ApiCallback applyDetailCallback = new ApplyDetailDataCallback(this);
    private ApiCallback leaveDetailCallback = new LeaveDetailCallback(this);
    private ApiCallback quitDetailCallback = new QuitDetailCallback(this);
    private ApiCallback overTimeDetailCallback = new OverTimeDetailCallback(this);
    ApiCallback revokeCallback = new RevokeCallback(this);

    ApplyInfo applyInfo;
    /**
     * Read from the extras. It controls whether the bottom approval bar is visible and is passed
     * to ApplyDetailLayout.setContent.
     */
    boolean isApproval; // 是否显示底部审批按钮 默认不显示
    /**
     * Read from the extras and defaults to false, so intents from the shorter newIntent overload
     * never allow revoking or applying again.
     */
    boolean isCurrent; // 是否是当前待办，撤销仅对于当前待办显示
    String pendingText;
    ApplyClient applyClient;
    ApprovalFlowAdapter approvalAdapter;
    private TextView approvalStatusView;
    private TextView revokeReasonView;
    View revokeView;
    View againApplyView;
    private ApprovalBottomLayout bottomLayout;
    private ViewStub contentStub;

    // 审批流程
    RecyclerView approvalList;
    // 底部文件
    private LinearLayout fileLayout; // 文件栏：包括标题和文件列表
    private RecyclerView fileRecycler; // 缩略图

    /**
     * Rebuilt on each showAttachments call from the comma-separated paths, each prefixed with the
     * API base URL.
     */
    ArrayList<String> selectedFiles;  // 附件地址列表

    private View approvalStatusLayout; // 审批结果栏：包括标题和内容
    // 撤销理由栏：包括标题和内容
    private View approvalStatusReason;
    /**
     * Created once and then reused, so its listener keeps the revokeId given on the first
     * showRevokeDialog call.
     */
    RevokeReasonDialog revokeDialog;
    View loadingView;
    RecyclerView linkRecycler; // 关联项目列表
    LeaveHolidayModel leaveModel; // 重新申请时使用
    OverTimeDetail overTimeDetail; // 重新申请时使用
    /**
     * Holds the running attachment download so it can be reached when the progress dialog is
     * cancelled.
     */
    HttpHandler<File> downloadHandler;
    String formCode; // form code of a custom-form application, passed on to the deal screen
    int approveStatus; // status of a leave or overtime detail; 9 means revoked

    @SuppressLint("SetTextI18n")
    private void setLabelTexts() {
        TextView label_type = (TextView) findViewById(R.id.apply_label_type);
        TextView label_start = (TextView) findViewById(R.id.apply_label_startTime);
        TextView label_end = (TextView) findViewById(R.id.apply_label_endTime);
        TextView label_duration = (TextView) findViewById(R.id.apply_label_duration);
        TextView label_offerType = (TextView) findViewById(R.id.apply_label_offerType);
        TextView label_travel = (TextView) findViewById(R.id.apply_label_travel);
        TextView label_reason = (TextView) findViewById(R.id.apply_label_reason);

        label_type.setText(getResources().getString(R.string.apply_label_apply_type));
        label_start.setText(getResources().getString(R.string.apply_label_start));
        label_end.setText(getResources().getString(R.string.apply_label_end));
        label_duration.setText(getResources().getString(R.string.apply_label_duration));
        label_offerType.setText(getResources().getString(R.string.apply_work_compensate));
        label_travel.setText(getResources().getString(R.string.apply_travel_address));
        label_reason.setText(getResources().getString(R.string.apply_label_reason));
    }

    /**
     * Returns the business key to the caller, then broadcasts REFRESH_FLOW_ACTION so listeners can
     * reload their flow lists before this screen closes. It runs when an approval action reports
     * RESULT_OK.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_BUSINESS_KEY", applyInfo.getBusiness_key());
        setResult(RESULT_OK, intent);
        sendBroadcast(new Intent("REFRESH_FLOW_ACTION"));
        finish();
    }

    /**
     * Builds the launch intent without BUNDLE_KEY_IS_CURRENT, so isCurrent reads as false and the
     * revoke and re-apply actions stay hidden.
     */
    public static Intent newIntent(Context context, int type, ApplyInfo applyInfo, boolean isApproval) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_APPLY_TYPE", type);
        bundle.putSerializable("BUNDLE_KEY_APPLY_INFO", applyInfo);
        bundle.putBoolean("BUNDLE_KEY_IS_APPROVAL", isApproval);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as the shorter overload but also sets isCurrent, which canRevoke and
     * updateAgainApplyVisibility both require.
     */
    public static Intent newIntent(Context context, int type, ApplyInfo applyInfo, boolean isApproval, boolean isCurrent) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_APPLY_TYPE", type);
        bundle.putSerializable("BUNDLE_KEY_APPLY_INFO", applyInfo);
        bundle.putBoolean("BUNDLE_KEY_IS_APPROVAL", isApproval);
        bundle.putBoolean("BUNDLE_KEY_IS_CURRENT", isCurrent);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * findViewById returns null when the inflated content layout has no view with this id.
     */
    static View findOtherTypeContent(ApplyDetailActivity activity) {
        return activity.findViewById(R.id.apply_other_type_content);
    }

    /**
     * Reads the stored login response JSON from shared preferences and returns its token_id field.
     * An empty stored value, a parse failure (caught and printed) or a missing field all lead to
     * null.
     */
    public static String readTokenId(Context context) {
        JSONObject subJsonObject = null;
        try {
            String loginUserSource = SharedPrefs.getString2(context, PreferencesConstant.loginedResponseKey, (String) null);
            if (!EmptyUtil.isAllEmpty(loginUserSource)) {
                subJsonObject = JSON.parseObject(loginUserSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (subJsonObject == null) {
            return null;
        }
        return subJsonObject.getString("token_id");
    }

    /**
     * Opens the matching apply form prefilled from the loaded detail: leave for type 1, travel for
     * 45, overtime for 2. Request code 34 lets onActivityResult broadcast the renewed item and
     * close this screen.
     */
    private void onApplyAgain(View v) {
        if (leaveModel != null) {
            Intent intent = null;
            if (applyType == 1) {
                intent = ApplyHolidayActivity.createIntent(this, leaveModel);
            } else if (applyType == 45) {
                intent = ApplyTravelActivity.createIntent(this, leaveModel);
            }
            if (intent != null) {
                startActivityForResult(intent, 34);
            }
        } else if (applyType == 2 && overTimeDetail != null) {
            Intent intent = ApplyWorkActivity.createIntent(this, overTimeDetail);
            startActivityForResult(intent, 34);
        }
    }

    // 离职详情
    static void showQuitDetail(ApplyDetailActivity activity, QuiteModel model) {
        // Fills the resignation views from the model and then shows its attachments.
        TextView reasonDescView = (TextView) activity.findViewById(R.id.apply_quite_flow_reason);
        TextView quitTimeView = (TextView) activity.findViewById(R.id.apply_quite_flow_time);
        ((TextView) activity.findViewById(R.id.apply_quite_reason))
                .setText(model.getDemissionReasonName());
        reasonDescView.setText(model.getReasonDesc());
        // The demission date is in seconds and is multiplied by 1000 for a millisecond timestamp,
        // e.g. 1700000000 becomes 1700000000000.
        quitTimeView.setText(DateUtil.formatDate(model.getDemissionDate() * 1000L));
        activity.showAttachments(model.getFileUrl());
    }

    static void showRevokeDialog(ApplyDetailActivity activity, String revokeId) {
        // The dialog and its confirm listener are made only on the first call. Later calls only
        // show the same instance again.
        if (activity.revokeDialog == null) {
            activity.revokeDialog = RevokeReasonDialog.newInstance();
            activity.revokeDialog.listener = new RevokeConfirmCallback(activity, revokeId);
        }
        activity.revokeDialog.show(activity.getSupportFragmentManager(), "showRevokeDialog");
    }

    static void showOtherDetail(ApplyDetailActivity activity, String content, String files) {
        // Hands the raw content and the isApproval flag to the custom layout, and wires
        // link-history clicks back to this activity through AppLinkCallback.
        ApplyDetailLayout layout = (ApplyDetailLayout) activity.findViewById(R.id.apply_other_type_content);
        layout.setLinkActivity(activity);
        layout.setOnLinkHistoryListener(new AppLinkCallback(activity));
        layout.setContent(content, activity.isApproval);
        activity.showAttachments(files);
    }

    static void showApprovalFlows(ApplyDetailActivity activity, List list) {
        // A null or empty list leaves the flow list and adapter untouched, so approvalAdapter
        // stays null in that case.
        if (list != null && list.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(activity, 1, false);
            activity.approvalList.setLayoutManager(manager);
            // The adapter is told whether the next approver can be selected and whether an extra
            // signer can be added, taken from the ApplyInfo flags.
            activity.approvalAdapter = new ApprovalFlowAdapter(activity,
                    activity.applyInfo.isSelect_next(), activity.applyInfo.isAdd_sign());
            ApprovalFlowAdapter adapter = activity.approvalAdapter;
            // 申请人信息
            EmpUserModel applicant;
            if (activity.applyInfo == null) {
                applicant = null;
            } else {
                applicant = new EmpUserModel();
                applicant.setPhotoUrl(activity.applyInfo.getPhoto_url());
                applicant.setPostName(activity.applyInfo.getPost_name());
                applicant.setEmpName(activity.applyInfo.getEmp_name());
            }
            adapter.mData = list == null ? new ArrayList<>() : list;
            adapter.applicant = applicant;
            adapter.notifyDataSetChanged();
            activity.approvalAdapter.bindToRecyclerView(activity.approvalList);
            // The pick listener is set last and handles choosing a user for a node. The chosen
            // user comes back through request code 7 in onActivityResult.
            activity.approvalAdapter.pickListener = new ApprovalUserPickListener(activity);
        }
    }

    // 被退回的请假、加班、出差申请，当前待办时可重新申请
    static void updateAgainApplyVisibility(ApplyDetailActivity activity, boolean enabled) {
        // Only func_type values 1, 2 and 45 (leave, overtime and travel) can be applied for again.
        boolean canApplyAgain = !TextUtils.isEmpty(activity.applyInfo.getFunc_type())
                && (activity.applyInfo.getFunc_type().equals("1")
                || activity.applyInfo.getFunc_type().equals("2")
                || activity.applyInfo.getFunc_type().equals("45"));
        // Visible only if every condition holds: enabled, status "back", an allowed func_type, and
        // isCurrent. For example, status "back" with func_type "45" and isCurrent true shows the
        // button, while status "pass" hides it.
        activity.againApplyView.setVisibility(!enabled || TextUtils.isEmpty(activity.applyInfo.getStatus())
                || !activity.applyInfo.getStatus().equals("back") || !canApplyAgain || !activity.isCurrent
                ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes either an overtime or a leave detail; any other object keeps approveStatus at -1, so
     * nothing changes.
     */
    private void showRevokeStatus(Object detail) {
        int approveStatus = -1;
        String revokeReason = null;
        if (detail instanceof OverTimeDetail) {
            OverTimeDetail overTimeDetail = (OverTimeDetail) detail;
            approveStatus = overTimeDetail.getApproveStatus();
            revokeReason = overTimeDetail.getRevokeReason();
        } else if (detail instanceof LeaveHolidayModel) {
            LeaveHolidayModel leaveModel = (LeaveHolidayModel) detail;
            approveStatus = leaveModel.getApproveStatus();
            revokeReason = leaveModel.getRevokeReason();
        }

        // Status 9 shows the status bar with the revoke reason only when a reason is present.
        // Status 8 shows the revoking label and hides the reason row. Other statuses leave the bar
        // as it was.
        if (!TextUtils.isEmpty(revokeReason) && approveStatus == 9) {
            approvalStatusLayout.setVisibility(View.VISIBLE);
            revokeReasonView.setText(revokeReason);
        } else if (approveStatus == 8) { // 撤销中
            approvalStatusLayout.setVisibility(View.VISIBLE);
            approvalStatusView.setText(getResources().getString(R.string.apply_label_revoke_ing));
            approvalStatusReason.setVisibility(View.GONE);
        }
    }

    private void showAttachments(String fileString) {
        // An empty or null path string leaves the file section hidden.
        if (TextUtils.isEmpty(fileString)) return;
        fileLayout.setVisibility(View.VISIBLE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        fileRecycler.setLayoutManager(mLayoutManager);
        // A spacing decoration is added on every call, and the grid shows four thumbnails per row.
        fileRecycler.addItemDecoration(
                new SpacingItemDecoration(ApplyDetailActivity.this, 0, 10));
        AttachAdapter attachAdapter = new AttachAdapter(this);
        fileRecycler.setAdapter(attachAdapter);
        selectedFiles = new ArrayList<>();
        // Paths are split on commas and each gets the base URL in front. For example,
        // "a.jpg,b.pdf" gives two entries, baseUrl+"a.jpg" and baseUrl+"b.pdf".
        String[] finres = fileString.split(",");
        for (int i = 0, len = finres.length; i < len; i++) {
            selectedFiles.add(ApiServiceFactory.baseUrl + finres[i]);
        }

        attachAdapter.items = selectedFiles;
        attachAdapter.notifyDataSetChanged();
        // Taps on a thumbnail are routed to AttachmentClickCallback with this activity.
        attachAdapter.listener = new AttachmentClickCallback(this);
    }

    // 请假、出差详情
    static void showLeaveDetail(ApplyDetailActivity activity, LeaveHolidayModel model) {
        // Half-day suffixes start with a space so they follow the time directly. A half-day code
        // of "A" picks the first string, and any other non-empty code picks the second.
        String halfStart = " " + activity.getResources().getString(R.string.apply_holiday_half_start);
        String halfEnd = " " + activity.getResources().getString(R.string.apply_holiday_half_end);
        TextView typeView = (TextView) activity.findViewById(R.id.apply_common_flow_type);
        TextView beginTimeView = (TextView) activity.findViewById(R.id.apply_common_flow_beginTime);
        TextView endTimeView = (TextView) activity.findViewById(R.id.apply_common_flow_endTime);
        TextView reasonView = (TextView) activity.findViewById(R.id.apply_common_flow_reason);
        TextView durationView = (TextView) activity.findViewById(R.id.apply_common_flow_duration);
        TextView addressView = (TextView) activity.findViewById(R.id.apply_holiday_address);
        View addressLayout = activity.findViewById(R.id.apply_common_flow_addressLayout);
        List<TimeModel> timePeriod = model.getTimePeriod();
        // Only the first time period is shown. With no periods, the begin and end views keep their
        // layout text.
        if (timePeriod != null && model.getTimePeriod().size() > 0) {
            TimeModel time = model.getTimePeriod().get(0);
            String startSuffix = TextUtils.isEmpty(time.getShalfday()) ? ""
                    : time.getShalfday().equals("A") ? halfStart : halfEnd;
            String endSuffix = TextUtils.isEmpty(time.getEhalfday()) ? ""
                    : time.getEhalfday().equals("A") ? halfStart : halfEnd;
            beginTimeView.setText(String.format("%s%s", time.getStarttime(), startSuffix));
            endTimeView.setText(String.format("%s%s", time.getEndtime(), endSuffix));
        }
        typeView.setText(model.getLeaveName());
        reasonView.setText(TextUtils.isEmpty(model.getReason())
                ? activity.getString(R.string.common_label_empty) : model.getReason());
        durationView.setText(TextUtils.isEmpty(model.getDuration()) ? "" : model.getDuration());
        // Province, city and county are joined with no separator, and missing parts are skipped.
        // When all three are empty the address row is hidden.
        String address = new StringBuilder()
                .append(TextUtils.isEmpty(model.getProvince_txt()) ? "" : model.getProvince_txt())
                .append(TextUtils.isEmpty(model.getCity_txt()) ? "" : model.getCity_txt())
                .append(TextUtils.isEmpty(model.getCounty_txt()) ? "" : model.getCounty_txt()).toString();
        addressLayout.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        addressView.setText(address);
        // Attachments and revoke status are shown last, after the detail text is filled.
        activity.showAttachments(model.getFiles());
        activity.showRevokeStatus(model);
    }

    // 加班详情
    static void showOverTimeDetail(ApplyDetailActivity activity, OverTimeDetail detail) {
        TextView typeView = (TextView) activity.findViewById(R.id.apply_common_flow_type);
        TextView beginTimeView = (TextView) activity.findViewById(R.id.apply_common_flow_beginTime);
        TextView endTimeView = (TextView) activity.findViewById(R.id.apply_common_flow_endTime);
        LinearLayout offLayout = (LinearLayout) activity.findViewById(R.id.apply_common_flow_offLayout);
        TextView offTypeView = (TextView) activity.findViewById(R.id.apply_common_flow_offType);
        TextView durationView = (TextView) activity.findViewById(R.id.apply_common_flow_duration);
        TextView reasonView = (TextView) activity.findViewById(R.id.apply_common_flow_reason);
        View limitTipsLayout = activity.findViewById(R.id.apply_label_limit_tips_layout);
        TextView limitTipsView = (TextView) activity.findViewById(R.id.apply_label_limit_tips);
        // The type label is a fixed string, because every detail shown here is overtime.
        typeView.setText(activity.getResources().getString(R.string.calendar_label_work));
        // Start and end times come in seconds and are multiplied by 1000 for millisecond
        // formatting.
        beginTimeView.setText(DateUtil.formatDateTime(detail.getStarttime() * 1000L));
        endTimeView.setText(DateUtil.formatDateTime(detail.getEndtime() * 1000L));
        reasonView.setText(TextUtils.isEmpty(detail.getReason())
                ? activity.getString(R.string.common_label_empty) : detail.getReason());
        // Both the compensation row and the limit warning are hidden when their text is empty. The
        // warning is rendered from HTML.
        offLayout.setVisibility(TextUtils.isEmpty(detail.getCompensateType()) ? View.GONE : View.VISIBLE);
        offTypeView.setText(TextUtils.isEmpty(detail.getCompensateType()) ? "" : detail.getCompensateType());
        durationView.setText(TextUtils.isEmpty(detail.getDuration()) ? "" : detail.getDuration());
        limitTipsLayout.setVisibility(TextUtils.isEmpty(detail.getOtlimitWarn()) ? View.GONE : View.VISIBLE);
        limitTipsView.setText(TextUtils.isEmpty(detail.getOtlimitWarn()) ? "" : Html.fromHtml(detail.getOtlimitWarn()));
        activity.showAttachments(detail.getFiles());
        activity.showRevokeStatus(detail);
    }

    // 附件已缓存则直接打开，否则先下载到缓存目录
    static void openAttachment(ApplyDetailActivity activity, String url) {
        // The cached copy lives in the app cache directory under the URL's last path segment,
        // slash included. For example, ".../files/a.pdf" maps to cacheDir + "/a.pdf". A null cache
        // directory does nothing.
        File cacheDir = activity.getCacheDir();
        if (cacheDir != null) {
            String absolutePath = cacheDir.getAbsolutePath();
            String localPath = new StringBuilder().append(absolutePath)
                    .append(TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/"), url.length())).toString();
            // An existing cached file is opened straight away with no network request.
            if (FileUtil.pathExists(localPath)) {
                FileUtil.openFile(activity, localPath);
                return;
            }
            // A spinner with a dimmed background stays up while downloading.
            // AttachmentDownloadCallback receives the same dialog and local path.
            ProgressHUD hud = ProgressHUD.create(activity).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(activity.getString(R.string.dl_waiting));
            hud.dimAmount = 0.5F;
            if (!hud.isShowing()) {
                hud.show();
            }
            // The download handler is saved on the activity, and the cancel listener is attached
            // to the dialog after the download has started.
            activity.downloadHandler = ApiRequester.download(url, localPath,
                    new AttachmentDownloadCallback(activity, hud, localPath));
            hud.setCancelListener(new RequestCancelListener(activity));
        }
    }

    /**
     * Asks the server whether revoking is allowed. The text response and the flow list are passed
     * to ApprovalButtonCallback.
     */
    static void checkCanRevoke(ApplyDetailActivity activity, List list) {
        ApplyClient client = activity.applyClient;
        ApprovalButtonCallback callback = new ApprovalButtonCallback(activity, list);
        ((ApplyApi) client.getApi()).isCanRevokeApply().enqueue(new TextParser(client, callback));
    }

    // 最后一个节点尚未审批，且为当前待办的请假、加班、出差等申请才可撤销
    static boolean canRevoke(ApplyDetailActivity activity, List list) {
        // For example, a three-node flow whose last node has an empty choice, with applyType 1 and
        // isCurrent true, gives true. The same flow with applyType 6, or a last node with a
        // choice, gives false. Types 40 and 41 are allowed here as well.
        return list != null && list.size() > 0
                && TextUtils.isEmpty(((ApprovalFlowsInfo) list.get(list.size() - 1)).getChoice())
                && (activity.applyType == 1 || activity.applyType == 2 || activity.applyType == 45
                || activity.applyType == 40 || activity.applyType == 41)
                && activity.isCurrent;
    }

    // Rebuilds the screen from the same extras, so the detail and the flow are requested again.
    void reloadDetail() {
        recreate();
    }

    /**
     * Looks up the same view id as findOtherTypeContent.
     */
    static View findApplyContentView(ApplyDetailActivity activity) {
        return activity.findViewById(R.id.apply_other_type_content);
    }

    /**
     * Must run before the type switch in initView, since applyType and applyInfo drive the layout
     * choice and every request.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            applyType = bundle.getInt("BUNDLE_KEY_APPLY_TYPE", -1);
            applyInfo = (ApplyInfo) bundle.getSerializable("BUNDLE_KEY_APPLY_INFO");
            isApproval = bundle.getBoolean("BUNDLE_KEY_IS_APPROVAL", false);
            isCurrent = bundle.getBoolean("BUNDLE_KEY_IS_CURRENT", false);
            // The screen title is the application's function name from ApplyInfo.
            setTitleText(applyInfo.getFunc_name());
        }
        // With no extras bundle, applyType stays at the field default of 0, so it is the null
        // applyInfo that rejects that case. Callers must always use newIntent.
        if (applyType == -1 || applyInfo == null) {
            throw new IllegalArgumentException("type or ApplyInfo can't be null");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void initView(Bundle savedInstanceState) {
        // Extras are read first. A bad intent throws here, before any view is looked up.
        readIntentExtras();

        loadingView = findViewById(R.id.approval_detail_loadingView);
        fileLayout = (LinearLayout) findViewById(R.id.apply_common_file);
        fileRecycler = (RecyclerView) findViewById(R.id.apply_common_file_recyclerView);
        approvalList = (RecyclerView) findViewById(R.id.approval_flow_list);
        contentStub = (ViewStub) findViewById(R.id.apply_detail_stub_content);
        // 审批状态栏包括： 1.审批状态，3.撤销理由
        approvalStatusLayout = findViewById(R.id.apply_approval_status_layout);
        approvalStatusView = (TextView) findViewById(R.id.apply_common_approval_status);
        approvalStatusReason = findViewById(R.id.apply_approval_status_reason);
        revokeReasonView = (TextView) findViewById(R.id.apply_common_revoke_reason);

        revokeView = findViewById(R.id.apply_detail_revoke);

        againApplyView = findViewById(R.id.apply_detail_again_apply); // 重新申请
        linkRecycler = (RecyclerView) findViewById(R.id.apply_detail_link_recycler);

        bottomLayout = (ApprovalBottomLayout) findViewById(R.id.apply_detail_approval);

        TextView file = (TextView) findViewById(R.id.apply_detail_file_content);
        // Section labels get a full-width colon appended to the localised title.
        file.setText(getResources().getString(R.string.apply_label_file) + "：");

        TextView status = (TextView) findViewById(R.id.apply_detail_status);
        status.setText(getResources().getString(R.string.apply_label_approval_status) + "：");
        TextView reason = (TextView) findViewById(R.id.apply_detail_revoke_reason);
        reason.setText(getResources().getString(R.string.apply_label_revoke_reason) + "：");
        applyClient = new ApplyClient(this);
        // Types 1, 2 and 45 share the common layout, and everything else uses the generic layout.
        // Type 6 also renames the reject button when the application cannot be sent back.
        switch (applyType) {
            case 2: // 加班
            case 1:
                contentStub.setLayoutResource(R.layout.apply_item_common_approval);
                break;
            case 6:
                contentStub.setLayoutResource(R.layout.apply_item_other_apply);
                if (!applyInfo.isCan_back()) {
                    bottomLayout.setBottomRejectText(getResources().getString(R.string.apply_label_back));
                }
                break;
            case 45:
                contentStub.setLayoutResource(R.layout.apply_item_common_approval);
                break;
            default:
                contentStub.setLayoutResource(R.layout.apply_item_other_apply);
                break;

        }
        // Each switch branch sets a layout resource, so the stub is inflated before any request
        // whose callbacks fill its views.
        if (contentStub.getLayoutResource() != 0) {
            contentStub.inflate();

            if (null != applyInfo) {
                String busKey = applyInfo.getBusiness_key();
                String proc_inst_id = applyInfo.getProc_inst_id();
                String node_id = applyInfo.getNode_id();

                try {
                    // The detail id is the business key up to its first underscore, e.g. "123_abc"
                    // gives "123". The generic detail request uses the full key and the node id
                    // instead.
                    String id = busKey.split("_")[0];
                    if (applyType == 2) { // 加班
                        setLabelTexts();
                        ((ApplyApi) applyClient.getApi()).getOverTimeApplyDetail(id)
                                .enqueue(new OverTimeDetailParser(applyClient, overTimeDetailCallback));
                    } else if (applyType == 1 || applyType == 45) {
                        setLabelTexts();
                        ((ApplyApi) applyClient.getApi()).getLeaveApplyDetail(id)
                                .enqueue(new LeaveHolidayModelParser(applyClient, leaveDetailCallback));
                    } else {
                        ((ApplyApi) applyClient.getApi()).getOtherApplyDetail(busKey, node_id)
                                .enqueue(new JsonResponseCallback2(applyClient, applyDetailCallback));
                    }
                    // The flow list is requested after the detail request, whatever the type,
                    // using the full business key and process instance id.
                    ApprovalFlowCallback flowCallback = new ApprovalFlowCallback(this);
                    ((ApplyApi) applyClient.getApi()).getApprovalFlows(busKey, proc_inst_id)
                            .enqueue(new ApprovalFlowsListParser(applyClient, flowCallback));
                } catch (Exception e) {
                    e.printStackTrace();

                    finish();
                }
            }

            // The bottom bar appears only when launched as an approval. It is told whether sending
            // back is allowed, and its button clicks go to ApplyDetailActionListener.
            bottomLayout.setVisibility(isApproval ? View.VISIBLE : View.GONE);
            bottomLayout.setIsOpenBack(applyInfo.isCan_back());
            bottomLayout.setOnBottomClickListener(new ApplyDetailActionListener(this));

            revokeView.setOnClickListener(new ApplyDetailClickListener(this));

            againApplyView.setOnClickListener(this::onApplyAgain);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and everything else is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ApprovalBottomLayout.getRequestCodeApprovalAction()) {
                finishWithResult();
            } else if (requestCode == 7) { // 审批流程
                if (data != null) {
                    // The picked user becomes the next-approver choice when BUNDLE_KEY_IS_NEXT is
                    // true or missing, and otherwise becomes the extra signer. The adapter is then
                    // redrawn.
                    boolean isNoti = data.getBooleanExtra("BUNDLE_KEY_IS_NEXT", true);
                    ApprovalUser user = (ApprovalUser) data.getSerializableExtra("BUNDLE_KEY_PICK_USER");
                    if (isNoti) {
                        approvalAdapter.nextSignUser = user;
                    } else {
                        approvalAdapter.addSignUser = user;
                    }
                    approvalAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 34) { // 重新申请
                // After a successful re-apply, the business key is broadcast so lists can renew
                // that item, and this screen closes.
                sendBroadcast(new Intent("BUNDLE_KEY_RENEW_ITEM").
                        putExtra("BUNDLE_KEY_RENEW_ITEM", applyInfo.getBusiness_key()));
                finish();
            }
        }
    }

}
