/*
 * Shows a group's members in a five-column grid and adds new ones. The member list, group id and
 * owner flag arrive as extras set by createIntent, and the adapter gets the owner flag and a
 * GroupMemberListener. Contacts picked on another screen come back under request code 306. Those
 * whose IM user is not already a member become IMMemberModel entries and are sent to the server as
 * a comma-separated list of employee ids. The confirm button broadcasts
 * "BUNDLE_ACTION_CHANGE_MEMBER", the action the detail screen registers for, and then closes.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.adapter.MemberEditAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.IMApi;
import com.selsalin.caidaocloud.network.request.ServiceRawHandler;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class IMGroupMemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This list can be null when the extra is absent. isMember treats null as empty.
     */
    ArrayList<IMMemberModel> members;
    MemberEditAdapter memberAdapter;

    private TextView backView;
    private TextView titleView;
    private TextView sureView;

    // 群 id
    String groupId;
    IMClient imClient;
    private boolean isOwner;

    public static Intent createIntent(Context context,
                                      ArrayList<IMMemberModel> member,
                                      String groupId,
                                      boolean isOwner) {
        Intent intent = new Intent();
        intent.setClass(context, IMGroupMemberActivity.class);
        intent.putExtra("BUNDLE_KEY_MEMBER_LIST", member);
        intent.putExtra("BUNDLE_KEY_GROUP_ID", groupId);
        intent.putExtra("BUNDLE_KEY_IS_OWNER", isOwner);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_edit_group_member;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        hideTitleBar();
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, and setMembers then
        // receives null.
        members = (ArrayList<IMMemberModel>) intent.getSerializableExtra("BUNDLE_KEY_MEMBER_LIST");
        groupId = intent.getStringExtra("BUNDLE_KEY_GROUP_ID");
        // A missing flag defaults to false, which means non-owner behaviour.
        isOwner = intent.getBooleanExtra("BUNDLE_KEY_IS_OWNER", false);

        RecyclerView recyclerView = findViewById(R.id.layout_recycleView);
        backView = findViewById(R.id.im_edit_member_back);
        titleView = findViewById(R.id.im_edit_member_title);
        sureView = findViewById(R.id.im_edit_member_sure);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new MemberEditAdapter(this, isOwner);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setMembers(members);

        titleView.setText(getResources().getString(R.string.im_label_group_manage));
        backView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        // This listener is set after setMembers, so it takes effect for later interactions rather
        // than during the initial binding.
        memberAdapter.listener = new GroupMemberListener(IMGroupMemberActivity.this);
        imClient = new IMClient(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_edit_member_back:
                finish();
                break;
            case R.id.im_edit_member_sure:
                // The broadcast is sent before finishing so the detail screen's receiver can react
                // to the member changes.
                sendChangeMemberBroadcast();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通知群详情
     */
    final void sendChangeMemberBroadcast() {
        Intent intent = new Intent();
        intent.setAction("BUNDLE_ACTION_CHANGE_MEMBER");
        sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 306) {
                List<IMMemberModel> chooseMembers = null;
                if (data != null) {
                    ArrayList<ContactsModel> chooseContacts =
                            (ArrayList<ContactsModel>) data.getSerializableExtra("BUNDLE_KEY_CHOOSE_CONTACT");
                    // A null or empty selection leaves chooseMembers null, so no request follows.
                    if (chooseContacts != null && chooseContacts.size() != 0) {
                        chooseMembers = new ArrayList<>();
                        for (int i = 0; i < chooseContacts.size(); i++) {
                            ContactsModel contact = chooseContacts.get(i);
                            IMMemberModel member = new IMMemberModel();
                            // A contact whose IM user, kept in extObj, is already a member is
                            // skipped, so picking an existing member adds nothing.
                            if (!isMember((String) contact.getExtObj())) {
                                // The casts require the contact id to be an Integer and extObj to
                                // be a String. Other types throw ClassCastException.
                                member.setEmpId((Integer) contact.getId());
                                member.setEmpName(contact.getName());
                                member.setImUser((String) contact.getExtObj());
                                member.setPhotoUrl(contact.getHeadPath());
                                chooseMembers.add(member);
                            }
                        }
                    }
                }

                // When every chosen contact was already a member, no loading is shown and no
                // request is sent.
                if (chooseMembers != null && chooseMembers.size() > 0) {
                    imClient.showLoading();
                    AddMembersCallback callback = new AddMembersCallback(this, chooseMembers);
                    ((IMApi) imClient.getApi()).addGroupMember(groupId, joinMemberIds(chooseMembers))
                            .enqueue(new ServiceRawHandler(imClient, callback));
                }

            }
        }
    }

    /**
     * 群成员转换为联系人
     */
    static ArrayList<ContactsModel> toContactsModels(List<IMMemberModel> list) {
        // Null or empty input returns null, not an empty list. Each member maps to one contact,
        // with the IM user stored in extObj.
        if (list != null && list.size() != 0) {
            ArrayList<ContactsModel> contacts = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                IMMemberModel member = list.get(i);
                ContactsModel contact = new ContactsModel();
                contact.setName(member.getEmpName());
                contact.setExtObj(member.getImUser());
                contact.setId(member.getEmpId());
                // No photo means the default round head drawable. Otherwise the relative photo
                // path is prefixed with ApiServiceFactory.baseUrl.
                if (TextUtils.isEmpty(member.getPhotoUrl())) {
                    contact.setDarwableId(R.drawable.df_round_head);
                } else {
                    contact.setHeadPath(ApiServiceFactory.baseUrl + member.getPhotoUrl());
                }
                contacts.add(contact);
            }
            return contacts;
        }
        return null;
    }

    /**
     * 移除成员确认框
     */
    static void showRemoveDialog(IMGroupMemberActivity activity, IMMemberModel member) {
        // The positive button hands this member to DeleteMemberClick. The negative button goes to
        // GroupMemberDialogClick.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.im_label_group_remove_tip))
                .setTitle(activity.getResources().getString(R.string.im_label_group_remove_notice))
                .setPositiveButton(R.string.common_label_sure, new DeleteMemberClick(activity, member))
                .setNegativeButton(R.string.cancel, new GroupMemberDialogClick(activity)).show();
    }

    /**
     * 判断联系人是已存在
     */
    private boolean isMember(String userId) {
        // This is a linear scan over the current list. Each member's IM user must be non-null,
        // because equals is called on it.
        if (members != null && members.size() != 0) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getImUser().equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取成员ids
     */
    private static String joinMemberIds(List<IMMemberModel> members) {
        // For example, employee ids 12, 7 and 30 give "12,7,30". The comma is skipped after the
        // last index, and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < members.size(); i++) {
            builder.append(members.get(i).getEmpId());
            if (i != members.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }
}
