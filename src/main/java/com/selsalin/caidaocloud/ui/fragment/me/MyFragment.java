/*
 * Shows the signed-in user's avatar, name and department line from the UserModel stored by
 * UserUtils, and hosts a three-column grid of sub-app entries. Clicks open person info (through a
 * pattern check when a pattern is set), settings, or a one-photo picker. A picked photo goes
 * through cropping and upload in onActivityResult. The returned url is saved into the UserModel,
 * the avatar is redrawn, and broadcasts go out. A receiver registered on the host activity in
 * initViews reloads the avatar, labels or full user info, and onDestroy unregisters it.
 */
package com.selsalin.caidaocloud.ui.fragment.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.Refreshable;
import com.selsalin.caidaocloud.ui.activity.SettingActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.CusPatternConfirmActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.ui.activity.person.PersonInfoActivity;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.widget.crop.ImageCropper;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder;
import com.qingyue.cloud.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A simple {@link BaseFragment} subclass.
 * 我的Fragment
 */
public final class MyFragment extends BaseFragment implements View.OnClickListener, Refreshable {

    /**
     * Action broadcast after a successful avatar upload; this fragment's own receiver does not
     * listen for it and redraws the avatar directly instead.
     */
    public static String UPDATE_AVATAR_ACTION = "UPDATE_AVATAR_ACTION";
    /**
     * 头像
     */
    private ImageView avatarView;
    /**
     * 名称
     */
    private TextView nameView;
    /**
     * 部门
     */
    private TextView departmentView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * 个人中心布局
     */
    private View personInfoView;
    private View settingView;

    /**
     * Replaced with a new instance each time setupSubAppList runs, including on every refresh.
     */
    private UserSubAppAdapter subAppAdapter;
    private RecyclerView subAppRecyclerView;

    /**
     * Views must be found before loadUserInfo runs, because it writes into nameView,
     * departmentView, avatarView and personInfoView.
     */
    @Override
    public final void initViews() {
        personInfoView = findView(R.id.user_person_info);
        settingView = findView(R.id.my_fragment_setting);
        nameView = (TextView) findView(R.id.user_name);
        departmentView = (TextView) findView(R.id.user_department);
        avatarView = (ImageView) findView(R.id.user_photo);
        subAppRecyclerView = (RecyclerView) findView(R.id.user_subApp_recyclerView);

        personInfoView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        loadUserInfo();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_MODIFY_HEAD_VIEW");
        intentFilter.addAction("LOCAL_CHANGE_ACTION");
        intentFilter.addAction("ACTION_UPDATE_USER_INFO");

        // Registered on the host activity rather than the fragment, so onDestroy must unregister
        // from that same activity.
        getActivity().registerReceiver(userInfoReceiver, intentFilter);

        setupSubAppList();
    }

    /**
     * Progress dialog created on the first cropped result and reused for later uploads.
     */
    ApplyClient loadingDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first entry of SELECTED_PHOTOS is used, which matches the picker being limited
        // to one photo in onClick.
        if (requestCode == 233 && null != data) {
            // 照片的原始资源地址
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            Uri uri = Uri.fromFile(new File(photos.get(0)));
            if (uri != null) {
                // Every crop targets the same file, named "cropped", in the app cache directory.
                Uri destinationUri = Uri.fromFile(new File(getContext().getCacheDir(), "cropped"));
                // makes sure the app's external files directory exists
                getActivity().getExternalFilesDir(null);
                ImageCropper.of(uri, destinationUri).configure()
                        .start(getActivity());

            } else {
                ToastUtils.show(" Uri can't be null");
            }
        } else if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            Uri destinationUri = ImageCropper.getOutput(data);
            String filename = destinationUri.getPath();
            File file = new File(filename);
            String newPath = file.getAbsolutePath();
            if (loadingDialog == null) {
                loadingDialog = new ApplyClient(getActivity());
            }
            loadingDialog.showProgress(getResources().getString(R.string.my_label_upload_ing));
            if (!TextUtils.isEmpty(newPath)) {
                UploadHelper.uploadFile(getActivity(), newPath, new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The returned url is stored as-is and later prefixed with
                        // ApiServiceFactory.baseUrl, so it is treated as a path relative to the
                        // API base.
                        JSONObject resultJson = (JSONObject) result;
                        loadingDialog.hideProgress();
                        ToastUtils.show(getResources().getString(R.string.my_label_upload));
                        String photoUrl = resultJson.getString("url");
                        UserModel userModel = UserUtils.getUserModel(getActivity());
                        userModel.setPhoto(photoUrl);
                        // Saved before the broadcasts so that any receiver re-reading UserUtils
                        // sees the new photo.
                        UserUtils.saveUserModel(getActivity(), userModel);
                        loadAvatar(ApiServiceFactory.baseUrl + userModel.getPhoto());

                        Intent copyIntent = new Intent(UPDATE_AVATAR_ACTION);

                        getActivity().sendBroadcast(copyIntent);
                        getActivity().sendBroadcast(new Intent("REFRESH_FLOW_ACTION"));
                    }

                    @Override
                    public void onError(String message) {
                        // On failure only the dialog is closed; the stored photo and the displayed
                        // avatar stay as they were.
                        loadingDialog.hideProgress();
                    }
                });
            }
        }
    }

    /**
     * Must be assigned before loadAvatar is called; loadUserInfo and the receiver both set it
     * first.
     */
    ImageLoader imageLoader;

    /**
     * Fills the header from the cached UserModel. A post name turns the department line into
     * "dept-post", for example "Sales" and "Manager" give "Sales-Manager"; with no post it shows
     * the department alone.
     */
    final void loadUserInfo() {
        UserModel userModel = UserUtils.getUserModel(getActivity());
        imageLoader = ImageLoader.getInstance(getActivity());
        try {
            if (userModel != null) {
                loadAvatar(ApiServiceFactory.baseUrl + userModel.getPhoto());
                nameView.setText(TextUtils.isEmpty(userModel.getChnName()) ? "" : userModel.getChnName());
                if (!TextUtils.isEmpty(userModel.getPostName())) {
                    departmentView.setText(String.format("%s-%s", userModel.getDeptName(), userModel.getPostName()));
                } else {
                    departmentView.setText(userModel.getDeptName());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Outside the try block, so the person info row's visibility is set even when there is no
        // UserModel or filling the header threw.
        personInfoView.setVisibility(MenuHelper.isShowPersonInfo(context) ? View.VISIBLE : View.GONE);
    }

    private void loadAvatar(String uri) {
        imageLoader.with(getActivity()).loadImage(uri, avatarView);
    }

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Redraws only the avatar from the stored model and leaves name and department as they
            // are.
            if ("ACTION_MODIFY_HEAD_VIEW".equals(action)) {
                UserModel userModel = UserUtils.getUserModel(getActivity());
                imageLoader = ImageLoader.getInstance(getActivity());
                if (userModel != null) {
                    loadAvatar(ApiServiceFactory.baseUrl + userModel.getPhoto());
                }
            } else if ("LOCAL_CHANGE_ACTION".equals(action)) {
                TextView settinView = (TextView) findView(R.id.my_fragment_setting);
                settinView.setText(getResources().getString(R.string.my_label_setting));
                TextView personView = (TextView) findView(R.id.my_label_personInfo);
                personView.setText(getResources().getString(R.string.my_label_person_info));
            } else if ("ACTION_UPDATE_USER_INFO".equals(action)) {
                loadUserInfo();
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (userInfoReceiver != null) {
            getActivity().unregisterReceiver(userInfoReceiver);
        }
    }

    /**
     * The new adapter loads its entries in its constructor, so the grid has data as soon as it is
     * attached.
     */
    private void setupSubAppList() {
        this.subAppAdapter = new UserSubAppAdapter(this);
        this.subAppRecyclerView.setAdapter(subAppAdapter);
        this.subAppRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * setupSubAppList builds an adapter that has already loaded; loadSubApps then reads the
     * preferences again before the change notification.
     */
    @Override
    public final void refresh() {
        //重新配置个人项
        setupSubAppList();
        UserSubAppAdapter adapter = this.subAppAdapter;
        adapter.loadSubApps();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_person_info:
                //个人信息点击
                if (PatternPreferences.hasPattern(context)) {
                    context.startActivity(CusPatternConfirmActivity.createIntent(context, 2));
                } else {
                    context.startActivity(PersonInfoActivity.newIntent(context));
                }
                break;
            case R.id.my_fragment_setting:
                getActivity().startActivity(SettingActivity.createIntent(getActivity(), SettingActivity.class));
                break;
            case R.id.user_photo:
                // Picker limited to a single photo with the camera option shown.
                new PhotoPickerBuilder().setMaxCount(1)
                        .reset()
                        .setShowCamera(true)
                        .build().start(getActivity());
                break;
        }
    }
}
