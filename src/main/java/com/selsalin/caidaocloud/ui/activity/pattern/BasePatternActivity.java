/*
 * Shared base for the pattern-lock screens. It inflates one layout and binds the message text,
 * pattern grid, button row, tips text, avatar and a small tips grid. It also lets subclasses
 * schedule a delayed clear of the drawn pattern. The clear is a single Runnable posted to
 * patternView, so setupViews must run before resetPatternDelayed or cancelPendingReset, because
 * both use patternView.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.ui.view.pattern.PatternView;
import com.qingyue.cloud.R;

/**
 * 1. 通用功能
 * 2. 创建手势密码 基类
 */
public class BasePatternActivity extends BaseActivity {

    /**
     * One shared instance, so removeCallbacks in cancelPendingReset can find and drop the exact
     * post queued earlier.
     */
    private final Runnable resetRunnable = new ResetPatternRunnable(this);

    protected TextView messageText;
    protected PatternView patternView;
    protected LinearLayout buttonContainer;
    protected Button leftButton;
    protected Button rightButton;
    protected TextView tipsText;
    protected ImageView headView;

    /**
     * Cancelling first keeps at most one clear queued, so the grid clears 1200 ms after the latest
     * call, not after an earlier one.
     */
    protected final void resetPatternDelayed() {
        cancelPendingReset();
        patternView.postDelayed(resetRunnable, 1200);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pattern;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        messageText = (TextView) this.findViewById(R.id.pl_message_text);

        // 手势加锁
        patternView = this.findViewById(R.id.pl_pattern);
        buttonContainer = this.findViewById(R.id.pl_button_container);
        leftButton = this.findViewById(R.id.pl_left_button);
        rightButton = this.findViewById(R.id.pl_right_button);

        tipsText = findViewById(R.id.pattern_tips);

        // 头像
        headView = findViewById(R.id.pl_pattern_headView);

        // The tips grid is set up here as non-interactive, and each subclass decides whether it is
        // shown at all.
        tipsPatternView = this.findViewById(R.id.pl_pattern_tips);
        tipsPatternView.setInStealthMode(true);
        tipsPatternView.setInputEnabled(false);

    }

    protected final void cancelPendingReset() {
        patternView.removeCallbacks(resetRunnable);
    }

    protected PatternView tipsPatternView;
}
