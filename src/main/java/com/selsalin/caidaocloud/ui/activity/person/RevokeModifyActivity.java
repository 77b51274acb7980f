/*
 * Lets the user revoke one submitted personal info change, identified by the id passed through
 * newIntent. A tap on the revoke button shows loading and enqueues revokeApply through the
 * repository's api. PersonInfoPlainTextParserB parses the reply and hands it to RevokeCallback,
 * which closes the screen on success.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.api.PersonInfoApi;
import com.selsalin.caidaocloud.network.request.PersonInfoPlainTextParserB;
import com.selsalin.caidaocloud.network.request.PersonInfoRepository;
import com.qingyue.cloud.R;

public class RevokeModifyActivity extends BaseActivity implements View.OnClickListener {

    public static Intent newIntent(Context context, int modifyId) {
        Intent intent = new Intent();
        intent.setClass(context, RevokeModifyActivity.class);
        intent.putExtra(MODITY_ID, modifyId);
        return intent;
    }

    @Override
    public final void initData(Bundle bundle) {

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which onClick treats as no id, so the button then does
            // nothing.
            modifyId = intent.getIntExtra(MODITY_ID, 0);
        }

        revokeButton = (Button) findViewById(R.id.person_revoke_sure);

        revokeButton.setOnClickListener(this);

        revokePresenter = new PersonInfoRepository(this);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_revoke_modify;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_revoke_sure:
                if (modifyId != 0) {
                    // Loading is shown before the call so RevokeCallback can hide it on both
                    // outcomes.
                    revokePresenter.showLoading();
                    PersonInfoRepository repository = revokePresenter;
                    RevokeCallback callback = new RevokeCallback(this);
                    ((PersonInfoApi) repository.getApi()).revokeApply(modifyId)
                            .enqueue(new PersonInfoPlainTextParserB(repository, callback));
                }
                break;
        }
    }

    private Button revokeButton;

    private static final String MODITY_ID = "BUNDLE_KEY_MODIFY_ID";
    private int modifyId;

    /**
     * Package-private so RevokeCallback can hide the progress it shows; it is created in initData
     * before any tap.
     */
    PersonInfoRepository revokePresenter;
}
