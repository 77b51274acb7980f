/*
 * Sets a new pattern using a small state machine: onPatternDetected picks the next Stage, and
 * updateStage applies that stage's grid state, buttons and message. The first valid pattern is
 * kept in pattern and shown in tipsPatternView until a second drawing matches it or the user
 * resets. Only the drawn pattern and a reduced stage survive recreation. Subclasses provide the
 * title and store the result in updatePattern.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selsalin.caidaocloud.ui.view.pattern.AccessibilityAnnouncer;
import com.selsalin.caidaocloud.ui.view.pattern.Cell;
import com.selsalin.caidaocloud.ui.view.pattern.OnPatternListener;
import com.selsalin.caidaocloud.ui.view.pattern.PatternCodec;
import com.selsalin.caidaocloud.ui.view.pattern.PatternView;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pattern is drawn twice: the first one (at least 4 dots) is shown in the small preview grid, then the
 * same pattern is drawn again to confirm it. A confirmed pattern goes to {@link #updatePattern(List)}; once it
 * is accepted there, {@link #onPatternUpdated()} stores its MD5 in the preferences (the form
 * ConfirmPatternActivity checks).
 */
public class SetPatternActivity extends BasePatternActivity implements OnPatternListener {

    /**
     * Draw and DrawTooShort collect the first pattern, and Confirm and ConfirmWrong collect the
     * second. ConfirmCorrect is the final stage and accepts no more input. Ordinals are what the
     * instance state stores.
     */
    enum Stage {
        Draw, DrawTooShort, Confirm, ConfirmWrong, ConfirmCorrect
    }

    static final int MIN_PATTERN_SIZE = 4;
    /**
     * The pause between recording the first pattern and moving to Confirm, with input turned off.
     */
    private static final long CONFIRM_STAGE_DELAY_MS = 600;

    /** The pattern drawn first. */
    List<Cell> pattern;
    Stage stage;

    /**
     * A single shared instance, so removeCallbacks cancels exactly the transition that was posted.
     */
    private final Runnable confirmStageRunnable = new SetPatternConfirmStageRunnable(this);

    /**
     * Subclasses override this to set the heading; a null or empty value falls back to
     * R.string.pl_pattern.
     */
    protected String getTitleText() {
        return null;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        String title = TextUtils.isEmpty(getTitleText()) ? getResources().getString(R.string.pl_pattern) : getTitleText();
        setHeadTitle(title);

        headView.setVisibility(View.GONE);
        tipsPatternView.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);

        patternView.setInStealthMode(false);
        patternView.setOnPatternListener(this);

        buttonContainer.setVisibility(View.VISIBLE);
        leftButton.setText("取消");
        leftButton.setOnClickListener(new SetPatternCancelClickListener(this));
        rightButton.setText("重新绘制");
        rightButton.setOnClickListener(new SetPatternResetClickListener(this));
        if (headBackView != null) {
            headBackView.setOnClickListener(new SetPatternBackClickListener(this));
        }

        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString("KEY_PATTERN");
            if (!TextUtils.isEmpty(saved)) {
                // Decoded with the same second argument, 3, that onSaveInstanceState uses to
                // encode.
                pattern = PatternCodec.decodeCells(saved, 3);
            }
            // A missing stage key gives ordinal 0, which is Draw.
            stage = Stage.values()[savedInstanceState.getInt("KEY_STAGE", 0)];
        }
        // Without a saved pattern the stage is forced to Draw even if a Confirm ordinal was read,
        // so Confirm never runs with a null pattern. With both present, the preview grid shows the
        // pattern again.
        if (pattern == null || stage == null) {
            stage = Stage.Draw;
        } else {
            tipsPatternView.setPattern(PatternView.DisplayMode.Correct, pattern);
        }
        updateStage(stage);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pattern != null) {
            outState.putString("KEY_PATTERN", PatternCodec.encodeCells(pattern, 3));
        }
        if (stage != null) {
            // A screen left while confirming comes back asking for the confirmation again.
            outState.putInt("KEY_STAGE", (pattern == null ? Stage.Draw : Stage.Confirm).ordinal());
        }
    }

    @Override
    public void onPatternStart() {
        // Starting a stroke undoes a pending resetPatternDelayed from the Wrong stages and
        // restores the normal grid mode and message colour.
        cancelPendingReset();
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
        messageText.setTextColor(Color.GRAY);
    }

    @Override
    public void onPatternCleared() {
        cancelPendingReset();
    }

    @Override
    public void onPatternDetected(List<Cell> newPattern) {
        // setupViews always leaves stage set, which this switch relies on, because a null would
        // throw.
        switch (stage) {
            case Draw:
            case DrawTooShort:
                // For example, 3 dots gives DrawTooShort, while 4 or more are accepted as the
                // first pattern.
                if (newPattern.size() < MIN_PATTERN_SIZE) {
                    updateStage(Stage.DrawTooShort);
                } else {
                    // Copied, so later changes to the list passed in do not change the stored
                    // pattern.
                    pattern = new ArrayList<Cell>(newPattern);
                    tipsPatternView.setPattern(PatternView.DisplayMode.Correct, pattern);
                    patternView.setInputEnabled(false);
                    setMessage("图案已记录", false);
                    // Input stays off until confirmStageRunnable runs after
                    // CONFIRM_STAGE_DELAY_MS, so no second drawing can arrive while still in Draw.
                    patternView.postDelayed(confirmStageRunnable, CONFIRM_STAGE_DELAY_MS);
                }
                break;
            case Confirm:
            case ConfirmWrong:
                // The two patterns are compared through their cellsToDigits strings, not by list
                // equality.
                if (PatternCodec.cellsToDigits(newPattern).equals(PatternCodec.cellsToDigits(pattern))) {
                    updateStage(Stage.ConfirmCorrect);
                } else {
                    updateStage(Stage.ConfirmWrong);
                }
                break;
            // ConfirmCorrect ends up here, and input is already disabled by then.
            default:
                break;
        }
    }

    void updateStage(Stage newStage) {
        stage = newStage;
        switch (newStage) {
            case Draw:
                cancelPendingReset();
                patternView.clearPattern();
                patternView.setInputEnabled(true);
                // Reset stays disabled while the first pattern is drawn because there is nothing
                // to forget yet, and it is enabled in Confirm.
                rightButton.setEnabled(false);
                setMessage("请绘制手势密码，至少连接" + MIN_PATTERN_SIZE + "个点", false);
                break;
            case DrawTooShort:
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                // The rejected stroke is shown as Wrong. cancelPendingReset undoes the delayed
                // reset on a new stroke, on clearing, and on entering Draw or Confirm.
                resetPatternDelayed();
                setMessage("至少连接" + MIN_PATTERN_SIZE + "个点，请重新绘制", true);
                break;
            case Confirm:
                cancelPendingReset();
                patternView.clearPattern();
                patternView.setInputEnabled(true);
                rightButton.setEnabled(true);
                setMessage("请再次绘制手势密码", false);
                break;
            case ConfirmWrong:
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                resetPatternDelayed();
                setMessage("与上次绘制不一致，请重新绘制", true);
                break;
            case ConfirmCorrect:
                patternView.setInputEnabled(false);
                rightButton.setEnabled(false);
                setMessage("手势密码确认成功", false);
                // This is the last step, and after it the subclass decides whether
                // onPatternUpdated or onCanceled follows.
                updatePattern(pattern);
                break;
            default:
                break;
        }
    }

    private void setMessage(String text, boolean error) {
        messageText.setText(text);
        // Errors use R.color.focus_circle_bg and normal text is gray, and every message is also
        // announced for accessibility services.
        messageText.setTextColor(error ? getResources().getColor(R.color.focus_circle_bg) : Color.GRAY);
        AccessibilityAnnouncer.announce(messageText, text);
    }

    /**
     * The pattern is confirmed. A subclass sends it to where it is kept and then calls
     * {@link #onPatternUpdated()} (stored) or {@link #onCanceled()} (failed).
     */
    protected void updatePattern(List<Cell> pattern) {
        // The base version only removes a pending confirmStageRunnable; it neither stores the
        // pattern nor sets a result.
        patternView.removeCallbacks(confirmStageRunnable);
    }

    /** The confirmed pattern was accepted: it becomes the pattern the lock checks. */
    void onPatternUpdated() {
        // Runs synchronously on the calling thread, and SetPatternSaveRunnable decides what is
        // saved.
        new SetPatternSaveRunnable(this).run();
    }

    void onPatternSaved() {
        // Marks success without finishing, so the screen stays open until something else closes
        // it.
        setResult(Activity.RESULT_OK);
    }

    void onCanceled() {
        // Cancelling always closes the screen with RESULT_CANCELED, replacing any earlier
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /** Redraw from the start: the first pattern is forgotten. */
    void onResetClicked() {
        // The pending runnable is removed first so a forgotten pattern cannot still switch the
        // screen to Confirm.
        patternView.removeCallbacks(confirmStageRunnable);
        pattern = null;
        tipsPatternView.clearPattern();
        updateStage(Stage.Draw);
    }

    /** Back while confirming goes back to drawing; otherwise it leaves. */
    void onBackClicked() {
        // In Draw, DrawTooShort or ConfirmCorrect, back leaves with RESULT_CANCELED, even after a
        // confirmed pattern.
        if (stage == Stage.Confirm || stage == Stage.ConfirmWrong) {
            onResetClicked();
        } else {
            onCanceled();
        }
    }
}
