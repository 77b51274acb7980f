/*
 * Holds per-request display settings for ImageLoader: placeholder and error drawables, cross-fade,
 * whether to cache source data, a fixed size, and the disk cache directory. Most setters return
 * this so calls can be chained, and requestImage reads the fields when it builds each Glide
 * request.
 */
package com.selsalin.caidaocloud.util.load;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.io.File;

public class ImageOptions {
    private final int MAX_SIZE = 10;
    /**
     * 260 * 1024 * 1024 = 272,629,760 bytes, the size ImageLoader gives its disk LRU cache.
     */
    public final int MAX_DIS_CACHE = 260 * 1024 * 1024;//磁盘最多缓存 260M

    private final int TYPE_DEFAULT = 1;//默认图片加载模式
    private final int TYPE_CENTERCROP = 2;//等比例放大
    /**
     * Shares the value 1 with TYPE_DEFAULT, so fitCenter sets scaleType back to its initial value.
     */
    private final int TYPE_FITCENTER = TYPE_DEFAULT;//居中显示
    private int scaleType = TYPE_DEFAULT;

    public static final String DEFAULT_IAMGE_DIC = "images";//图片缓存目录

    private boolean crossFade = false;

    /**
     * Public and read directly by requestImage as the placeholder, which round-corner and large
     * requests replace with their own.
     */
    public int loadRectResource = R.drawable.df_round_head;//加载中
    public int errorResource = -1;//加载失败
    private Context mContext;
    private File mCacheFile;
    /**
     * When true, requestImage switches the disk cache strategy to SOURCE.
     */
    public boolean isAllCacheMode;//缓存原始数据
    private int width;
    private int height;

    public void setIsAllCacheMode(boolean allCacheMode) {
        this.isAllCacheMode = allCacheMode;
    }

    public ImageOptions(Context mContext) {
        this.mContext = mContext;
    }

    public ImageOptions centerCrop() {
        this.scaleType = TYPE_CENTERCROP;
        return this;
    }


    public ImageOptions crossFade() {
        this.crossFade = true;
        return this;
    }

    public ImageOptions fitCenter() {
        this.scaleType = TYPE_FITCENTER;
        return this;
    }

    /**
     * 加载中显示
     */
    public ImageOptions showImageOnLoading(@DrawableRes int resource) {
        this.loadRectResource = resource;
        return this;
    }

    /**
     * 加载错误时
     */
    public ImageOptions showImageOnFail(int resource) {
        this.errorResource = resource;
        return this;
    }


    public boolean getAnimatEnable() {
        return this.crossFade;
    }

    public File getCacheFile() {
        LogUtils.d("=====   mContext:" + this.mContext);
        // Without external storage a fresh internal cache/images File is returned on each call and
        // not stored; otherwise mCacheFile is filled lazily with the external cache/images path,
        // and a directory set through setCacheFile is returned only in that external case.
        if (this.mContext.getExternalCacheDir() == null) {
            LogUtils.e("=====  getExternalCacheDir == null  ====");
            return new File(mContext.getCacheDir(), DEFAULT_IAMGE_DIC);
        } else if (this.mCacheFile == null) {
            return this.mCacheFile = new File(mContext.getExternalCacheDir().getAbsolutePath(), DEFAULT_IAMGE_DIC);
        }

        return mCacheFile;
    }

    public ImageOptions setCacheFile(File cacheFile) {
        this.mCacheFile = cacheFile;
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Either side positive is enough, e.g. width 0 and height 300 still returns true.
     */
    public boolean needFixSize() {
        return this.width > 0 || this.height > 0;
    }

    public ImageOptions setSize(int w, int h) {
        this.width = w;
        this.height = h;
        return this;
    }
}
