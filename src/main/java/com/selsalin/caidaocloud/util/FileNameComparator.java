/*
 * Sorts File objects by name, ignoring case by lowering both names, so "B.txt" comes after
 * "a.txt".
 */
package com.selsalin.caidaocloud.util;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {

  FileNameComparator() {
  }

  public final int compare(Object obj, Object obj1) {
	File file = (File) obj;
	File file1 = (File) obj1;
	String s = file.getName().toLowerCase();
	String s1 = file1.getName().toLowerCase();
	return s.compareTo(s1);
  }
}
