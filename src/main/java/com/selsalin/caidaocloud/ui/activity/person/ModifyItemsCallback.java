/*
 * Builds the list of changed items on PersonModifyDetailActivity from a JSON object string, adding
 * one ModifyCompareNewLayout per key to newContentLayout. A value that parses as a
 * PersonModifyItem is shown as a plain change. Any other value is read as an object with add and
 * del entries and shown as a file change. A failed request shows its message as a toast.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.PersonModifyItem;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.view.person.ModifyCompareNewLayout;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.Iterator;

final class ModifyItemsCallback implements ApiCallback {
    final PersonModifyDetailActivity activity;

    ModifyItemsCallback(PersonModifyDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        String resultMsg = (String) result;
        LogUtils.e("result" + resultMsg);
        JSONObject modifyObj = JSONObject.parseObject(resultMsg);
        Iterator<String> it = modifyObj.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // The title is the part after the first underscore. For key a_Name the title is Name,
            // and for a_b_c it is b. A key with no underscore throws an index exception and stops
            // the loop.
            String[] keyArr = key.split("_");
            String itemTitle = keyArr[1];
            String itemValue = modifyObj.getString(key);
            LogUtils.e("修改ItemKey:" + key);
            LogUtils.e("修改ItemTitle:" + itemTitle);
            LogUtils.e("修改ItemResult:" + itemValue);
            // A fresh layout is made for each key, and the catch branch reuses the same one, so
            // each key adds at most one view.
            ModifyCompareNewLayout modifyCompareLayout = new ModifyCompareNewLayout(activity);
            try {
                modifyCompareLayout.setModelData(itemTitle, JSONObject.parseObject(itemValue, PersonModifyItem.class), false);
                activity.newContentLayout.addView(modifyCompareLayout);
            } catch (Exception e) {
                // value is not a plain item: treat it as a file change with added and deleted entries
                e.printStackTrace();
                JSONObject addSub = JSONObject.parseObject(itemValue);
                // The true flag marks a file change. If the value is not a JSON object either,
                // this parse or the lookups throw out of onSuccess, and the remaining keys are not
                // shown.
                modifyCompareLayout.setModelData(itemTitle, PersonModifyItem.CREATE_FILE_BEAN(addSub.getString("add"), addSub.getString("del")), true);
                activity.newContentLayout.addView(modifyCompareLayout);
            }
        }
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
    }
}
