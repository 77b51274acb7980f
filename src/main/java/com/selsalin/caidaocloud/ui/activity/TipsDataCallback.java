/*
 * Receives the common-tips API result for the index activity: on success it shows a dialog for
 * only the first tip of a non-empty list, and on error it just logs the message.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.TipsDataModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class TipsDataCallback implements ApiCallback {
  final IndexActivity activity;

  TipsDataCallback(IndexActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object resultData) {
    List<TipsDataModel> list = (List<TipsDataModel>) resultData;
    if (list != null && list.size() > 0) {
      activity.showTipDataDialog(list.get(0));
    }
  }

  @Override
  public final void onError(String error) {
    LogUtils.e("get common tips data error :" + error);
  }
}
