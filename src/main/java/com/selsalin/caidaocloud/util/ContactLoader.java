/*
 * Resolves an IM account id to a contact profile and hands it to a ContactUserCallback. The local
 * database is checked first, and two built-in notice accounts are made up on the spot. Any other
 * account is fetched from the server through ContactLookupCallback, which also stores the result
 * so later calls find it in the database. A stored photo path that is not an http(s) URL gets the
 * app's base URL in front before delivery.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.database.DatabaseUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.common.ApiRequester;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.common.RequestOptions;
import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.qingyue.cloud.R;

public final class ContactLoader {

  public static void loadContactUser(final Context context,
									 final String imUser,
									 final ContactUserCallback callback) {
	// The id is SQL-escaped and quoted before it goes into the where clause, so a quote inside it
	// cannot break the query.
	ContactsUserModel contactsUserModel =
		DbHelper.queryFirstWhere(context, "imUser=" + DatabaseUtils.sqlEscapeString(String.valueOf(imUser)),
								 ContactsUserModel.class);
	if (contactsUserModel == null) {
	  // built-in system accounts are not stored locally
	  if ("caidao_notice_admin".equals(imUser)) {
		// The built-in accounts get a localized name and a bundled asset icon and are delivered at
		// once, without any database row or request.
		contactsUserModel = new ContactsUserModel();
		contactsUserModel.setImUser(imUser);
		contactsUserModel.setEmpName(context.getResources().getString(R.string.im_label_notification));
		contactsUserModel.setPhotoUrl("assets://www/res/img/notice.png");
		callback.onContactLoaded(contactsUserModel);
		return;
	  } else if ("caidao_approval_admin".equals(imUser)) {
		contactsUserModel = new ContactsUserModel();
		contactsUserModel.setImUser(imUser);
		contactsUserModel.setEmpName(context.getResources().getString(R.string.im_im_label_approval_notifaction));
		contactsUserModel.setPhotoUrl("assets://www/res/img/approve.png");
		callback.onContactLoaded(contactsUserModel);
		return;
	  }

	  // For an unknown account, a quiet request with no error toast and no progress indicator asks
	  // the server. Delivery then happens only from ContactLookupCallback.onSuccess.
	  RequestOptions requestOptions = new RequestOptions();
	  requestOptions.showErrorToast = false;
	  requestOptions.showProgress = false;
	  JSONObject json = new JSONObject();
	  json.put("friendUserPrimaryKey", imUser);
	  ApiRequester.requestWithOptions(context, "mobileToken/getFriendByHxUser", json, new ContactLookupCallback(callback, context), requestOptions);
	  // The lookup's answer reaches the callback; nothing is handed over before it.
	  return;
	} else {
	  // A server-relative photo path from the database becomes a full URL by putting the base URL
	  // in front of it.
	  if (contactsUserModel.getPhotoUrl() != null
		  && FileUtil.isLocalPath(contactsUserModel.getPhotoUrl())) {
		final CommonApplication commonApplication = CommonApplication.getInstance2();
		contactsUserModel
			.setPhotoUrl(commonApplication.getAppState().getBaseUrl() + contactsUserModel.getPhotoUrl());
	  }
	}
	callback.onContactLoaded(contactsUserModel);
  }

}
