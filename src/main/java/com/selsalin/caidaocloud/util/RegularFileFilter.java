/*
 * Accepts only plain files whose names do not start with a dot, so hidden files are skipped.
 */
package com.selsalin.caidaocloud.util;

import java.io.File;
import java.io.FileFilter;

final class RegularFileFilter implements FileFilter {

  RegularFileFilter() {
  }

  public final boolean accept(File file) {
	String s = file.getName();
	return file.isFile() && !s.startsWith(".");
  }
}
