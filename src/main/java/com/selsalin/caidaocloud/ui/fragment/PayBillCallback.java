/*
 * Parses the payroll response for PayBillCurrentFragment and fills its list, or switches the
 * refresh layout to its error view. An empty data field, or a parsed status other than 1, is
 * routed to onError. onError always stops the spinner and shows the error view, whatever message
 * it gets.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.PayBillModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseResult;
import com.qingyue.cloud.R;

import java.util.List;

final class PayBillCallback implements ApiCallback {
    final PayBillCurrentFragment fragment;

    PayBillCallback(PayBillCurrentFragment payBillCurrentFragment) {
        this.fragment = payBillCurrentFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The remark is read from the raw JSON response. When non-empty, its text goes into the
        // amount of the extra row, and that row is named with the common remark label.
        String string = response.getString("rmk");
        if (TextUtils.isEmpty(response.getString("data"))) {
            onError("error");
            return;
        }
        // The response is re-serialised and parsed into BaseResult to read status, data and
        // message. data is itself a JSON array string, which is parsed into PayBillModel items.
        BaseResult baseResult = JSONObject.parseObject(response.toJSONString(), BaseResult.class);
        if (baseResult.getStatus() == 1) {
            List<PayBillModel> parseArray = JSONArray.parseArray(baseResult.getData(), PayBillModel.class);
            if (!TextUtils.isEmpty(string)) {
                // The remark is appended as an extra row
                PayBillModel payBillModel = new PayBillModel();
                payBillModel.setAmount(string);
                payBillModel.setName(this.fragment.getResources().getString(R.string.common_label_remark));
                parseArray.add(payBillModel);
            }
            // The spinner is stopped and the items are set before the status view is chosen, and
            // the error view is not requested here.
            this.fragment.refreshLayout.setRefreshStatus(false);
            this.fragment.adapter.setItems(parseArray);
            this.fragment.refreshLayout.showStatusView(false, response.size() == 0);
            return;
        }
        onError(baseResult.getMessage());
    }

    @Override
    public final void onError(String str) {
        this.fragment.refreshLayout.setRefreshStatus(false);
        this.fragment.refreshLayout.showStatusView(true, false);
    }
}
