/*
 * Loader callback that places a successfully loaded image in ApplyHeadView's headImage, expecting
 * the result to be a Drawable. Load errors are ignored, so the current image stays.
 */
package com.selsalin.caidaocloud.ui.view;

import android.graphics.drawable.Drawable;

import com.selsalin.caidaocloud.util.load.CommonLoader;

final class ImageLoadCallback implements CommonLoader.LoadCallback{
    final ApplyHeadView headView;

    ImageLoadCallback(ApplyHeadView headView){
        this.headView = headView;
    }

    @Override
    public void onError(Exception exception, String url) {
    }

    @Override
    public void onSuccess(Object result, String url) {
        Drawable drawable = (Drawable) result;
        this.headView.headImage.setImageDrawable(drawable);
    }
}
