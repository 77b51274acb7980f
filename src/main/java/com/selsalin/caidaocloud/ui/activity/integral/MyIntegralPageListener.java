package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.ui.view.OnItemSelectedListener;

final class MyIntegralPageListener implements OnItemSelectedListener {
    private final MyIntegralActivity activity;

    MyIntegralPageListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        MyIntegralActivity.onBannerPageChanged(activity, index);
        // Cards sit one position after their banner index, so banner 0 shows card 1.
        activity.cardPager.setCurrentItem(index + 1);
    }
}
