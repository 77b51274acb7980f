package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.ui.view.OnItemSelectedListener;

final class MyIntegralPageListener implements OnItemSelectedListener {
    private final MyIntegralActivity activity;

    MyIntegralPageListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.selectOrigin(index);
        // Cards sit one position after their origin index, so origin 0 shows card 1.
        activity.viewPager.setCurrentItem(index + 1);
    }
}
