/*
 * File helpers for checking that a path exists or holds a parsable APK, deleting files and
 * directory trees, and classifying paths as local or image files. openFile turns a path into a URI
 * another app may read, guesses a MIME type from the path and starts a view intent. The class also
 * exposes a shared name comparator and two filters for listing visible files and directories.
 */
package com.selsalin.caidaocloud.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

public final class FileUtil {

  public static Comparator<File> fileNameComparator = new FileNameComparator();

  public static FileFilter regularFileFilter = new RegularFileFilter();

  public static FileFilter directoryFilter = new DirectoryFilter();

  public static boolean isValidApk(Context context, String filePath) {
	try {
	  if (TextUtils.isEmpty(filePath)) {
		return false;
	  }

	  final PackageManager pm = context.getPackageManager();
	  // The package manager returns null when the archive cannot be parsed as a package, which is
	  // the test used here.
	  PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
	  return (info != null);
	} catch (Exception e) {
	  e.printStackTrace();
	  return false;
	}
  }

  public static boolean fileExists(File file) {
	if (file == null) {
	  return false;
	} else {
	  return file.exists();
	}
  }

  public static boolean pathExists(String path) {
	if (TextUtils.isEmpty(path)) {
	  return false;
	}
	return fileExists(new File(path));
  }

  public static void openFile(Context context, String path) {

	File tData = new File(path);
	Uri uri;
	if (Build.VERSION.SDK_INT >= 24) {
	  uri = FileProvider.getUriForFile(context, "com.selsalin.caidaocloud.fileprovider", tData);
	} else {
	  uri = Uri.fromFile(tData);
	}

	String tType = "";
	Intent tIntent = new Intent(Intent.ACTION_VIEW);
	// The read grant lets the receiving app open the content URI.
	tIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	// These checks are substring matches tried in order, so the first hit wins. For example,
	// "report.docx" matches .doc, and "a.pdf.zip" is typed as PDF. PNG files also get image/jpeg.
	if (path.toString().contains(".doc") || path.toString().contains(".docx")) {
	  tType = "application/msword";
	} else if (path.toString().contains(".pdf")) {
	  tType = "application/pdf";
	} else if (path.toString().contains(".ppt") || path.toString().contains(".pptx")) {
	  tType = "application/vnd.ms-powerpoint";
	} else if (path.toString().contains(".xls") || path.toString().contains(".xlsx")) {
	  tType = "application/vnd.ms-excel";
	} else if (path.toString().contains(".zip") || path.toString().contains(".rar")) {
	  tType = path.toString().contains(".zip") ? "application/zip" : "application/x-rar-compressed";
	} else if (path.toString().contains(".rtf")) {
	  tType = "application/rtf";
	} else if (path.toString().contains(".wav") || path.toString().contains(".mp3")) {
	  tType = "audio/x-wav";
	} else if (path.toString().contains(".gif")) {
	  tType = "image/gif";
	} else if (path.toString().contains(".jpg")
		|| path.toString().contains(".jpeg")
		|| path.toString().contains(".png")) {
	  tType = "image/jpeg";
	} else if (path.toString().contains(".txt")) {
	  tType = "text/plain";
	} else if (path.toString().contains(".3gp")
		|| path.toString().contains(".mpg")
		|| path.toString().contains(".mpeg")
		|| path.toString().contains(".mpe")
		|| path.toString().contains(".mp4")
		|| path.toString().contains(".avi")) {
	  tType = "video/*";
	} else {
	  // Unknown extensions leave the type open, so any app may offer to handle the file.
	  tType = "*/*";
	}
	tIntent.setDataAndType(uri, tType);
	try {
	  // The NEW_TASK flag lets a non-activity context start the viewer.
	  tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  context.startActivity(tIntent);
	} catch (ActivityNotFoundException tException) {
	  tException.printStackTrace();
	  ToastUtils.showToast("can't open file");
	}
  }

  public static boolean deleteRecursively(File file) {
	boolean flag =  true;
	if (!fileExists(file)) {
	  return true;
	}
	if (file.isFile()) {
	  return file.delete();
	}
	// Children are removed first, because a directory can only be deleted once it is empty.
	File[] files = file.listFiles();
	for(int i=0;i<files.length;++i){
	  flag |= deleteRecursively(files[i]);
	}

	return file.delete() | flag;
  }

  public static boolean deletePath(String path) {
	if (TextUtils.isEmpty(path)) {
	  return false;
	}
	return deleteRecursively(new File(path));
  }

  public static boolean isLocalPath(String path) {
	return (path != null) && (!path.startsWith("http://")) && (!path.startsWith("https://"));
  }

  public static boolean isImageFile(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
        return false;
    }

    // Only all-lowercase or all-uppercase extensions match, so ".Jpg" is not treated as an image.
    return filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
            || filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG")
            || filePath.endsWith(".png") || filePath.endsWith(".bmp")
            || filePath.endsWith(".PNG") || filePath.endsWith(".BMP");
}

}
