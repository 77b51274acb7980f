/*
 * Hosts the password screens in main_content: either a reset form for a given account or a
 * forgot-password form. initView reads fields that beforeInitView fills from the intent, so it
 * relies on being called after it. initView also picks the first fragment and records the current
 * API base URL for onDestroy. onConfirm, reached through ClickCallback, swaps in a forgot-password
 * fragment on the back stack under "resetMode". Back navigation sets the title from the name of
 * the top back-stack entry, or to the default title when the stack is empty.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.ui.fragment.ClickCallback;
import com.selsalin.caidaocloud.ui.fragment.ForgotPasswordFragment;
import com.selsalin.caidaocloud.ui.fragment.ModifyPasswordFragment;
import com.qingyue.cloud.R;

public class FindPassWordActivity extends BaseActivity implements ClickCallback {

    private String resetAccount, resetToken;

    /**
     * The reset flag is always true here, so this intent opens the reset form for the given
     * account. An intent without the flag defaults to false and opens the forgot-password form.
     */
    public static Intent newIntent(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, FindPassWordActivity.class);
        intent.putExtra("BUNDLE_KEY_RESET_PWD_TYPE", true);
        intent.putExtra("BUNDLE_KEY_RESET_ACCOUNT",account);
        return intent;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.pwd_reset_label_title));
        resetToken = ApiServiceFactory.baseUrl;
        androidx.fragment.app.FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        androidx.fragment.app.Fragment fragment;
        if (resetPwdType)
            fragment = ModifyPasswordFragment.newResetInstance(resetAccount);
        else
            fragment = ForgotPasswordFragment.newInstance();
        // Fragments are added only on a first start, because after recreation the fragment manager
        // restores them and adding again would stack a duplicate. The commit still runs, empty in
        // that case.
        if (savedInstanceState == null)
            fragmentTransaction.add(R.id.main_content, fragment, getResources().getString(R.string.pwd_reset_label_title));
        fragmentTransaction.commit();
    }

    @Override
    public final void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Missing extras give false and null, so a plain launch shows the forgot-password form
        // with no account.
        resetPwdType = getIntent().getBooleanExtra("BUNDLE_KEY_RESET_PWD_TYPE", false);
        resetAccount = getIntent().getStringExtra("BUNDLE_KEY_RESET_ACCOUNT");
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void onConfirm() {
        ForgotPasswordFragment forgotPasswordFragment =
                ForgotPasswordFragment.newInstance();
        String phoneNumber = null;
        if (!TextUtils.isEmpty(phoneNumber))
            setTitleText(phoneNumber);
        androidx.fragment.app.FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // Replacing with a back-stack entry lets back return to the first fragment. The entry name
        // "resetMode" is what onBackPressed later shows as the title.
        fragmentTransaction.replace(R.id.main_content, forgotPasswordFragment, "resetMode");
        fragmentTransaction.addToBackStack("resetMode");
        fragmentTransaction.commit();
    }
    /**
     * Set in beforeInitView. A value of true makes initView choose ModifyPasswordFragment.
     */
    private boolean resetPwdType;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // After super pops an entry, a non-empty stack takes its title from the entry now on top.
        // For example, after onConfirm runs twice and back is pressed once, the title becomes
        // "resetMode".
        if (fragmentManager.getFragments() != null && fragmentManager.getBackStackEntryCount() > 0) {
            setTitleText(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
        } else if (fragmentManager.getFragments() != null && fragmentManager.getBackStackEntryCount() == 0) {
            setTitleText(getResources().getString(R.string.pwd_reset_label_title));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // restore the base URL saved when the screen was opened
        ApiServiceFactory.setBaseUrl(resetToken);
    }
}
