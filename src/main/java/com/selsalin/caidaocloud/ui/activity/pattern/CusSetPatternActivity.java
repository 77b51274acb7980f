/*
 * Set-pattern screen that can first require the account password and, once a new pattern is
 * accepted, also sends it to the server. setupViews shows a non-cancelable VerifyPasswordDialog
 * when BUNDLE_KEY_IS_VERIFY_PWD is true or absent, and CusSetPatternVerifyCallback dismisses it on
 * a correct password. updatePattern encodes the cells, starts a LoginApi request and hands the
 * reply to CusSetPatternApiCallback, which uses apiHelper and ends the screen.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selsalin.caidaocloud.network.api.LoginApi;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.PlainTextParserAlt;
import com.selsalin.caidaocloud.ui.fragment.VerifyPasswordDialog;
import com.selsalin.caidaocloud.ui.view.pattern.Cell;
import com.selsalin.caidaocloud.ui.view.pattern.PatternCodec;
import com.qingyue.cloud.R;

import java.util.List;

public class CusSetPatternActivity extends SetPatternActivity {

    // 跳转到修改手势密码页面，该页面默认是需要验证密码的
    public static final String BUNDLE_KEY_IS_VERIFY_PWD = "BUNDLE_KEY_IS_VERIFY_PWD";
    public static final String BUNDLE_KEY_HEAD_TITLE = "BUNDLE_KEY_HEAD_TITLE";

    /**
     * Sets only the verify flag, so BUNDLE_KEY_HEAD_TITLE is absent and getTitleText returns null.
     */
    public static Intent createVerifyIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CusSetPatternActivity.class);
        intent.putExtra(BUNDLE_KEY_IS_VERIFY_PWD, true);
        return intent;
    }
    public static Intent createIntent(Context context, boolean verifyPwd) {
        Intent intent = new Intent();
        intent.setClass(context, CusSetPatternActivity.class);
        intent.putExtra(BUNDLE_KEY_IS_VERIFY_PWD, verifyPwd);
        intent.putExtra(BUNDLE_KEY_HEAD_TITLE, true);
        return intent;
    }

    @Override
    protected final String getTitleText() {
        // createIntent always sets this flag and createVerifyIntent never does.
        if (getIntent().getBooleanExtra(BUNDLE_KEY_HEAD_TITLE, false)) {
            return getResources().getString(R.string.pl_modify_pattern);
        } else {
            return null;
        }

    }

    VerifyPasswordDialog verifyDialog;
    @Override
    public final void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        // The default is true, so an intent without the extra still requires the password.
        if (getIntent().getBooleanExtra(BUNDLE_KEY_IS_VERIFY_PWD, true)) {
            verifyDialog = new VerifyPasswordDialog();
            // Not cancelable, so back or an outside touch cannot dismiss it; only its callback
            // closes it or the screen.
            verifyDialog.setCancelable(false);
            verifyDialog.showWithListener(getSupportFragmentManager(), new CusSetPatternVerifyCallback(this));
        } else {
            setHeadTitle(getResources().getString(R.string.pl_modify_pattern));
        }
    }

    LoginApiService apiHelper;

    @Override
    protected final void updatePattern(List<Cell> pattern) {
        super.updatePattern(pattern);
        // Created lazily and kept in a field, because the API callback uses it to hide the
        // progress.
        if (apiHelper == null) {
            apiHelper = new LoginApiService(this);
        }
        apiHelper.showLoading();

        // The server receives the digit encoding of the cells, not a hash.
        String pwdStr = PatternCodec.cellsToDigits(pattern);

        ((LoginApi) apiHelper.getApi()).updateGesturePattern(pwdStr)
                .enqueue(new PlainTextParserAlt(apiHelper, new CusSetPatternApiCallback(this)));
    }
}
