/*
 * Lets the user pick one approver for a node and returns that choice as the activity result.
 * Callers build the launch intent with one of the two builders. parseExtras reads the extras into
 * fields, initViews either shows a list that was passed in or requests one, and the confirm button
 * puts the selected user, the node id and isNext into the result.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.ApprovalUserAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApprovalUserHandler;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.ApprovalUserListParser;
import com.selsalin.caidaocloud.network.request.ApprovalUserArrayParser;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class PickApprovalUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The employee id from BUNDLE_KEY_USER_ID, which the builders fill with the node's current
     * approver.
     */
    String                          userId;
    /**
     * A list passed in BUNDLE_KEY_USER_LIST. When it is present, no request is made; neither
     * builder here sets it.
     */
    private ArrayList<ApprovalUser> userList;
    private String                  nodeId;
    private String                  funType;
    private boolean                 isApproval;
    private boolean                 isNext;
    ApprovalUserAdapter             adapter;
    private ApplyClient             apiManager;
    /**
     * Every list request below reports to this one callback.
     */
    private ApiCallback             callback = new PickUserResponseCallback(this);

    /**
     * Builds an intent without BUNDLE_KEY_IS_APPROVAL, so parseExtras leaves isApproval false and
     * initViews asks for the plain approver list.
     */
    public static Intent buildIntent(Context context, String bizTypeCode, String nodeId, String empId) {
        Intent intent = new Intent();
        intent.setClass(context, PickApprovalUserActivity.class);
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_KEY_FUN_TYPE", bizTypeCode);
        extras.putString("BUNDLE_KEY_NODE_ID", nodeId);
        extras.putString("BUNDLE_KEY_USER_ID", empId);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Builds an intent that sets isApproval, so initViews picks between the next-approver list and
     * the added-approver list by isNext.
     */
    public static Intent buildApprovalIntent(Context context, String bizTypeCode, String nodeId, boolean isNext, String empId) {
        Intent intent = new Intent();
        intent.setClass(context, PickApprovalUserActivity.class);
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_KEY_FUN_TYPE", bizTypeCode);
        extras.putString("BUNDLE_KEY_USER_ID", empId);
        extras.putString("BUNDLE_KEY_NODE_ID", nodeId);
        extras.putBoolean("BUNDLE_KEY_IS_APPROVAL", true);
        extras.putBoolean("BUNDLE_KEY_IS_NEXT", isNext);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        initWindow();
        TextView backs = findViewById(R.id.pick_approval_head_back);
        TextView title = findViewById(R.id.pick_approval_head_title);
        TextView ok = findViewById(R.id.pick_approval_head_sure);
        RecyclerView recyc = findViewById(R.id.layout_recycleView);

        title.setText(getResources().getString(R.string.apply_label_pick_approval));
        ok.setText(getResources().getString(R.string.common_label_sure));
        backs.setOnClickListener(this);
        ok.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyc.setLayoutManager(layoutManager);
        adapter = new ApprovalUserAdapter((byte) 0);
        recyc.setAdapter(adapter);
        adapter.itemClickListener = new PickUserItemClickListener(this);

        // userList and isApproval are filled by parseExtras, so this step depends on parseExtras
        // having run first.
        if (userList != null) {
            adapter.setNewData(userList);
        } else {
            // The client is created lazily and only when a request is needed.
            if (apiManager == null) {
                apiManager = new ApplyClient(this);
            }
            if (isApproval) {
                // The three endpoints return differently shaped lists, so each one gets its own
                // parser, but all of them report to the same callback.
                if (isNext) {
                    ((ApplyApi) apiManager.getApi()).getNextApprovalList(funType, nodeId)
                            .enqueue(new ApprovalUserArrayParser(apiManager, callback));
                } else {
                    ((ApplyApi) apiManager.getApi()).getAddApprovalList(funType, nodeId)
                            .enqueue(new ApprovalUserHandler(apiManager, callback));
                }
            } else {
                ((ApplyApi) apiManager.getApi()).getApprovalUserList(funType, nodeId)
                        .enqueue(new ApprovalUserListParser(apiManager, callback));
            }
        }
    }

    @Override
    public final void parseExtras(Bundle savedInstanceState) {
        super.parseExtras(savedInstanceState);
        // When the intent has no extras, every field keeps its Java default: isApproval and isNext
        // are false and userList is null, which leads to a request for the plain approver list.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            userId = extras.getString("BUNDLE_KEY_USER_ID");
            userList = (ArrayList<ApprovalUser>) extras.getSerializable("BUNDLE_KEY_USER_LIST");
            nodeId = extras.getString("BUNDLE_KEY_NODE_ID");
            funType = extras.getString("BUNDLE_KEY_FUN_TYPE");
            isApproval = extras.getBoolean("BUNDLE_KEY_IS_APPROVAL", false);
            // When the key is missing, isNext defaults to true. So results started with
            // buildIntent report isNext as true.
            isNext = extras.getBoolean("BUNDLE_KEY_IS_NEXT", true);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pick_approval;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_approval_head_back: {
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
            }
            break;
            case R.id.pick_approval_head_sure: {
                // a selected position of -1 means no user was picked
                ApprovalUser receivedUser = adapter.selectedPosition == -1
                        ? null : (ApprovalUser) adapter.getData().get(adapter.selectedPosition);
                Intent data = new Intent();
                // The node id and isNext are sent back so the caller can tell which node, and
                // which kind of list, the picked user belongs to.
                data.putExtra("BUNDLE_KEY_NODE_ID", nodeId);
                data.putExtra("BUNDLE_KEY_PICK_USER", receivedUser);
                data.putExtra("BUNDLE_KEY_IS_NEXT", isNext);
                setResult(RESULT_OK, data);
                finish();
            }
            break;
        }
    }
}
