/*
 * Orders contacts by their sort letter: the star entry first, the hash entry last, and all others
 * in plain string order.
 */
package com.selsalin.caidaocloud.util;

import com.selsalin.caidaocloud.im.entity.ContactsModel;

import java.util.Comparator;

public final class ContactSortComparator implements Comparator {

  @Override
  public int compare(Object o1, Object o2) {
	ContactsModel contactsModel = (ContactsModel) o1;
	ContactsModel contactsModel2 = (ContactsModel) o2;
	if ("☆".equals(contactsModel.getSortLetters())) {
	  return "☆".equals(contactsModel2.getSortLetters()) ? 0 : -1;
	} else {
	  if ("☆".equals(contactsModel2.getSortLetters())){
		return 1;
	  }
	}

	if ("#".equals(contactsModel.getSortLetters())) {
	  return "#".equals(contactsModel2.getSortLetters()) ? 0 : 1;
	} else {
	  if ("#".equals(contactsModel2.getSortLetters())) {
		return -1;
	  }
	}

	// Neither letter is the star or the hash at this point, so both must be non-null for
	// compareTo.
	return contactsModel.getSortLetters().compareTo(contactsModel2.getSortLetters());
  }

}
