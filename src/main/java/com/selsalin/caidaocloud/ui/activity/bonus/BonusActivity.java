/*
 * Hosts the bonus screen and swaps a role-specific fragment into bonus_main_content. The current
 * filter lives in four fields (shopId, year, regionId, month), and every load sends them to
 * BonusClient. BonusLoadCallback later calls showRoleFragment, which reads those fields again when
 * it builds the fragment. Child fragments report selections through the listener interfaces. Each
 * selection updates the filter and reloads. Shop and employee selections also clear region and
 * month and reload with animated set, so the new fragment goes on the back stack and Back returns
 * to the previous level.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.network.request.BonusClient;
import com.selsalin.caidaocloud.ui.fragment.EmptyViewFragment;
import com.qingyue.cloud.R;

public class BonusActivity extends BaseActivity
    implements OnRegionMonthListener, OnYearListener, OnEmployeeSelectListener, ShopSelectListener {

    private String year;
    private String regionId;
    private String month;
    /**
     * Package-visible because BonusLoadCallback.onError reads it: when it is non-empty, a failed
     * load pops back.
     */
    String shopId;
    /**
     * Created on the first loadBonus and reused after that; BonusLoadCallback hides its progress
     * view.
     */
    BonusClient bonusRequest;

    public enum RoleType {
        ASSISTANT(1), MANAGER(2), REGIONAL(3);

        int roleType;

        RoleType(int roleType) {
            this.roleType = roleType;
        }

        /**
         * Linear search over the declared constants; a value with no match, such as 4, returns
         * null.
         */
        public static RoleType fromValue(int value) {
            for (RoleType role : values()) {
                if (role.roleType == value) {
                    return role;
                }
            }

            // no matching value
            return null;
        }

    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BonusActivity.class);
        return intent;
    }

    /**
     * show data fragment
     */
    final void showRoleFragment(
            RoleType roleType,
            BonusInfo bonusInfo,
            boolean animated,
            boolean showEmptyView) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs any queued transactions first, so the replace below acts on the fragment that is
        // really shown.
        fragmentManager.executePendingTransactions();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (showEmptyView) {
            // The empty view is tagged with the role number (BonusLoadCallback passes ASSISTANT,
            // so the tag is "1") and is never added to the back stack.
            ft.replace(R.id.bonus_main_content, EmptyViewFragment.newInstance(),
                    String.valueOf(roleType.roleType));
        } else {
            Fragment roleFragment;

            if (roleType == RoleType.MANAGER) {
                roleFragment = BonusManagerFragment
                        .newInstance(bonusInfo, this.shopId, this.year, this.regionId, this.month);
            } else if (roleType == RoleType.REGIONAL) {
                roleFragment = BonusRegionalFragment
                        .newInstance(bonusInfo, this.regionId, this.month);
            } else {
                // Reached for ASSISTANT; a null roleType has already failed at the tag lookup.
                roleFragment = BonusAssistantFragment
                        .newInstance(bonusInfo, this.shopId, this.year, this.regionId, this.month);
            }

            ft.replace(R.id.bonus_main_content, roleFragment, String.valueOf(roleType.roleType));

            // Only selection-driven loads are pushed, so Back undoes a drill-down, while year or
            // region changes replace the fragment in place.
            if (animated) {
                ft.addToBackStack(String.valueOf(roleType.roleType));
            }
        }

        // The load result arrives asynchronously, possibly after onSaveInstanceState, where a
        // plain commit would throw; this transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bonus_content;
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
    }

    @Override
    public final void initViews(Bundle savedState) {
        initActionBar();

        // First load with every filter field still null.
        loadBonus(false);
    }

    private void loadBonus(final boolean animated) {
        if (bonusRequest == null) {
            bonusRequest = new BonusClient(this);
        }
        // show progress view
        bonusRequest.showLoading();
        // query bonus data
        bonusRequest.loadBonusInfo(shopId, year, regionId, month, new BonusLoadCallback(this, animated));
    }

    @Override
    public final void onYearSelected(String year) {
        this.year = year;

        loadBonus(false);
    }

    @Override
    public final void onRegionMonthSelected(String regionId, String month) {
        this.regionId = regionId;
        this.month = month;

        loadBonus(false);
    }

    @Override
    public final void onShopSelected(String year, String shopId) {
        this.year = year;
        this.shopId = shopId;
        // A new shop starts from an unfiltered region and month.
        this.regionId = null;
        this.month = null;

        loadBonus(true);
    }

    @Override
    public final void onEmployeeSelected(String employId) {
        // The employee id is stored in shopId, so the next request sends it in the shop slot.
        this.shopId = employId;
        this.regionId = null;
        this.month = null;

        loadBonus(true);
    }

}
