/*
 * Collects the input for a red envelope of integral points, sent either to a group or to one
 * person as chosen by the isGroup extra. In group mode the user enters a recipient count and an
 * amount, and updateTotalTips keeps a summary line current. multiplyAmount decides whether that
 * amount is per recipient or the whole sum. On submit, group envelopes go straight to the
 * sendRedEvp API, while a single-person send first looks up the contact through ContactLoader and
 * passes the entered amount and comment to ContactSelectCallback. The API service is created on
 * the first submit and is also read by requestPersonRedEvp.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.SendRedEvpResultObjectHandler;
import com.selsalin.caidaocloud.network.request.SendRedEvpResultHandler;
import com.selsalin.caidaocloud.util.ContactLoader;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendRedEvpActivity extends BaseActivity implements View.OnClickListener {

    EditText countInput;
    EditText personNoInput;
    String targetId;
    /**
     * When true, the total is recipients times amount; when false, the entered amount is the whole
     * envelope. Starts false.
     */
    boolean multiplyAmount;
    /**
     * -1 means the extra was missing. In group mode, 0 starts an asynchronous group load and
     * blocks submit.
     */
    int memberCount;
    TextView countTips;
    /**
     * Null until the first submit click.
     */
    IntegralApiService apiRequest;

    private RadioGroup typeGroup;
    private EditText commentInput;
    private Button submitButton;
    private boolean isGroup;
    private LinearLayout countLayout;
    private LinearLayout containerLayout;

    private TextView totalTips;

    private static final String GROUP_ID_KEY = "BUNDLE_KEY_GROUP_ID";
    private static final String USER_ID_KEY = "BUNDLE_KEY_USER_ID";

    /**
     * The target id goes under a different key per mode, and onCreateView reads it back with the
     * same isGroup choice, so the flag and the id must describe the same target.
     */
    public static Intent newIntent(Context context, boolean isGroup, int memberCount, String targetId) {
        Intent intent = new Intent();
        intent.setClass(context, SendRedEvpActivity.class);
        intent.putExtra("BUNDLE_KEY_IS_GROUP", isGroup);
        intent.putExtra("BUNDLE_KEY_MEMBER_COUNT", memberCount);
        intent.putExtra((isGroup) ? GROUP_ID_KEY : USER_ID_KEY, targetId);
        return intent;
    }

    // Sends a red envelope to a single person.
    static void requestPersonRedEvp(SendRedEvpActivity activity, int empId, String amount, String comment) {
        // Reads the activity's service, which exists only after a submit click has created
        // apiRequest. amount must be a decimal int, otherwise parseInt throws.
        IntegralApiService service = activity.apiRequest;
        int amountValue = Integer.parseInt(amount);
        SendRedEvpOrderResultCallback callback = new SendRedEvpOrderResultCallback(activity, comment);
        ((IntegralApi) service.getApi()).sendPersonRedEvp(empId, amountValue, comment).enqueue(new SendRedEvpResultObjectHandler(service, callback));
    }

    @Override
    public final int getTitleBarColor() {
        return R.color.red_F12C20;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_send_red_evlop;
    }

    @Override
    public final void onCreateView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isGroup = intent.getBooleanExtra("BUNDLE_KEY_IS_GROUP", false);
        // Defaults to -1 when absent, which the next check rejects in group mode.
        memberCount = intent.getIntExtra("BUNDLE_KEY_MEMBER_COUNT", -1);

        if (isGroup && (memberCount == -1)) {
            throw new IllegalArgumentException("group mode arguments is not correct");
        }

        targetId = intent.getStringExtra((isGroup) ? GROUP_ID_KEY : USER_ID_KEY);

        // When the group size is unknown, it is loaded on an I/O thread and the result is
        // delivered on the main thread to SendRedEvpGroupCallback.
        if (isGroup && (memberCount == 0)) {
            Observable.create(new SendRedEvpGroupLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SendRedEvpGroupCallback(this));
        }

        setTitleText(getResources().getString(R.string.integral_label_send_packet));
        personNoInput = findViewById(R.id.send_red_eve_personNo);
        countInput = findViewById(R.id.send_red_eve_count);
        totalTips = findViewById(R.id.send_red_eve_totalTips);
        countTips = findViewById(R.id.send_red_eve_countTips);
        typeGroup = findViewById(R.id.send_red_eve_type);
        commentInput = findViewById(R.id.send_red_eve_comment);
        submitButton = findViewById(R.id.send_red_eve_submit);
        countLayout = findViewById(R.id.send_red_eve_countLayout);
        containerLayout = findViewById(R.id.send_red_container);

        if (memberCount != -1) {
            // The hint shows the member count whenever one was supplied, including 0.
            personNoInput.setHint(String.format(getResources().getString(R.string.integral_label_group_count), memberCount));
        }

        personNoInput.addTextChangedListener(new SendRedEvpAmountWatcher(this));
        countInput.addTextChangedListener(new SendRedEvpTotalWatcher(this));
        // Draws the summary once before any input; in person mode it returns at once.
        updateTotalTips();
        typeGroup.setOnCheckedChangeListener(new SendRedEvpTypeListener(this));
        // Group-only rows are hidden in person mode.
        countLayout.setVisibility((isGroup) ? View.VISIBLE : View.GONE);
        containerLayout.setVisibility((isGroup) ? View.VISIBLE : View.GONE);
        submitButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * An empty field counts as 0, and if either field fails to parse both become 0. A 0 on either
     * side fills the count and total slots with "...". Otherwise the total is amount times
     * recipients when multiplyAmount is set, else just the amount: 4 recipients at 10 give 40 when
     * multiplied, or 10 as a plain sum.
     */
    final void updateTotalTips() {
        if (!isGroup) {
            return;
        }

        String infoStr = personNoInput.getEditableText().toString().trim();
        String sumStr = countInput.getEditableText().toString().trim();

        int infoInt;
        int sumInt;

        try {
            infoInt = (TextUtils.isEmpty(infoStr)) ? 0 : Integer.parseInt(infoStr);
            sumInt = (TextUtils.isEmpty(sumStr)) ? 0 : Integer.parseInt(sumStr);
        } catch (NumberFormatException e) {
            infoInt = sumInt = 0;
        }

        StringBuilder builder = new StringBuilder();

        if ((infoInt == 0) || (sumInt == 0)) {
            builder.append(String.format(getResources().getString(R.string.integral_label_total_count), "...",
                    getResources().getString(R.string.integral_label_person), "..."));
            totalTips.setText(builder.toString());
        } else {
            long totalCount = (multiplyAmount) ? sumInt * infoInt : sumInt;
            String totalText = (totalCount == 0) ? "..." : String.valueOf(totalCount);
            String text = String.format(getResources().getString(R.string.integral_label_total_count), String.valueOf(infoInt), getResources().getString(R.string.integral_label_person), String.valueOf(totalCount));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            builder.append(text);
            spannableStringBuilder.append(text);
            totalTips.setText(spannableStringBuilder);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_red_eve_submit:
                if (apiRequest == null) {
                    apiRequest = new IntegralApiService(this);
                }
                String comment = commentInput.getEditableText().toString().trim();
                String personCount = personNoInput.getEditableText().toString().trim();
                String singleIntegral = countInput.getEditableText().toString().trim();

                // The recipient count is required only for groups; the amount is always required.
                if (((isGroup && (TextUtils.isEmpty(personCount)))) || (TextUtils.isEmpty(singleIntegral))) {
                    ToastUtils.show(getResources().getString(R.string.integral_error_packet_empty));
                    return;
                }

                if (TextUtils.isEmpty(targetId)) {
                    ToastUtils.show(getResources().getString(R.string.integral_error_person_empty));
                    return;
                }

                // Blocks a group send while memberCount is still 0.
                if (isGroup && (memberCount == 0)) {
                    ToastUtils.show(getResources().getString(R.string.integral_error_group_info));
                    return;
                }

                int redEnvelopCount;
                // A non-numeric or out-of-range entry shows an over-limit toast and stops. In
                // person mode this parse is the numeric check that runs before the contact lookup,
                // since the computed count is used only by the group request.
                try {
                    if (multiplyAmount) {
                        redEnvelopCount = Integer.parseInt(personCount) * Integer.parseInt(singleIntegral);
                    } else {
                        redEnvelopCount = Integer.parseInt(singleIntegral);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(getResources().getString(R.string.integral_error_over_limit));
                    return;
                }

                // The group request sends the computed total, the recipient count, and "1" for a
                // multiplied amount or "2" for a plain sum.
                if (isGroup) {
                    apiRequest.showLoading();
                    int personNumber = Integer.parseInt(personCount);
                    SendRedEvpOrderCallback orderCallback = new SendRedEvpOrderCallback(this, comment);
                    ((IntegralApi) apiRequest.getApi()).sendRedEvp(targetId, redEnvelopCount, personNumber, (multiplyAmount) ? "1" : "2", comment)
                            .enqueue(new SendRedEvpResultHandler(apiRequest, orderCallback));
                } else {
                    apiRequest.showLoading();
                    // For a person send, the contact for targetId is loaded first, and the raw
                    // amount text and the comment travel along in ContactSelectCallback.
                    ContactLoader.loadContactUser(SendRedEvpActivity.this, targetId, new ContactSelectCallback(SendRedEvpActivity.this, singleIntegral, comment));
                }
                break;
        }
    }
}
