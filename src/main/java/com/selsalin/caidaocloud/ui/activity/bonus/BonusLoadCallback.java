/*
 * Handles the end of BonusActivity's bonus load. A null BonusInfo shows the empty-view fragment
 * under the ASSISTANT role. Otherwise the role string "assistant", "manager" or "regional" picks
 * the fragment, and an empty or unknown role returns with the screen unchanged. The reload flag
 * becomes showRoleFragment's animated argument, so selection-driven loads are pushed on the back
 * stack.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * 奖金加载请求的回调
 */
final class BonusLoadCallback implements ApiCallback {

    final BonusActivity activity;
    final boolean reload;

    BonusLoadCallback(BonusActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public final void onSuccess(Object obj) {
        BonusActivity.RoleType roleType;
        BonusInfo bonusInfo = (BonusInfo) obj;

        // Progress is hidden first so it also disappears on the early returns below.
        activity.bonusRequest.hideProgress();

        boolean showEmptyView = false;
        if (bonusInfo == null) {
            showEmptyView = true;
            roleType = BonusActivity.RoleType.ASSISTANT;
        } else {
            if (bonusInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(bonusInfo.getRoleType())) {
                return;
            }

            String role = bonusInfo.getRoleType();
            if (role.equals("assistant")) {
                roleType = BonusActivity.RoleType.ASSISTANT;
            } else if (role.equals("manager")) {
                roleType = BonusActivity.RoleType.MANAGER;
            } else if (role.equals("regional")) {
                roleType = BonusActivity.RoleType.REGIONAL;
            } else {
                // unknown role type
                return;
            }
        }
        activity.showRoleFragment(roleType, bonusInfo,
                reload, showEmptyView);
    }

    @Override
    public final void onError(String error) {
        activity.bonusRequest.hideProgress();

        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error);
        }

        // shopId is only set by a shop or employee selection, so a failed drill-down returns to
        // the previous level, while a failed first load stays on screen.
        if (!TextUtils.isEmpty(activity.shopId)) {
            activity.onBackPressed();
        }
    }
}
