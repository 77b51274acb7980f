/*
 * Inflates the fragment's layout from an id that the subclass chooses, then runs setup hooks in a
 * fixed order. onAttach stores the host before it delegates to the superclass. onCreateView picks
 * the id, inflates the layout and calls the two-argument hook before it returns the view.
 * onViewCreated then calls initViews, initView and init, in that order.
 */
package com.selsalin.caidaocloud.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. The view is the layout of getLayoutId (or getLayoutResId). The
 * onCreateView(inflater, savedInstanceState) hook runs while the view is being made (for reading
 * arguments); the view hooks (initViews, initView, init) run once the view exists, so findView
 * works in them. The superclass adds findView, onInitViews and the hidden-state restore.
 */
public abstract class BaseFragment extends com.renvitix.ad.base.fragment.BaseFragment {

    /** The host, set on attach (before the onAttach overrides of subclasses run). */
    public Activity activity;
    /**
     * The same object as activity when the host is an Activity.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        // activity stays null when the context is not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // The fields are set before super.onAttach, so code reached from the superclass's attach
        // already sees them.
        super.onAttach(context);
    }

    /** Layout of the fragment; 0 means getLayoutResId is used. */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        // If both ids are 0, no view is inflated and null is returned, so the fragment has no view
        // and the view hooks never run. attachToRoot is false because the fragment manager adds
        // the view to the container itself.
        View view = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        onCreateView(inflater, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first and init runs last, so a subclass can rely on work done in an
        // earlier hook.
        initViews();
        initView();
        init();
    }

    /** Runs while the view is made, before the view hooks; the view is not reachable yet. */
    public void onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void init() {
    }
}
