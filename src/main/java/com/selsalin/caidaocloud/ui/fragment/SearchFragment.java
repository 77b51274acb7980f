/*
 * Search screen built on TitledFragment. It inflates a layout holding a SearchView, fills the box
 * with a query passed in the arguments and hands text events to SearchQueryListener.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.renvitix.ad.base.fragment.TitledFragment;
import com.qingyue.cloud.R;

public class SearchFragment extends TitledFragment {

    SearchView searchView;
    String queryParams;
    String queryKey;
    String queryHint;

    @Override
    public void onPreInit() {
        super.onPreInit();
        searchView = findView(R.id.common_search);
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        queryParams = arguments.getString("queryParams");
        queryKey = arguments.getString("queryKey");
        // Only a non-null, non-empty queryParams is placed in the box, and passing false sets the
        // text without submitting it.
        if (null != queryParams && !"".equals(queryParams)) {
            searchView.setQuery((CharSequence) queryParams, false);
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, which leaves adding the view to container to the fragment
        // framework.
        View v = inflater.inflate(R.layout.fragment_common_search, container, false);
        return v;
    }

}
