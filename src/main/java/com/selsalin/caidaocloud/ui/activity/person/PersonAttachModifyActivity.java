/*
 * Edits a list of attachment FileModels passed in by intent and hands the list back on confirm.
 * Deleting an attachment does not remove it: the entry is marked with editType "del", and
 * refreshAttachments rebuilds the rows, skipping marked entries. The add button opens a photo
 * picker for one photo; its result uploads the photo behind a progress HUD, and
 * AttachUploadCallback handles the outcome. Confirm returns the whole list, marked entries
 * included, under the same key the intent used. Static helpers take the activity as an argument
 * and work on its package-visible fields such as files, progressHud, fileNameInput and
 * inputDialog.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.FileModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.ui.view.person.AttachFileListener;
import com.selsalin.caidaocloud.ui.view.person.PersonAttachFileLayout;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;
import com.qingyue.cloud.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * <p>
 * Describe: 个人信息录入-附件
 */
public class PersonAttachModifyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Never null after initViews; entries marked "del" stay in it and are returned to the caller
     * with the rest.
     */
    ArrayList<FileModel> files;
    private LinearLayout contentLayout;   // 内容布局
    private LinearLayout addLayout;       // 添加按钮布局
    /**
     * Created on the first photo result and reused for later uploads.
     */
    ProgressHUD progressHud;
    private ApplyClient api;
    private static final String FILES_KEY ="BUNDLE_KEY_FILES";
    /**
     * 删除添加的附件监听
     */
    private AttachFileListener attachListener = new AttachModifyListener(this);

    /**
     * FILES_KEY is used both for this incoming list and for the result set on confirm.
     */
    public static Intent createIntent(ArrayList<FileModel> files, Context context){
        Intent intent = new Intent();
        intent.setClass(context, PersonAttachModifyActivity.class);
        intent.putExtra(FILES_KEY, files);
        return intent;
    }

    // 通过反射设置 Dialog 的 mShowing 字段
    static void setDialogShowing(Dialog dialog, boolean showing) {
        // Reads mShowing declared two superclass levels above the dialog's runtime class, so it
        // depends on that exact hierarchy; any exception, such as a missing field, is printed and
        // ignored.
        try {
            Field showingField = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, showing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void dismissProgress(PersonAttachModifyActivity activity) {
        // Safe to call before any upload, because the HUD is null until the first photo result.
        if (activity.progressHud != null && activity.progressHud.isShowing()) {
            activity.progressHud.dismiss();
        }
    }

    // 将对应附件标记为删除并刷新列表
    static void deleteAttach(PersonAttachModifyActivity activity, int fileId) {
        // Marks only the first entry whose id matches and stops; with no match nothing is marked,
        // but the list is still rebuilt. Example: ids 5 and 7 with fileId 7 mark the second entry,
        // and only the row for 5 stays on screen.
        for (int i = 0; i < activity.files.size(); i++) {
            FileModel file = activity.files.get(i);
            if (file.getFileId().intValue() == fileId) {
                file.setEditType("del");
                break;
            }
        }
        activity.refreshAttachments();
    }

    static void previewAttach(PersonAttachModifyActivity activity, String path) {
        ArrayList<String> photos = new ArrayList<>();
        // path is relative and is appended to ApiServiceFactory.baseUrl; the preview shows this single
        // photo without a delete button.
        photos.add(ApiServiceFactory.baseUrl + path);
        new PhotoPickerBuilder2()
                .setPhotos(photos)
                .setCurrentItem(0)
                .hideDeleteButton()
                .start(activity);
    }

    static void showInputDialog(PersonAttachModifyActivity activity) {
        // The dialog and its input are built once, on the first call, and reused after that; it
        // can't be dismissed by tapping outside or pressing back.
        if (activity.inputDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_input, null);
            activity.fileNameInput = (EditText) view.findViewById(R.id.dialog_input_fileName);
            builder.setView(view);
            builder.setCancelable(false);
            builder.setTitle("请输入文件名称");
            builder.setNegativeButton("取消", new AttachCancelListener(activity));
            builder.setPositiveButton("确定", new AttachAddListener(activity));
            activity.inputDialog = builder.create();
        }
        // Clears any name left from the last use, so the reused dialog always opens empty.
        if (!TextUtils.isEmpty(activity.fileNameInput.getEditableText().toString().trim())) {
            activity.fileNameInput.setText("");
        }
        activity.inputDialog.show();
    }

    final void refreshAttachments(){
         // Does nothing while files is null, which can only happen before initViews sets it.
         if(files == null){
             return;
         }

         // Rebuilds every row from scratch, so each call reflects the current editType of every
         // entry.
         contentLayout.removeAllViews();
         for (int i = 0; i < files.size(); i++) {
             FileModel file = files.get(i);
             // An entry is shown when its editType is null, empty or anything other than "del".
             if (TextUtils.isEmpty(file.getEditType()) || !file.getEditType().equals("del")){
                 PersonAttachFileLayout attachFileLayout = new PersonAttachFileLayout(this);
                 attachFileLayout.setIsEditModel(true);
                 attachFileLayout.setOnAttachDeleteListener(attachListener);
                 attachFileLayout.setFileModelData(file);
                 // i counts positions in files, with entries marked "del" included.
                 if(i == files.size() -1){
                     attachFileLayout.hideGrayLine();
                 }
                 contentLayout.addView(attachFileLayout);
             }
         }
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // The cast is unchecked; a missing extra leaves files null, and it is replaced by an
            // empty list below, so later loops can rely on it.
            files = (ArrayList<FileModel>) intent.getSerializableExtra(FILES_KEY);
        }
        if(files == null){
            files = new ArrayList<FileModel>();
        }

        contentLayout = (LinearLayout) findViewById(R.id.activity_modify_attach_content);
        addLayout = (LinearLayout) findViewById(R.id.activity_modify_attach_add);

        // Rows are built before the click listeners are attached, from the list as it was
        // received.
        refreshAttachments();

        // 初始化标题
        setHeadTitle("文档附件");
        setHeadSureText(getResources().getString(R.string.common_label_sure));
        addLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_attach;
    }

    /**
     * fileNameInput and inputDialog are set together by showInputDialog the first time it runs.
     */
    EditText fileNameInput;
    AlertDialog inputDialog;
    String pendingName;

    // 选择图片回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 233 is handled; anything else passes through
        // super and nothing more.
        if ( resultCode == RESULT_OK && requestCode == 233 ) {
            if ( data != null ) {
                ArrayList<String> imgs = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if(api == null){
                    api = new ApplyClient(this);
                }
                // The HUD is built once with a spinning style, an upload label and a dim amount of
                // 0.5, then kept in progressHud.
                if(progressHud == null){
                    ProgressHUD hud = ProgressHUD.create(this)
                            .setStyle(ProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("正在上传附件")
                            .build();
                    hud.dimAmount = 0.5F;
                    progressHud = hud;
                }
                // Shown only when not already showing, so a second result during an upload doesn't
                // show it twice.
                if(progressHud != null && !progressHud.isShowing()){
                    progressHud.show();
                }
                // The selected paths go straight to the upload helper, and the callback receives
                // this activity.
                UploadHelper.uploadFiles(this, imgs, false, new AttachUploadCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.activity_modify_attach_add){
            // Limits the pick to one photo, with the camera on, GIFs hidden and preview off; the
            // result comes back through onActivityResult.
            new PhotoPickerBuilder()
                    .setPhotoCount(1)
                    .enableCamera()
                    .setShowGif(false)
                    .disablePreview()
                    .start(this);
        }else if(id == R.id.base_head_sure){
            // Returns the full list, entries marked "del" included, so the caller can see both
            // what was removed and what was added.
            final Intent data = new Intent();
            data.putExtra(FILES_KEY, files);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
