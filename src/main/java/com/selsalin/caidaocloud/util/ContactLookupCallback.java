/*
 * Receives the server's answer to a contact lookup, turns its data field into a ContactsUserModel,
 * passes that to the waiting callback and saves it to the local database.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.renvitix.ad.base.callback.RequestCallback;

final class ContactLookupCallback implements RequestCallback {

  final ContactUserCallback callback;
  final Context context;

  ContactLookupCallback(ContactUserCallback callback, Context context) {
	this.callback = callback;
	this.context = context;
  }

  /**
   * Failures do nothing here, so the waiting callback gets no call.
   */
  @Override
  public void onError(int i, String s) {
  }

  @Override
  public void onSuccess(JSONObject jsonobject) {
	String dataStr = jsonobject.getString("data");
	// A missing data field also ends without calling the callback.
	if (dataStr != null) {
	  ContactsUserModel contactsUserModel = JSON.parseObject(dataStr, ContactsUserModel.class);
	  if (contactsUserModel.getPhotoUrl() != null
		  && FileUtil.isLocalPath(contactsUserModel.getPhotoUrl())) {
		final CommonApplication commonApplication = CommonApplication.getInstance2();
		contactsUserModel
			.setPhotoUrl(commonApplication.getAppState().getBaseUrl() + contactsUserModel.getPhotoUrl());
	  }
	  callback.onContactLoaded(contactsUserModel);
	  // The photo URL is made absolute before saving. A later database hit therefore sees an
	  // http(s) path, and ContactLoader does not add the base URL again.
	  DbHelper.saveOrUpdate(context, contactsUserModel);
	}
  }
}
