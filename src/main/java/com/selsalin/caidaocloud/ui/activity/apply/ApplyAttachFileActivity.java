/*
 * Lists attachment files from a comma-separated name string passed in the intent, turning each
 * name into a full URL under the API base URL and showing the URLs in a refreshable list. Item
 * clicks and pull-to-refresh go to separate listener classes that are given this activity.
 * openAttachFile builds a cache path from the URL's last segment and opens a cached copy directly;
 * otherwise it downloads the file behind a cancellable spinner and keeps the download handle in
 * downloadHandler.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.FileAttachAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.common.ApiRequester;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.lidroid.xutils.http.HttpHandler;
import com.qingyue.cloud.R;

import java.io.File;
import java.util.ArrayList;

public class ApplyAttachFileActivity extends BaseActivity {

  HttpHandler<File> downloadHandler;
  ArrayList<String> fileUrls;
  MyRefreshLayout refreshLayout;
  private ListView listView;
  private View emptyView, errorView;
  private FileAttachAdapter adapter;
  private String fileContent;

  @Override
  public final int getLayoutId() {
    return R.layout.layout_common_refresh;
  }

  @Override
  public final void onInit(Bundle savedInstanceState) {
    fileContent = getIntent().getStringExtra("BUNDLE_KEY_FILE_CONTENT");
    // An empty value, or one starting with a comma such as ",a.pdf", closes the screen before any
    // view is set up.
    if (TextUtils.isEmpty(fileContent) || fileContent.indexOf(",") == 0) {
      finish();
      return;
    }
    setPageTitle(getResources().getString(R.string.person_label_saw_file));

    refreshLayout = (MyRefreshLayout) findViewById(R.id.common_refreshLayout);
    listView = (ListView) findViewById(R.id.common_refreshLayout_listView);
    emptyView = findViewById(R.id.layout_empty_view);
    errorView = findViewById(R.id.layout_empty_error);
    refreshLayout.setChildView(listView);
    refreshLayout.setEmptyView(emptyView);
    refreshLayout.setErrorView(errorView);
    adapter = new FileAttachAdapter(this);
    ArrayList<String> urls = new ArrayList<>();
    // For "a.pdf,b.doc" this yields baseUrl + "a.pdf" and baseUrl + "b.doc", in that order.
    for (String name : fileContent.split(",")) {
      urls.add(ApiServiceFactory.baseUrl + name);
    }
    fileUrls = urls;
    adapter.setItems(fileUrls);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new AttachFileItemClickListener(this));

    refreshLayout.setOnRefreshListener(new AttachFileRefreshListener(this));
  }

  // Opens the cached copy of the attachment, or downloads it into the cache first.
  static void openAttachFile(ApplyAttachFileActivity activity, String url) {
    // The external cache is used only when the storage state is "mounted"; otherwise the internal
    // cache directory is used.
    String cacheDir = (Environment.getExternalStorageState().equals("mounted") ? activity.getExternalCacheDir()
        : activity.getCacheDir()).getAbsolutePath();
    // The substring keeps the leading slash, so ".../files/a.pdf" gives cacheDir + "/a.pdf", and
    // an empty url leaves just the cache directory path.
    String filePath = cacheDir
        + (TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/"), url.length()));
    if (FileUtil.pathExists(filePath)) {
      FileUtil.openFile(activity, filePath);
      return;
    }
    ProgressHUD hud = ProgressHUD.create(activity).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel(activity.getString(R.string.dl_waiting));
    hud.dimAmount = 0.5F;
    if (!hud.isShowing()) {
      hud.show();
    }
    // The returned handler is kept on the activity, where the cancel listener set next, which is
    // also given the activity, can reach it.
    activity.downloadHandler = ApiRequester.download(url, filePath, new AttachFileDownloadCallback(activity, hud, filePath));
    hud.setCancelListener(new ApplyAttachFileCancelListener(activity));
  }
}
