/*
 * Drives the sign-in screen. It restores remembered credentials and a history of accounts into the
 * inputs, and keeps the login button enabled only while both fields hold non-blank text. On login
 * it stores the typed credentials in savedAccount and savedPassword, then asks LoginApiService for
 * a login URL. The static helpers startLogin and doLoginAction take the activity as a parameter,
 * so other classes in this package can carry out the later steps. After success, doLoginAction
 * persists the credentials and the full response, then issues the menu and employee requests.
 * Pressing back also logs the application out.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.ui.fragment.RegisterWindowFragment;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.selsalin.caidaocloud.widget.BetterSpinner;
import com.renvitix.ad.base.common.SharedPrefs;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.Locale;

/**
 * 登录模块Activity
 *
 */

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private ImageLoader imageLoader;
    /**
     * This field and savedPassword hold the credentials read from preferences in initViews or
     * typed at the login click; startLogin sends them and doLoginAction persists them.
     */
    String savedAccount;
    String savedPassword;
    /**
     * Parsed list of previously used accounts; stays null when no history is stored or parsing
     * fails.
     */
    JSONArray accountHistory;
    String tabIndex;
    private ImageButton clearButton;
    EditText accountInput;
    private EditText passwordInput;
    private TextView findPasswordLink;
    private TextView registerLink;
    private Button loginButton;  // 登录
    BetterSpinner accountSpinner;
    TextView hintView;
    private ImageView appIconView;  //App图标

    //SharePreference
    private String rememberKey = "remember";
    /**
     * Read once in initViews; when true, the stored credentials are filled into the inputs. The
     * login click writes true under rememberKey before any request is sent, so it is set even if
     * that login attempt later fails.
     */
    private boolean rememberPassword;

    /**
     * Created on the first showRegisterGuide call and reused afterwards; it is a separate instance
     * from registerWindow, which the register link builds.
     */
    RegisterWindowFragment registerGuide;
    /**
     * Replaced with a new instance on every login click; doLoginAction builds one only if it is
     * still null.
     */
    LoginApiService loginClient;

    //RegisterDialog
    private RegisterWindowFragment registerWindow;

    /**
     * The tab index travels as the BUNDLE_KEY_TAB_INDEX extra and is read back into the tabIndex
     * field in initViews.
     */
    public static Intent createIntent(Context context, String tabIndex) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_TAB_INDEX", tabIndex);
        return intent;
    }

    // 登录成功后保存账号和登录信息，并继续加载后续数据
    static void doLoginAction(LoginActivity activity, JSONObject object) {
        LogUtils.e("doLoginAction");
        // Empty values are skipped, so a blank field never overwrites a stored account or
        // password.
        if (!TextUtils.isEmpty(activity.savedAccount)) {
            SharedPrefs.put(activity, PreferencesConstant.accountKey, activity.savedAccount);
        }
        if (!TextUtils.isEmpty(activity.savedPassword)) {
            SharedPrefs.put(activity, PreferencesConstant.pwdKey, activity.savedPassword);
        }
        // The whole response is kept as JSON under loginedResponseKey; MyRecordActivity.readToken
        // later reads token_id from this same entry.
        SharedPrefs.put(activity, PreferencesConstant.loginedResponseKey, JSON.toJSONString(object));
        String gesture = object.getString("gesture");
        PatternPreferences.saveGesture(activity.getApplicationContext(), gesture);
        String hxAccount = object.getString("hxUserAccount");
        String hxPassword = object.getString("hxUserPasswd");
        String indexMenu = object.getString("indexMenu");
        // The containsKey check makes a missing isAppMark count as false instead of unboxing a
        // null Boolean.
        boolean isAppMark = object.containsKey("isAppMark") && object.getBoolean("isAppMark");
        MenuHelper.saveIndexMenu(activity, indexMenu);
        MenuHelper.saveAppMark(activity, isAppMark);
        // Covers a call that arrives without a prior login click having built the client.
        if (activity.loginClient == null) {
            activity.loginClient = new LoginApiService(activity);
        }
        // The menu and employee requests are started back to back without waiting for each other;
        // the hx account and password go only to the employee callback, together with the response
        // object.
        activity.loginClient.loadMainMenu(new LoginResultCallback(activity));
        activity.loginClient.loadUserEmp(new LoginUserCallback(activity, object, hxAccount, hxPassword));
    }

    /**
     * Builds the guide fragment lazily and shows it under the tag show_register_guide.
     */
    static void showRegisterGuide(LoginActivity activity) {
        if (activity.registerGuide == null) {
            activity.registerGuide = RegisterWindowFragment.newInstance();
        }
        activity.registerGuide.show(activity.getSupportFragmentManager(), "show_register_guide");
    }

    /**
     * Precondition: loginClient must be non-null, which the login click ensures before calling
     * loadLoginUrl. onCreate is called on the client before loginAsync submits the stored account
     * and password.
     */
    static void startLogin(LoginActivity activity) {
        activity.loginClient.onCreate();
        activity.loginClient.loginAsync(activity.savedAccount, activity.savedPassword, new LoginResponseCallback(activity));
    }

    /**
     * Sets a bundled placeholder icon first, then loads the logo path saved under
     * SHARE_PREFERENCE_KEY_LOG, appended to ApiServiceFactory.baseUrl. The placeholder stays
     * visible while loading and on failure. Any exception is printed and swallowed, so a broken
     * icon never stops initViews.
     */
    final void loadAppIcon() {
        try {
            String logoStr = SharedPrefs.getString(this, "SHARE_PREFERENCE_KEY_LOG", null);
            ImageOptions imageOptions = new ImageOptions(this);
            //先判断系统语言
            String language = getResources().getConfiguration().locale.getLanguage();
            if (language.equals(Locale.CHINESE.getLanguage())) { //中文
                appIconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_qinyue));
                imageOptions.showImageOnLoading(R.drawable.icon_qinyue);
                imageOptions.showImageOnFail(R.drawable.icon_qinyue);
            } else { //其他语言
                appIconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_qinyue));
                imageOptions.showImageOnLoading(R.drawable.icon_qinyue);
                imageOptions.showImageOnFail(R.drawable.icon_qinyue);
            }
            imageOptions.setIsAllCacheMode(true); //缓存
            //加载图片
            if (imageLoader == null) imageLoader = ImageLoader.getInstance(this);
            imageLoader.with(this).loadImage(ApiServiceFactory.baseUrl + logoStr, appIconView,  imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面View和数据
     *
     */
    @Override
    public final void initViews(Bundle savedInstance) {
        // Read from the extra written by createIntent; null when the activity is started without
        // that extra.
        tabIndex= getIntent().getStringExtra("BUNDLE_KEY_TAB_INDEX");
        initStatusBar();
        // 清空按钮
        clearButton = (ImageButton) findViewById(R.id.login_editText_clear);
        // 账号输入框
        accountInput = (EditText) findViewById(R.id.login_editText_account);
        // 密码输入框
        passwordInput = (EditText) findViewById(R.id.login_editText_password);
        // 忘记密码
        findPasswordLink = (TextView) findViewById(R.id.login_findPassWord);
        // 快速注册
        registerLink = (TextView) findViewById(R.id.login_registerAccount);
        hintView = (TextView) findViewById(R.id.test_item_height);
        // 登录按钮
        loginButton = (Button) findViewById(R.id.login_submit_loginAction);
        // 账号Spinner
        accountSpinner = (BetterSpinner) findViewById(R.id.login_show_account);
        //App图标
        appIconView = (ImageView)findViewById(R.id.login_app_icon);

        // 获取登录过的账号，显示在下拉框中
        String accountData = SharedPrefs.getString(LoginActivity.this,
                PreferencesConstant.accountDataKey, null);
        try {
            // The stored history is a JSON array of account strings. Each element is cast to
            // String, so malformed JSON or a non-string entry throws; the exception is caught
            // below and the spinner gets no data.
            if (!TextUtils.isEmpty(accountData)) {
                accountHistory = JSON.parseArray(accountData);
                String[] items = new String[accountHistory.size()];
                for (int i = 0; i < accountHistory.size(); i ++) {
                    items[i] = (String) accountHistory.get(i);
                }
                accountSpinner.setAccountData(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载App图标
        loadAppIcon();

        //监听文本框变化
        accountInput.addTextChangedListener(this);
        // Both inputs share afterTextChanged, so editing either one re-evaluates the button and
        // the clear icon.
        passwordInput.addTextChangedListener(this);
        //文本框焦点改变
        accountInput.setOnFocusChangeListener(new LoginFocusListener(this));
        //清空按钮
        clearButton.setOnClickListener(this);
        // 登录
        loginButton.setOnClickListener(this);
        //忘记密码
        findPasswordLink.setOnClickListener(this);
        //快速注册
        registerLink.setOnClickListener(this);

        accountSpinner.setDropClickListener(new InputWatcher(LoginActivity.this));

        /* 下面逻辑主要是为了实现记住密码功能*/
        savedAccount = SharedPrefs.getString(this, PreferencesConstant.accountKey, "");
        savedPassword = SharedPrefs.getString(this, PreferencesConstant.pwdKey, "");
        rememberPassword = SharedPrefs.getBoolean2(this, rememberKey, false);
        // Stored values default to empty strings, so with remember on and nothing stored, both
        // inputs are set empty. Setting the text fires afterTextChanged, which updates the button
        // and clear icon; the cursor is then moved to the end of each non-empty value.
        if(rememberPassword){
            accountInput.setText(savedAccount);
            passwordInput.setText(savedPassword);
            if (!TextUtils.isEmpty(savedAccount)) accountInput.setSelection(savedAccount.length());
            if (!TextUtils.isEmpty(savedPassword)) passwordInput.setSelection(savedPassword.length());
        }
    }

    /**
     * 实现TextWatcher接口的三个方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed values are checked, so whitespace-only input keeps the button disabled; the
        // login click itself checks only the untrimmed text.
        String accountContent = accountInput.getEditableText().toString().trim();
        String passwordContent = passwordInput.getEditableText().toString().trim();
        loginButton.setEnabled(!TextUtils.isEmpty(accountContent)
                && !TextUtils.isEmpty(passwordContent));
        // The clear icon shows only while the account field has non-blank text.
        clearButton.setVisibility(TextUtils.isEmpty(accountContent) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    public final boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    public final boolean isLightStatusBar() {
        return true;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, logout is called on the CommonApplication instance.
        super.onBackPressed();
        CommonApplication commonApplication = CommonApplication.getInstance2();
        commonApplication.logout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_editText_clear:
                // Clears only the account field; the resulting text change hides this button
                // again.
                accountInput.getEditableText().clear();
                break;
            case R.id.login_findPassWord:
                startActivity(FindPassWordActivity.newIntent(LoginActivity.this,
                        FindPassWordActivity.class));
                break;
            case R.id.login_registerAccount:
                // The register window is created once, with a LoginDialogListener, and reused on
                // later taps.
                if (registerWindow == null) {
                    registerWindow = new RegisterWindowFragment();
                    registerWindow.listener =
                            new LoginDialogListener(LoginActivity.this);
                }
                registerWindow.show(LoginActivity.this.getSupportFragmentManager(),
                        "show_register_window");
                break;
            case R.id.login_show_account:
                break;
            //登录
            case R.id.login_submit_loginAction:
                // The raw, untrimmed field text becomes the credentials that startLogin later
                // sends and doLoginAction may persist.
                savedAccount = accountInput.getEditableText().toString();
                savedPassword = passwordInput.getEditableText().toString();
                if (TextUtils.isEmpty(savedAccount) || TextUtils.isEmpty(savedPassword)) {
                    ToastUtils.show(getResources().getString(R.string.login_error_empty));
                    break;
                }
                //记住登录状态
                SharedPrefs.put(this, rememberKey, true);
                // A new client is created for each attempt. showLoading opens before the first
                // request, and loadLoginUrl starts the chain with the account only, handing the
                // activity to LoginConfigCallback.
                loginClient = new LoginApiService(this);
                loginClient.showLoading();
                LogUtils.e(ApiServiceFactory.baseUrl);
                //登录
                loginClient.loadLoginUrl(savedAccount, new LoginConfigCallback(LoginActivity.this));
                break;
        }
    }
}
