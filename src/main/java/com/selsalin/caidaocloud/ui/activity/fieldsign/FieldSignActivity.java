/*
 * Shows the user's field sign-in page: name and avatar, a clock that ticks each second, a count of
 * field-sign records and the latest record's details. initViews binds the views, attaches the
 * helper listeners, starts the clock timer and asks SignService for records. SignListCallback
 * writes the results into the package-visible fields and then calls updateSignCount. The
 * next-action button fetches the server time and opens the apply screen with request code 1000,
 * and a RESULT_OK return triggers a fresh load.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.renvitix.ad.base.common.TextHighlighter;
import com.qingyue.cloud.R;

import java.util.Timer;

public class FieldSignActivity extends BaseActivity {

    private TextView signResultView;
    private TextView signListView;
    private ImageView userHeadView;
    private TextView userNameView;
    private ImageView backView;

    /**
     * The package-visible fields from here on are read or written by the helper classes in this
     * package, so hiding or renaming them breaks those classes.
     */
    TextView signTimeView;
    View nextActionView;
    ImageLoader imageLoader;
    /**
     * Set to the size of the loaded list by SignListCallback and 0 until then, so the first render
     * shows 0.
     */
    int signCount;
    private LinearLayout seeTodayLayout;
    private Timer timer;
    SignService requestHelper;
    TextView addressView;
    TextView timeView;
    TextView markView;
    LinearLayout imgContainer;
    View imgContainerView;
    View contentView;
    private String signParams;

    @Override
    public final boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_fieldsign;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        initStatusBar();
        backView = findViewById(R.id.field_sign_back);
        contentView = findViewById(R.id.item_field_sign_content);
        signListView = findViewById(R.id.field_sign_list);
        userHeadView = findViewById(R.id.field_sign_user_head);
        userNameView = findViewById(R.id.field_sign_user_name);
        signResultView = findViewById(R.id.field_sign_sign_result);
        signTimeView = findViewById(R.id.field_sign_sign_time);
        nextActionView = findViewById(R.id.field_sign_next_action);
        addressView = (TextView) findViewById(R.id.item_address_detail);
        timeView = (TextView) findViewById(R.id.item_time_detail);
        markView = (TextView) findViewById(R.id.item_sign_mark);
        imgContainer = findViewById(R.id.item_imgs_container);
        imgContainerView = findViewById(R.id.item_imgs_containerView);
        seeTodayLayout = findViewById(R.id.field_sign_see_today);

        // A non-empty extra becomes the title and no right-hand text is set; otherwise the default
        // field-sign title and the list label are used.
        signParams = getIntent().getStringExtra("BUNDLE_KEY_FIELD_SIGN_PARAMS");
        if (!TextUtils.isEmpty(signParams)){
            setTitleText(signParams);
        } else {
            setTitleText(getResources().getString(R.string.sign_label_field));

            setRightText(getResources().getString(R.string.sign_label_list));
        }
        // Must be assigned before any record load, because SignListCallback uses imageLoader for
        // the record photos.
        imageLoader = ImageLoader.getInstance(getApplicationContext());
        nextActionView.setOnClickListener(new NextActionListener(this));
        signListView.setOnClickListener(new ListClickListener(this));
        backView.setOnClickListener(new BackClickListener(this));
        seeTodayLayout.setOnClickListener(new TodayClickListener(this));


        // With no stored user, the name and avatar views keep their layout defaults.
        UserModel user = UserUtils.getUser(this);
        if(user != null){
            userNameView.setText(user.getChnName());
            imageLoader.with(getApplicationContext()).loadCircleImage(user.getPhotoUrl(),userHeadView);
        }
        // Renders the count before the records arrive, which shows 0 on first open.
        updateSignCount();
        // Zero delay and a 1000 ms period show the time at once and then refresh it every second
        // until onDestroy cancels the timer.
        if (timer == null) timer = new Timer();
        timer.schedule(new ClockTimerTask(this), 0, 1000);
        loadSignRecords();
    }


    private void loadSignRecords() {
        if(requestHelper == null) {
            requestHelper = new SignService(this);
        }
        // SignService is created lazily and shared with NextActionListener, which reuses the same
        // field.
        requestHelper.getFieldSignList(0L, new SignListCallback(this));
    }

    final void updateSignCount() {
        // signCount fills the format string, then its digits are highlighted in white at the sp_16
        // size; for example, a count of 3 highlights "3".
        final String text = String.format(getResources().getString(R.string.sign_field_sign_count), signCount);
        signResultView.setText(text);
        TextHighlighter.highlight(signResultView, signCount + "",
                getResources().getColor(R.color.white), (int) getResources().getDimension(R.dimen.sp_16));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ClockTimerTask so no more updates are posted for the destroyed activity.
        if (timer != null) timer.cancel();
    }

    /**
     * Must equal the request code used in ApplySignCallback (1000).
     */
    private final int requestCode = 1000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Records reload only when the apply screen returns RESULT_OK for this request; a
        // cancelled return keeps the record already shown.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            loadSignRecords();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
