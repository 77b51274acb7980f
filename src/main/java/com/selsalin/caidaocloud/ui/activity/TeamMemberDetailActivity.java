/*
 * Shows one team member's profile, passed in as a serialized EmployModel extra. createIntent
 * stores the model under the key that loadExtras reads back. initViews fills the avatar, names,
 * department, post, phone, email and gender icon from the model, then asks IMClient to load the
 * member by id, with a TeamMemberDetailCallback holding this activity. Without a model the screen
 * closes. Clicks on the dial and email buttons build system intents from the same model.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

public class TeamMemberDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on first use in initViews and reused if it is already set.
     */
    private IMClient detailService;

    private EmployModel employModel;
    /**
     * Unlike the other views, which are locals in initViews, these are package-private fields kept
     * after initViews.
     */
    Button sendEmailButton;
    TextView emailView;
    TextView departName;

    /**
     * The extra key must match the one loadExtras reads. EmployModel goes in through the
     * Serializable overload, so getSerializableExtra can return it.
     */
    public static Intent createIntent(Context context, EmployModel employModel) {
        Intent intent = new Intent();
        intent.setClass(context, TeamMemberDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_EMPLOY_MODULE", employModel);
        return intent;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.team_label_person_info));
        ImageView userHead = (ImageView) findViewById(R.id.team_member_detail_user_head);
        ImageView sexType = (ImageView) findViewById(R.id.team_member_detail_sex_type);
        TextView userName = (TextView) findViewById(R.id.team_member_detail_user_name);
        TextView engName = (TextView) findViewById(R.id.team_member_detail_english_name);
        TextView postName = (TextView) findViewById(R.id.team_member_detail_post_name);
        TextView mobile = (TextView) findViewById(R.id.team_member_detail_mobile);
        emailView = (TextView) findViewById(R.id.team_member_detail_email);
        departName = (TextView) findViewById(R.id.team_member_detail_depart_name);
        Button dial = (Button) findViewById(R.id.team_member_detail_dial);
        sendEmailButton = (Button) findViewById(R.id.team_member_detail_send_email);

        // If the extra was absent, employModel is null and the else branch closes the activity.
        // finish() does not return early, so the listener calls at the end still run.
        if (employModel != null) {
            // The photo path from the model is appended to ApiServiceFactory.baseUrl to form the
            // full image URL, which is drawn cropped to a circle.
            ImageLoader.getInstance(this)
                    .with((Activity) this)
                    .loadCircleImage(ApiServiceFactory.baseUrl + employModel.getPhoto(), userHead);
            userName.setText(employModel.getEmpName());
            engName.setText(employModel.getEngName());
            departName.setText(employModel.getDeptName());
            postName.setText(employModel.getPostname());
            mobile.setText(employModel.getMobile());
            emailView.setText(employModel.getEmail());

            // Both action buttons start hidden here, so their branches in onClick are only
            // reachable once the buttons are shown again.
            sendEmailButton.setVisibility(View.GONE);
            dial.setVisibility(View.GONE);
            sexType.setVisibility(View.VISIBLE);
            // "F" and "M" pick the icon. Any other gender value, including null, leaves the
            // layout's drawable in the now-visible view. Calling equals on the literal avoids a
            // null check.
            if ("F".equals(employModel.getGender())) {
                sexType.setImageDrawable(getResources().getDrawable(R.drawable.female));
            } else if ("M".equals(employModel.getGender())) {
                sexType.setImageDrawable(getResources().getDrawable(R.drawable.male));
            }

            // The id is converted to the text form that loadFriendById takes.
            String empid = String.valueOf(employModel.getEmpid());

            if (detailService == null) {
                detailService = new IMClient(this);
            }
            detailService.loadFriendById(empid, new TeamMemberDetailCallback(this));
        } else {
            finish();
        }


        dial.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
    }

    @Override
    public final void loadExtras(Bundle extras) {
        super.loadExtras(extras);
        if (getIntent() != null) {
            employModel = (EmployModel) getIntent().getSerializableExtra("BUNDLE_KEY_EMPLOY_MODULE");
        }
    }

    @Override
    public final
    @LayoutRes
    int getLayoutId() {
        return R.layout.activity_team_member_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.team_member_detail_dial:
                String number = employModel.getMobile();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. A null mobile becomes "tel:null" through string concatenation.
                Intent dail = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                dail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dail);
                break;
            case R.id.team_member_detail_send_email:
                String[] mailToArray = {employModel.getEmail()};
                String emailName = employModel.getEmpName();
                // ACTION_SENDTO with a bare mailto: URI matches only mail handlers.
                // resolveActivity returns null when no handler exists, and startActivity would
                // then throw, so the check comes first.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, mailToArray);
                email.putExtra(Intent.EXTRA_SUBJECT, emailName);

                if (email.resolveActivity(getPackageManager()) != null) {
                    startActivity(email);
                    return;
                }
                // Fallback: a new SENDTO intent carrying only a wildcard MIME type and no mailto
                // data, tried the same way.
                Intent undeterminedEmail = new Intent(Intent.ACTION_SENDTO);
                undeterminedEmail.setType("*/*");
                undeterminedEmail.putExtra(Intent.EXTRA_EMAIL, mailToArray);
                undeterminedEmail.putExtra(Intent.EXTRA_SUBJECT, emailName);
                if (undeterminedEmail.resolveActivity(getPackageManager()) != null) {
                    startActivity(undeterminedEmail);
                    return;
                }

                // Neither intent found a handler, so a toast asks the user to install a mail
                // client.
                ToastUtils.show("请先安装邮件客户端");
                break;
        }
    }

}
