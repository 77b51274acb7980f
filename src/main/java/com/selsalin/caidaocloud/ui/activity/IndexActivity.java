/*
 * Hosts the main screen as a bottom tab bar whose tabs come from MenuHelper's menu list, or four
 * fixed tabs when that list is null or empty, and swaps fragments tagged by menu id into the
 * content area as tabs are picked. initData builds the bar, selects the tab named by the launch
 * intent, starts the version check and notice requests, logs into the chat client and registers
 * broadcast receivers, which onDestroy unregisters. onNewIntent reselects the tab and can move the
 * policy pager to a policy type. onResume refreshes the chat badge and the policy unread count,
 * and the update dialog downloads an APK into the cache directory and launches the installer.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.IndexMenu;
import com.selsalin.caidaocloud.enity.TipsDataModel;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.common.ApiRequester;
import com.selsalin.caidaocloud.im.connection.ConnectionCallback;
import com.selsalin.caidaocloud.im.connection.ConnectionListener;
import com.selsalin.caidaocloud.im.fragment.ConversationListFragment;
import com.selsalin.caidaocloud.network.api.CommonApi;
import com.selsalin.caidaocloud.network.api.PolicyApi;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.network.request.IntegerCodeParser;
import com.selsalin.caidaocloud.network.request.JsonObjectHandler;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.network.request.TipsDataHandler;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.fragment.IndexFragment;
import com.selsalin.caidaocloud.ui.fragment.PolicyListFragment;
import com.selsalin.caidaocloud.ui.fragment.PolicyModuleFragment;
import com.selsalin.caidaocloud.ui.fragment.PolicyPagerAdapter;
import com.selsalin.caidaocloud.ui.fragment.me.MyFragment;
import com.selsalin.caidaocloud.ui.view.CheckVersionDialog;
import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.BottomIndicator;
import com.selsalin.caidaocloud.widget.SnackbarCallback;
import com.selsalin.caidaocloud.widget.SnackbarManager;
import com.selsalin.caidaocloud.widget.SnackbarRecord;
import com.selsalin.caidaocloud.widget.TSnackbar;
import com.selsalin.caidaocloud.widget.TipsDialog;
import com.renvitix.ad.base.common.AppInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.controller.EaseUI;
import com.lidroid.xutils.http.HttpHandler;
import com.qingyue.cloud.R;

import java.io.File;
import java.util.List;

/**
 * Receives chat connection events through ConnectionCallback, and each event handler posts its
 * work to the UI thread.
 */
public class IndexActivity extends BaseActivity implements ConnectionCallback {

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    //广播变化,供即时通讯模块使用
    private BroadcastReceiver imMessageReceiver;

    //广播检测本地设置改变
    private BroadcastReceiver localChangeReceiver = new LocaleChangeReceiver(this);
    /**
     * Created once by addImConnectionListener and kept, so that onDestroy removes the same
     * instance from EMClient that was added.
     */
    ConnectionListener imConnectionListener;

    /**
     * Assigned in initData, so onNewIntent, onResume and refreshImBadge depend on initData having
     * run first.
     */
    BottomIndicator bottomIndicator;

    private String tabIndex;
    /**
     * Time of the last back press that showed the exit toast. It is zero until the first press, so
     * a first press can never count as the second of a pair.
     */
    private long lastBackPressTime;

    /**
     * The file name carries the installed versionCode, so versionCode 42 gives <cache
     * dir>/caidao_42.apk. The download, the validity check in showUpdateDialog and deleteApk all
     * use this one path.
     */
    final String getApkPath() {
        int versionCode = AppInfo.getPackageInfo(this).versionCode;
        return getCacheDir().getAbsolutePath() + "/caidao_" + versionCode + ".apk";
    }

    /**
     * Handle returned by ApiRequester.download, replaced on each downloadApk call.
     */
    HttpHandler<File> apkDownloadHandler;

    /**
     * Builds an intent that opens this activity on the tab with the given menu id, which initData
     * and onNewIntent read back from the same extra key.
     */
    public static Intent newTabIntent(Context context, String tab) {
        Intent i = new Intent();
        i.setClass(context, IndexActivity.class);
        i.putExtra("BUNDLE_KEY_TAB_INDEX", tab);
        return i;
    }

    /**
     * Adds a policy id and type to the tab intent. onNewIntent uses them only when the tab is
     * 2020003 and both are non-empty, and it parses the type as an integer.
     */
    public static Intent newPolicyIntent(Context context, String tab, String type, String policyId) {
        Intent i = new Intent();
        i.setClass(context, IndexActivity.class);
        i.putExtra("BUNDLE_KEY_TAB_INDEX", tab);
        i.putExtra("BUNDLE_KEY_POLICY_ID", policyId);
        i.putExtra("BUNDLE_KEY_POLICY_TYPE", type);
        return i;
    }

    /**
     * Returns the position of the id in MenuHelper's list, or -1 when the list is null or the id
     * is absent. A null menuId also gives -1, because equals is called on each item's id. Callers
     * turn -1 into tab 0.
     */
    int findMenuIndex(String menuId) {
        List<IndexMenu> indexMenu = MenuHelper.getAllMenus(this);
        if (indexMenu != null) {
            for (IndexMenu m : indexMenu) {
                if (m.getId().equals(menuId))
                    return indexMenu.indexOf(m);
            }
        }
        return -1;
    }

    private static void onTabReselected(int position) {

    }

    /**
     * Fragments are tagged with their menu id, so switching back to a tab reuses the instance
     * already in the fragment manager. The position indexes the same list that initData built the
     * tab bar from, or the fallback id order when that list is null or empty.
     */
    private void switchTab(List indexMenu, int position) {
        // Without a menu list, the position indexes the fixed id order that matches initData's
        // fallback titles and icons, so position 2 gives 2020003.
        String menuId = (indexMenu == null || indexMenu.isEmpty())
                ? new String[]{"2020001", "2020002", "2020003", "2020004"}[position]
                : ((IndexMenu) indexMenu.get(position)).getId();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(menuId);
        // A fragment is built only when none carries this tag. Ids 2020001 to 2020004 map to
        // IndexFragment, ConversationListFragment, PolicyModuleFragment and MyFragment. Any other
        // id leaves it null, and the switch is then skipped.
        if (fragment == null) {
            if (menuId.equals("2020001")){
                fragment =  new IndexFragment();
            }else if(menuId.equals("2020002")){
                fragment = new ConversationListFragment();
            }else if(menuId.equals("2020003")){
                fragment =   new PolicyModuleFragment();
            }else if(menuId.equals("2020004")){
                fragment = new MyFragment();
            }
        }
        if (fragment == null) {
            return;
        }
        String fragTag = menuId;
        FragmentManager fMgr = this.getSupportFragmentManager();
        // Runs earlier pending commits first, so isAdded and getFragments reflect every fragment
        // already added before this transaction hides them.
        fMgr.executePendingTransactions();
        FragmentTransaction fTran = fMgr.beginTransaction();
        if (!fragment.isAdded()) {
            fTran.add(R.id.index_Content, fragment, fragTag);
        }
        // Hides each fragment already held by the manager. The show call that follows in the same
        // transaction leaves only the target fragment visible.
        List<Fragment> fragmentList = fMgr.getFragments();
        for (Fragment existFrag : fragmentList) {
            fTran.hide(existFrag);
        }
        fTran.show(fragment);
        fTran.commit();
    }

    /**
     * Shows the notice model as a dialog fragment under a fixed tag.
     */
    void showTipDataDialog(TipsDataModel model) {
        TipsDialog.newInstance(model).show(getSupportFragmentManager(), "showTipDataDialog");
    }

    void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, "com.selsalin.caidaocloud.fileprovider", file)
                : Uri.fromFile(file);
        // new task plus read/write uri permission grants
        intent.addFlags(268435459);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Saves the download to the versioned cache path. ApkDownloadCallback is given the dialog so
     * that it can work with the dialog while the download runs.
     */
    void downloadApk(String downloadUrl, CheckVersionDialog dialog) {
        apkDownloadHandler = ApiRequester.download(downloadUrl, getApkPath(), new ApkDownloadCallback(this, dialog));
    }

    /**
     * Builds the update prompt. When a valid APK for the running version already sits at
     * getApkPath, isForced is set. VersionUpdateListener gets the url, the dialog and the cancel
     * flag to act on the user's choice.
     */
    void showUpdateDialog(String downloadUrl, boolean cancelable) {
        CheckVersionDialog dialog = new CheckVersionDialog(this, cancelable);
        dialog.setTitle(getString(R.string.common_label_update_tip));
        dialog.setTitleVisible(true);
        dialog.dialogType = 1;
        dialog.setCancelable(cancelable);
        if (FileUtil.isValidApk(this, getApkPath())) {
            dialog.isForced = true;
        }
        dialog.listener = new VersionUpdateListener(this, downloadUrl, dialog, cancelable);
        dialog.show();
    }

    /**
     * Gives a title for each menu entry by id, in list order, or null when there is no menu list.
     * An id other than the four known ones leaves a null title at its index.
     */
    String[] getTabTitles() {
        List<IndexMenu> indexMenu = MenuHelper.getAllMenus(this);
        if (indexMenu != null && indexMenu.size() > 0) {
            String[] text = new String[indexMenu.size()];
            for (IndexMenu m : indexMenu) {
                int index = indexMenu.indexOf(m);
                if (m.getId().equals("2020001")) {
                    text[index] = getResources().getString(R.string.bench_label_title);
                } else if (m.getId().equals("2020002")) {
                    text[index] = getResources().getString(R.string.im_label_title);
                } else if (m.getId().equals("2020003")) {
                    text[index] = getResources().getString(R.string.policy_label_title);
                } else if (m.getId().equals("2020004")) {
                    text[index] = getResources().getString(R.string.my_label_title);
                }
            }
            return text;
        }
        return null;
    }

    /**
     * Passes a new TSnackbar to the shared SnackbarManager while holding its lock. If the
     * snackbar's record is current, its timeout restarts. Otherwise it becomes the queued record
     * and is shown at once, unless the current record must be dismissed first.
     */
    void showSnackbar(String message) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message);
        SnackbarManager manager = SnackbarManager.getInstance();
        int duration = snackbar.duration;
        SnackbarCallback callback = snackbar.record;
        synchronized (manager.lock) {
            if (manager.isCurrent(callback)) {
                // already showing: take the new duration and restart its timeout
                manager.current.duration = duration;
                manager.handler.removeCallbacksAndMessages(manager.current);
                manager.scheduleTimeout(manager.current);
                return;
            }
            if (manager.isNext(callback)) {
                manager.next.duration = duration;
            } else {
                manager.next = new SnackbarRecord(duration, callback);
            }
            // the next one is shown once the current one has been dismissed
            if (manager.current != null && SnackbarManager.notifyDismissed(manager.current, 4)) {
                return;
            }
            // Reached when nothing is showing or notifyDismissed returned false, so the queued
            // record is shown right away.
            manager.current = null;
            manager.showNext();
        }
    }

    /**
     * Loads the main menu, and IndexUserInfoCallback handles the reply.
     */
    void requestAccount() {
        new LoginApiService(this).loadMainMenu(new IndexUserInfoCallback(this));
    }

    void addImConnectionListener() {
        if (imConnectionListener == null) {
            imConnectionListener = new ConnectionListener(this);
        }
        EMClient.getInstance().addConnectionListener(imConnectionListener);
    }

    /**
     * Updates the badge on the chat tab only when menu 2020002 exists. The badge position comes
     * from findMenuIndex.
     */
    void refreshImBadge() {
        if (hasMenu("2020002")) {
            int currentTab = findMenuIndex("2020002");
            bottomIndicator.postInvalidate();
            bottomIndicator.setBadgeCount(currentTab, getUnreadImCount());
        }
    }

    /**
     * Removes the cached APK for the running version. Any exception is only logged, so the caller
     * goes on either way.
     */
    void deleteApk() {
        try {
            File file = new File(getApkPath());
            if (FileUtil.fileExists(file)) {
                FileUtil.deleteRecursively(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages in chat rooms are left out of the badge. For example, 12 unread in total with 5 of
     * them in chat rooms gives 7.
     */
    static int getUnreadImCount() {
        int unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int chatRoomUnreadMsgCount = 0;
        for(EMConversation conversation:EMClient.getInstance().chatManager().getAllConversations().values()){
            if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatRoomUnreadMsgCount+=conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal-chatRoomUnreadMsgCount;
    }


    /**
     * True when MenuHelper's list holds the id, and false for a null list. initData, onResume,
     * onNewIntent and refreshImBadge gate the chat and policy work on this.
     */
    final boolean hasMenu(String menuId) {
        List<IndexMenu> indexMenu = MenuHelper.getAllMenus(this);
        if (indexMenu != null) {
            for (IndexMenu m : indexMenu) {
                if (m.getId().equals(menuId))
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onDisconnected(int error) {
        // Posts EmptyTask with the error code to the UI thread, so the task runs on the main
        // thread whichever thread the callback came from.
        runOnUiThread(new EmptyTask(this, error));
    }

    @Override
    public final void onConnected() {
        // Posts LoginSuccessToast to the UI thread in the same way.
        runOnUiThread(new LoginSuccessToast(this));
    }

    /**
     * Builds the tab bar, selects the starting tab, then starts the version check, the chat login
     * and receiver (only with the chat menu), the notice request and the locale receiver, in that
     * order.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        initTitleBar();
        bottomIndicator = (BottomIndicator) findViewById(R.id.index_bottom);
        List<IndexMenu> indexMenu = MenuHelper.getAllMenus(this);
        int[] resId;
        String[] text;

        // The arrays are sized to the menu list and filled at each entry's own index by its id.
        // The fallback uses the four fixed tabs in the same id order that switchTab uses.
        if (indexMenu != null && indexMenu.size() > 0) {
            text = new String[indexMenu.size()];
            resId = new int[indexMenu.size()];

            for (IndexMenu m : indexMenu){
                int index = indexMenu.indexOf(m);
                if (m.getId().equals("2020001")){
                    text[index] = getResources().getString(R.string.bench_label_title);
                    resId[index] = R.drawable.selector_index_work;
                }else if (m.getId().equals("2020002")){
                    text[index] = getResources().getString(R.string.im_label_title);
                    resId[index] = R.drawable.selector_index_notice;
                }else if (m.getId().equals("2020003")){
                    text[index] = getResources().getString(R.string.policy_label_title);
                    resId[index] = R.drawable.selector_index_policy;
                }else if (m.getId().equals("2020004")){
                    text[index] = getResources().getString(R.string.my_label_title);
                    resId[index] = R.drawable.selector_index_me;
                }
            }
        } else {
            resId = new int[]{
                    R.drawable.selector_index_work,
                    R.drawable.selector_index_notice,
                    R.drawable.selector_index_policy,
                    R.drawable.selector_index_me,
            };
            text = new String[]{
                    getResources().getString(R.string.bench_label_title),
                    getResources().getString(R.string.im_label_title),
                    getResources().getString(R.string.policy_label_title),
                    getResources().getString(R.string.my_label_title)
            };
        }
        bottomIndicator.setStringAndDrawableSource(text, resId);
        // switchTab gets the same list that built the bar, so a position picks the fragment whose
        // title and icon sit at that position.
        bottomIndicator.setSelectorListener(position -> switchTab(indexMenu, position));

        bottomIndicator.setReselectListener(position -> onTabReselected(position));

        // A missing or unknown tab id makes findMenuIndex return -1, and the first tab is
        // selected. With no menu list this is always the case.
        tabIndex = getIntent().getStringExtra("BUNDLE_KEY_TAB_INDEX");
        int currentTab = findMenuIndex(tabIndex);
        bottomIndicator.setCurrentTabView(currentTab == -1 ? 0 : currentTab);
        requestAppVersionUpdate();
        CommonClient commonClient = new CommonClient(this);
        String currentVersionName = AppInfo.getPackageInfo(this).versionName;
        // Sends the installed versionName to the server. UpdateCheckHandler receives the JSON
        // reply through JsonObjectHandler.
        UpdateCheckHandler callback = new UpdateCheckHandler(this);
        ((CommonApi) commonClient.getApi()).checkVersion(2, currentVersionName)
                .enqueue(new JsonObjectHandler(commonClient, callback));
        // The chat login and the message receiver exist only when menu 2020002 is present. The
        // login is skipped unless a user is stored and both chat credentials are non-empty.
        if (hasMenu("2020002")){
            UserModel userModel = UserUtils.getCurrentUser(this);
            if (userModel != null && !TextUtils.isEmpty(userModel.getImUser()) && !TextUtils.isEmpty(userModel.getImWord())) {
                EMClient.getInstance().login(userModel.getImUser(),userModel.getImWord(),new ImLoginListener(this));
            }
            // RefreshReceiver handles ACTION_IM_MESSAGE_UPDATE broadcasts. The field is non-null
            // only when it was registered here, which onDestroy relies on.
            imMessageReceiver = new RefreshReceiver(this);
            registerReceiver(imMessageReceiver, new IntentFilter("ACTION_IM_MESSAGE_UPDATE"));
        }


        // Requests the common notice. TipsDataHandler passes the parsed result to
        // TipsDataCallback.
        CommonClient tipsRequest = new CommonClient(this);
        TipsDataCallback tipsCallback = new TipsDataCallback(this);
        ((CommonApi) tipsRequest.getApi()).getCommonNotice().enqueue(new TipsDataHandler(tipsRequest, tipsCallback));

        // LOCAL_CHANGE_ACTION broadcasts go to localChangeReceiver, which is created with the
        // activity and unregistered in onDestroy.
        IntentFilter tipsFilter = new IntentFilter();
        tipsFilter.addAction("LOCAL_CHANGE_ACTION");
        registerReceiver(localChangeReceiver,tipsFilter);

    }

    @Override
    public final boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_index_new;
    }

    @Override
    public final void onPostCreate() {
        super.onPostCreate();
    }

    @Override
    public final void afterResume() {
        super.afterResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to every fragment the manager holds, including hidden tabs, so a
        // request started by a fragment through the activity still reaches it.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment f : fragmentList) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is caught and logged here.
        try {
            if (imConnectionListener != null) {
                EMClient.getInstance().removeConnectionListener(imConnectionListener);
            }
            if (imMessageReceiver != null) {
                unregisterReceiver(imMessageReceiver);
            }
            if (localChangeReceiver != null) {
                unregisterReceiver(localChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is always consumed here. A second press within 2000 ms of the recorded press moves
        // the task to the background instead of finishing it. Otherwise the time is recorded and a
        // hint toast shows. For example, presses at 10000 and 11500 ms send the task back, while
        // presses at 10000 and 12500 ms only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long timeInMillis = System.currentTimeMillis();
            if ((timeInMillis - lastBackPressTime) <= 2000) {
                moveTaskToBack(true);
            } else {
                lastBackPressTime = timeInMillis;
                ToastUtils.show(getResources().getString(R.string.common_click_exit_system));
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras instead of the launch
        // intent.
        setIntent(intent);
        tabIndex = getIntent().getStringExtra("BUNDLE_KEY_TAB_INDEX");
        int currentTab = findMenuIndex(tabIndex);
        bottomIndicator.setCurrentTabView(currentTab == -1 ? 0 : currentTab);
        // Moving to a policy type needs the policy tab, both extras and an existing fragment
        // tagged 2020003. Otherwise only the tab changes.
        if ("2020003".equals(tabIndex) && hasMenu("2020003")) {
            String pId = getIntent().getStringExtra("BUNDLE_KEY_POLICY_ID");
            String pType = getIntent().getStringExtra("BUNDLE_KEY_POLICY_TYPE");
            if (!TextUtils.isEmpty(pId) && !TextUtils.isEmpty(pType)) {
                int position = -1;
                PolicyModuleFragment moduleFragment = (PolicyModuleFragment) getSupportFragmentManager()
                        .findFragmentByTag("2020003");
                if (moduleFragment != null) {
                    try {
                        // A non-numeric type throws NumberFormatException, which is logged, and
                        // the pager stays where it was.
                        int policyType = Integer.parseInt(pType);
                        PolicyPagerAdapter adapter = moduleFragment.pagerAdapter;
                        if (adapter.dictItems != null && adapter.dictItems.size() > 0) {
                            for (int i = 0; i < adapter.dictItems.size(); i++) {
                                if (adapter.dictItems.get(i).getDict_id() == policyType) {
                                    // Pager pages sit one place after the dictItems indexes, so a
                                    // type matching dictItems[2] selects page 3.
                                    position = i + 1;
                                    break;
                                }
                            }
                        }

                        // Keeps the selection inside the adapter's page count and skips it when no
                        // dictionary item matched.
                        if (position != -1 && position < moduleFragment.pagerAdapter.getCount()) {
                            moduleFragment.viewPager.setCurrentItem(position);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Created on the first resume that has the policy menu, and reused for later unread-count
     * requests.
     */
    private PolicyRepository policyRequest;

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, resets the EaseUI notifier and refreshes the chat tab badge.
        if (hasMenu("2020002")){
            int currentTab = findMenuIndex("2020002");
            EaseUI.getInstance().getNotifier().reset();
            bottomIndicator.setBadgeCount(currentTab, getUnreadImCount());
        }
        if (hasMenu("2020003")){
            if (policyRequest == null) {
                policyRequest = new PolicyRepository(this);
            }
            // IntegerCodeParser parses the policy unread count reply and passes it to
            // UnreadCountCallback.
            UnreadCountCallback callback = new UnreadCountCallback(this);
            ((PolicyApi) policyRequest.getApi()).getPolicyUnReadCount()
                    .enqueue(new IntegerCodeParser(policyRequest, callback));
        }
    }
}
