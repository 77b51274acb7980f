/*
 * Shows a vertical list of quota adjustment records for one quota. newInstance packs the quota
 * name, time unit and list into the fragment's arguments. initViews unpacks them, passes the name
 * and unit to AdjustQuotaAdapter's constructor and the list to setNewData.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.AdjustQuotaAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.AdjustQuotaModel;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class AdjustQuotaListFragment extends BaseFragment  {

	private String quotaName;
	private String timeUnit;
	private List<AdjustQuotaModel> adjustList;
	
	/**
	 * The list is typed ArrayList because Bundle.putSerializable needs a Serializable, which
	 * ArrayList is. These keys must match the ones read in initViews.
	 */
	public static AdjustQuotaListFragment newInstance( String holiday_name, String time_unit,ArrayList<AdjustQuotaModel> quota_data ) {
		Bundle bundle = new Bundle();
		bundle.putString("BUNDLE_KEY_QUOTA_NAME", holiday_name);
		bundle.putString("BUNDLE_KEY_TIME_UNIT", time_unit);
		bundle.putSerializable("BUNDLE_KEY_ADJUST_LIST", quota_data);
		AdjustQuotaListFragment fragment = new AdjustQuotaListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_sub_recyclerview;
	}

	@Override
	public void initViews() {

		Bundle bundle = getArguments();
		// With no arguments all three fields stay null, so the adapter is built with a null name
		// and unit and is given null data.
		if(bundle != null ) {
			quotaName = bundle.getString("BUNDLE_KEY_QUOTA_NAME");
			timeUnit = bundle.getString("BUNDLE_KEY_TIME_UNIT");
			adjustList = (List<AdjustQuotaModel>) bundle.getSerializable("BUNDLE_KEY_ADJUST_LIST");
		}
        RecyclerView recyclerView = (RecyclerView) findView(R.id.sub_recyclerView);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(),0, 10));

        AdjustQuotaAdapter adapter = new AdjustQuotaAdapter(quotaName,timeUnit);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		adapter.bindToRecyclerView(recyclerView);
		adapter.setNewData(adjustList);
	}
}
