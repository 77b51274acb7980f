package com.selsalin.caidaocloud.ui.activity.bonus;

/**
 * BonusActivity stores the region and month, then reloads bonus data.
 */
public interface OnRegionMonthListener {
    /**
     * select region and month to query.
     *
     * @param regionId region id
     * @param month month
     */
    public void onRegionMonthSelected(String regionId, String month);
}
