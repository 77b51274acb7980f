/*
 * Provides the shared skeleton every screen builds on. onCreate runs the extras hooks, builds and
 * sets the content view, colours the status bar, binds the head views, and then runs the view and
 * data hooks, always in the same order. The head fields come from looking up the base_head_* ids
 * in the whole window, so they point at the built bar or at the layout's own head alike. The many
 * setter aliases all act through headTitleView and headSureView. The initWindow family, called
 * from the hooks, can redo the status bar colouring, and a lazily created ProgressDialog is
 * dismissed in onDestroy.
 */
package com.selsalin.caidaocloud.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

/**
 * Base of the app's screens. onCreate reads the extras, sets the layout of getLayoutId (or
 * getLayoutResId) under a head bar (layout base_head_bar: back, title and a right-hand action),
 * colours the status bar, and then runs the view and data hooks. The hooks come under several
 * names (initView, initViews, init …), each called once in a fixed order, so a screen overrides
 * whichever it uses.
 *
 * A layout that holds its own head (views base_head_back/base_head_title/base_head_sure, or a
 * custom_actionbar_container) gets no second bar, nor does a screen that calls initWindow (or
 * one of its other names); base_head_* views are bound to the same fields and setters.
 */
public abstract class BaseActivity extends PermissionCheckBaseActivity {

    /** The head bar: the built one, or the layout's own head; null when there is none. */
    public View titleBar;
    /** Back view of the head (R.id.base_head_back), under each name the screens use. */
    public View headBackView;
    /**
     * These hold the same view as headBackView. bindHeadViews sets all three together and nothing
     * else reassigns them.
     */
    public View baseHeadBack;
    public View backView;
    /** Title of the head (R.id.base_head_title). */
    public TextView headTitleView;
    /** Right-hand action of the head (R.id.base_head_sure), under each name the screens use. */
    public TextView headSureView;
    /**
     * These all hold the same TextView as headSureView, or null when the head has no TextView with
     * that id.
     */
    public TextView headRightText;
    public TextView headHandleView;
    public TextView sureButton;
    public TextView headSureButton;
    public TextView submitButton;
    /** The right-hand action again, as the layout that shows or hides it. */
    public View headRightLayout;

    /**
     * This is the view given to setContentView: either the vertical LinearLayout holding the bar
     * and the content, or the content itself.
     */
    private View rootView;
    /** The head bar built above a layout without one, or null. */
    private View builtBar;
    /**
     * Created on the first showLoading, reused after that, and dismissed in onDestroy.
     */
    private ProgressDialog loadingDialog;

    /**
     * Builds a plain explicit Intent. newIntent and buildIntent return exactly the same thing.
     */
    public static Intent createIntent(Context context, Class<?> clazz) {
        return new Intent(context, clazz);
    }

    public static Intent newIntent(Context context, Class<?> clazz) {
        return createIntent(context, clazz);
    }

    public static Intent buildIntent(Context context, Class<?> clazz) {
        return createIntent(context, clazz);
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle becomes an empty one, so the extras hooks never receive null.
        if (extras == null) {
            extras = new Bundle();
        }
        // Extras are read before any view exists, so the view hooks can use what they set.
        readIntentExtras(extras);
        readExtras(extras);
        readArguments(extras);
        parseExtras(extras);
        loadExtras(extras);
        // This runs before setContentView, so findViewById still finds nothing here.
        beforeInitView(savedInstanceState);

        // setupContentView ends with bindHeadViews, so the hooks below can use the head fields,
        // which are null when there is no head.
        setupContentView();
        applyStatusBar();

        initView(savedInstanceState);
        initViews(savedInstanceState);
        onCreateView(savedInstanceState);
        init(savedInstanceState);
        onInit(savedInstanceState);
        setupViews(savedInstanceState);
        initData(savedInstanceState);
        // This runs after the hooks, so a colour a hook set on the built bar decides the text
        // tint.
        tintHeadTexts();
        onPostCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        afterResume();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from staying attached to a window
        // that is going away.
        hideLoading();
        super.onDestroy();
    }

    /** A title set after onCreate reaches the head too. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before bindHeadViews, headTitleView is null and only the activity title changes.
        // buildTitleBar then picks that up through getTitle when no __title_ extra is given.
        setHeadTitle(String.valueOf(title));
    }

    /**
     * The layout goes under the built head bar when the screen wants one and the layout has no
     * head of its own; otherwise it is the whole content.
     */
    private void setupContentView() {
        // getLayoutId wins, and getLayoutResId is asked only when it returns 0.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        // Inflating with a null root drops the layout root's layout_ attributes. Under the bar,
        // the content gets height 0 and weight 1 instead, so it fills whatever the bar leaves.
        View content = layoutId == 0 ? new FrameLayout(this)
                : LayoutInflater.from(this).inflate(layoutId, null, false);
        if (layoutId == 0) {
            // A screen without a layout only hosts fragments, which go in main_content.
            content.setId(R.id.main_content);
        }
        // A layout with its own head (base_head_* views, or the custom action bar the screen
        // wires itself) gets no second bar.
        boolean ownHead = content.findViewById(R.id.base_head_title) != null
                || content.findViewById(R.id.base_head_back) != null
                || content.findViewById(R.id.base_head_sure) != null
                || content.findViewById(R.id.custom_actionbar_container) != null;
        if (wantsTitleBar() && !ownHead) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            builtBar = buildTitleBar(root);
            root.addView(builtBar);
            root.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            rootView = root;
        } else {
            rootView = content;
        }
        // bgColor is a colour resource id, not a colour value.
        int bgColor = getBgColor();
        if (bgColor != 0) {
            rootView.setBackgroundColor(getResources().getColor(bgColor));
        }
        if (shouldFitSystemWindows()) {
            rootView.setFitsSystemWindows(true);
        }
        // Views must be in the window before bindHeadViews, because it searches with the
        // activity's findViewById.
        setContentView(rootView);
        bindHeadViews();
    }

    private View buildTitleBar(ViewGroup root) {
        // Passing the root without attaching lets the bar's own LinearLayout params apply; the
        // caller adds it.
        View bar = LayoutInflater.from(this).inflate(R.layout.base_head_bar, root, false);
        // setBackgroundColor gives the bar a ColorDrawable, which is what tintHeadTexts later
        // reads.
        bar.setBackgroundColor(getResources().getColor(getTitleBarColor()));
        // The title the launcher passed (ActivityArgsConfigurer's __title_), else the label.
        String given = getIntent().getStringExtra("__title_");
        ((TextView) bar.findViewById(R.id.base_head_title)).setText(TextUtils.isEmpty(given) ? getTitle() : given);
        return bar;
    }

    /** Dark texts on a built bar that is light, as the screens that turn it white (Team, Work calendar) want. */
    private void tintHeadTexts() {
        // For example, a white bar has luminance 1.0, which is above 0.5, so its texts turn
        // text_33. Every child of base_head_bar is cast to TextView, so that layout must hold only
        // TextViews.
        if (builtBar != null && builtBar.getBackground() instanceof ColorDrawable
                && isLight(((ColorDrawable) builtBar.getBackground()).getColor())) {
            for (int i = 0; i < ((ViewGroup) builtBar).getChildCount(); i++) {
                ((TextView) ((ViewGroup) builtBar).getChildAt(i)).setTextColor(getResources().getColor(R.color.text_33));
            }
        }
    }

    private void bindHeadViews() {
        View back = findViewById(R.id.base_head_back);
        View title = findViewById(R.id.base_head_title);
        View sure = findViewById(R.id.base_head_sure);
        headBackView = back;
        baseHeadBack = back;
        backView = back;
        headTitleView = title instanceof TextView ? (TextView) title : null;
        TextView sureText = sure instanceof TextView ? (TextView) sure : null;
        headSureView = sureText;
        headRightText = sureText;
        headHandleView = sureText;
        sureButton = sureText;
        headSureButton = sureText;
        submitButton = sureText;
        headRightLayout = sure;
        // The head's container is taken to be the parent of the title, else of the back view, else
        // of the sure view. It is null when the window has none of them.
        View anchor = title != null ? title : back != null ? back : sure;
        titleBar = anchor == null ? null : (View) anchor.getParent();
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeadBack();
                }
            });
            // The back view keeps its listener even when hidden, so showing it later needs no
            // rebinding.
            if (!allowsBack()) {
                back.setVisibility(View.GONE);
            }
        }
    }

    /** Head back: onHomePressed may take it, otherwise it is a back press. */
    private void onHeadBack() {
        if (!onHomePressed()) {
            onBackPressed();
        }
    }

    /**
     * Colours the status bar with getStatusBarColor. A translucent or immersive screen draws under
     * a transparent status bar instead; a light one gets dark status bar icons.
     */
    private void applyStatusBar() {
        Window window = getWindow();
        // setStatusBarColor exists only from Lollipop, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The current flags are read first, so other system UI flags are kept when they are
        // written back.
        int flags = window.getDecorView().getSystemUiVisibility();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // and the translucent status flag is off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isTranslucentStatus() || isStatusBarTranslucent() || isStatusBarTransparent() || isImmersive()) {
            // These flags let the content draw under the status bar while keeping the layout
            // stable when the bars change.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from Android M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLightStatusBar()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            // -1 is "no colour given": the head bar's colour is used.
            int colorRes = getStatusBarColor();
            // The default getStatusBarColor returns getTitleBarColor, so -1 only arrives from an
            // override.
            int color = getResources().getColor(colorRes == -1 ? getTitleBarColor() : colorRes);
            window.setStatusBarColor(color);
            // A light status bar gets dark icons so they stay visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (isLightStatusBar() || isLight(color))) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        // All flag changes are written in this single call at the end.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * For screens with a head of their own: the built bar goes, and the status bar takes the
     * head's colour (getTitleBarColor) unless the screen asks for a transparent one.
     */
    private void tintStatusBarForOwnHead() {
        // A built bar is hidden rather than removed, so titleBar and the head fields still point
        // at it.
        if (builtBar != null) {
            builtBar.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (isTranslucentStatus() || isStatusBarTranslucent() || isStatusBarTransparent() || isImmersive()) {
            applyStatusBar();
        } else {
            // The head colour is used here even when getStatusBarColor is overridden.
            int color = getResources().getColor(getTitleBarColor());
            getWindow().setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLight(color)) {
                View decor = getWindow().getDecorView();
                // The light flag is only ever added here; a dark colour leaves whatever flags
                // applyStatusBar wrote.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    private static boolean isLight(int color) {
        // A fully transparent colour is never light. Pure white (1.0) is light, and pure red
        // (about 0.21) is not.
        return Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** A screen drawn under a translucent status bar (Index, Wi-Fi sign) brings its own head. */
    private boolean wantsTitleBar() {
        // Every hook must allow the bar, so any single override that returns false removes it.
        return hasTitleBar() && showTitleBar() && shouldShowTitleBar() && isTitleBarVisible()
                && hasDefaultHeader() && !isHideTitleBar() && !useCustomHead() && !isTranslucentStatus();
    }

    // ---------------------------------------------------------------- hooks a screen overrides

    /** Layout of the screen; 0 means getLayoutResId is used. */
    public int getLayoutId() {
        return 0;
    }

    /**
     * When both this and getLayoutId return 0, the screen gets an empty FrameLayout with the id
     * main_content.
     */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * The five extras hooks receive the same bundle in the order listed in onCreate, and it is
     * never null.
     */
    public void readIntentExtras(Bundle extras) {
    }

    public void readExtras(Bundle extras) {
    }

    public void readArguments(Bundle extras) {
    }

    public void parseExtras(Bundle extras) {
    }

    public void loadExtras(Bundle extras) {
    }

    public void beforeInitView(Bundle savedInstanceState) {
    }

    /**
     * The seven view and data hooks run in the order declared here, after the content, the head
     * fields and the status bar are set up.
     */
    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** Runs last in onCreate, after the data hooks. */
    public void onPostCreate() {
    }

    /** Runs at the end of every onResume. */
    public void afterResume() {
    }

    /** Whether the built head bar is wanted (each name is one more way to say no). */
    public boolean hasTitleBar() {
        return true;
    }

    public boolean showTitleBar() {
        return true;
    }

    public boolean shouldShowTitleBar() {
        return true;
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    public boolean hasDefaultHeader() {
        return true;
    }

    public boolean isHideTitleBar() {
        return false;
    }

    public boolean useCustomHead() {
        return false;
    }

    /** Whether the head shows its back view. */
    public boolean allowsBack() {
        return true;
    }

    /** Takes a click on the head's back view; false lets it act as a back press. */
    public boolean onHomePressed() {
        return false;
    }

    /** Colour resource of the built head bar. */
    public int getTitleBarColor() {
        // This is a colour resource id. The built bar, the default status bar and
        // tintStatusBarForOwnHead all resolve it.
        return R.color.app_theme;
    }

    /** Colour resource of the status bar; by default that of the head bar. */
    public int getStatusBarColor() {
        return getTitleBarColor();
    }

    /** Colour resource of the window content behind the layout; 0 keeps the layout's own. */
    public int getBgColor() {
        return 0;
    }

    /**
     * Any of these four makes the status bar transparent with content drawn under it.
     * isTranslucentStatus alone also removes the built bar through wantsTitleBar.
     */
    public boolean isTranslucentStatus() {
        return false;
    }

    public boolean isStatusBarTranslucent() {
        return false;
    }

    public boolean isStatusBarTransparent() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    /**
     * On Android M and later this forces dark status bar icons, whatever the colour.
     */
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * When true, rootView gets fitsSystemWindows, so its content is padded out of the system bars.
     */
    public boolean shouldFitSystemWindows() {
        return false;
    }

    /** Whether a swipe from the edge may close the screen; the base has no such gesture. */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    /** Whether the screen checks its runtime permissions itself on start. */
    public boolean isPermissionCheckEnabled() {
        return false;
    }

    // ---------------------------------------------------------------- head bar

    /** The head bar, or the content when there is none. */
    public View getHeadView() {
        // Both fields are null until setupContentView has run in onCreate.
        return titleBar != null ? titleBar : rootView;
    }

    /** The content view set by onCreate. */
    public View getRootView() {
        return rootView;
    }

    /**
     * This does nothing when the window has no base_head_title TextView. The aliases below all
     * come here.
     */
    public void setHeadTitle(String title) {
        if (headTitleView != null) {
            headTitleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setHeadTitle(title);
    }

    public void setHeaderTitle(String title) {
        setHeadTitle(title);
    }

    public void setToolbarTitle(String title) {
        setHeadTitle(title);
    }

    public void setPageTitle(String title) {
        setHeadTitle(title);
    }

    public void setActionBarTitle(String title) {
        setHeadTitle(title);
    }

    public void hideTitleBar() {
        // titleBar is the parent of the head views, so this hides the whole group that holds them.
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void hideLeftButton() {
        // Hiding headBackView also hides baseHeadBack and backView, because they are the same
        // view.
        if (headBackView != null) {
            headBackView.setVisibility(View.GONE);
        }
    }

    public void setHeadSureText(String text) {
        if (headSureView != null) {
            headSureView.setText(text);
            // The sure view may start hidden in the layout, so setting its text also shows it.
            headSureView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String text) {
        setHeadSureText(text);
    }

    public void setRightButtonText(String text) {
        setHeadSureText(text);
    }

    public void setHeadRightIcon(int drawableRes) {
        if (headSureView != null) {
            // The drawable goes on the left. 0 clears it but leaves the view's visibility as it
            // was.
            headSureView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            if (drawableRes != 0) {
                headSureView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (headSureView != null) {
            // This does nothing when the head has no sure TextView. The four aliases below all
            // come here.
            headSureView.setOnClickListener(listener);
        }
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void setHeadRightClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void setHeadRightListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    /**
     * Called by screens that draw their own head (in the layout, or in the fragments they host):
     * no built bar, and the status bar takes the head's colour. Each name is the same step.
     */
    public void initWindow() {
        // Hooks run after onCreate's applyStatusBar, so a call from one of them overrides that
        // colouring.
        tintStatusBarForOwnHead();
    }

    public void initStatusBar() {
        tintStatusBarForOwnHead();
    }

    public void setupStatusBar() {
        tintStatusBarForOwnHead();
    }

    public void setStatusBar() {
        tintStatusBarForOwnHead();
    }

    public void initHeader() {
        tintStatusBarForOwnHead();
    }

    public void initTitleBar() {
        tintStatusBarForOwnHead();
    }

    public void initToolbar() {
        tintStatusBarForOwnHead();
    }

    public void initActionBar() {
        tintStatusBarForOwnHead();
    }

    public void setupHeadView() {
        tintStatusBarForOwnHead();
    }

    // ---------------------------------------------------------------- loading and update

    /** Shows a modal loading indicator until hideLoading. */
    public void showLoading() {
        // A finishing activity gets no dialog, which would otherwise outlive its window.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getResources().getString(R.string.common_label_loading));
            // Back can dismiss the dialog, and a later hideLoading then finds it not showing and
            // does nothing.
            loadingDialog.setCancelable(true);
        }
        // Repeated calls reuse the one dialog, so overlapping loads never stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // This does nothing before the first showLoading or when the dialog is already gone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Marks an update as pending before the version check is sent. The check's "up to date" answer
     * clears the mark again, so it stays only while the server offers a newer version; Settings
     * shows it as a red dot.
     */
    public void requestAppVersionUpdate() {
        SharedPrefs.put(this, PreferencesConstant.isNeedUpdateKey, Boolean.TRUE);
    }
}
