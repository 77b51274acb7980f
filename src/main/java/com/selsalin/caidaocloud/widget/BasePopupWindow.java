/*
 * Shows a full-screen drop-down popup below an anchor view, with a subclass supplying the content.
 * The popup slides in from above and slides back up before it closes. The show animation's start
 * clears animationIdle. A later dismiss() then plays the hide animation instead of closing at
 * once. When the hide animation ends, DismissRunnable is posted; it sets animationIdle back and
 * calls dismiss() again, which closes the window. Touches on the root layout and the back key both
 * go through dismiss(). An optional anchor arrow view is rotated on open and close.
 */
package com.selsalin.caidaocloud.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.qingyue.cloud.R;

public abstract class BasePopupWindow extends PopupWindow {

    protected Activity activity;
    public Object tag;

    View popView;
    private View rootView, anchorView;

    private float dimAmount = 0.58f;
    /**
     * 弹窗的属性
     */
    private int gravity;
    /**
     * 弹出窗口的动画
     */
    private Animation showAnimation, hideAnimation;
    /**
     * 动画状态
     */
    boolean hiding, animationIdle = true;

    /**
     * The hide-animation listener posts this to end the two-step close.
     */
    Runnable dismissRunnable = new DismissRunnable(this);

    /**
     * 使用代码中创建popWindow
     *
     * @param activity Activity
     */
    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        gravity = Gravity.TOP;
        tag = null;

        // The inflated layout supplies the dimmed root and the frame that holds the subclass
        // content.
        rootView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_down, null);
        View root = rootView.findViewById(R.id.pop_layout_root);
        FrameLayout layoutContent = (FrameLayout) rootView.findViewById(R.id.pop_layout_content);
        // This is called from the superclass constructor, so fields that the subclass initialises
        // itself are not yet set when it runs.
        popView = createContentView(layoutContent);
        layoutContent.addView(popView);

        // Sets a semi-transparent dark background
        root.setBackgroundColor(Color.parseColor("#50000000"));

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new BitmapDrawable());
        // Focus on the window and on the root view lets the root's key listener receive the back
        // key.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // 点击外部消失
        setOutsideTouchable(true);
        // 设置弹出动画样式
        setAnimationStyle(R.style.popWindowAnimation);


        /**
         * 设置外部可点击:
         *
         * 可以拦截事件的 消失 和外部可点击 可以拦截事件的 话 不会让 outside 的设置失效
         */
        rootView.setFocusable(true); // 这个很重要
        rootView.setFocusableInTouchMode(true);
        // Dismisses the popWindow when the root layout is touched
        rootView.setOnTouchListener(new PopupTouchListener(this));
        // Back-key presses are only seen while the root view holds focus.
        rootView.setOnKeyListener(new PopupKeyListener(this));

        setTouchInterceptor(new PopupTouchInterceptor(this));

        // 设置显示动画
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Starts one full content height above its resting place and ends there, so the content
        // slides down. fillAfter keeps it at the end position.
        showAnimation.setDuration(400);
        // 设置加速器
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimation.setFillAfter(true);

        // 动画
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        // Moves the content up by its own height, the reverse of the show animation.
        hideAnimation.setDuration(400);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // The listener's start callback is what switches dismiss() to the animated path.
        showAnimation.setAnimationListener(new PopupShowAnimationListener(this));

        // Its end callback posts dismissRunnable to close the window for real.
        hideAnimation.setAnimationListener(new PopupHideAnimationListener(this));

        Animation hideBgAnim = AnimationUtils.loadAnimation(this.activity, R.anim.fade_out);
        hideBgAnim.setDuration(400);
        hideBgAnim.setFillAfter(true);
    }

    /**
     * With reverse set, the view turns from 0 to -180 degrees; otherwise it turns back from -180
     * to 0, over 500 ms. A null view is ignored, so an anchor is optional.
     */
    private static void rotateArrow(View view, boolean reverse) {
        if (view == null) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", reverse ? new float[]{0, -180} : new float[]{-180, 0});
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Called once, during construction, to build the view placed inside the popup's content frame.
     */
    protected abstract View createContentView(ViewGroup parent);

    /**
     * 显示 popWindow
     *
     * @param parent 控件
     */
    public final void show(View parent, View anchorView) {
        this.anchorView = anchorView;
        // Calling this while the popup is already showing only records the new anchor.
        if (!isShowing()) {
            // Run the animation
            if (popView != null) {
                popView.startAnimation(showAnimation);
            } else if (rootView != null) {
                rootView.startAnimation(showAnimation);
            } else {
                throw new RuntimeException("必须至少添加一个PopItemView");
            }

            // Below Android M, the window is placed with showAsDropDown at the anchor's edge. From
            // M on, it is placed explicitly at the anchor's on-screen position.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showAsDropDown(parent, 0, 0);
            } else {
                int[] location = new int[2];

                parent.getLocationOnScreen(location);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                    int popHeight = getHeight();
                    // A MATCH_PARENT or over-tall height is cut to the space under the anchor. For
                    // example, a 1920 px screen with the anchor at y 200 and 100 px tall gives a
                    // height of 1620, and the window is placed at y 300.
                    if (popHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= popHeight) {
                        // 屏幕高度 - 锚点y坐标 - 锚点高度
                        setHeight(screenHeight - location[1] - parent.getHeight());
                    }
                }
                // 控制显示位置
                showAtLocation(parent, gravity, location[0], location[1] + parent.getHeight());
            }
            // Turns the anchor arrow to its open position; dismiss() turns it back.
            rotateArrow(anchorView, true);
        }
    }

    @Override
    public synchronized void dismiss() {
        // True before any show animation has started and after DismissRunnable has run, so the
        // window closes without the hide animation.
        if (animationIdle) {
            // 如果当前不显示动画，就直接走
            hiding = false;
            super.dismiss();
            return;
        }
        // Runs once per animated close: the second dismiss() from DismissRunnable returns above
        // and does not rotate again.
        rotateArrow(anchorView, false);
        // The hiding flag keeps repeated dismiss calls from restarting the hide animation; the
        // hide listener clears it when the animation ends.
        if (!hiding) {
            hiding = true;
            // 在播放退出动画，执行隐藏
            if (popView != null) {
                popView.startAnimation(hideAnimation);
            } else {
                rootView.startAnimation(hideAnimation);
            }
        }
    }
}
