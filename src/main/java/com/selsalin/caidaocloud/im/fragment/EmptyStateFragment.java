/*
 * Placeholder fragment that shows an image and a message when a list has no data. newInstance
 * supplies the empty-quota drawable and the no-holiday-quota text as arguments. onCreate reads
 * them into fields, and onInitViews applies them to the layout's views. The arguments must
 * therefore be set before the fragment is created.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.qingyue.cloud.R;

/**
 * 空数据视图
 */
public final class EmptyStateFragment extends BaseFragment {
    private int drawableRes;
    private int tipsRes;

    public static EmptyStateFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_EMPTY_DRAWABLE", R.drawable.icon_quota_empty_view);
        bundle.putInt("BUNDLE_KEY_EMPTY_TIPS", R.string.period_label_no_holiday_quota);
        EmptyStateFragment emptyStateFragment = new EmptyStateFragment();
        emptyStateFragment.setArguments(bundle);
        return emptyStateFragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public final void onInitViews() {
        ImageView imageView = (ImageView) findView(R.id.empty_view_drawable_resource);
        TextView textView = (TextView) findView(R.id.empty_view_content_resource);
        // A zero resource id means the argument was absent, and the layout's own image or text is
        // kept.
        if (drawableRes != 0) {
            imageView.setImageDrawable(getResources().getDrawable(drawableRes));
        }
        if (tipsRes != 0) {
            textView.setText(getResources().getString(tipsRes));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys default to 0, which onInitViews treats as "leave unchanged".
            drawableRes = bundle.getInt("BUNDLE_KEY_EMPTY_DRAWABLE", 0);
            tipsRes = bundle.getInt("BUNDLE_KEY_EMPTY_TIPS", 0);
        }
    }


}
