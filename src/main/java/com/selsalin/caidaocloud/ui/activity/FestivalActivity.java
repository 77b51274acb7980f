/*
 * Lists the user's remaining-day entries, fetched once in initView through CommonClient and shown
 * by HolidayRemainAdapter. Taps on an item go to FestivalItemClickListener. loadAdjustList fetches
 * a quota's adjustment entries only when the quota has an id and a positive adjusted amount, and
 * passes the model on to HolidayRemainCallback. showSubFragment puts EmptyStateFragment into the
 * sub-content container. The add button appears only when the menu check passes, and back
 * navigation restores the title once the fragment back stack is empty.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.HolidayRemainAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.HolidayAllRemainModel;
import com.selsalin.caidaocloud.im.fragment.EmptyStateFragment;
import com.selsalin.caidaocloud.network.api.CommonApi;
import com.selsalin.caidaocloud.network.request.AdjustQuotaHandler;
import com.selsalin.caidaocloud.network.request.HolidayRemainHandler;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyHolidayActivity;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.qingyue.cloud.R;

import java.math.BigDecimal;

public class FestivalActivity extends BaseActivity {

    HolidayRemainAdapter holidayAdapter;
    CommonClient holidayApi;

    /**
     * Target of the header's right button, which is set only when the menu check in initView
     * passes.
     */
    private void onAddClick(View v) {
        Intent intent = ApplyHolidayActivity.createIntent(this, ApplyHolidayActivity.class);
        startActivity(intent);
    }

    // Loads the adjustments of a quota that has adjusted days.
    static void loadAdjustList(FestivalActivity activity, int position) {
        HolidayAllRemainModel model = (HolidayAllRemainModel) activity.holidayAdapter.getItem(position);
        try {
            // Because && binds tighter than ||, this returns when both ids are null, or when
            // adjustDay is null. A quota with only quotaSettingId set and adjustDay 2 passes on.
            if (model.getQuotaId() == null && model.getQuotaSettingId() == null || model.getAdjustDay() == null) {
                return;
            }
            // Zero or negative adjustments load nothing; for example, adjustDay 0 or -1.5 returns
            // here.
            if (model.getAdjustDay().compareTo(new BigDecimal(0)) <= 0) {
                return;
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException raised while reading these values ends the call without
            // sending a request.
            e.printStackTrace();
            return;
        }
        // The loading indicator is shown before the request is enqueued. AdjustQuotaHandler wraps
        // a HolidayRemainCallback that carries the clicked model.
        activity.holidayApi.showLoading();
        Integer quotaId = model.getQuotaId();
        Integer quotaSettingId = model.getQuotaSettingId();
        CommonClient client = activity.holidayApi;
        ((CommonApi) client.getApi()).getAdjustList(quotaId, quotaSettingId)
                .enqueue(new AdjustQuotaHandler(client, new HolidayRemainCallback(activity, model)));
    }

    static void showSubFragment(FestivalActivity activity) {
        androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.festival_sub_content, EmptyStateFragment.newInstance(), null);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.period_label_title));
        // The add icon and its click handler are set only when MenuHelper reports this menu code
        // as enabled. Otherwise this screen sets no right action.
        if (MenuHelper.isMenuEnabled(this, "M10008")) {
            setHeadRightIcon(R.drawable.info_icon_add);
            setRightClickListener(this::onAddClick);
        }

        RecyclerView holidayList = (RecyclerView) findViewById(R.id.festival_all_recyclerView);

        holidayApi = new CommonClient(this);

        holidayAdapter = new HolidayRemainAdapter((byte) 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        holidayList.setLayoutManager(layoutManager);
        holidayList.addItemDecoration(new SpacingItemDecoration(this, 0, 10));
        holidayAdapter.bindToRecyclerView(holidayList);
        // Click handling is attached after the adapter is bound to the list. Then the full
        // remaining-days request is enqueued with a null argument, and its reply goes to
        // FestivalListCallback.
        holidayAdapter.itemClickListener = new FestivalItemClickListener(this);
        ((CommonApi) holidayApi.getApi()).getAllRemainDays(null)
                .enqueue(new HolidayRemainHandler(holidayApi, new FestivalListCallback(this)));
    }

    @Override
    public final boolean onHomePressed() {
        // Routes the toolbar home action through onBackPressed, so the title reset there also
        // applies. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_festival;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // This is checked after super has popped or finished, so an empty back stack means the
        // list is showing again and gets its title back.
        if (fragmentManager.getFragments() != null && fragmentManager.getBackStackEntryCount() == 0) {
            setTitleText(getResources().getString(R.string.period_label_title));
        }
    }
}
