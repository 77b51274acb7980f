/*
 * Creates a chat group in two steps. onClick checks that the name and introduction are not blank,
 * keeps them in fields and opens the contact chooser with request code 306. onActivityResult then
 * joins the chosen contact ids and sends the create request through IMClient, with
 * CreateGroupCallback handling the reply. The stored name and introduction are what get sent, so
 * onClick must run before the result arrives. sendGroupChangedBroadcast tells listeners of the
 * group-change action that a group was added.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.constant.BroadcastConstant;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.network.api.IMApi;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.network.request.ServiceStringHandler;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class IMAddGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in initViews and used both for the create request and for its progress message.
     */
    IMClient groupApi;
    TextView countTips;
    EditText introduceInput;
    private EditText nameInput;
    private Button nextButton;
    private String groupName;
    private String groupIntro;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IMAddGroupActivity.class);
        return intent;
    }

    /**
     * 通知群组列表已新增群组
     */
    static void sendGroupChangedBroadcast(IMAddGroupActivity activity) {
        Intent intent = new Intent();
        intent.setAction("__key_im_chagne_group");
        intent.putExtra("__value_im_chagne_group", BroadcastConstant.ChangeGroupType.ADD.toString());
        activity.sendBroadcast(intent);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.im_label_create_group));
        nameInput = (EditText) findViewById(R.id.im_add_group_name);
        introduceInput = (EditText) findViewById(R.id.im_add_group_introduce);
        countTips = (TextView) findViewById(R.id.im_add_group_countTips);
        nextButton = (Button) findViewById(R.id.im_add_group_next);
        nextButton.setOnClickListener(this);
        groupApi = new IMClient(this);
        introduceInput.addTextChangedListener(new AddGroupTextWatcher(this));
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return that carries data from the chooser started with request
        // code 306.
        if (resultCode == RESULT_OK && requestCode == 306 && data != null) {
            ArrayList<ContactsModel> chooseContactModels = (ArrayList<ContactsModel>) data.getSerializableExtra("BUNDLE_KEY_CHOOSE_CONTACT");
            if (chooseContactModels != null) {
                StringBuilder builder = new StringBuilder();
                // Joins ids with commas and no trailing comma, so ids 7, 12 and 30 give "7,12,30".
                // An empty selection gives an empty string and still sends the request.
                for (int i = 0; i < chooseContactModels.size(); i++) {
                    builder.append(chooseContactModels.get(i).getId());
                    if (i != chooseContactModels.size() - 1) {
                        builder.append(",");
                    }
                }
                String memberIds = builder.toString();
                // The progress message is shown before the asynchronous request is queued.
                groupApi.showProgress(getResources().getString(R.string.im_label_create_group_ing));
                CreateGroupCallback callback = new CreateGroupCallback(this);
                ((IMApi) groupApi.getApi()).createGroup(memberIds, groupName, groupIntro)
                        .enqueue(new ServiceStringHandler(groupApi, callback));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_add_group_next:
                // Both inputs are trimmed, so text that is only whitespace counts as empty and
                // fails the checks below. The trimmed values are what onActivityResult later
                // sends.
                groupName = nameInput.getEditableText().toString().trim();
                groupIntro = introduceInput.getEditableText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.show(getResources().getString(R.string.im_error_group_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(groupIntro)) {
                    ToastUtils.show(getResources().getString(R.string.im_error_group_sub_empty));
                    return;
                }
                startActivityForResult(IMChooseContactActivity.createIntent(this), 306);
                break;
            default:
                break;
        }
    }


}
