/*
 * Wraps Glide behind the CommonLoader interface as one process-wide object: callers pick a request
 * manager with one of the with overloads, then call a load, preload or cache method on that same
 * object. Every load path goes through requestImage, which builds a DrawableRequestBuilder from an
 * ImageOptions and a display type, adding placeholder, error image, size, cache and transform
 * settings before the caller targets an ImageView or preloads. The request manager, default
 * options and transforms are fields shared by all callers, so a with call changes the manager used
 * by every later load until the next valid with call.
 */
package com.selsalin.caidaocloud.util.load;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qingyue.cloud.R;

import java.io.File;

/**
 * 图片加载的处理类
 */

public class ImageLoader implements CommonLoader {

    /**
     * Created once by getInstance and returned from every chaining method, so calls on the
     * returned CommonLoader always act on this same object.
     */
    private static ImageLoader instance;

    private LoadCallback mLoadCallback;
    private Context mContext;

    /**
     * Default options built in the constructor from the first Context; the two-argument load
     * methods and preload use it, and Builder hands it out so callers can change those defaults.
     */
    private ImageOptions options;
    /**
     * Null until a with overload receives a valid host; requestImage needs it, so a with call must
     * come before any load.
     */
    RequestManager mRequestManager;
    /**
     * Created lazily on the first round-corner request and reused for all later ones, as
     * glideCircleTransform is for circle requests.
     */
    private GlideReactTransform roundCornerTransform;

    /**
     * 加载为方写头像
     */
    public static final int TYPE_NORMAL = 0x01;
    /**
     * 加载为圆形头像
     */
    public static final int TYPE_CIRCLE = 0x02;
    /**
     * 加载为圆角矩形
     */
    public static final int TYPE_ROUND_REACT = 0x03;
    /**
     * 加载大图
     */
    public static final int TYPE_LARGE = 0x04;

    private static final int DEFAULT_TYPE = TYPE_NORMAL;
    private GlideCircleTransform glideCircleTransform;//圆形转换器

    /**
     * Only the first call's Context is kept; later calls return the existing instance whatever
     * Context they pass, so the object lives on with whichever Context created it.
     */
    public static ImageLoader getInstance(Context mContext) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader(mContext);
            }
        }

        return instance;
    }

    /**
     * Order matters: options must exist before ConfigGlide, which reads the cache directory from
     * it.
     */
    private ImageLoader(Context context) {
        this.mContext = context;
        this.options = new ImageOptions(mContext);

        ConfigGlide();

    }

    /**
     * An Activity that is null or finishing counts as invalid, so with leaves the previous request
     * manager in place instead of binding to it.
     */
    private boolean isInvalidContext(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return false;
    }

    private boolean isInvalidContext(Fragment fragment) {
        if (fragment == null) {
            return true;
        }
        if (fragment.isDetached()) {
            return true;
        }
        return false;
    }

    private boolean isInvalidContext(Context activity) {
        return activity == null;
    }

    private boolean isInvalidContext(androidx.fragment.app.Fragment fragment) {
        if (fragment == null) {
            return true;
        }
        if (fragment.isDetached()) {
            return true;
        }

        return false;
    }

    /**
     * Each load method wraps the request in try/catch, so a missing request manager or any other
     * failure prints a stack trace and leaves the ImageView untouched; the singleton is returned
     * for chaining.
     */
    @Override
    public CommonLoader loadRoundCornerImage(String url, ImageView imageView) {
        try {
            requestImage(url, options, TYPE_ROUND_REACT).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public CommonLoader loadRoundCornerImage(String url, ImageView imageView, ImageOptions imageOptions) {
        try {
            requestImage(url, imageOptions, TYPE_ROUND_REACT).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public CommonLoader loadCircleImage(String url, ImageView imageView) {
        try {
            requestImage(url, options, TYPE_CIRCLE).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public CommonLoader loadCircleImage(String url, ImageView imageView, ImageOptions imageOptions) {
        try {
            requestImage(url, imageOptions, TYPE_CIRCLE).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public CommonLoader loadLargeImage(String url, ImageView imageView) {
        try {
            requestImage(url, options, TYPE_LARGE).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public CommonLoader loadImage(String url, ImageView imageView) {
        try {
            requestImage(url, options, TYPE_NORMAL).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public CommonLoader loadImage(String url, ImageView imageView, ImageOptions imageOptions) {
        try {
            requestImage(url, imageOptions, TYPE_NORMAL).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Preloads into Glide's caches without a view, ignoring imageView; there is no try/catch here,
     * so a null builder from requestImage throws NullPointerException to the caller.
     */
    @Override
    public CommonLoader preload(String url, ImageView imageView) {
        requestImage(url, options, TYPE_NORMAL).preload();
        return instance;
    }

    @Override
    public CommonLoader preLoader(String url, ImageView imageView, ImageOptions imageOptions) {
        requestImage(url, imageOptions, TYPE_NORMAL).preload();
        return instance;
    }

    @Override
    public CommonLoader onLoadCallback(LoadCallback loadCallback) {
        this.mLoadCallback = loadCallback;
        return instance;
    }

    @Override
    public CommonLoader with(Activity activity) {
        if (!isInvalidContext(activity))
            this.mRequestManager = Glide.with(activity);
        return instance;
    }

    @Override
    public CommonLoader with(FragmentActivity activity) {
        if (!isInvalidContext(activity))
            this.mRequestManager = Glide.with(activity);
        return instance;
    }

    @Override
    public CommonLoader with(Fragment fragment) {
        if (!isInvalidContext(fragment))
            this.mRequestManager = Glide.with(fragment);
        return instance;
    }

    /**
     * The AndroidX fragment is bound through its host activity, so the request manager follows the
     * activity's lifecycle rather than the fragment's.
     */
    @Override
    public CommonLoader with(androidx.fragment.app.Fragment fragment) {
        if (!isInvalidContext(fragment))
            this.mRequestManager = Glide.with(fragment.getActivity());
        return instance;
    }

    @Override
    public CommonLoader with(Context context) {
        if (!isInvalidContext(context))
            this.mRequestManager = Glide.with(context);
        return instance;
    }

    /**
     * glide 设置 260M 磁盘缓存
     */
    void ConfigGlide() {
        // Builds a disk LRU cache of options.MAX_DIS_CACHE bytes, 260 * 1024 * 1024 = 272,629,760,
        // in the directory from getCacheFile and wraps it in a DiskCache.Factory on a
        // GlideBuilder.
        if (options.getCacheFile() != null) {
            File cacheFile = options.getCacheFile();
            final DiskCache disCache = DiskLruCacheWrapper.get(cacheFile, options.MAX_DIS_CACHE);

            GlideBuilder builder = new GlideBuilder(mContext);
            builder.setDiskCache(new DiskCache.Factory() {
                @Override
                public DiskCache build() {
                    return disCache;
                }
            });
        }

    }


    /**
     * 加载图片地址
     */
    private DrawableRequestBuilder<?> requestImage(String url, ImageOptions options, int type) {
        // Builds but does not start the request: the caller chooses into or preload. Any exception
        // is printed and null returned, which the load methods then hit when calling into.
        try {
            DrawableRequestBuilder<String> load = mRequestManager.load(url);
            // The placeholder set here is replaced later for round-corner and large types, since
            // the last placeholder call wins.
            load.placeholder(options.loadRectResource);//占位符图片
            load.error(options.errorResource);//加载失败图片
            // Resizes when either side is positive, e.g. setSize(200, 0) gives override(200, 0).
            if (options.needFixSize()) {
                load.override(options.getWidth(), options.getHeight());
            }
            /*加载成功动画*/
            if (options.getAnimatEnable()) {
                load.crossFade();
            }

            // SOURCE keeps the downloaded original on disk instead of Glide's default of caching
            // the transformed result.
            if (options.isAllCacheMode) {
                load.diskCacheStrategy(DiskCacheStrategy.SOURCE);//缓存原始数据
            }
            /*禁用动画*/
            load.dontAnimate();
            // TYPE_NORMAL and unknown types add nothing, keeping the options' placeholder and no
            // transform.
            switch (type) {
                case TYPE_ROUND_REACT:
                    load.placeholder(R.drawable.shape_default_react_head);
                    if (roundCornerTransform == null) {
                        roundCornerTransform = new GlideReactTransform(mContext, 20);
                    }
                    load.transform(roundCornerTransform);
                    break;
                case TYPE_CIRCLE:
                    if (glideCircleTransform == null) {
                        glideCircleTransform = new GlideCircleTransform(mContext);
                    }
                    load.transform(glideCircleTransform);
                    break;
                case TYPE_LARGE:
                    load.placeholder(R.drawable.icon_banner_default);
                    break;
                case TYPE_NORMAL:
                default:
            }

            // Both listener methods return false, which lets Glide go on to set the error drawable
            // or the loaded image on the target as usual.
            load.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    return false;
                }
            });
            return load;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void clearDiskCache() {
    }

    @Override
    public void clearMemoryCache() {
        // Clears only Glide's memory cache; Glide requires this call on the main thread.
        Glide.get(mContext).clearMemory();
    }

    /**
     * Returns the shared default options, not a new copy, so changes made through it apply to
     * every later call that uses the defaults.
     */
    public ImageOptions Builder() {
        if (options == null) {
            throw new IllegalArgumentException("-----  必须先初始化 ImageLoader  -------");
        }
        return options;
    }

}
