/*
 * Handles the origin list response. A non-empty list replaces the activity's origins, puts an
 * arrow on the head title and builds the origin cards. An error is shown as a toast.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.graphics.drawable.Drawable;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.List;

final class MyIntegralBannerCallback implements ApiCallback {
    private final MyIntegralActivity activity;

    MyIntegralBannerCallback(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        List banners = (List) data;
        // A null or empty response changes nothing, so the previous origins and title stay as they
        // were.
        if (banners != null && banners.size() > 0) {
            activity.origins = banners;
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_integral_arrow);
            // The arrow goes at the end of the title, separated from the text by the dp_5
            // dimension.
            activity.headTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            activity.headTitleView.setCompoundDrawablePadding((int) activity.getResources().getDimension(R.dimen.dp_5));

            // Runs only after origins has been replaced.
            activity.addOriginCards();
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
