/*
 * Shows the stored employee's profile as stacked section views inside a scroll view, lets the user
 * edit each section on a separate screen, and submits the collected changes as one JSON request.
 * initViews binds the views, installs the drawer menu fragment and creates the repository. It then
 * starts the profile and approval-status loads and registers a receiver that onDestroy
 * unregisters. Section buttons launch edit screens with request codes; onActivityResult writes
 * each returned section into editedInfo and redraws it, and a head-image tap runs pick, crop and
 * upload. On submit, editedInfo is compared with originalInfo and, if they differ, list rows are
 * filtered by editType before sending.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.BaseInfoModel;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.enity.FileModel;
import com.selsalin.caidaocloud.enity.PersonBaseModel;
import com.selsalin.caidaocloud.enity.PersonInfoAllModel;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.api.PersonInfoApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.PersonInfoRepository;
import com.selsalin.caidaocloud.network.request.PersonInfoPlainTextParserAlt;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.fragment.PersonLeftMenuFragment;
import com.selsalin.caidaocloud.ui.fragment.SectionNavigator;
import com.selsalin.caidaocloud.ui.view.person.PersonAttachFileLayout;
import com.selsalin.caidaocloud.ui.view.person.PersonBaseLayout;
import com.selsalin.caidaocloud.ui.view.person.PersonEmployLayout;
import com.selsalin.caidaocloud.ui.view.person.PersonMultiLayout;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.widget.crop.ImageCropper;
import com.selsalin.caidaocloud.widget.dragmenu.FlowingView;
import com.selsalin.caidaocloud.widget.dragmenu.LeftDrawerLayout;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.io.File;
import java.util.ArrayList;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener, SectionNavigator {
    LeftDrawerLayout drawerLayout;
    private ScrollView scrollView;
    ImageView headImage;
    private ImageView leftMenuButton;
    private TextView userName;
    private UserModel user;
    TextView approvalStatusText;
    ImageView bankAction;
    ImageView employAction;
    ImageView basicAction;
    ImageView educationAction;
    ImageView trainAction;
    ImageView workAction;
    ImageView familyAction;
    ImageView contactAction;
    ImageView languageAction;
    ImageView fileAction;
    ImageView headCameraButton;
    PersonBaseLayout baseLayout;
    PersonEmployLayout employLayout;
    PersonMultiLayout bankLayout;
    PersonMultiLayout eduLayout;
    PersonMultiLayout trainLayout;
    PersonMultiLayout workLayout;
    PersonMultiLayout familyLayout;
    PersonMultiLayout emergencyLayout;
    PersonMultiLayout languageLayout;
    private LinearLayout fileContainer;

    boolean submitting;
    boolean infoLoaded;
    boolean isWorkflow; // the change request goes through an approval workflow
    PersonInfoRepository repository;
    ApplyClient applyClient;
    /**
     * Snapshot compared with editedInfo on submit; while it is null the submit branch does
     * nothing.
     */
    PersonInfoAllModel originalInfo;
    /**
     * Working copy that edit-screen results overwrite section by section. onClick and
     * onActivityResult dereference it without checks, so it must be set before any section button
     * is tapped or any edit result arrives.
     */
    PersonInfoAllModel editedInfo;
    ImageLoader imageLoader;
    /**
     * Registered in initViews and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private BroadcastReceiver updateReceiver = new PersonInfoUpdateReceiver(this);

    /**
     * Sets user and imageLoader for later use. With no stored user the header is left as laid out,
     * but imageLoader is still created. The photo address is ApiServiceFactory.baseUrl with the
     * stored photo path appended directly.
     */
    final void loadHeader() {
        user = UserUtils.loadUser(this);
        imageLoader = ImageLoader.getInstance(this);
        if (user != null) {
            userName.setText(user.getUsername());
            imageLoader.with(this).loadImage(ApiServiceFactory.baseUrl + user.getPhoto(), headImage);
        }
    }

    /**
     * Needs repository to exist and reads user, so it runs after loadHeader. Without a stored user
     * the id falls back to 0, and the request carries the string "0".
     */
    final void loadApprovalStatus() {
        int actorId = user != null ? user.getEmpid() : 0;
        repository.loadApprovalStatus(String.valueOf(actorId),
                new PersonApprovalStatusCallback(this));
    }

    /**
     * Always asks for the full profile with the fixed argument "all"; the result is delivered to a
     * PersonInfoLoadCallback that holds this activity.
     */
    final void loadPersonInfo() {
        String employeeId = user != null ? String.valueOf(user.getEmpid()) : null;
        repository.loadPersonInfoDetail("all", new PersonInfoLoadCallback(this));

    }

    /**
     * Both guards make this a no-op before the drawer is bound and while it is already closed.
     */
    private void closeDrawer() {

        if (drawerLayout != null && drawerLayout.isOpen()) {
            drawerLayout.close();
        }
    }

    /**
     * 创建打开该页面的Intent
     *
     * @param context 上下文参数
     * @return 打开该页面的Intent，不为空
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonInfoActivity.class);
        return intent;
    }

    /**
     * 从list中过滤掉无需提交给服务端的数据（即editType为空的值）
     *
     * @param data 过滤前的值
     * @param <T>  需要过滤的数据
     * @return 过滤完成后的值
     */
    private static <T extends PersonBaseModel> ArrayList<T> filterEditable(ArrayList<T> data) {
        // Null and empty input both yield null rather than an empty list, so such a section is
        // sent as null in the submit JSON.
        if (data == null || data.size() == 0) {
            return null;
        }
        ArrayList<T> newData = new ArrayList<>();

        // Example: rows whose editType is "add", "" and "del" give a new two-element list holding
        // the first and third in order. A null editType also drops out, because TextUtils.isEmpty
        // treats null as empty.
        for (int i = 0; i < data.size(); i++) {
            PersonBaseModel model = data.get(i);
            if (!TextUtils.isEmpty(model.getEditType())) {
                newData.add(data.get(i));
            }
        }
        return newData;
    }

    /**
     * 滑动到目标view 的位置
     *
     * @param view 目标view
     */
    private void scrollToView(View view) {
        // The drawer is closed before the null check, so even a missing target still closes the
        // menu.
        closeDrawer();
        if (view == null) {
            return;
        }
        int offset = 0;
        int location[] = new int[2];
        // getLocationInWindow gives the view's current on-screen y, which already reflects the
        // present scroll. Adding getScrollY turns it into a position in the content, and
        // subtracting dp_150 leaves that much room above the view. Example: y 900, scrollY 400 and
        // dp_150 resolving to 450 px give smoothScrollTo(0, 850).
        view.getLocationInWindow(location);
        offset = location[1];
        //需要偏移#R.dimen.dp_150
        scrollView.smoothScrollTo(0, (int) (offset + scrollView.getScrollY() - getResources().getDimension(R.dimen.dp_150)));

    }

    /**
     * 根据是否锁定及编辑权限，切换各编辑入口的可用状态
     */
    static void refreshEditable(PersonInfoActivity activity, boolean locked) {
        // One flag drives every edit entry, the head image, the camera badge and the submit
        // button: they are enabled and shown only when the page is unlocked and the user has
        // permission. Example: locked=false without permission still disables everything and hides
        // the camera badge and the submit button.
        boolean hasPermission = MenuHelper.canModifyPersonInfo(activity);
        boolean enabled = !locked && hasPermission;
        activity.basicAction.setEnabled(enabled);
        activity.employAction.setEnabled(enabled);
        activity.bankAction.setEnabled(enabled);
        activity.educationAction.setEnabled(enabled);
        activity.trainAction.setEnabled(enabled);
        activity.workAction.setEnabled(enabled);
        activity.familyAction.setEnabled(enabled);
        activity.contactAction.setEnabled(enabled);
        activity.languageAction.setEnabled(enabled);
        activity.fileAction.setEnabled(enabled);
        activity.headImage.setEnabled(enabled);
        activity.headCameraButton.setEnabled(enabled);
        activity.headCameraButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        activity.submitButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示附件视图
     */
    private void showAttachments(ArrayList<FileModel> fileModels) {
        // Null input returns early and leaves the existing attachment rows in place; any other
        // list rebuilds the container from scratch.
        if (fileModels == null) {
            return;
        }
        fileContainer.removeAllViews();
        for (int i = 0; i < fileModels.size(); i++) {
            FileModel fileModel = fileModels.get(i);
            // Rows marked "del" stay in the list so they are submitted, but they are not drawn.
            // Rows with no editType, or any other value, are shown.
            if (TextUtils.isEmpty(fileModel.getEditType()) || !fileModel.getEditType().equals("del")) {
                PersonAttachFileLayout layout = new PersonAttachFileLayout(this);
                layout.setFileModelData(fileModel);
                // The divider is hidden on the entry at the last index of the full list, which
                // counts rows skipped as deleted.
                if (i == fileModels.size() - 1) {
                    layout.hideGrayLine();
                }
                fileContainer.addView(layout);
            }
        }


    }

    /**
     * 用雇佣信息中的姓名更新本地保存的用户，并发出用户信息更新广播
     */
    static void updateLocalUser(PersonInfoActivity activity, PersonInfoAllModel model) {
        // Acts only when the profile has employ info. The employee name then fills both the user
        // name and the Chinese name, and the English name fills its own field. The user is saved
        // and ACTION_UPDATE_USER_INFO is broadcast. localUser is used directly, so a stored user
        // must exist whenever employ info is present.
        EmployModel employInfo = model.getEmployinfo();
        UserModel localUser = UserUtils.loadUser(activity);
        if (employInfo != null) {
            localUser.setUsername(employInfo.getEmpName());
            localUser.setChnName(employInfo.getEmpName());
            localUser.setEngName(employInfo.getEngName());
            UserUtils.saveUser(activity, localUser);
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_USER_INFO");
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Pushes every section of a profile into its view. The type numbers given to setModelListData
     * (9 bank, 3 education, 4 training, 5 work, 6 family, 7 emergency, 8 language) match those
     * passed to PersonInfoEditActivity in onClick and used again in onActivityResult. The header
     * name is not touched here.
     */
    static void showPersonInfo(PersonInfoActivity activity, PersonInfoAllModel model) {
        EmployModel employInfo = model.getEmployinfo();
        BaseInfoModel baseInfo = model.getBaseinfo();
        activity.employLayout.setEmployModel(employInfo);
        activity.baseLayout.setBaseInfoModel(baseInfo);
        activity.bankLayout.setModelListData(9, model.getBank());
        activity.eduLayout.setModelListData(3, model.getEdu());
        activity.trainLayout.setModelListData(4, model.getTraining());
        activity.workLayout.setModelListData(5, model.getWorkexp());
        activity.familyLayout.setModelListData(6, model.getFamily());
        activity.emergencyLayout.setModelListData(7, model.getEmergency());
        activity.languageLayout.setModelListData(8, model.getLanguage());
        activity.showAttachments(model.getFiles());
    }

    /**
     * Broadcasts ACTION_MODIFY_HEAD_VIEW with no extras, so listeners receive only the signal.
     */
    static void notifyHeadViewModified(PersonInfoActivity activity) {
        Intent intent = new Intent();
        intent.setAction("ACTION_MODIFY_HEAD_VIEW");
        activity.sendBroadcast(intent);
    }

    /**
     * Each SectionNavigator scroll method passes its section view to scrollToView, which closes
     * the drawer and scrolls that section into place below the dp_150 margin.
     */
    @Override
    public final void scrollToBase() {
        scrollToView(baseLayout);
    }

    @Override
    public final void scrollToEdu() {
        scrollToView(eduLayout);
    }

    @Override
    public final void scrollToWork() {
        scrollToView(workLayout);
    }

    @Override
    public final void scrollToTrain() {
        scrollToView(trainLayout);
    }

    @Override
    public final void scrollToFamily() {
        scrollToView(familyLayout);
    }

    @Override
    public final void scrollToEmergency() {
        scrollToView(emergencyLayout);
    }

    @Override
    public final void scrollToLanguage() {
        scrollToView(languageLayout);
    }

    /**
     * Closes the drawer before starting the history screen; no result is requested back.
     */
    @Override
    public final void openModifyHistory() {
        closeDrawer();
        startActivity(PersonModifyHistoryActivity.newIntent(this));
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        drawerLayout = (LeftDrawerLayout) findViewById(R.id.activity_personInfo_drawLayout);
        FragmentManager fm = getSupportFragmentManager();
        // An existing menu fragment is looked up first, so that after the activity is recreated
        // the restored fragment is reused and a second one is not added to the container.
        PersonLeftMenuFragment mContent = (PersonLeftMenuFragment) fm.findFragmentById(R.id.id_container_menu);
        FlowingView sv = (FlowingView) findViewById(R.id.sv);
        if (mContent == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            mContent = new PersonLeftMenuFragment();
            transaction.add(R.id.id_container_menu, mContent).commit();
        }
        // menuFragment是菜单类；fluidView是包含菜单的自定义类
        drawerLayout.setFluidView(sv);
        drawerLayout.setMenuFragment(mContent);

        setTitleText(getResources().getString(R.string.team_label_person_info));
        scrollView = (ScrollView) findViewById(R.id.person_main_content);
        headImage = (ImageView) findViewById(R.id.person_info_headImage);
        leftMenuButton = (ImageView) findViewById(R.id.person_main_left_menu);
        userName = (TextView) findViewById(R.id.person_info_userName);
        approvalStatusText = (TextView) findViewById(R.id.person_main_approval_status);
        employAction = (ImageView) findViewById(R.id.person_info_employAction);
        bankAction = (ImageView) findViewById(R.id.person_info_bankAction);
        basicAction = (ImageView) findViewById(R.id.person_info_basicAction);
        educationAction = (ImageView) findViewById(R.id.person_info_eductionAction);
        trainAction = (ImageView) findViewById(R.id.person_info_trainAction);
        workAction = (ImageView) findViewById(R.id.person_info_workAction);
        familyAction = (ImageView) findViewById(R.id.person_info_familyAction);
        contactAction = (ImageView) findViewById(R.id.person_info_contactAction);
        languageAction = (ImageView) findViewById(R.id.person_info_languageAction);
        fileAction = (ImageView) findViewById(R.id.person_info_fileAction);
        headCameraButton = (ImageView) findViewById(R.id.person_info_headImage_camera);
        baseLayout = (PersonBaseLayout) findViewById(R.id.person_info_baseLayout);
        employLayout = (PersonEmployLayout) findViewById(R.id.person_info_employLayout);
        bankLayout = (PersonMultiLayout) findViewById(R.id.person_info_bankLayout);
        eduLayout = (PersonMultiLayout) findViewById(R.id.person_info_eduLayout);
        emergencyLayout = (PersonMultiLayout) findViewById(R.id.person_info_emergencyLayout);
        familyLayout = (PersonMultiLayout) findViewById(R.id.person_info_familyLayout);
        languageLayout = (PersonMultiLayout) findViewById(R.id.person_info_languageLayout);
        trainLayout = (PersonMultiLayout) findViewById(R.id.person_info_trainLayout);
        workLayout = (PersonMultiLayout) findViewById(R.id.person_info_workLayout);
        fileContainer = (LinearLayout) findViewById(R.id.person_info_file);

        // Every edit entry, the submit button, the menu button and the head image report to
        // onClick, which dispatches on the view id.
        basicAction.setOnClickListener(this);
        employAction.setOnClickListener(this);
        bankAction.setOnClickListener(this);
        educationAction.setOnClickListener(this);
        trainAction.setOnClickListener(this);
        workAction.setOnClickListener(this);
        familyAction.setOnClickListener(this);
        contactAction.setOnClickListener(this);
        languageAction.setOnClickListener(this);
        fileAction.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        leftMenuButton.setOnClickListener(this);
        headImage.setOnClickListener(this);

        scrollView.setOnTouchListener(new PersonInfoTouchListener(this));

        // Order matters here: loadHeader needs userName and headImage bound and sets user. The
        // repository must exist before loadPersonInfo and loadApprovalStatus use it, and
        // loadApprovalStatus reads user.
        loadHeader();
        repository = new PersonInfoRepository(this);
        loadPersonInfo();
        loadApprovalStatus();
        // Submit starts hidden; refreshEditable shows it again when editing is allowed.
        submitButton.setVisibility(View.GONE);
        setRightButtonText(getResources().getString(R.string.common_label_submit));
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_PERSON_INFO");
        // Only ACTION_UPDATE_PERSON_INFO is listened for.
        registerReceiver(updateReceiver, filter);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public final void scrollToEmploy() {
        scrollToView(employLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored entirely, including the reload branch at the
        // end.
        if (resultCode == RESULT_OK) {
            // Photo-picker branch: only the first selected path is used. It becomes a file Uri and
            // is handed to the cropper, whose output target is a file named "cropped" in the cache
            // directory.
            if (requestCode == 233 && data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String photoUrl = photos.get(0);
                //crop用到的是Uri
                Uri originalPhotoUri = Uri.fromFile(new File(photoUrl));
                if (originalPhotoUri != null) {
                    ImageCropper.of(originalPhotoUri, Uri.fromFile(new File(getCacheDir(), "cropped")))
                            .build()
                            .start(this);
                } else {
                    ToastUtils.showToast(" Uri can't be null");
                }
                return;
            }
            // Crop branch: the cropped file's path is uploaded with a progress message. The
            // ApplyClient is created once and then reused by later uploads.
            if (requestCode == 6709 && resultCode == RESULT_OK) {
                Uri output = ImageCropper.getOutput(data);
                File file = new File(output.getPath());
                String headPhotoPath = file.getAbsolutePath();
                if (applyClient == null) {
                    applyClient = new ApplyClient(this);
                }
                applyClient.showProgress("正在上传");
                if (!TextUtils.isEmpty(headPhotoPath)) {
                    UploadHelper.uploadFile(this, headPhotoPath, new PersonPhotoUploadCallback(this));
                }
                return;
            }
            // Each edit-screen branch replaces one section of editedInfo with the returned object
            // and redraws that section. originalInfo is left as loaded, so the submit comparison
            // sees the change. Every branch returns, so at most one branch runs per result.
            if (requestCode == 1 && data != null) {
                BaseInfoModel model = (BaseInfoModel) data.getSerializableExtra("BUNDLE_KEY_BASE_INFO");
                editedInfo.setBaseinfo(model);
                baseLayout.setBaseInfoModel(model);
                return;
            }
            // The employ branch also updates the header name from the returned employee name.
            if (requestCode == 2 && data != null) {
                EmployModel model = (EmployModel) data.getSerializableExtra("BUNDLE_KEY_MODEL");
                editedInfo.setEmployinfo(model);
                employLayout.setEmployModel(model);
                userName.setText(model.getEmpName());
                return;
            }
            // Request 11 comes from the bank button; the bank list is still drawn with type 9.
            if (requestCode == 11 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setBank(models);
                bankLayout.setModelListData(9, editedInfo.getBank());
                return;
            }
            if (requestCode == 3 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setEdu(models);
                eduLayout.setModelListData(3, editedInfo.getEdu());
                return;
            }
            if (requestCode == 4 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setTraining(models);
                trainLayout.setModelListData(4, editedInfo.getTraining());
                return;
            }
            if (requestCode == 5 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setWorkexp(models);
                workLayout.setModelListData(5, editedInfo.getWorkexp());
                return;
            }
            if (requestCode == 6 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setFamily(models);
                familyLayout.setModelListData(6, editedInfo.getFamily());
                return;
            }
            if (requestCode == 7 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setEmergency(models);
                emergencyLayout.setModelListData(7, editedInfo.getEmergency());
                return;
            }
            if (requestCode == 8 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_LIST_DATA");
                editedInfo.setLanguage(models);
                languageLayout.setModelListData(8, editedInfo.getLanguage());
                return;
            }
            // Attachment results come under BUNDLE_KEY_FILES rather than BUNDLE_KEY_LIST_DATA.
            if (requestCode == 10 && data != null) {
                ArrayList models = (ArrayList) data.getSerializableExtra("BUNDLE_KEY_FILES");
                editedInfo.setFiles(models);
                showAttachments(editedInfo.getFiles());
                return;
            }
            // Request 9 has no data check. It refetches both the profile and the approval status
            // from the server instead of merging a returned result.
            if (requestCode == 9) {
                //重新拉取数据
                loadPersonInfo();
                loadApprovalStatus();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_main_left_menu: {
                // 打开左侧菜单
                LeftDrawerLayout drawer = this.drawerLayout;
                // Opens the menu by setting the drawer's fields directly: full offset, touch point
                // at mid-height, then a slide of the menu view to x 0 at its current top.
                // postInvalidate then requests a redraw.
                View menuView = drawer.menuView;
                drawer.menuOffset = 1.0F;
                drawer.touchY = drawer.getHeight() / 2;
                drawer.dragHelper.smoothSlideViewTo(menuView, 0, menuView.getTop());
                drawer.postInvalidate();
                break;
            }
            case R.id.base_head_sure:
                // While a change request awaits approval, further taps do nothing.
                if (submitting) {
                    return;
                }
                // Nothing can be submitted until the profile has been loaded into originalInfo.
                if (originalInfo == null) {
                    break;
                }
                // Change detection compares the doObtainContent strings of the two models, so an
                // edit counts only if it alters that string.
                if (originalInfo.doObtainContent().equals(editedInfo.doObtainContent())) {
                    ToastUtils.showToast("你还没有做出任何修改");
                } else {
                    repository.showLoading();
                    if (editedInfo != null) {
                        // The copy gets new filtered lists while editedInfo keeps its own lists.
                        // Base and employ info are sent whole, without filtering.
                        PersonInfoAllModel copyInfoAllModel = new PersonInfoAllModel();
                        copyInfoAllModel.setBaseinfo(editedInfo.getBaseinfo());
                        copyInfoAllModel.setEmployinfo(editedInfo.getEmployinfo());
                        copyInfoAllModel.setBank(editedInfo.getBank());
                        copyInfoAllModel.setEdu(editedInfo.getEdu());
                        copyInfoAllModel.setTraining(editedInfo.getTraining());
                        copyInfoAllModel.setWorkexp(editedInfo.getWorkexp());
                        copyInfoAllModel.setFamily(editedInfo.getFamily());
                        copyInfoAllModel.setEmergency(editedInfo.getEmergency());
                        copyInfoAllModel.setLanguage(editedInfo.getLanguage());
                        copyInfoAllModel.setFiles(editedInfo.getFiles());

                        //最后需要提交给服务器的数据
                        copyInfoAllModel.setBaseinfo(editedInfo.getBaseinfo());
                        copyInfoAllModel.setEmployinfo(editedInfo.getEmployinfo());
                        // Only list rows carrying an editType are submitted. A section whose rows
                        // all lack one is sent as an empty list, and a null or empty section is
                        // sent as null.
                        copyInfoAllModel.setBank(filterEditable(editedInfo.getBank()));
                        copyInfoAllModel.setEdu(filterEditable(editedInfo.getEdu()));
                        copyInfoAllModel.setTraining(filterEditable(editedInfo.getTraining()));
                        copyInfoAllModel.setWorkexp(filterEditable(editedInfo.getWorkexp()));
                        copyInfoAllModel.setFamily(filterEditable(editedInfo.getFamily()));
                        copyInfoAllModel.setEmergency(filterEditable(editedInfo.getEmergency()));
                        copyInfoAllModel.setLanguage(filterEditable(editedInfo.getLanguage()));
                        copyInfoAllModel.setFiles(filterEditable(editedInfo.getFiles()));
                        LogUtils.e("修改内容：" + JSON.toJSONString(copyInfoAllModel));
                        PersonInfoRepository submitRepository = repository;
                        // The whole model goes out as one JSON string through saveAllEmployeeInfo.
                        // The call is enqueued with a PersonInfoPlainTextParserAlt that wraps the
                        // repository and the submit callback.
                        String content = JSON.toJSONString(copyInfoAllModel);
                        PersonModifySubmitCallback submitCallback = new PersonModifySubmitCallback(this);
                        ((PersonInfoApi) submitRepository.getApi()).saveAllEmployeeInfo(content)
                                .enqueue(new PersonInfoPlainTextParserAlt(submitRepository, submitCallback));
                    }
                }
                break;
            case R.id.person_info_headImage:
                // Opens a single-photo picker with the camera and preview enabled; its result is
                // handled in onActivityResult.
                new PhotoPickerBuilder().setMaxCount(1).build().setShowCamera(true).setPreviewEnabled().start(this);
                break;
            case R.id.person_info_basicAction:
                // Each section button passes the current editedInfo section to its edit screen,
                // and the request code chosen here selects the matching branch in
                // onActivityResult. The bank button pairs request 11 with list type 9.
                startActivityForResult(PersonBaseModifyActivity.newIntent(this, editedInfo.getBaseinfo()), 1);
                break;
            case R.id.person_info_employAction:
                startActivityForResult(PersonEmployModifyActivity.newIntent(this, editedInfo.getEmployinfo()), 2);
                break;
            case R.id.person_info_bankAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 9, editedInfo.getBank()), 11);
                break;
            case R.id.person_info_eductionAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 3, editedInfo.getEdu()), 3);
                break;
            case R.id.person_info_trainAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 4, editedInfo.getTraining()), 4);
                break;
            case R.id.person_info_workAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 5, editedInfo.getWorkexp()), 5);
                break;
            case R.id.person_info_familyAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 6, editedInfo.getFamily()), 6);
                break;
            case R.id.person_info_contactAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 7, editedInfo.getEmergency()), 7);
                break;
            case R.id.person_info_languageAction:
                startActivityForResult(PersonInfoEditActivity.newIntent(this, 8, editedInfo.getLanguage()), 8);
                break;
            case R.id.person_info_fileAction:
                startActivityForResult(PersonAttachModifyActivity.createIntent(editedInfo.getFiles(), this), 10);
                break;
            default:
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(updateReceiver);
    }
}
