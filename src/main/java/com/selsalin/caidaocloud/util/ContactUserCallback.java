/*
 * Receives a resolved contact, whether built in, from the database or from the server.
 */
package com.selsalin.caidaocloud.util;

import com.selsalin.caidaocloud.enity.ContactsUserModel;

public interface ContactUserCallback {

	void onContactLoaded(ContactsUserModel contactsUserModel);

}
