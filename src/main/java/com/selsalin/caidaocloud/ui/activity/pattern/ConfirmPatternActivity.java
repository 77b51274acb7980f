/*
 * Checks a drawn unlock pattern against the one stored in SharedPrefs and finishes with RESULT_OK
 * on a match. setupViews registers this activity as the grid's listener, so onPatternStart,
 * onPatternCleared and onPatternDetected drive the flow. A wrong pattern switches the grid to
 * Wrong mode, schedules a clear and counts an attempt, and the fourth miss disables input and
 * calls onTooManyFailures. Subclasses change the title through getTitleText and the outcomes
 * through onConfirmSuccess, onTooManyFailures and onCancelConfirm. The failure count survives
 * recreation through onSaveInstanceState.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.ui.view.pattern.AccessibilityAnnouncer;
import com.selsalin.caidaocloud.ui.view.pattern.Cell;
import com.selsalin.caidaocloud.ui.view.pattern.OnPatternListener;
import com.selsalin.caidaocloud.ui.view.pattern.PatternCodec;
import com.selsalin.caidaocloud.ui.view.pattern.PatternView;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.List;

/**
 * 确认手势密码
 */
public class ConfirmPatternActivity extends BasePatternActivity
        implements OnPatternListener {

    /**
     * Returning null or an empty string makes setupViews fall back to the pl_pattern string.
     */
    protected String getTitleText(){
        return null;
    }

    // 验证手势密码的错误次数
    protected int failedAttempts;

    @Override
    public final void onPatternStart() {
        // A new stroke drops any clear still queued from the previous wrong attempt, so it cannot
        // wipe the pattern being drawn, and Correct mode replaces the Wrong colouring.
        cancelPendingReset();
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public final void onPatternCleared() {
        cancelPendingReset();
    }

    protected void onConfirmSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Empty by default, so after the fourth miss input stays disabled until a subclass reacts.
     */
    protected void onTooManyFailures() {
    }

    protected void onCancelConfirm(){
        // Result code 1 differs from RESULT_OK, which lets the caller tell a cancelled
        // confirmation from a successful one.
        setResult(1);
        finish();
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        String title = TextUtils.isEmpty(getTitleText()) ? getResources().getString(R.string.pl_pattern) : getTitleText();

        setHeadTitle(title);

        tipsPatternView.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);

        messageText.setText(R.string.pl_draw_pattern_to_unlock);

        patternView.setInStealthMode(false);
        patternView.setOnPatternListener(this);

        tipsText.setText(R.string.pl_forgot_pattern);
        tipsText.setOnClickListener(new ForgotPatternClickListener(this));

        AccessibilityAnnouncer.announce(messageText, messageText.getText());

        // A fresh launch starts at zero, and a recreated activity restores the count so that
        // recreation cannot reset the four-try limit.
        if (savedInstanceState == null) {
            failedAttempts = 0;
        } else {
            failedAttempts = savedInstanceState.getInt("KEY_NUM_FAILED_ATTEMPTS");
        }

        UserModel userModel = UserUtils.getUserModel(this);
        ImageLoader.getInstance(this).with(this).loadCircleImage(userModel.getPhotoUrl(), headView);
    }

    @Override
    public final void onPatternDetected(List<Cell> pattern) {
        // The stored value is the hash that PatternPreferences wrote; the drawn cells are encoded
        // and hashed the same way, then compared as plain strings.
        String patternSign = SharedPrefs.getString2(this, PatternPreferences.KEY_PATTERN_SIGN, null);
        boolean isCorrect = false;
        if (TextUtils.isEmpty(patternSign)) {
            // 如果SP中没有手势密码，直接关闭
            finish();
        } else {
            String patternMd5 = PatternCodec.md5Hex(PatternCodec.cellsToDigits(pattern));
            isCorrect = patternSign.equals(patternMd5);
        }

        if (isCorrect) {
            onConfirmSuccess();
        } else {
            messageText.setTextColor(getResources().getColor(R.color.focus_circle_bg));
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            resetPatternDelayed();
            AccessibilityAnnouncer.announce(messageText, messageText.getText());
            // Example: the first miss makes failedAttempts 1, so the message shows 4 - 1 = 3 tries
            // left; the fourth miss shows 0, and that text is then replaced by the retry text.
            failedAttempts++;

            messageText.setText(getString(R.string.pl_wrong_confirm_tips, (4 - failedAttempts)));
            // Only the fourth miss enters this branch, and it also switches off input on the grid.
            if (failedAttempts == 4) {

                patternView.setInputEnabled(false);
                // 4次输入错误后，自动触发这个事件
                messageText.setText(getString(R.string.pl_wrong_retry));
                onTooManyFailures();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that setupViews reads back.
        outState.putInt("KEY_NUM_FAILED_ATTEMPTS", failedAttempts);
    }
}
