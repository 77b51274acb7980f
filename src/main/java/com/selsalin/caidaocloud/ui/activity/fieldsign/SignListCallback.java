/*
 * Fills FieldSignActivity from the loaded field-sign list. It sets the count and shows the first
 * record's address, time, remark and photos, or hides the record card when the list is null or
 * empty, and always refreshes the count text at the end.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.FieldSignModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

import java.util.List;

final class SignListCallback implements ApiCallback {

    final FieldSignActivity activity;

    SignListCallback(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List<FieldSignModel> response = (List<FieldSignModel>) o;
        if (response != null && response.size() > 0) {
            activity.contentView.setVisibility(View.VISIBLE);
            // The count is the number of records returned, and only the first one is displayed.
            activity.signCount = response.size();
            // only the latest record is shown
            FieldSignModel model = response.get(0);
            activity.addressView.setText(model.getAddress());
            // getRegDateTime is multiplied by 1000L to give the milliseconds DateUtil expects; for
            // example, 1700000000 becomes 1700000000000.
            activity.timeView.setText(DateUtil.formatChineseDateMinute(model.getRegDateTime() * 1000L));
            activity.markView.setText(model.getOwRmk());
            String picList = model.getPicList();
            if (!TextUtils.isEmpty(picList)){
                activity.imgContainerView.setVisibility(View.VISIBLE);
                // Removes thumbnails from an earlier load, since a reload after onActivityResult
                // would otherwise add duplicates.
                activity.imgContainer.removeAllViews();
                // picList holds comma-separated paths, and each path is prefixed with
                // ApiServiceFactory.baseUrl; for example, "a.jpg,b.jpg" yields two thumbnails.
                String[] urls = picList.split(",");
                for (int i = 0; i < urls.length; i++) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The placeholder background stays visible until the loader fills the image.
                    imageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pictures_no));
                    // Each thumbnail is dp_50 wide with full container height and a dp_10 left
                    // margin, so the thumbnails line up with gaps between them.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.dp_50), LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.setMargins((int) activity.getResources().getDimension(R.dimen.dp_10),0,0,0);
                    imageView.setLayoutParams(lp);
                    activity.imgContainer.addView(imageView);
                    activity.imageLoader.with(activity).loadRoundCornerImage(ApiServiceFactory.baseUrl + urls[i], imageView);
                }

            } else {
                activity.imgContainerView.setVisibility(View.GONE);
            }
        } else {
            activity.contentView.setVisibility(View.GONE);
        }
        // Called on both branches so the count text matches signCount after every successful load.
        activity.updateSignCount();
    }

    /**
     * A failed load leaves the screen unchanged.
     */
    @Override
    public final void onError(String msg) {
    }
}
