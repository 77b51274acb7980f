/*
 * Drives the "my points" screen: a card pager, a points list, a banner and top tasks. initView
 * wires the views and starts the requests for origins, banner and top tasks. The pager starts with
 * one card for the user's own points, and addOriginCards appends a card per entry in origins. The
 * fields originSelected and originId hold the chosen origin. They are set by selectOrigin and read
 * by onResume and the detail click to decide whether the list and record screen show one origin's
 * points or the user's own. The title opens a popup that lists origins.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.BetterViewPager;

import com.selsalin.caidaocloud.adapter.IntegralAdapter;
import com.selsalin.caidaocloud.adapter.TopIntegralTaskAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.integral.BannerInfo;
import com.selsalin.caidaocloud.enity.integral.IntegralOrigin;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.enity.integral.IntegralTopTask;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.IntegralOriginListHandler;
import com.selsalin.caidaocloud.network.request.TopTaskHandler;
import com.selsalin.caidaocloud.ui.fragment.IntegralReceivedDialog;
import com.selsalin.caidaocloud.ui.view.IntegralCardView;
import com.selsalin.caidaocloud.ui.view.OnSendIntegralListener;
import com.selsalin.caidaocloud.ui.view.OriginPopupWindow;
import com.selsalin.caidaocloud.util.CardPageTransformer;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.web.CWebActivity;
import com.selsalin.caidaocloud.widget.CircleIndicator;
import com.renvitix.ad.base.widget.CircleImageView;
import com.renvitix.ad.base.widget.NoScrollListView;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 标识：是否领取积分
     */
    private final static String BUNDLE_KEY_IS_RECEIVED_INTEGRAL = "BUNDLE_KEY_IS_RECEIVED_INTEGRAL";

    /**
     * 个人信息区域
     */
    private CircleImageView headView;
    private TextView userNameText, positionText;
    TextView pointLikeText, readPolicyText, sharePolicyText;
    private TextView hotTaskNameText, shopTaskNameText, moreTaskText;
    private LinearLayout myContentLayout;

    /**
     * 广告区域
     */
    private LinearLayout bannerContentLayout;
    BetterViewPager bannerViewPager;
    CircleIndicator bannerIndicator;
    /**
     * Handles clicks on banner pages; it holds this activity so it can reach its fields.
     */
    View.OnClickListener bannerClickListener = new BannerClickListener(this);
    /**
     * A card's send action opens the give-points choice for the card's origin (null for my own card).
     */
    private final OnSendIntegralListener sendIntegralListener =
            orgId -> startActivity(SendIntegralModeActivity.newIntent(this, orgId));

    /**
     * 积分区域
     */
    private TextView bannerDetailText;
    private TextView detailText;
    BetterViewPager viewPager;
    private ImageLoader imageLoader;
    private IntegralApiService apiService;
    IntegralCardPagerAdapter cardPagerAdapter;
    /**
     * Null until the origin list arrives; positions in this list are the indexes used by
     * selectOrigin and the origin popup.
     */
    List<IntegralOrigin> origins;

    NoScrollListView integralListView;
    NoScrollListView topTaskListView;
    IntegralAdapter integralAdapter;
    TopIntegralTaskAdapter topTaskAdapter;
    IntegralTopTask topTask;

    BannerInfo bannerInfo;
    /**
     * True while one origin is chosen; it picks between the two list requests here, in onResume
     * and in selectOrigin.
     */
    boolean originSelected;
    /**
     * Meaningful only while originSelected is true.
     */
    int originId;
    View emptyView,errorView;
    private IntegralReceivedDialog receivedDialog;
    private OriginPopupWindow originPopup;
    private boolean isReceivedIntegral;

    /**
     * Always sets the received flag, so screens opened through this intent show the
     * received-points dialog in initView.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyIntegralActivity.class);
        intent.putExtra(BUNDLE_KEY_IS_RECEIVED_INTEGRAL, true);
        return intent;
    }


    void loadIntegralList() {
        // Requests page 1 of the user's own points; the callback holds this activity to fill the
        // list.
        apiService.loadIntegralList(1, new MyIntegralListCallback(this));
    }

    private void loadOriginIntegralList(int originId) {
        // An origin id of 0 issues no request, so the list keeps its previous content.
        if (originId == 0) return;
        apiService.loadOriginIntegralList(originId, 1, new MyIntegralListCallbackAlt(this));
    }

    /**
     * 切换积分来源，-1 表示我的积分
     */
    void selectOrigin(int position) {
        // For example, position -1 restores the "my points" title and loads the user's own list,
        // while position 2 titles the screen with origins[2]'s short name and loads that origin's
        // list.
        if (position == -1) {
            setHeadTitle(getResources().getString(R.string.integral_label_my));
            if (pointLikeText.getVisibility() != View.VISIBLE && readPolicyText.getVisibility() != View.VISIBLE) {
                sharePolicyText.getVisibility();
            }
            originSelected = false;
        } else {
            setHeadTitle(origins.get(position).getShortname()
                    + getResources().getString(R.string.integral_label_title));
            originSelected = true;
            // Throws NumberFormatException if the origin's id is not an integer string.
            originId = Integer.parseInt(origins.get(position).getOrgid());
        }
        if (originSelected) {
            loadOriginIntegralList(originId);
        } else {
            loadIntegralList();
        }
    }

    /**
     * 为每个积分来源添加一张积分卡片
     */
    void addOriginCards() {
        // Does nothing while origins is null or empty, so the pager keeps only the user's own
        // card.
        if (origins != null && origins.size() > 0) {
            for (int i = 0; i < origins.size(); i++) {
                IntegralCardView originCard = new IntegralCardView(this, origins.get(i));
                // Origin cards share the same send listener as the own card, which passes that
                // card's origin id.
                originCard.setOnSendIntegralListener(sendIntegralListener);
                cardPagerAdapter.cards.add(originCard);
                cardPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        headView = findViewById(R.id.my_integral_headView);
        userNameText = findViewById(R.id.my_integral_userName);
        positionText = findViewById(R.id.my_integral_userPosition);
        pointLikeText = findViewById(R.id.my_integral_pointLike);
        hotTaskNameText = findViewById(R.id.my_integral_hot_taskName);
        readPolicyText = findViewById(R.id.my_integral_readPolicy);
        sharePolicyText = findViewById(R.id.my_integral_sharePolicy);
        shopTaskNameText = findViewById(R.id.my_integral_shop_taskName);
        myContentLayout = findViewById(R.id.my_integral_myContent);
        bannerContentLayout = findViewById(R.id.my_integral_bannerContent);
        detailText = findViewById(R.id.my_integral_detail);
        bannerDetailText = findViewById(R.id.my_integral_banner_detail);
        moreTaskText = findViewById(R.id.my_integral_more_task);
        bannerViewPager = findViewById(R.id.my_integral_bannerViewPager);
        bannerIndicator = findViewById(R.id.my_integral_banner_indicator);
        viewPager = findViewById(R.id.my_integral_viewPager);
        integralListView = findViewById(R.id.my_integral_noScrollListView);
        topTaskListView = findViewById(R.id.my_integral_top_task);
        emptyView=findViewById(R.id.my_integral_emptyView);
        errorView=findViewById(R.id.my_integral_errorView);
        apiService = new IntegralApiService(this);
        // Card built without an origin is the user's own points card and always sits at page 0.
        IntegralCardView cardView = new IntegralCardView(this);
        cardView.setOnSendIntegralListener(sendIntegralListener);
        // Page changes go to a listener that holds this activity, so it can act on the selected
        // card.
        viewPager.addOnPageChangeListener(new MyIntegralPageChangeListener(this));
        List<IntegralCardView> cardViews = new ArrayList<>();
        cardViews.add(cardView);
        cardPagerAdapter = new IntegralCardPagerAdapter(this, cardViews);
        viewPager.setAdapter(cardPagerAdapter);
        if (viewPager != null) {
            viewPager.setPageTransformer(true, new CardPageTransformer());
        }
        ((IntegralApi) apiService.getApi()).getOriginList(null)
                .enqueue(new IntegralOriginListHandler(apiService, new MyIntegralBannerCallback(this)));
        // The banner request runs in parallel with the origin request, and the order of their
        // replies is not fixed.
        apiService.loadBannerList(new MyIntegralAdvertCallback(this));
        setHeadTitle(getResources().getString(R.string.integral_label_my));
        imageLoader = ImageLoader.getInstance(this);
        // 个人信息
        UserModel userModel = UserUtils.getUserModel(this);
        if (userModel != null) {
            imageLoader.with((Activity) this).loadImage(userModel.getPhotoUrl(), headView);
            userNameText.setText(TextUtils.isEmpty(userModel.getChnName()) ? "" : userModel.getChnName());
            positionText.setText(TextUtils.isEmpty(userModel.getPosition()) ? "" : userModel.getPostName());
        }

        // A title click reaches onClick's base_head_title case, which opens the origin popup.
        headTitleView.setOnClickListener(this);
        integralAdapter = new IntegralAdapter(this);
        integralListView.setAdapter(integralAdapter);
        topTaskAdapter = new TopIntegralTaskAdapter(this);
        topTaskListView.setAdapter(topTaskAdapter);
        // The task adapter reports its item actions back through a listener that holds this
        // activity.
        topTaskAdapter.listener = new MyIntegralListener(this);

        /*
        是否领取弹窗
         */
        isReceivedIntegral = getIntent().getBooleanExtra(BUNDLE_KEY_IS_RECEIVED_INTEGRAL, false);
        if (isReceivedIntegral) {
            // Reuses the dialog instance if one already exists.
            if (receivedDialog == null) {
                receivedDialog = IntegralReceivedDialog.newInstance();
            }
            receivedDialog.show(getSupportFragmentManager(), "show_received_dialog");
        }

        ((IntegralApi) apiService.getApi()).getIntegralTopTask(null)
                .enqueue(new TopTaskHandler(apiService, new MyIntegralTopTaskCallback(this)));

        detailText.setOnClickListener(this);

        readPolicyText.setOnClickListener(this);
        pointLikeText.setOnClickListener(this);
        sharePolicyText.setOnClickListener(this);
        bannerDetailText.setOnClickListener(this);
        moreTaskText.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 18 that carries data is read; it may hold
            // an updated sign task under this key.
            if (requestCode == 18 && data != null) {
                IntegralSignTask task = (IntegralSignTask) data.getSerializableExtra("BUNDLE_KEY_INTEGRAL_TASK");
                if (task != null && topTaskAdapter != null) {
                    // The adapter replaces its copy of that task so the list shows the new state
                    // without a reload.
                    topTaskAdapter.updateTask(task);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_integral_detail:
                // Passes -1 when no origin is chosen, the same marker selectOrigin uses for the
                // user's own points.
                Intent intent = IntegralRecordActivity.createIntent(this, originSelected ? originId : -1);
                startActivity(intent);
                break;

            case R.id.base_head_title:
                // The popup opens only after at least one origin has loaded; it is built once and
                // reused on later clicks.
                if (origins != null && origins.size() > 0) {
                    View target = getHeadView();
                    if (null == originPopup) {
                        originPopup = new OriginPopupWindow(this, origins);
                        originPopup.listener = new MyIntegralPageListener(this);
                    }
                    // 弹窗在标题栏下方水平居中
                    int halfScreenWidth = originPopup.context.getResources().getDisplayMetrics().widthPixels / 2;
                    // Skips showing again while the popup is already open.
                    if (originPopup.popupWindow != null && !originPopup.popupWindow.isShowing()) {
                        originPopup.popupWindow.showAsDropDown(target, halfScreenWidth - originPopup.popupWidth / 2, 0);
                    }
                }
                break;

            case R.id.my_integral_readPolicy:
            case R.id.my_integral_pointLike:
            case R.id.my_integral_sharePolicy:
                // Each of the three task labels carries its task key as a String view tag, set
                // elsewhere; a non-String tag would throw ClassCastException.
                Intent taskDetailIntent= IntegralTaskDetailActivity.newIntent(this,(String)v.getTag());
                startActivity(taskDetailIntent);
                break;

            case R.id.my_integral_banner_detail:
                // Opens the web page only when the banner has a non-empty main value; the
                // initializer built from this activity fills in the launch.
                if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getMain())) {
                    ChatLaunchParams chatLaunchParams = new ChatLaunchParams(null);
                    ActivityLauncher.launch(this, CWebActivity.class,
                            chatLaunchParams, new BannerUrlInitializer(this));
                }
                break;

            case R.id.my_integral_more_task:
                // Reports false for the policy flag while the top task has not loaded yet.
                Intent moreIntegralTask = IntegralTaskMoreActivity.newIntent(this, topTask != null ? topTask.is_policy() : false);
                startActivity(moreIntegralTask);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every card reloads its count so totals changed on other screens, such as after sending
        // points, show on return.
        if (cardPagerAdapter != null) {
            if (cardPagerAdapter.cards != null && cardPagerAdapter.cards.size() != 0) {
                for (int i = 0; i < cardPagerAdapter.cards.size(); i++) {
                    cardPagerAdapter.cards.get(i).loadIntegralCount();
                }
            }
        }

        // Reloads the list for whichever mode is current, so the origin choice survives leaving
        // and returning.
        if (originSelected) {
            loadOriginIntegralList(originId);
        } else {
            loadIntegralList();
        }
    }

}
