/*
 * Confirmation screen that routes onward after a match. The BUNDLE_KEY_PATTERN_TYPE extra set by
 * createIntent picks both the title and the next screen: 1 for the pay bill, 2 for personal info,
 * and anything else for changing the pattern. After four misses it shows a password dialog whose
 * callback can lead to setting a new pattern. Tapping forgot-pattern opens the set-pattern screen
 * with the password check on.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.content.Context;
import android.content.Intent;

import com.selsalin.caidaocloud.ui.activity.paybill.PayBillActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonInfoActivity;
import com.selsalin.caidaocloud.ui.fragment.VerifyPasswordDialog;
import com.qingyue.cloud.R;

/**
 * 自定义修改手势密码的逻辑
 */
public class CusPatternConfirmActivity extends ConfirmPatternActivity {

    public static Intent createIntent(Context context, int from) {
        Intent intent = new Intent();
        intent.setClass(context, CusPatternConfirmActivity.class);
        intent.putExtra("BUNDLE_KEY_PATTERN_TYPE", from);
        return intent;
    }

    @Override
    protected final String getTitleText() {
        // An absent extra reads as 0, so the default pl_pattern title is used.
        switch (getIntent().getIntExtra("BUNDLE_KEY_PATTERN_TYPE", 0)) {
            case 1:
                return getResources().getString(R.string.payroll_label_title);
            case 2:
                return getResources().getString(R.string.team_label_person_info);

            default:
                return null;
        }
    }

    @Override
    protected final void onConfirmSuccess() {
        // The parent sets RESULT_OK and calls finish before the next screen starts; finish only
        // schedules teardown, so startActivity below still runs.
        super.onConfirmSuccess();
        Intent intent;

        int type = getIntent().getIntExtra("BUNDLE_KEY_PATTERN_TYPE", 0);
        switch (type) {
            case 1:
                intent = PayBillActivity.createIntent(this, PayBillActivity.class);
                break;
            case 2:

                intent = PayBillActivity.createIntent(this, PersonInfoActivity.class);
                break;
            default:
                intent = CusSetPatternActivity.createIntent(this, false);
                break;
        }
        startActivity(intent);
    }

    VerifyPasswordDialog passwordDialog;

    @Override
    protected final void onTooManyFailures() {
        super.onTooManyFailures();

        // Kept in a field so that CusPatternConfirmCallback can dismiss this same dialog.
        if (passwordDialog == null) {
            passwordDialog = new VerifyPasswordDialog();
        }
        passwordDialog.showWithListener(getSupportFragmentManager(), new CusPatternConfirmCallback(this));
    }

    @Override
    protected final void onCancelConfirm() {
        super.onCancelConfirm();
        // Passes verifyPwd true, so the set-pattern screen asks for the account password before a
        // new pattern can be drawn.
        startActivity(CusSetPatternActivity.createIntent(this, true));
        finish();
    }

}
