/*
 * Horizontal row of circular member avatars. setMemberViewData rebuilds the row from a member
 * list, adding one square ImageView per member up to maxShowCount; a null or empty list hides the
 * row. Each avatar loads through the shared ImageLoader from ApiServiceFactory.baseUrl plus the
 * member's photo path. setViewCount changes the cap and requests a layout, but the avatars already
 * added change only on the next setMemberViewData call.
 */
package com.selsalin.caidaocloud.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;

import java.util.List;

public class IMGroupMemberLayout extends LinearLayout {
    private int itemMargin;
    private int itemWidth;
    private int itemHeight;
    private List<IMMemberModel> members;
    //most show count
    private int maxShowCount = 6;

    private ImageLoader imageLoader;

    public IMGroupMemberLayout(Context context) {
        this(context, null);
    }

    public IMGroupMemberLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public IMGroupMemberLayout(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
        setOrientation(HORIZONTAL);
        setDividerPadding(itemMargin);
        imageLoader = ImageLoader.getInstance(getContext());
        // Sizes are converted from dp to pixels for the screen density. For example, at density 2
        // the margin is 20px and each item is 76px square.
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, getResources().getDisplayMetrics());
        itemHeight = itemWidth;

    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * When the parent sets no width limit, the width is the smaller of the screen width and
     * maxShowCount times the item width; for example, 6 × 76px = 456px at density 2. Otherwise
     * LinearLayout measures as usual.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = getResources().getDisplayMetrics().widthPixels;
        if (widthMode == View.MeasureSpec.UNSPECIFIED)
            setMeasuredDimension(Math.min(widthSize, maxShowCount * itemWidth), heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMemberViewData(List<IMMemberModel> models) {
        if (models != null && models.size() > 0) {
            // Old avatars are removed only when a non-empty list arrives. A null or empty list
            // hides the row but leaves its children in place.
            removeAllViews();
            members = models;
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < members.size(); i++) {
                if (i >= maxShowCount) break;

                String url = ApiServiceFactory.baseUrl + members.get(i).getPhotoUrl();
                ImageView imageView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(itemWidth, itemHeight);
                params.setMargins(0, 0, itemMargin, 0);
                imageView.setLayoutParams(params);
                imageLoader.with(getContext()).loadCircleImage(url, imageView);
                addView(imageView);
            }
            requestLayout();
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setViewCount(int maxShowCount) {
        // Existing avatars are not added or removed here. The new cap applies to measuring and to
        // the next setMemberViewData call.
        this.maxShowCount = maxShowCount;
        requestLayout();
    }

}
