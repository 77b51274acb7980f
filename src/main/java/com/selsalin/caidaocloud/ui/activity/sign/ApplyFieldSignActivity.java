/*
 * Lets the user file a field sign: it shows the server time, takes an address and location picked
 * on another screen, a reason and photo attachments, and sends them through SignService.
 * Attachments come from the photo picker (request codes 233 and 666) or the camera (request code
 * 1), and replaceSelection decides whether a picker result replaces or extends selectedFiles,
 * which always changes together with fileAdapter. The camera file path survives instance-state
 * restores, so a photo taken while the activity was recreated is still found. The static
 * submitFieldSign validates the input, then either uploads the files first through
 * FieldSignUploadCallback or submits at once with submitCallback.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.selsalin.caidaocloud.adapter.PickFileAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.ui.view.ItemSpacingDecoration;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;
import com.selsalin.caidaocloud.widget.photopicker.util.CameraHelper;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.qingyue.cloud.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplyFieldSignActivity extends BaseActivity implements TextWatcher {

    /**
     * Extras key for the server time that createIntent stores and readExtras reads back.
     */
    private static final String BUNDLE_KEY_SERVER_TIME = "BUNDLE_KEY_SERVER_TIME";
    /**
     * Instance-state key for the pending camera photo path, written in onSaveInstanceState and
     * read in onRestoreInstanceState.
     */
    private static final String BUNDLE_KEY_PHOTO_PATH = "BUNDLE_KEY_PHOTO_PATH";
    TextView address;
    EditText content;
    private Button submitButton;
    PickFileAdapter fileAdapter;
    /**
     * Paths of the attachments to upload; every branch of onActivityResult changes this list and
     * fileAdapter together, so they show the same files.
     */
    ArrayList<String> selectedFiles = new ArrayList<>();
    /**
     * Server time in seconds; initViews multiplies it by 1000 before formatting, and it stays 0
     * when the intent has no extras.
     */
    private long serverTime;
    /**
     * Created only when camera permission is granted or when a saved photo path is restored;
     * request code 1 results read its photoPath.
     */
    CameraHelper photoPicker;
    SignService signRequest;
    /**
     * Set from the address-picking result (request code 9) and passed unchanged to
     * submitFieldSign, so it is null if no address was picked.
     */
    LatLng location;
    long pendingTime;
    /**
     * When true, a photo-picker result replaces the current selection; when false it is appended.
     */
    boolean replaceSelection;
    ApiCallback<String> submitCallback = new FieldSignSubmitCallback(this);

    /**
     * serverTime is expected in seconds, to match the ×1000 conversion in initViews.
     */
    public static Intent createIntent(Context packageContext, long serverTime) {
        Intent intent = new Intent();
        intent.setClass(packageContext, ApplyFieldSignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_SERVER_TIME, serverTime);
        intent.putExtras(bundle);
        return intent;
    }

    // validates the input, then uploads the attachments (if any) before submitting the field sign
    static void submitFieldSign(ApplyFieldSignActivity activity) {
        // Checks run in this order: empty reason, rapid repeat tap, then ClickGuard.isTimeAllowed;
        // each failure returns before the progress dialog is shown.
        String address = activity.address.getText().toString();
        String reason = activity.content.getEditableText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show(activity.getResources().getString(R.string.apply_error_cause_empty));
            return;
        }
        if (ClickGuard.isFastClick(activity.content)) {
            return;
        }
        if (!ClickGuard.isTimeAllowed(activity)) {
            ToastUtils.show(activity.getResources().getString(R.string.sign_label_time_limit));
            return;
        }
        // SignService is created lazily and reused for later submissions from this activity.
        if (activity.signRequest == null) {
            activity.signRequest = new SignService(activity);
        }
        activity.signRequest.showProgress(activity.getResources().getString(R.string.common_label_submit_ing));
        // With attachments, the upload callback gets the address and reason captured above, so
        // edits made during the upload do not change what is sent.
        if (activity.selectedFiles.size() > 0) {
            UploadHelper.uploadFiles(activity, activity.selectedFiles, false, new FieldSignUploadCallback(activity, address, reason));
            return;
        }
        // Without attachments the sign is sent directly, with null for the attachments and the
        // device id from DeviceIdUtils.
        activity.signRequest.submitFieldSign(activity.location, address, DeviceIdUtils.getDeviceId(activity), reason, null, activity.submitCallback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_field_sign;
    }

    /**
     * Both the address and reason fields report here, but only the address decides whether submit
     * is enabled; an empty reason is caught later in submitFieldSign.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String address = this.address.getText().toString();
        submitButton.setEnabled(!TextUtils.isEmpty(address));
    }

    @Override
    public final void readExtras(final Bundle extras) {
        super.readExtras(extras);

        // Reads the launching intent's extras rather than the extras parameter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serverTime = bundle.getLong(BUNDLE_KEY_SERVER_TIME);
        }
    }

    @Override
    public final void initViews(final Bundle should_be_null) {

        setTitleText(getResources().getString(R.string.sign_label_field));

        TextView time = findViewById(R.id.field_sign_add_time);
        View addressLayout = findViewById(R.id.field_sign_add_pickAddress);
        address = findViewById(R.id.field_sign_add_address);
        content = findViewById(R.id.field_sign_add_content);
        RecyclerView fileList = findViewById(R.id.field_sign_add_file);
        submitButton = findViewById(R.id.field_sign_add_submit);

        // Example: a serverTime of 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds
        // for DateUtil.
        time.setText(DateUtil.formatChineseDateMinute(this.serverTime * 1000));

        // Attachments are laid out four per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        fileList.setLayoutManager(layoutManager);
        fileList.addItemDecoration(new ItemSpacingDecoration(this));
        fileAdapter = new PickFileAdapter();
        fileList.setAdapter(fileAdapter);
        fileAdapter.listener = new ApplyFieldSignPhotoListener(this);

        addressLayout.setOnClickListener(new FieldSignPickAddressClickListener(this));

        submitButton.setOnClickListener(new FieldSignClickListener(this));

        // With the watcher on both fields, typing in either one re-runs afterTextChanged.
        address.addTextChangedListener(this);
        content.addTextChangedListener(this);
    }

    @Override
    public final void onCameraGranted() {
        super.onCameraGranted();

        // A new CameraHelper is made on each grant; if building the capture intent throws
        // IOException, no camera is started and only the stack trace is printed.
        photoPicker = new CameraHelper(this);
        try {
            Intent takeCameraIntent = photoPicker.createCaptureIntent();
            takeCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 1 is matched in onActivityResult to add the captured file.
            startActivityForResult(takeCameraIntent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only once a camera capture has been prepared; otherwise nothing is saved.
        if (photoPicker != null) {
            outState.putString(BUNDLE_KEY_PHOTO_PATH, photoPicker.photoPath);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString(BUNDLE_KEY_PHOTO_PATH);
        // Rebuilds the helper only when the activity has lost it, so a live helper is never
        // overwritten.
        if (path != null && photoPicker == null) {
            photoPicker = new CameraHelper(this);
            photoPicker.photoPath = path;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (replaceSelection) {
                        selectedFiles = photos;
                        fileAdapter.setFiles(photos);
                    } else {
                        selectedFiles.addAll(photos);
                        fileAdapter.addFiles(photos);
                    }
                }
            } else if (requestCode == 9) {
                // Address result: both the location and the address text come from the returned
                // extras; setting the text fires afterTextChanged, which enables submit when the
                // address is non-empty.
                final Bundle bundle = data.getExtras();
                if (bundle != null) {
                    location = bundle.getParcelable("BUNDLE_KEY_CACHE_LOCATION");
                    String addr = bundle.getString("BUNDLE_KEY_RESULT_ADDRESS");
                    address.setText(addr);
                }
            } else if (requestCode == 1) {
                // The one captured path is wrapped in a list so it goes through the same addAll
                // and addFiles calls as picker results, and it is always appended whatever
                // replaceSelection holds.
                photoPicker.notifyPhotoTaken();
                String[] files = {photoPicker.photoPath};
                List<String> resultPaths = Arrays.asList(files);
                selectedFiles.addAll(resultPaths);
                fileAdapter.addFiles(resultPaths);
            }
        }
    }

}
