/*
 * Shows an empty-state page with an image, a tip and an optional title bar with a back row.
 * newInstance stores three resource ids in the arguments, and onCreate copies them into fields,
 * using 0 where one is absent. initViews applies each id only when it is non-zero and otherwise
 * leaves the layout's defaults.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.qingyue.cloud.R;

public final class EmptyViewFragment extends BaseFragment  {

	/**
	 * 0 stands for no resource. Any other value must be a valid id of the matching kind, or the
	 * getResources lookups in initViews throw.
	 */
	private int drawableResId;
	private int tipsResId;
	private int titleResId;
	
	public static EmptyViewFragment newInstance( ) {
		Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_EMPTY_DRAWABLE",R.drawable.icon_bonus_empty);
        bundle.putInt("BUNDLE_KEY_EMPTY_TIPS",R.string.common_label_bonus_empty);
        bundle.putInt("BUNDLE_KEY_TITLE",R.string.bonus_label_title);
		EmptyViewFragment fragment = new EmptyViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_empty_view;
	}

	/**
	 * If the fragment is detached, getActivity() returns null; the resulting exception is caught
	 * and printed instead of crashing the click.
	 */
	private void onBackClicked(View view){
        try{
            getActivity().onBackPressed();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

	@Override
	public void initViews() {
        ImageView drawableResourceView = (ImageView) findView(R.id.empty_view_drawable_resource);
        TextView emptyContentTextView = (TextView) findView(R.id.empty_view_content_resource);


        View titleLayoutView = findView(R.id.empty_view_layout);
        View backRowLayoutView= findView(R.id.empty_view_back);
        TextView titleTextView = (TextView) findView(R.id.empty_view_title);

        if(drawableResId != 0) {
            drawableResourceView.setImageDrawable(getResources().getDrawable(drawableResId));
        }

        if(tipsResId != 0) {
            emptyContentTextView.setText(getResources().getString(tipsResId));
        }


        // Unless a title id was given, the title bar keeps the layout's initial visibility and the
        // back row gets no listener.
        if(titleResId != 0) {
            titleLayoutView.setVisibility(View.VISIBLE);
            titleTextView.setText(getResources().getString(titleResId));
            backRowLayoutView.setOnClickListener(view -> onBackClicked(view));
        }
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null ) {
            drawableResId = bundle.getInt("BUNDLE_KEY_EMPTY_DRAWABLE",0);
            tipsResId = bundle.getInt("BUNDLE_KEY_EMPTY_TIPS",0);
            titleResId = bundle.getInt("BUNDLE_KEY_TITLE",0);
        }
    }
}
