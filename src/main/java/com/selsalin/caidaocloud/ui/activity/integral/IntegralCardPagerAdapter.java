/*
 * Pages a ViewPager over a fixed list of card views, and each card view serves as its own page
 * key.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selsalin.caidaocloud.ui.view.IntegralCardView;

import java.util.List;

final class IntegralCardPagerAdapter extends PagerAdapter {
    List<IntegralCardView> cards;
    final MyIntegralActivity activity;

    public IntegralCardPagerAdapter(MyIntegralActivity activity, List cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so a change to cards shows only after
        // notifyDataSetChanged.
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Keys are the card views that instantiateItem returns, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(cards.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each card is added at child index 0 and returned as its own key. destroyItem later
        // removes that same view by its position.
        container.addView(cards.get(position), 0);
        return cards.get(position);
    }
}
