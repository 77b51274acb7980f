/*
 * Variant of BSingleFrgmentActivity that uses a different layout, only instantiates and attaches
 * the fragment named by "__cls_name_", and forwards activity results to that fragment.
 */
package com.renvitix.ad.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qingyue.cloud.R;

/**
 * 加载Fragment
 *
 */

public class BSingleCFrgmentActivity extends BSingleFrgmentActivity {

    @Override
    protected final void setLayout() {
        setContentView(R.layout.base_module_fragmentlayout);
    }


    @Override
    protected final void loadFragment(Bundle bundle) {
        // A missing class name returns without adding any fragment. Reflection needs a public
        // no-argument constructor, and its checked failures are only printed.
        String clsName = bundle.getString("__cls_name_");
        if (null == clsName) {
            return;
        }
        try {
            Class<?> cls = Class.forName(clsName);
            fragment = (Fragment) cls.newInstance();
            fragment = (Fragment) cls.newInstance();
            fragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction loTx = manager.beginTransaction();
            // Unlike the parent, this method does not execute the commit immediately, so the
            // fragment is attached later.
            loTx.replace(R.id.base_module_framelayout, fragment, rootTag);
            loTx.commit();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result on to the hosted fragment after the activity's own handling.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
