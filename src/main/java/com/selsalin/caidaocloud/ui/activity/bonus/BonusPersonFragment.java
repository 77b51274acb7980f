/*
 * Shows a ranked list of employee bonuses for the shop, year and month passed in the arguments.
 * onCreate reads the arguments and at once enqueues getBonusPersonRank. When the response arrives,
 * BonusPersonRankHandler stops the shimmer placeholder and hands the list to the adapter. It
 * touches shimmerView and adapter, which only initViews creates, so the views must exist before
 * the response comes back. The host must implement OnEmployeeSelectListener. When
 * isAssistantManager is set, tapping a row passes that employee's id up to the host.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.network.api.BonusApi;
import com.selsalin.caidaocloud.network.request.BonusClient;
import com.selsalin.caidaocloud.network.request.BonusPersonHandler;
import com.selsalin.caidaocloud.ui.activity.bonus.adapter.BonusPersonAdapter;
import com.selsalin.caidaocloud.widget.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.qingyue.cloud.R;

public final class BonusPersonFragment extends BaseFragment {

    private boolean isAssistantManager;
    private boolean isAssistantPublic;
    private OnEmployeeSelectListener onEmployeeSelectListener;
    BonusPersonAdapter adapter;
    private String shopId;
    private String year;
    private String month;
    private BonusClient apiClient;
    ShimmerFrameLayout shimmerView;

    /**
     * Every key written here is read back in onCreate; the shop, year and month may be null.
     */
    public static BonusPersonFragment newInstance(
            boolean isAssistantManager,
            boolean isAssistantPublic,
            String shopId,
            String year,
            String month) {
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_KEY_ASSISTANT_MANAGER", isAssistantManager);
        args.putBoolean("BUNDLE_KEY_ASSISTANT_PUBLIC", isAssistantPublic);
        args.putString("BUNDLE_KEY_SHOP_ID", shopId);
        args.putString("BUNDLE_KEY_YEAR", year);
        args.putString("BUNDLE_KEY_MONTH", month);
        BonusPersonFragment fragment = new BonusPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Taps are ignored unless a listener exists and the assistant-manager flag is set; position
     * indexes adapter.o through the field, not the adapter parameter.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onEmployeeSelectListener != null && isAssistantManager) {
            String empId = this.adapter.o.get(position).getEmpId();
            onEmployeeSelectListener.onEmployeeSelected(empId);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_bonus_person;
    }

    @Override
    public final void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.sub_recyclerView);
        shimmerView = (ShimmerFrameLayout) findView(R.id.shimmer_view_container);
        shimmerView.startShimmer();
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 0));

        // The public flag chosen for the request is also passed to the adapter.
        adapter = new BonusPersonAdapter(this.isAssistantPublic);
        adapter.a(recyclerView);
        // The lambda's adapter parameter shadows the field, but onItemClick reads the row from
        // this.adapter.
        adapter.i_2 =
                (adapter, view, position) -> BonusPersonFragment.this.onItemClick(adapter, view, position);
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement
        // OnEmployeeSelectListener; both onAttach overloads store the same host.
        onEmployeeSelectListener = (OnEmployeeSelectListener) activity;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onEmployeeSelectListener = (OnEmployeeSelectListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isAssistantManager = bundle.getBoolean("BUNDLE_KEY_ASSISTANT_MANAGER", false);
            isAssistantPublic = bundle.getBoolean("BUNDLE_KEY_ASSISTANT_PUBLIC", false);
            this.shopId = bundle.getString("BUNDLE_KEY_SHOP_ID", null);
            this.year = bundle.getString("BUNDLE_KEY_YEAR", null);
            this.month = bundle.getString("BUNDLE_KEY_MONTH", null);
        }

        if (apiClient == null) {
            apiClient = new BonusClient(getContext());
        }

        ((BonusApi) apiClient.getApi())
                .getBonusPersonRank(shopId, year, month, isAssistantPublic ? "1" : null)
                .enqueue(new BonusPersonHandler(apiClient, new BonusPersonRankHandler(this)));
    }

}
