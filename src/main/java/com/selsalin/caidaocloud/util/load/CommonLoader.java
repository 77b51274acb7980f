package com.selsalin.caidaocloud.util.load;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/**
 * Fluent loading contract: bind a lifecycle owner with a with(...) overload first, then call a
 * load method. Most methods return the loader, so calls can be chained.
 */
public interface CommonLoader {
    /**
     * glide 管理器
     *
     * @param activity
     */
    CommonLoader with(Activity activity);

    CommonLoader with(FragmentActivity activity);

    /**
     * glide 管理器
     *
     * @param fragment
     */
    CommonLoader with(Fragment fragment);

    CommonLoader with(androidx.fragment.app.Fragment fragment);

    /**
     * glide 管理器
     *
     * @param context
     */
    CommonLoader with(Context context);

    /**
     * 加载圆角图片
     * @param url
     * @param imageView
     */
    CommonLoader loadRoundCornerImage(String url, ImageView imageView);

    /**
     * 加载圆角图片
     * @param url
     * @param imageView
     * @param imageOptions
     */
    CommonLoader loadRoundCornerImage(String url, ImageView imageView, ImageOptions imageOptions);

    /**
     * 圆圈头像
     *
     * @param url
     * @param imageView
     */
    CommonLoader loadCircleImage(String url, ImageView imageView);

    /**
     * 圆圈头像
     *
     * @param url
     * @param imageView
     * @param imageOptions
     */
    CommonLoader loadCircleImage(String url, ImageView imageView, ImageOptions imageOptions);

    /**
     * 加载大图
     * @param url
     * @param imageView
     */
    CommonLoader loadLargeImage(String url, ImageView imageView);

    /**
     * 加载图像
     * @param url
     * @param imageView
     */
    Object loadImage(String url, ImageView imageView);

    /**
     * 加载图像
     * @param url
     * @param imageView
     * @param imageOptions
     */
    Object loadImage(String url, ImageView imageView, ImageOptions imageOptions);

    /**
     * 预加载
     * @param url
     * @param imageView
     */
    Object preload(String url, ImageView imageView);

    /**
     * 预加载
     * @param url
     * @param imageView
     * @param imageOptions
     */
    Object preLoader(String url, ImageView imageView, ImageOptions imageOptions);

    /**
     * 加载回调
     *
     * @param mLoadCallback
     */
    CommonLoader onLoadCallback(LoadCallback mLoadCallback);

    /**
     * 清除Disk中的缓存
     */
    void clearDiskCache();


    /**
     * 清除Memory中的缓存
     */
    void clearMemoryCache();

    /**
     * Results of a load. The url argument is the requested address, so one callback can tell
     * several loads apart.
     */
    interface LoadCallback {
        /**
         * 加载的图片是否成功
         *
         * @param url
         * @param resource
         */
        void onSuccess(Object resource, String url);

        /**
         * 加载异常
         *
         * @param url
         * @param e
         */
        void onError(Exception e, String url);

    }

}
