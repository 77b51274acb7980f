/*
 * Accepts only directories whose names do not start with a dot, so hidden ones are skipped.
 */
package com.selsalin.caidaocloud.util;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {

  DirectoryFilter() {
  }

  public final boolean accept(File file) {
	String s = file.getName();
	return file.isDirectory() && !s.startsWith(".");
  }
}
