/*
 * Shows the before-and-after details of a personal information change, either as the user's own
 * history record (type 16) or as an application opened for approval (type 17). initData reads the
 * intent extras and derives the employee id. It then sets the header and buttons for the mode and
 * queues a version check and an approval-message request for that id. The static helpers take the
 * activity as a parameter and use its package-visible empId and personInfoService to fetch
 * comparison data in one of two formats and push a result into the section layouts. Revoke, accept
 * and reject open child screens, and an OK result from any of them finishes this one.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.enity.PersonHistory;
import com.selsalin.caidaocloud.enity.PersonModifyResult;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.PersonInfoApi;
import com.selsalin.caidaocloud.network.request.ApprovalFlowListParser;
import com.selsalin.caidaocloud.network.request.PersonModifyResultParser;
import com.selsalin.caidaocloud.network.request.PersonInfoPlainTextParser;
import com.selsalin.caidaocloud.network.request.PersonInfoRepository;
import com.selsalin.caidaocloud.network.request.VersionCheckCallback;
import com.selsalin.caidaocloud.ui.view.person.ModifyCompareLayout;
import com.selsalin.caidaocloud.ui.view.person.ModifyOpinionLayout;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.renvitix.ad.base.widget.CircleImageView;
import com.qingyue.cloud.R;

public class PersonModifyDetailActivity extends BaseActivity implements View.OnClickListener {

    private int type;
    private PersonHistory history;
    private ApplyInfo applyInfo;
    private boolean isApproval;
    int empId;
    PersonInfoRepository personInfoService;
    LinearLayout newContentLayout;
    ModifyOpinionLayout opinionLayout;
    ModifyCompareLayout baseLayout;
    ModifyCompareLayout employLayout;
    ModifyCompareLayout bankLayout;
    ModifyCompareLayout eduLayout;
    ModifyCompareLayout trainLayout;
    ModifyCompareLayout workLayout;
    ModifyCompareLayout familyLayout;
    ModifyCompareLayout contactLayout;
    ModifyCompareLayout languageLayout;
    ModifyCompareLayout fileLayout;

    private TextView userName;
    private CircleImageView headImage;
    private LinearLayout headView;
    private LinearLayout bottomActionLayout;
    private ImageLoader imageLoader;


    /**
     * Builds the approval-mode intent: type 17, the application, and whether the viewer may act on
     * it. isApproval later decides whether the accept and reject bar is shown.
     */
    public static Intent newApplyIntent(ApplyInfo applyInfo, boolean isApproval, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonModifyDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_APPLY_INFO", applyInfo);
        intent.putExtra("BUNDLE_KEY_TYPE", 17);
        intent.putExtra("BUNDLE_KEY_IS_APPROVAL", isApproval);
        return intent;
    }


    /**
     * Builds the history-mode intent: type 16 with the history record. No approval flag is put, so
     * initData reads it as false.
     */
    public static Intent newHistoryIntent(PersonHistory history, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonModifyDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_INFO", history);
        intent.putExtra("BUNDLE_KEY_TYPE", 16);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_detail;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            history = (PersonHistory) intent.getSerializableExtra("BUNDLE_KEY_INFO");
            // A missing type extra falls back to 16, the history mode.
            type = intent.getIntExtra("BUNDLE_KEY_TYPE", 16);
            applyInfo = (ApplyInfo) intent.getSerializableExtra("BUNDLE_KEY_APPLY_INFO");
            isApproval = intent.getBooleanExtra("BUNDLE_KEY_IS_APPROVAL", false);
        }

        // type 16: own modify history record, type 17: application to approve
        if(type == 16){
            // Without a history extra empId stays 0, which later skips the header setup and every
            // request.
            if(history != null){
                empId = history.getId();
            }
        }else if(applyInfo != null) {
            // The employee id is the text before the first underscore of the business key, e.g.
            // "123_45" gives 123. A key with no underscore is parsed whole, and a non-numeric
            // first part throws NumberFormatException. Any type other than 16 takes this branch.
            empId = Integer.valueOf(applyInfo.getBusiness_key().split("_")[0]);
        }

        bottomActionLayout = findViewById(R.id.modify_detail_bottom_action);
        headView = findViewById(R.id.person_info_headView);
        opinionLayout = findViewById(R.id.modify_detail_opinion);
        baseLayout = findViewById(R.id.modify_detail_base);
        employLayout = findViewById(R.id.modify_detail_employ);
        bankLayout = findViewById(R.id.modify_detail_bank);
        eduLayout = findViewById(R.id.modify_detail_edu);
        trainLayout = findViewById(R.id.modify_detail_train);
        workLayout = findViewById(R.id.modify_detail_work);
        familyLayout = findViewById(R.id.modify_detail_family);
        contactLayout = findViewById(R.id.modify_detail_contact);
        languageLayout = findViewById(R.id.modify_detail_language);
        fileLayout = findViewById(R.id.modify_detail_file);
        newContentLayout = findViewById(R.id.modify_detail_new_content);
        TextView bottomReject = findViewById(R.id.modify_detail_bottom_reject);
        TextView bottomAccept = findViewById(R.id.modify_detail_bottom_accept);
        headImage = findViewById(R.id.person_info_headImage);
        userName = findViewById(R.id.person_info_userName);
        imageLoader = ImageLoader.getInstance(this);

        // A zero id skips all mode-specific header setup. With a non-zero id, type 16 means empId
        // came from history, so history is non-null below; type 17 likewise means applyInfo is
        // non-null.
        if(empId!=0) {
            // The inherited header button is hidden by default and shown only for status 1, where
            // it becomes the revoke action.
            sureButton.setVisibility(View.GONE);
            if (type == 16) {
                // Status values other than 1, 2 and 3 leave the title unchanged and the button
                // hidden.
                switch (history.getStatus()) {
                    case 1:
                        sureButton.setVisibility(View.VISIBLE);
                        setHeadTitle(getResources().getString(R.string.person_label_approval_ing));
                        setHeadSureText(getResources().getString(R.string.apply_label_status_revoke));
                        break;
                    case 2:
                        setHeadTitle(getResources().getString(R.string.person_label_approval_accept));
                        break;
                    case 3:
                        setHeadTitle(getResources().getString(R.string.person_label_approval_reject));
                        break;
                }

            } else if (type == 17) {
                setHeadTitle(getResources().getString(R.string.person_label_modify_detail));
                headView.setVisibility(View.VISIBLE);
                // Accept and reject are only reachable when the screen was opened with isApproval
                // true.
                bottomActionLayout.setVisibility(isApproval ? View.VISIBLE : View.GONE);

                String photoUrl = applyInfo.getPhoto_url();
                // The photo URL is relative and is prefixed with ApiServiceFactory.baseUrl.
                imageLoader.with(this).loadCircleImage(ApiServiceFactory.baseUrl + photoUrl, headImage);

                String empName = applyInfo.getEmp_name();
                // A null or empty name is shown as an empty string.
                userName.setText(TextUtils.isEmpty(empName) ? "" : empName);

            }
        }
        personInfoService = new PersonInfoRepository(this);

        // Listeners are attached even when empId is 0; onClick guards the revoke path itself.
        sureButton.setOnClickListener(this);
        bottomAccept.setOnClickListener(this);
        bottomReject.setOnClickListener(this);
        // The version check and the approval-message request are queued one after the other
        // without waiting, so their callbacks can complete in either order. Both are skipped for a
        // zero id.
        if(empId != 0) {
            ModifyCheckCallback callback = new ModifyCheckCallback(this);
            ((PersonInfoApi) personInfoService.getApi()).getIsNewPersonVersion(empId)
                    .enqueue(new VersionCheckCallback(personInfoService, callback));
        }
        if(empId != 0) {
            FlowsInfoCallback callback = new FlowsInfoCallback(this);
            ((PersonInfoApi) personInfoService.getApi()).getApprovalMessages(empId)
                    .enqueue(new ApprovalFlowListParser(personInfoService, callback));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_head_sure:
                // Revoke starts only for a history record with a non-zero id, under request code
                // 1, which onActivityResult matches.
                if (history != null && history.getId() != 0) {
                    startActivityForResult(RevokeModifyActivity.newIntent(this,history.getId()), 1);
                }
                break;
            case R.id.modify_detail_bottom_accept:
                // Both buttons open the same deal screen under request code 2. The boolean selects
                // accept (true) or reject (false).
                startActivityForResult(PersonApplyDealActivity.createIntent(applyInfo,true,this),2);
                break;
            case R.id.modify_detail_bottom_reject:
                startActivityForResult(PersonApplyDealActivity.createIntent(applyInfo,false,this),2);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result closes this screen, so a cancelled child leaves it open. Code 1
        // (revoke) passes a plain OK up.
        if(resultCode == RESULT_OK && requestCode == 1){
             setResult(RESULT_OK);
             finish();
        }else if(resultCode == RESULT_OK && requestCode == 2){
            // Code 2 (accept or reject) returns the application's business key under
            // BUNDLE_KEY_BUSINESS_KEY along with OK.
            Intent intentPost = new Intent();
            intentPost.putExtra("BUNDLE_KEY_BUSINESS_KEY", applyInfo.getBusiness_key());
            setResult(RESULT_OK,intentPost);
            finish();
        }
    }

    // Loads the comparison data for the new person info version
    static void loadCompareInfoNew(PersonModifyDetailActivity activity) {
        // Does nothing for a zero id. Otherwise the response goes through the plain-text parser to
        // ModifyItemsCallback.
        if (activity.empId != 0) {
            PersonInfoRepository repository = activity.personInfoService;
            ModifyItemsCallback callback = new ModifyItemsCallback(activity);
            ((PersonInfoApi) repository.getApi()).getCompareEmpInfoNew(activity.empId)
                    .enqueue(new PersonInfoPlainTextParser(repository, callback));
        }
    }

    /**
     * Fills every comparison section from one result. Each layout gets a fixed code plus its part
     * of the result; bank uses 16 while the others run 1 to 9. The layouts must already be bound
     * by initData.
     */
    static void showCompareResult(PersonModifyDetailActivity activity, PersonModifyResult result) {
        activity.baseLayout.setModelData(1, result.getBaseinfo());
        activity.employLayout.setModelData(2, result.getEmployinfo());
        activity.bankLayout.setModelData(16, result.getBank());
        activity.eduLayout.setModelData(3, result.getEdu());
        activity.trainLayout.setModelData(4, result.getTraining());
        activity.workLayout.setModelData(5, result.getWorkexp());
        activity.familyLayout.setModelData(6, result.getFamily());
        activity.contactLayout.setModelData(7, result.getEmergency());
        activity.languageLayout.setModelData(8, result.getLanguage());
        activity.fileLayout.setModelData(9, result.getFiles());
    }

    // Loads the comparison data for the old person info version
    static void loadCompareInfo(PersonModifyDetailActivity activity) {
        // Uses the same zero-id guard as loadCompareInfoNew, but calls the older comparison
        // endpoint and parses the body into a PersonModifyResult for ModifyResultCallback.
        if (activity.empId != 0) {
            PersonInfoRepository repository = activity.personInfoService;
            ModifyResultCallback callback = new ModifyResultCallback(activity);
            ((PersonInfoApi) repository.getApi()).getCompareEmpInfo(activity.empId)
                    .enqueue(new PersonModifyResultParser(repository, callback));
        }
    }
}
