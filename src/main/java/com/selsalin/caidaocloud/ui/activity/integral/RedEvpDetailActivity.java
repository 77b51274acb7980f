/*
 * Shows who sent a red packet, its note, how many parts were claimed and the list of claims.
 * initView reads the order id and the user or group id from the intent and fails fast if either is
 * empty. It then requests the group or the single-user detail, and the reply is meant for
 * showDetail. showDetail fills the header and summary line, switches the adapter's ranking on only
 * for a fully claimed group packet, and swaps between the claim list and the waiting view.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.RedEvpDetailAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.integral.RedEvpDetail;
import com.selsalin.caidaocloud.enity.integral.RedEvpDetailInfo;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.RedEvpDetailHandler;
import com.selsalin.caidaocloud.network.request.RedEvpDetailObjectHandler;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.renvitix.ad.base.widget.NoScrollListView;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

/**
 * 红包明细界面
 */
public class RedEvpDetailActivity extends BaseActivity implements View.OnClickListener {
    RedEvpDetailAdapter adapter;
    private TextView backView;
    private TextView titleText;
    ImageView headImage;
    TextView listTitleText;
    TextView commentsText;
    protected LinearLayout tipsLayout;
    TextView resultTipsText;
    LinearLayout waitPickLayout;
    NoScrollListView listView;

    private String orderId;
    private String userOrGroupId;

    /**
     * Chooses the group request and total count when true; it defaults to true when the extra is
     * missing.
     */
    boolean isGroup;
    private IntegralApiService apiService;
    private boolean isLuck;

    ImageLoader imageLoader;

    /**
     * Always marks the packet as a luck packet, and the adapter receives that flag.
     */
    public static Intent newIntent(Context context, boolean isGroup, String orderId, String userOrGroupId) {
        Intent intent = new Intent();
        intent.setClass(context, RedEvpDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        intent.putExtra("BUNDLE_KEY_USER_ID", userOrGroupId);
        intent.putExtra("BUNDLE_KEY_IS_LUCK", true);
        intent.putExtra("BUNDLE_KEY_IS_GROUP", isGroup);
        return intent;
    }

    /**
     * 显示红包明细
     */
    void showDetail(RedEvpDetail detail) {
        // The image loader is created lazily, so showDetail works even if it runs before any other
        // setup.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(this);
        }
        RedEvpDetailInfo info = detail.getInfo();
        String fromFormat = getResources().getString(R.string.integral_label_packet_from);
        listTitleText.setText(String.format(fromFormat, info.getName()));
        commentsText.setText(info.getNote());
        // The photo field is a path appended to the service's base URL.
        imageLoader.with((Activity) this).loadCircleImage(ApiServiceFactory.baseUrl + info.getPhoto_url(), headImage);
        String totalText = String.format(getResources().getString(R.string.integral_label_packet_total),
                Integer.valueOf(isGroup ? info.getNumber() : 1));
        String stateText;
        // The packet is fully claimed once sent parts reach the total, and the summary then shows
        // how long claiming took.
        if (info.getSend_number() >= info.getNumber()) {
            // 抢完用时，单位为秒
            int time = info.getHours();
            String grabbedTimeFormat = getResources().getString(R.string.integral_label_grabed_time);
            // Time is in seconds and is shown in the largest whole unit. For example, 45 gives
            // "45" plus the seconds text, 150 gives 2 minutes, and 7200 gives 2 hours.
            if (time < 60 && time > 0) {
                stateText = time + String.format(grabbedTimeFormat, getResources().getString(R.string.common_label_second));
            } else if (time >= 60 && time < 3600) {
                stateText = time / 60 + String.format(grabbedTimeFormat, getResources().getString(R.string.common_label_minute));
            } else if (time >= 3600 && time < 86400) {
                stateText = time / 3600 + String.format(grabbedTimeFormat, getResources().getString(R.string.common_label_hour));
            } else {
                stateText = getResources().getString(R.string.integral_label_wait_receive);
            }
        } else {
            // A partly claimed packet shows the count as claimed/total, for example "3/10".
            stateText = getResources().getString(R.string.integral_label_grabed) + info.getSend_number() + "/"
                    + info.getNumber();
        }
        resultTipsText.setText(totalText + stateText);
        // Ranking is shown only for group packets whose parts are all claimed.
        adapter.rankEnabled = info.getSend_number() >= info.getNumber() && isGroup;
        adapter.notifyDataSetChanged();
        // Exactly one of the claim list and the waiting layout is visible: the list when there are
        // claims, the waiting view when there are none.
        listView.setVisibility(detail.getRed_list().isEmpty() ? View.GONE : View.VISIBLE);
        waitPickLayout.setVisibility(detail.getRed_list().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("BUNDLE_KEY_ORDER_ID");
        userOrGroupId = intent.getStringExtra("BUNDLE_KEY_USER_ID");
        isLuck = intent.getBooleanExtra("BUNDLE_KEY_IS_LUCK", false);
        isGroup = intent.getBooleanExtra("BUNDLE_KEY_IS_GROUP", true);
        // Both ids are required; an empty value throws before any view or request is set up.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(userOrGroupId)) {
            throw new IllegalArgumentException("intent data can't be null");
        }
        LogUtils.e("orderId:"+orderId+"~~~~~~~UserOrGroupId:"+userOrGroupId);
        initHeader();
        backView = findViewById(R.id.red_evp_head_back);
        titleText = findViewById(R.id.red_evp_head_title);
        headImage = findViewById(R.id.red_evp_head_image);
        listTitleText = findViewById(R.id.red_evp_list_title);
        commentsText = findViewById(R.id.red_evp_list_comments);
        tipsLayout = findViewById(R.id.red_eve_list_tips);
        resultTipsText = findViewById(R.id.red_evp_list_result_tips);
        waitPickLayout = findViewById(R.id.red_evp_wait_pick);
        listView = findViewById(R.id.red_evp_list);

        titleText.setText(getResources().getString(R.string.im_label_red_packet));
        backView.setOnClickListener(this);
        // Group detail needs both the order and group ids; the single-user request needs only the
        // order id and uses a callback that handles a single object reply.
        if (isGroup) {
            if (apiService == null) {
                apiService = new IntegralApiService(this);
            }
            ((IntegralApi) apiService.getApi()).getGroupRedEvpPickDetail(orderId, userOrGroupId)
                    .enqueue(new RedEvpDetailHandler(apiService, new RedEvpDetailCallback(this)));
        } else {
            if (apiService == null) {
                apiService = new IntegralApiService(this);
            }
            ((IntegralApi) apiService.getApi()).getUserRedEvpPickDetail(orderId)
                    .enqueue(new RedEvpDetailObjectHandler(apiService, new RedEvpDetailReloadCallback(this)));

        }
        // The adapter is created after the request is sent; the luck flag set by the intent
        // controls how it shows entries.
        adapter = new RedEvpDetailAdapter(this, isLuck);
        listView.setAdapter(adapter);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_red_eve_record;
    }

    @Override
    public final boolean useCustomHead() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The custom header's back view is the only click handled and closes the screen.
        if (v.getId() == R.id.red_evp_head_back) {
            finish();
        }
    }
}
