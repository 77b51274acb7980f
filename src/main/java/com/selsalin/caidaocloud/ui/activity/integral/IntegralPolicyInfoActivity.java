package com.selsalin.caidaocloud.ui.activity.integral;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

import java.util.Locale;

/**
 * Static policy page with an action button that slides away while scrolling.
 */
public class IntegralPolicyInfoActivity extends BaseActivity {

    private ScrollView scrollView;
    private ImageView bgView;
    Button actionButton;
    ObjectAnimator hideAnimator;
    ObjectAnimator showAnimator;

    // Slides the action button down out of view
    static void hideActionButton(IntegralPolicyInfoActivity activity) {
        // Each animator is built once and reused. Later calls leave a run in progress alone.
        if (activity.hideAnimator == null) {
            // Moves the button down 200 px from its resting position over 300 ms.
            activity.hideAnimator = ObjectAnimator.ofFloat(activity.actionButton, "translationY", new float[]{0.0F, 200.0F});
            activity.hideAnimator.setDuration(300L);
            activity.hideAnimator.setInterpolator(new LinearInterpolator());
        } else {
            if (activity.hideAnimator.isRunning()) {
                return;
            }
            // Restarting begins from the button's current position, so no jump back to 0.
            activity.hideAnimator.cancel();
            activity.hideAnimator.setFloatValues(activity.actionButton.getTranslationY(), 200.0F);
        }
        // A show still running would move the button against this one.
        if (activity.showAnimator != null) {
            activity.showAnimator.cancel();
        }
        activity.hideAnimator.start();
    }

    // Slides the action button back into view
    static void showActionButton(IntegralPolicyInfoActivity activity) {
        if (activity.showAnimator == null) {
            // Reverse of the hide animation: from where the button is back to 0 over 300 ms.
            activity.showAnimator = ObjectAnimator.ofFloat(activity.actionButton, "translationY", new float[]{activity.actionButton.getTranslationY(), 0.0F});
            activity.showAnimator.setDuration(300L);
            activity.showAnimator.setInterpolator(new LinearInterpolator());
        } else {
            if (activity.showAnimator.isRunning()) {
                return;
            }
            activity.showAnimator.cancel();
            activity.showAnimator.setFloatValues(activity.actionButton.getTranslationY(), 0.0F);
        }
        // A hide still running would move the button against this one.
        if (activity.hideAnimator != null) {
            activity.hideAnimator.cancel();
        }
        activity.showAnimator.start();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_policy_info;
    }

    @Override
    @SuppressLint("NewApi")
    public final void initViews(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.integral_task_title));

        scrollView = (ScrollView) findViewById(R.id.bg_activity_policy_info);
        bgView = (ImageView) findViewById(R.id.bg_activity_policy_info_bg);
        actionButton = (Button) findViewById(R.id.bg_activity_policy_action);

        scrollView.setOnScrollChangeListener(new IntegralPolicyScrollListener(this));
        actionButton.setOnClickListener(new IntegralPolicyHomeListener(this));

        Locale locale = getResources().getConfiguration().locale;
        // Chinese locales get the Chinese artwork. Every other language falls back to the English
        // image.
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            bgView.setImageDrawable(getResources().getDrawable(R.drawable.bg_integral_policy_info));
        } else {
            bgView.setImageDrawable(getResources().getDrawable(R.drawable.bg_integral_policy_info_en));
        }
    }
}
