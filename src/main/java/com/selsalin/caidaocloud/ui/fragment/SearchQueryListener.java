/*
 * Listens to a SearchView for searchFragment. A non-empty submitted query closes the activity with
 * RESULT_OK and a result extra, and each non-empty edit is kept in queryHint.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import com.alibaba.fastjson.JSONObject;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment searchFragment;

    SearchQueryListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if(query != null && query.length()>0){
            JSONObject object = new JSONObject();
            // For the query abc, the extra is the JSON string {"value":"abc"}.
            object.put("value", query);

            Intent intent = new Intent();
            intent.putExtra("result", object.toJSONString());

            searchFragment.getActivity().setResult(Activity.RESULT_OK, intent);
            searchFragment.getActivity().finish();
            return true;
        }else{
            // Returning false for a null or empty query leaves the SearchView to its default
            // handling.
            return false;
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text is not stored, so typing a and then deleting it leaves queryHint as a.
        if (newText != null && newText.length() > 0) {
            searchFragment.queryHint = newText;
        }
        return true;
    }

}
