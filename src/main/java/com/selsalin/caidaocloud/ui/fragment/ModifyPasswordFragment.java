/*
 * Password change form with old, new and confirm fields. The submit button is enabled only while
 * all three are non-empty, and SubmitClickListener validates the input and sends the request. The
 * two factory methods choose plain mode, or reset mode, which also carries an account and shows
 * the reset link. onCreate reads the arguments before initViews uses resetMode, and the host
 * becomes listener when it implements ClickCallback.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.qingyue.cloud.R;

public final class ModifyPasswordFragment extends BaseFragment implements TextWatcher {
    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;
    private TextView resetLink;
    /**
     * Created lazily by SubmitClickListener on the first submit.
     */
    LoginApiService apiHelper;
    private Button submitButton;
    private boolean resetMode;
    /**
     * Account from the reset-mode arguments; null in plain mode.
     */
    String account;
    /**
     * Host that implements ClickCallback, or null when the host does not.
     */
    ClickCallback listener;

    public static ModifyPasswordFragment newInstance() {
        Bundle bundle = new Bundle();
        ModifyPasswordFragment modifyPasswordFragment = new ModifyPasswordFragment();
        modifyPasswordFragment.setArguments(bundle);
        return modifyPasswordFragment;
    }

    public static ModifyPasswordFragment newResetInstance(String account) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_FIND_RESET_MODE", true);
        bundle.putString("BUNDLE_FIND_ACCOUNT", account);
        ModifyPasswordFragment modifyPasswordFragment = new ModifyPasswordFragment();
        modifyPasswordFragment.setArguments(bundle);
        return modifyPasswordFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String oldText = oldPassword.getEditableText().toString();
        String newText = newPassword.getEditableText().toString();
        String confirmText = confirmPassword.getEditableText().toString();
        // Runs after every edit in any of the three fields, since this watcher is registered on
        // all of them. Whitespace counts as filled here, while SubmitClickListener trims before it
        // checks.
        boolean allFilled = (TextUtils.isEmpty(oldText) || TextUtils.isEmpty(newText) || TextUtils.isEmpty(confirmText)) ? false : true;
        submitButton.setEnabled(allFilled);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public final void initViews() {
        oldPassword = (EditText) findView(R.id.activity_modify_oldPassWord);
        newPassword = (EditText) findView(R.id.activity_modify_newPassWord);
        confirmPassword = (EditText) findView(R.id.activity_modify_reInputPassWord);
        resetLink = (TextView) findView(R.id.activity_modify_reset);
        // resetMode was read in onCreate and stays false when there are no arguments.
        resetLink.setVisibility(resetMode ? View.VISIBLE : View.GONE);
        submitButton = (Button) findView(R.id.activity_modify_submitModify);
        oldPassword.addTextChangedListener(this);
        newPassword.addTextChangedListener(this);
        confirmPassword.addTextChangedListener(this);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        resetLink.setOnClickListener(new OnClickDispatcher(this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads reassign listener, so a host without ClickCallback clears it to
        // null.
        listener = activity instanceof ClickCallback ? (ClickCallback) activity : null;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = context instanceof ClickCallback ? (ClickCallback) context : null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            resetMode = arguments.getBoolean("BUNDLE_FIND_RESET_MODE", false);
            // The defaults give plain mode with a null account when the keys are absent.
            account = arguments.getString("BUNDLE_FIND_ACCOUNT", null);
        }
    }
}
