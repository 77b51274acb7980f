/*
 * Activity that hosts one fragment, named by class in the start-up Bundle, under a custom action
 * bar. onPrepareViews sets the layout before the parent builds the action bar. onBundleLoaded lets
 * the parent apply the Bundle's title, back and color settings; loadFragment then reads them into
 * fields, applies them again and attaches the fragment. A WebFragment's interceptor can veto back
 * presses.
 */
package com.renvitix.ad.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.fragment.BackInterceptor;
import com.renvitix.ad.base.fragment.WebFragment;
import com.qingyue.cloud.R;

/**
 * 加载Fragment
 * 带顶部ActionBar
 *
 */

public class BSingleFrgmentActivity extends BCustomActionBarFragmentActivity {


    protected String title;
    protected boolean backAllowed;
    protected Fragment fragment;
    protected int bgColor = -1;
    protected final String rootTag = "FRAGMENT_ROOT";


    @Override
    protected final void onPrepareViews() {
        this.setLayout();
        super.onPrepareViews();
    }


    @Override
    protected final void onBundleLoaded(Bundle savedInstanceState) {

        super.onBundleLoaded(savedInstanceState);
        this.loadFragment(savedInstanceState);

    }


    protected void setLayout() {
        setContentView(R.layout.base_module_tbarview_framelayout);
    }


    protected void loadFragment(Bundle bundle) {
        String clsName = bundle.getString("__cls_name_");
        this.title = bundle.getString("__title_");
        this.backAllowed = bundle.getBoolean("__back_allow_");
        this.bgColor = bundle.containsKey("__bgcolor_") ? bundle.getInt("__bgcolor_") : -1;

        try {
            if (!EmptyUtil.isAllEmpty(title)) {
                getSettings().setTitle(title);
            }
            if (!backAllowed) {
                getSettings().hideBack();
            }
            if (-1 != bgColor) {
                getSettings().setBackground(new ColorDrawable(bgColor));
            }
            // The fragment is built with its public no-argument constructor and receives the whole
            // Bundle as arguments; reflection failures are only printed, leaving no fragment.
            Class<?> cls = Class.forName(clsName);
            fragment = (Fragment) cls.newInstance();
            fragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction loTx = manager.beginTransaction();
            loTx.replace(R.id.base_tbar_framelayout, fragment, rootTag);
            loTx.commit();
            // Runs the commit at once, so the fragment is attached and can be found by rootTag
            // before this method returns.
            manager.executePendingTransactions();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //  重写 onBackPressed() 方法
    @Override
    public void onBackPressed() {
        // Recovers the fragment by tag when the field is empty, for example after a failed
        // loadFragment.
        if (null == fragment) {
            fragment = getSupportFragmentManager().findFragmentByTag(rootTag);
        }

        if (null != fragment && fragment instanceof WebFragment) {
            WebFragment webFragment = (WebFragment) fragment;
            BackInterceptor backInterceptor = webFragment.callbacks.get("onBackPressed");
            // With no interceptor registered, the back press proceeds; an interceptor that returns
            // false swallows the press.
            boolean callBack = true;
            if (null != backInterceptor) {
                callBack = backInterceptor.onBackIntercept();
            }
            if (!callBack) {
                return;
            }
        }
        super.onBackPressed();
    }
}
