/*
 * Shows a passed-in list of employee search results. newInstance stores the list and pick flag in
 * the arguments, and onCreateView reads them back. initViews builds a TeamMemberAdapter, hands it
 * the results and sets the host's MemberSelectListener as its listener. The host activity must
 * implement MemberSelectListener or onAttach throws ClassCastException.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:联系人-查询结果fragment
 */
public final class TeamSearchResultFragment extends BaseFragment {
    /**
     * 需要适配的数据
     */
    public List<EmployModel> searchResults;
    /**
     * 适配器
     */
    public TeamMemberAdapter adapter;
    private boolean isPickMode;
    private MemberSelectListener host;
    private static final String BUNDLE_KEY_IS_PICK_MODE = "BUNDLE_KEY_IS_PICK_MODE";

    private static final String BUNDLE_KEY_SEARCH_RESULT = "BUNDLE_KEY_SEARCH_RESULT";

    /**
     * Takes ArrayList because putSerializable needs a Serializable, which ArrayList is and List is
     * not.
     */
    public static TeamSearchResultFragment newInstance(ArrayList<EmployModel> searchResult, boolean isPickMode) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_SEARCH_RESULT, searchResult);
        args.putBoolean(BUNDLE_KEY_IS_PICK_MODE, isPickMode);
        TeamSearchResultFragment fragment = new TeamSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(inflater, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized list; a missing key gives null, which initViews
            // passes on unchanged. A missing pick flag defaults to false.
            searchResults = (List<EmployModel>) bundle.getSerializable(BUNDLE_KEY_SEARCH_RESULT);
            isPickMode = bundle.getBoolean(BUNDLE_KEY_IS_PICK_MODE, false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_sub_recyclerview;
    }

    /**
     * The host is assigned as listener whatever isPickMode is, whereas TeamMyFragment assigns it
     * only in pick mode.
     */
    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.sub_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TeamMemberAdapter(getContext(), true, isPickMode);
        adapter.a(recyclerView);
        adapter.d(R.layout.layout_listview_empty_common);
        adapter.a(searchResults);
        /*
         * 设置选择成员的监听。
         */
        adapter.listener = host;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (MemberSelectListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (MemberSelectListener) context;
    }

}
