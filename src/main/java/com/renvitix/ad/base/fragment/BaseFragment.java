/*
 * Base fragment that runs a fixed setup sequence once its activity exists: onPreInit, onInitViews,
 * argument resolution, parseArguments and onPostInit. Subclasses hook in by overriding those
 * steps. It also saves whether it was hidden and, when recreated from saved state, reapplies that
 * hidden or shown state through a fragment transaction.
 */
package com.renvitix.ad.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    public Map<String, BackInterceptor> callbacks = new HashMap<String, BackInterceptor>();
    protected Bundle arguments;

    protected void onPreInit() {

    }

    /**
     * 初始化视图控件
     */
    protected void onInitViews() {

    }

    protected void parseArguments(Bundle arguments) {

    }

    /**
     * 执行后初始化方法
     */
    protected void onPostInit() {

    }

    /**
     * find view by id
     *
     * @param id
     * @return
     */
    public final <T extends View> T findView(int id) {
        // Uses getView, so calling this before onCreateView has returned a view throws a
        // NullPointerException.
        return getView().findViewById(id);
    }

    /**
     * as {@link android.app.Activity#setTitle}
     */
    public void setTitle(CharSequence title) {
        getActivity().setTitle(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 预初始化
        onPreInit();
        // 初始化控件
        onInitViews();
        // 参数读取
        // get arguments from fragment arguments
        if (getArguments() != null) {
            // Sources are tried in order: fragment arguments, then the activity intent's extras,
            // then the saved state, then a new empty Bundle, so parseArguments never receives
            // null. The saved state is kept only when both other sources are absent.
            savedInstanceState = getArguments();
        }
        // if null, get arguments from activity/intent
        if (getArguments() == null && getActivity().getIntent().getExtras() != null) {
            savedInstanceState = getActivity().getIntent().getExtras();
        }
        // if null, get Empty Bundle
        savedInstanceState = savedInstanceState == null ? new Bundle()
                : savedInstanceState;
        // bind arguments
        arguments = savedInstanceState;
        // parse arguments
        // set arguments to views and static
        parseArguments(savedInstanceState);
        // 执行后初始化
        // bind event/load data/initial views by arguments
        onPostInit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment, whose saved Bundle carries the flag written in
        // onSaveInstanceState, commits a hide or show transaction; a fresh fragment skips this.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState
                    .getBoolean("STATE_SAVE_IS_HIDDEN");

            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
        super.onSaveInstanceState(outState);
    }

}
