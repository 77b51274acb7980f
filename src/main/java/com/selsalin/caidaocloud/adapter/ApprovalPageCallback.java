/*
 * Calls that a page fragment receives from ApprovalPagerAdapter: loading state, search text,
 * refresh and forwarded activity results.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Intent;

public interface ApprovalPageCallback<T> {

    void setLoading(boolean isRefreshEnabled);

    void setSearchText(String filterType);

    void refresh();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
