/*
 * Screen showing one colleague's contact details. The intent from createIntent carries the
 * employee id and a title. onCreateView binds the views and at once shows the name and IM user
 * from the locally stored ContactsUserModel, then requests the friend record from the server
 * through IMClient with a ContactDetailLoadCallback. The add, remove and chat buttons all share
 * one ContactActionListener.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.io.Serializable;

public class ContactDetailActivity extends BaseActivity {
    Serializable userId;
    TextView imChatKey;
    TextView userName;
    TextView officeTel;
    TextView officeEmail;
    TextView departmentName;
    TextView postName;
    ImageView userPhoto;
    ImageView userGender;
    Button chatButton;
    Button addToConnectorButton;
    Button removeFromConnectorButton;

    private IMClient contactDetailApi;
    ImageLoader imageLoader;
    IMContactEntity contactEntity;
    boolean hasLoaded = false;
    private String title;
    /**
     * One listener instance shared by all three action buttons.
     */
    View.OnClickListener clickListener = new ContactActionListener(this);

    /**
     * Uses the see-detail string resource as the default title.
     */
    public static Intent createIntent(Context context, String userId) {
        return createIntent(context, userId, context.getResources().getString(R.string.im_label_see_detail));
    }

    public static Intent createIntent(Context context, String userId, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ContactDetailActivity.class);
        // The user-id key is spelled "BUNDlE" with a lowercase l, and onCreateView reads it with
        // exactly that spelling, so both must change together.
        intent.putExtra("BUNDlE_KEY_USER_ID", userId);
        intent.putExtra("BUNDLE_KEY_TITLE", title);
        return intent;
    }

    @Override
    public final void onCreateView(Bundle savedInstanceState) {
        addToConnectorButton = (Button) findViewById(R.id.add_to_connector);
        chatButton = (Button) findViewById(R.id.chat_with_this);
        removeFromConnectorButton = (Button) findViewById(R.id.remove_from_connector);
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        userName = (TextView) findViewById(R.id.user_name);
        userGender = (ImageView) findViewById(R.id.user_gender);
        imChatKey = (TextView) findViewById(R.id.im_chat_key);
        officeTel = (TextView) findViewById(R.id.office_tel);
        officeEmail = (TextView) findViewById(R.id.office_email);
        departmentName = (TextView) findViewById(R.id.department_name);
        postName = (TextView) findViewById(R.id.post_name);
        imageLoader = ImageLoader.getInstance(this);
        // Both extras are read with getStringExtra, so they must have been put as strings, as
        // createIntent does.
        title = getIntent().getStringExtra("BUNDLE_KEY_TITLE");
        setTitleText(title);
        userId = getIntent().getStringExtra("BUNDlE_KEY_USER_ID");
        contactDetailApi = new IMClient(this);
        // 单引号转义，避免拼接条件被篡改
        ContactsUserModel contactsUserModel = DbHelper.queryFirstWhere(this, "empId='" + String.valueOf(userId).replace("'", "''") + "'", ContactsUserModel.class);
        // With no cached row the fields stay as laid out, and only the server load below can fill
        // them.
        if (contactsUserModel != null) {
            userName.setText(contactsUserModel.getEmpName());
            imChatKey.setText(contactsUserModel.getImUser());
            runOnUiThread(new UserAvatarLoadTask(this, contactsUserModel));
        }
        // Requested whether or not a cached row was found.
        contactDetailApi.loadFriendById(String.valueOf(userId), new ContactDetailLoadCallback(this));
        addToConnectorButton.setOnClickListener(clickListener);
        removeFromConnectorButton.setOnClickListener(clickListener);
        chatButton.setOnClickListener(clickListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_im_infodetail;
    }



}
