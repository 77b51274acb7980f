/*
 * Shows one policy document in a web view, with its title, source, publish time, read count,
 * likes, favourites, attachments and reward-task icons around it. beforeInitView reads the
 * PolicyModel from the intent, and initViews then binds the views, records the read, fetches the
 * like and favourite count, the first 15 likers and the reward tasks, and loads the page. The like
 * and favourite icons change the local model and the views first, then broadcast the change and
 * send the request. Reward tasks are held in integralTasks: showIntegralTasks reveals their icons,
 * and findTaskId turns a task type into the task id the server needs.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.AttachFileAdapter;
import com.selsalin.caidaocloud.adapter.PolicyPointAvatarAdapter;
import com.selsalin.caidaocloud.common.ApiRequester;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.integral.PolicyIntegralTask;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.enity.policy.PolicyPointPerson;
import com.selsalin.caidaocloud.im.activity.ChatActivity;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.api.PolicyApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.IntegerParser;
import com.selsalin.caidaocloud.network.request.PolicyPlainTextParser;
import com.selsalin.caidaocloud.network.request.BalanceRawHandler;
import com.selsalin.caidaocloud.network.request.PolicyPlainTextParserAlt;
import com.selsalin.caidaocloud.network.request.StringParser;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.share.ShareBean;
import com.selsalin.caidaocloud.util.share.ShareHelper;
import com.selsalin.caidaocloud.widget.AdvanceWebActivity;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.google.android.material.appbar.AppBarLayout;
import com.renvitix.ad.base.widget.NoScrollGridView;
import com.lidroid.xutils.http.HttpHandler;
import com.qingyue.cloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PolicyWebActivity extends AdvanceWebActivity implements View.OnClickListener {
    TextView pointLikeCountView;
    ImageView likeTaskIcon;
    ImageView readTaskIcon;
    ImageView shareTaskIcon;
    private ImageView collectIcon;
    TextView collectCountView;
    private TextView policyNameView;
    private TextView policyFromView;
    private RecyclerView pointLikeRecycler;
    private NoScrollGridView attachFileGrid;

    NestedScrollView scrollView;

    //点赞

    LinearLayout pointLikeContent;
    LinearLayout taskContent;
    //附件
    LinearLayout attachFileLayout;
    /**
     * Reward tasks for this policy. Stays null until set, and findTaskId and showIntegralTasks
     * treat null as having no tasks.
     */
    List<PolicyIntegralTask> integralTasks;
    private static final String BUNDLE_KEY_IS_FIRST_READ = "BUNDLE_KEY_IS_FIRST_READ";

    private static final String BUNDLE_KEY_POLICY_MODEL = "BUNDLE_KEY_POLICY_MODEL";
    PolicyModel policy;
    int state;
    /**
     * The viewer as a like-list entry. It is built from the current user on the first like click
     * and reused for later clicks.
     */
    private PolicyPointPerson currentPerson;
    private PolicyRepository policyRequester;
    private IntegralApiService integralRequester;

    /**
     * Full attachment URLs, in the same order as the comma-separated paths in the model.
     */
    ArrayList<String> filePaths;
    private ArrayList<String> fileNames;

    /**
     * Handle of the last attachment download started by openAttachFile.
     */
    HttpHandler<File> downloadHandler;
    PolicyPointAvatarAdapter pointLikeAdapter;
    /**
     * Made once on first use and reused for every later loading spinner.
     */
    ProgressHUD loadingHud;
    /**
     * A new one is built each time a success message is shown.
     */
    ProgressHUD doneHud;

    private TextView publishTimeView;
    private TextView readCountView;
    private ImageView pointLikeIcon;

    private void requestReadTask() {
        // Only runs when a policy is loaded and MenuHelper reports sub-app M10018 enabled. The
        // task list comes back through PolicyListCallback.
        if (policy != null && MenuHelper.isSubAppEnabled(this, "M10018")) {
            integralRequester.loadPolicyIntegralTasks(policy.getPolicyId(), new PolicyListCallback(this));
        }
    }


    @Override
    public final boolean isHardwareLayerEnabled() {
        return false;
    }

    public static Intent createIntent(Context srcContext, PolicyModel policyModel) {
        Intent intent = new Intent();
        intent.setClass(srcContext, PolicyWebActivity.class);
        intent.putExtra(BUNDLE_KEY_POLICY_MODEL, policyModel);
        // Stores the full page URL, base URL plus the policy's relative path, under "__url_".
        intent.putExtra("__url_", ApiServiceFactory.baseUrl + policyModel.getPolicyUrl());
        return intent;
    }

    /**
     * Same as createIntent, but it also sets the first-read flag and stores the page URL under
     * BUNDLE_KEY_ADVANCE_URL.
     */
    public static Intent createFirstReadIntent(Context srcContext, PolicyModel policyModel, boolean isFirstRead) {
        Intent intent = new Intent();
        intent.setClass(srcContext, PolicyWebActivity.class);
        intent.putExtra(BUNDLE_KEY_POLICY_MODEL, policyModel);
        intent.putExtra(BUNDLE_KEY_IS_FIRST_READ, isFirstRead);
        intent.putExtra("BUNDLE_KEY_ADVANCE_URL", ApiServiceFactory.baseUrl + policyModel.getPolicyUrl());
        return intent;
    }

    /**
     * integral_type carries a task id (callers pass findTaskId's result) and is sent as a string
     * with the policy id. task_type is handed to PolicyShareCallback, so the reply can be tied to
     * the task that earned it. Needs policy to be non-null.
     */
    void requestIntegral(int integral_type, String task_type) {
        String policy_id = policy.getPolicyId();
        IntegralApiService requester = integralRequester;
        ((IntegralApi) requester.getApi()).getPolicyIntegral(String.valueOf(integral_type), policy_id)
                .enqueue(new BalanceRawHandler(requester, new PolicyShareCallback(this, task_type)));
    }

    //分享政策
    void sharePolicy() {
        ShareBean bean = new ShareBean();
        bean.setTitle(getResources().getString(R.string.common_label_app));
        // The share text is the current user's name followed by the share-content string.
        bean.setText(UserUtils.getCurrentUser(this).getName() + getResources().getString(R.string.policy_label_share_content));
        bean.setImageData(((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap());
        // Shares the same URL the web view loads.
        bean.setUrl(ApiServiceFactory.baseUrl + policy.getPolicyUrl());
        ShareHelper.share(getApplicationContext(), true, bean, new PolicyShareListener(this), new PolicyContactPickerLauncher(this));
    }

    //附件已缓存则直接打开，否则先下载
    void openAttachFile(String url) {
        String cacheDir = getCacheDir().getAbsolutePath();
        // The cache file name is the URL's last path segment, slash included. For example,
        // ".../upload/a.pdf" gives cacheDir + "/a.pdf", so one file name maps to one cache entry.
        String localPath = cacheDir + (TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/"), url.length()));
        // A file already in the cache opens at once, with no network call.
        if (FileUtil.pathExists(localPath)) {
            FileUtil.openFile(this, localPath);
            return;
        }
        ProgressHUD hud = ProgressHUD.create(this).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE)
                .setMessage(getString(R.string.dl_waiting));
        hud.dimAmount = 0.5f;
        hud.setOnCancelListener(new PolicyWebCancelListener(this));
        if (!hud.isShowing())
            hud.show();
        // The download saves to localPath. PolicyFileDownloadCallback gets the spinner and the
        // path so it can deal with both when the download ends.
        downloadHandler = ApiRequester.download(url, localPath, new PolicyFileDownloadCallback(this, hud, localPath));
    }

    //显示积分任务图标
    void showIntegralTasks() {
        // Tasks with an empty type, or a type other than 1, 2 or 3, are skipped. If two tasks
        // share a type, the later one sets the icon's enabled state.
        if (integralTasks != null && integralTasks.size() != 0) {
            for (int i = 0; i < integralTasks.size(); i++) {
                PolicyIntegralTask task = integralTasks.get(i);
                if (TextUtils.isEmpty(task.getTask_type()))
                    continue;
                switch (task.getTask_type()) {
                    case "1":
                        likeTaskIcon.setVisibility(View.VISIBLE);
                        // The icon's enabled state mirrors the task's can_use flag.
                        // requestLikeTask and requestShareTask check it before sending anything.
                        likeTaskIcon.setEnabled(task.isCan_use());
                        break;
                    case "2":
                        shareTaskIcon.setVisibility(View.VISIBLE);
                        shareTaskIcon.setEnabled(task.isCan_use());
                        break;
                    case "3":
                        readTaskIcon.setVisibility(View.VISIBLE);
                        readTaskIcon.setEnabled(task.isCan_use());
                        int readTaskId = findTaskId("3");
                        if (readTaskIcon.isEnabled() && readTaskId != -1) {
                            // Cancels any pending read-task run first, so calling this again
                            // restarts the 15-second wait instead of queuing a second run.
                            readTaskIcon.removeCallbacks(readTaskRunnable);
                            // The read reward is claimed by readTaskRunnable only after the page
                            // has stayed open for 15000 ms (15 s).
                            readTaskIcon.postDelayed(readTaskRunnable, 15000);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    void requestShareTask() {
        // The request is only sent when the share icon is enabled and a share task exists;
        // otherwise nothing happens and no spinner appears.
        int taskId = findTaskId("2");
        if (shareTaskIcon.isEnabled() && taskId != -1) {
            showProgress(null, false);
            requestIntegral(taskId, "2");
        }
    }

    void requestLikeTask() {
        // The like reward is gated the same way as the share reward, using the like icon's enabled
        // state and task type "1".
        int taskId = findTaskId("1");
        if (likeTaskIcon.isEnabled() && taskId != -1) {
            showProgress(null, false);
            requestIntegral(taskId, "1");
        }
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {

        // All views must be bound before the code below reads the model into them or attaches
        // listeners.
        this.policyFromView = findViewById(R.id.policy_web_from);
        webView = findViewById(R.id.base_module_webview);
        scrollView = findViewById(R.id.policy_web_scrollView);
        progressBar = findViewById(R.id.webView_progressBar);
        this.policyNameView = findViewById(R.id.policy_policyName);
        this.publishTimeView = findViewById(R.id.policy_web_publishTime);
        this.readCountView = findViewById(R.id.policy_web_read_count);
        pointLikeIcon = findViewById(R.id.policy_web_point_like_icon);
        pointLikeCountView = findViewById(R.id.policy_web_point_like_count);
        likeTaskIcon = findViewById(R.id.policy_integral_task_Like);
        readTaskIcon = findViewById(R.id.policy_integral_task_read);
        shareTaskIcon = findViewById(R.id.policy_integral_task_share);
        taskContent = findViewById(R.id.policy_integral_task_content);
        collectCountView = findViewById(R.id.policy_web_collect_count);
        collectIcon = findViewById(R.id.policy_web_collect_icon);
        attachFileGrid = findViewById(R.id.policy_web_attachFile_gridView);
        pointLikeContent = findViewById(R.id.policy_web_pointLikeContent);
        attachFileLayout = findViewById(R.id.policy_web_attachFile);
        pointLikeRecycler = findViewById(R.id.policy_web_pointLike_recycleView);

        // The menu icon appears only when the policy allows sharing. Resource 0 means no icon.
        int iconRes = policy.isShare() ? R.drawable.icon_head_more : 0;
        setHeadRightIcon(iconRes);
        setRightClickListener(new PolicyWebClickListener(this));
        AppBarLayout appBar = findViewById(R.id.policy_app_bar);
        View toolbar = findViewById(R.id.policy_collapsing_layout);
        appBar.addOnOffsetChangedListener(new PolicyWebOffsetListener(this, toolbar));

        // readArguments runs here and again just before loadInitialUrl, so fixTitle is set at both
        // points.
        this.readArguments();
        // Both requesters must exist before any of the calls below use them.
        policyRequester = new PolicyRepository(this);
        integralRequester = new IntegralApiService(this);
        if (policy != null)
            ((PolicyApi) policyRequester.getApi()).savePolicyReadFlag(policy.getPolicyId())
                    .enqueue(new StringParser(policyRequester, new PolicySaveReadCallback(this)));

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setSoundEffectsEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(true);
        if (policy != null) {

            //更新UI
            policyNameView.setText(policy.getPolicyName());
            // The stored time is multiplied by 1000 to get milliseconds. The cast comes first, so
            // the product is computed as a long: 1,600,000,000 seconds becomes 1,600,000,000,000
            // ms with no int overflow.
            publishTimeView.setText(DateUtil.formatChineseDateMinute(((long) policy.getPublishTime() * 1000))); //publish time
            // The favourite and like icons and their count colours start from the model's flags:
            // theme colour when set, grey text otherwise.
            collectIcon.setImageDrawable(getResources().getDrawable(policy.isCollect() ? R.drawable.icon_policy_collect_blue : R.drawable.icon_policy_collect_gray));
            collectCountView.setTextColor(policy.isCollect() ? getResources().getColor(R.color.app_theme) : getResources().getColor(R.color.text_a8));
            pointLikeIcon.setImageDrawable(getResources().getDrawable(policy.isPointLike() ? R.drawable.icon_policy_point_like : R.drawable.icon_policy_point_gray));
            pointLikeCountView.setTextColor(policy.isPointLike() ? getResources().getColor(R.color.app_theme) : getResources().getColor(R.color.text_a8));
            readCountView.setText(String.valueOf(policy.getViewCount()));//readCount
            policyFromView.setText(getResources().getString(R.string.policy_label_from) + " " + policy.getPolicyFrom());
            requestReadTask();

            if (policy != null) {
                ((PolicyApi) policyRequester.getApi()).getPolicyPointCollectCount(policy.getPolicyId())
                        .enqueue(new IntegerParser(policyRequester, new PolicyWebCountCallback(this)));
            }

            if (policy != null) {
                // Loads page 0 of likers with size 15. The like click later caps the list at the
                // same 15.
                policyRequester.loadPolicyPointLikeList(policy.getPolicyId(), 0, 15, new PolicyWebListCallback(this));
            }
            //附件处理
            String filePath = policy.getFilePath();
            String fileName = policy.getFileName();
            if (TextUtils.isEmpty(filePath)) {
                attachFileLayout.setVisibility(View.GONE);
            } else {
                AttachFileAdapter attachFileAdapter = new AttachFileAdapter(this);
                attachFileGrid.setAdapter(attachFileAdapter);
                // toFileUrls splits the paths on commas and adds the base URL to each. The names
                // list can have a different length from the paths.
                filePaths = (ArrayList<String>) toFileUrls(filePath);
                fileNames = (ArrayList<String>) splitFileNames(fileName);
                // With no file names the grid shows 4 columns; with names it shows one column, one
                // attachment per row.
                int itemNum = fileNames.isEmpty() ? 4 : 1;
                attachFileGrid.setNumColumns(itemNum);
                attachFileAdapter.setData(filePaths, fileNames);
                attachFileGrid.setOnItemClickListener(new PolicyWebItemClickListener(this));
            }

        }

        collectIcon.setOnClickListener(this);
        pointLikeIcon.setOnClickListener(this);
        likeTaskIcon.setOnClickListener(this);
        readTaskIcon.setOnClickListener(this);
        shareTaskIcon.setOnClickListener(this);
        // pageHelper is a field of the base web activity.
        pageHelper = new PolicyWebHideListener(this);
        // The global-layout listener runs on every layout pass of the scroll view, not only the
        // first.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new PolicyWebLayoutListener(this));

        // The web view is set up before loadInitialUrl starts loading the page.
        initWebView();
        this.readArguments();
        loadInitialUrl();

    }


    @Override
    public final void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        Intent intent = getIntent();
        // If the model is missing the activity finishes, because the code that follows needs a
        // policy.
        this.policy = (PolicyModel) intent.getSerializableExtra(BUNDLE_KEY_POLICY_MODEL);
        if (policy == null)
            finish();
    }

    /**
     * Returns the task_id of the first task whose type matches, or -1 when the type is empty, the
     * list is null or nothing matches. For example, tasks typed [1, 3] and type "3" return the
     * second task's id, while type "2" returns -1.
     */
    final int findTaskId(String type) {
        if (!TextUtils.isEmpty(type) && this.integralTasks != null)
            for (int i = 0; i < integralTasks.size(); i++) {
                PolicyIntegralTask task = integralTasks.get(i);
                if (type.equals(task.getTask_type())) {
                    return task.getTask_id();
                }
            }

        return -1;
    }

    public final boolean isLoadOnStart() {
        return true;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_policy_policyweb;
    }

    /**
     * Each call re-reads the base arguments and then forces fixTitle to true.
     */
    @Override
    public final void readArguments() {
        super.readArguments();
        fixTitle = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 306 is handled.
        if (resultCode == RESULT_OK && requestCode == 306) {
            if (data != null) {
                ArrayList<ContactsModel> chooseContacts = (ArrayList<ContactsModel>) data.getSerializableExtra("BUNDLE_KEY_CHOOSE_CONTACT");
                if (chooseContacts == null)
                    return;
                // Only the first chosen contact gets the message.
                ContactsModel contactsModel = chooseContacts.get(0);
                UserModel currentUser = UserUtils.getCurrentUser(this);
                String content = currentUser.getName() + getResources().getString(R.string.policy_label_share_content);
                // The contact's extra object is cast to String and used as the chat target. The
                // message is the share text, a platform line separator, then the full policy URL.
                Intent intent = ChatActivity.newIntent(this, (String) contactsModel.getExtObj(), content + System.getProperty("line.separator") + ApiServiceFactory.baseUrl + policy.getPolicyUrl());
                startActivity(intent);
            }
        }
    }

    /**
     * 点击时的缩放动画
     *
     * @param viewline 执行动画的控件
     */
    private static void playScaleAnimation(View viewline) {
        // Scales from 0.8 to 1.2 on both axes over 600 ms. The pivot is centred horizontally and
        // 90% down the view, so it grows upward from near its base. No fill-after is set, so the
        // view goes back to its normal size when it ends.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.9f);
        animation.setDuration(600);
        animationSet.addAnimation(animation);
        viewline.startAnimation(animationSet);
    }

    private static List<String> toFileUrls(String filePath) {
        List<String> result = new ArrayList<String>();
        // For example, "up/a.pdf,up/b.doc" becomes base+"up/a.pdf" and base+"up/b.doc". No
        // separator is added between the base URL and each path.
        String[] split = filePath.split(",");
        for (String path : split)
            result.add(ApiServiceFactory.baseUrl + path);
        return result;
    }

    private static List<String> splitFileNames(String fileName) {
        ArrayList<String> names = new ArrayList<String>();
        // A null or empty name string gives an empty list, which initViews treats as the 4-column
        // case.
        if (!TextUtils.isEmpty(fileName)) {
            String[] split = fileName.split(",");
            for (String name : split)
                names.add(name);
        }
        return names;
    }

    private void cancelCollectionAsync(PolicyModel policy) {
        // The broadcast goes out at once, on the calling thread. PolicyCollectAction then runs on
        // an io thread, and PolicyIgnoreAction receives the result on the main thread.
        broadcastCancelCollection(policy);
        Observable.just(policy).doOnNext(new PolicyCollectAction(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PolicyIgnoreAction(this));
    }

    @SuppressLint("NewApi")
    void showProgress(String msg, boolean done) {
        // isDestroyed needs API 17. The lint suppression above covers that check. Once the
        // activity is destroyed, no dialog is shown.
        if (isDestroyed())
            return;
        // When done is false, the shared loading spinner is shown. When done is true, that spinner
        // closes and a new success dialog with a check icon and msg appears.
        if (!done) {
            if (loadingHud == null) {
                ProgressHUD hud = ProgressHUD.create(this).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE).build();
                hud.dimAmount = 0.5f;
                loadingHud = hud;
            }
            loadingHud.show();
        } else {
            if (loadingHud != null)
                loadingHud.dismiss();
            this.doneHud = ProgressHUD.create(this).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE).build();
            this.doneHud.dimAmount = 0.5f;
            ImageView view = new ImageView(this);
            view.setImageResource(R.drawable.icon_done);
            this.doneHud.setCustomView(view).setMessage(msg);
            // PolicyRefreshRunnable runs 1000 ms after the success dialog appears.
            taskContent.postDelayed(new PolicyRefreshRunnable(this), 1000);
            this.doneHud.show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.policy_web_point_like_icon:
                // policyTemp points to the same object as policy, so after the toggle below it
                // reads the new like state too.
                final PolicyModel policyTemp = this.policy;
                playScaleAnimation(pointLikeIcon);
                // The state flips locally before the request. The list, count, icon and colour
                // below all follow the new value.
                policy.setIsPointLike(!policy.isPointLike());
                ToastUtils.show(policy.isPointLike() ? getResources().getString(R.string.policy_label_point) : getResources().getString(R.string.policy_label_cancel));
                // True here means the viewer has just liked the policy.
                boolean isPoint = policyTemp.isPointLike();//点过赞则值为false
                //点赞界面
                if (pointLikeAdapter == null)
                    initPointLikeList(null);
                UserModel currentUser = UserUtils.getCurrentUser(this);
                if (this.currentPerson == null) {
                    currentPerson = new PolicyPointPerson();
                    currentPerson.setDepartment(currentUser.getDeptName());
                    currentPerson.setEmp_name(currentUser.getUsername());
                    currentPerson.setEmpid(String.valueOf(currentUser.getEmpid()));
                    currentPerson.setPhoto(currentUser.getPhoto());
                }
                //在列表界面增添自己
                if (isPoint) {
                    // The viewer is added only while the list holds fewer than 15 entries, the
                    // same size as the first page loaded in initViews.
                    if (pointLikeAdapter.persons.size() < 15) {
                        pointLikeAdapter.persons.add(currentPerson);
                        pointLikeAdapter.notifyItemInserted(pointLikeAdapter.persons.size() - 1);
                    }
                } else {
                    int removeIndex = -1;
                    if (currentPerson != null) {
                        // Removes the first entry whose empid matches the viewer's. If no entry
                        // matches, nothing is removed.
                        for (int i = 0; i < pointLikeAdapter.persons.size(); i++) {
                            PolicyPointPerson person = pointLikeAdapter.persons.get(i);
                            if (String.valueOf(currentPerson.getEmpid()).equals(person.getEmpid())) {
                                removeIndex = i;
                                break;
                            }
                        }
                    }
                    if (removeIndex != -1) {
                        pointLikeAdapter.persons.remove(removeIndex);
                        pointLikeAdapter.notifyItemRemoved(removeIndex);
                    }
                }
                // The count shown is the adapter's item count minus one, so 3 items show "2". When
                // the adapter reports exactly one item, the like row is hidden.
                pointLikeCountView.setText(String.valueOf(pointLikeAdapter.getItemCount() - 1));
                pointLikeContent.setVisibility(pointLikeAdapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
                // The model's like count moves by one in step with the toggle, up on like and down
                // on unlike.
                policy.setPointNum(policy.getPointNum() + (policy.isPointLike() ? 1 : -1));

                pointLikeIcon.setImageDrawable(getResources().getDrawable(policy.isPointLike() ? R.drawable.icon_policy_like_blue : R.drawable.icon_policy_point_gray));
                // Broadcasts the changed policy and runs PolicyCollectAction in the background,
                // just as a favourite toggle does.
                cancelCollectionAsync(policyTemp);
                pointLikeCountView.setTextColor(policy.isPointLike() ? getResources().getColor(R.color.app_theme) : getResources().getColor(R.color.text_a8));

                ((PolicyApi) policyRequester.getApi()).pointLike(policyTemp.getPolicyId(), policyTemp.isPointLike())
                        .enqueue(new PolicyPlainTextParserAlt(policyRequester, new PolicyWebRefreshCallback(this)));
                break;
            case R.id.policy_web_collect_icon:
                final PolicyModel policy1 = this.policy;
                playScaleAnimation(collectIcon);
                // Like the like toggle, the favourite flag flips before the request, so the icon
                // and the request both use the new value.
                policy.setIsCollect(!policy.isCollect());
                collectIcon.setImageDrawable(getResources().getDrawable(policy.isCollect() ? R.drawable.icon_policy_collect_blue : R.drawable.icon_policy_collect_gray));
                cancelCollectionAsync(policy1);
                ((PolicyApi) policyRequester.getApi()).collectPolicy(Integer.valueOf(policy1.getPolicyId()), policy1.isCollect())
                        .enqueue(new PolicyPlainTextParser(policyRequester, new PolicyCollectCallback(this, policy1)));
                break;
            case R.id.policy_integral_task_read:
                //获取阅读任务
                requestReadTask();
                break;
            case R.id.policy_integral_task_share:
                //点击分享任务图标不做处理
                break;
        }
    }

    void initPointLikeList(List<PolicyPointPerson> data) {
        LinearLayoutManager ll = new LinearLayoutManager(this);
        // The likers' avatars scroll horizontally.
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        pointLikeRecycler.setLayoutManager(ll);
        pointLikeRecycler.addItemDecoration(new PolicyWebItemSpacing(this));
        // If an adapter already exists it is kept, and the data passed in is not used.
        if (pointLikeAdapter == null)
            pointLikeAdapter = new PolicyPointAvatarAdapter(this, data, policy.getPolicyId());
        pointLikeRecycler.setAdapter(pointLikeAdapter);
    }


    /**
     * Built when the activity is created. showIntegralTasks posts it on the read-task icon, and
     * onDestroy removes it.
     */
    Runnable readTaskRunnable = new PolicyFetchRunnable(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending read-task callback so it cannot run after the activity is gone.
        readTaskIcon.removeCallbacks(readTaskRunnable);

    }

    @Override
    public void onPause() {
        try {
            // Finds the web view's public onPause by reflection and calls it. Any failure is
            // printed and the lifecycle continues. The web view pauses before the base activity
            // does.
            webView.getClass().getMethod("onPause").invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // Resumes the web view the same way, before the base activity resumes.
            webView.getClass().getMethod("onResume").invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    private void broadcastCancelCollection(PolicyModel policy) {
        Intent intent = new Intent();
        // Sends the changed policy under the same key the launch intents use, with action
        // CANCEL_COLLECTION_ACTION.
        intent.setAction("CANCEL_COLLECTION_ACTION");
        intent.putExtra(BUNDLE_KEY_POLICY_MODEL, policy);
        sendBroadcast(intent);
    }

    /**
     * Task type codes: "3" is read, "2" is share and "1" is like. These match the literal values
     * used in showIntegralTasks and in the findTaskId calls.
     */
    private final String TASK_TYPE_READ = "3";
    private final String TASK_TYPE_SHARE = "2";

    private final String TASK_TYPE_LIKE = "1";
}
