/*
 * Shows one attachment with a type icon, a file name and a delete area. setFileModelData stores
 * the model and redraws. For image files, the icon gets a placeholder and then a round-cornered
 * preview loaded from ApiServiceFactory.baseUrl plus the file URL. Click listeners on the delete
 * area and on the icon are each given this view. setIsEditModel only stores the flag, so the
 * delete area's visibility changes on the next setFileModelData call.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.FileModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

public class PersonAttachFileLayout extends LinearLayout {

    private View rootView;
    private View grayLine;
    private ImageView fileTypeIcon;
    private TextView fileNameView;
    private LinearLayout deleteContainer;

    FileModel fileModel;

    boolean isImage;
    private ImageLoader imageLoader;
    boolean editMode;

    AttachFileListener deleteListener;

    public PersonAttachFileLayout(Context context) {
        this(context, null);
    }

    public PersonAttachFileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonAttachFileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_modify_attach, null);
        grayLine = rootView.findViewById(R.id.modify_attach_grayLine);
        fileTypeIcon = (ImageView) rootView.findViewById(R.id.modify_attach_fileType);
        fileNameView = (TextView) rootView.findViewById(R.id.modify_attach_fileName);
        deleteContainer = (LinearLayout) rootView.findViewById(R.id.modify_attach_delete);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        deleteContainer.setOnClickListener(new AttachFileIdClickListener(this));

        fileTypeIcon.setOnClickListener(new AttachFileUrlClickListener(this));
        updateView();
    }


    /**
     * Matching is case-sensitive on the listed suffixes. isImage is only ever set to true here, so
     * once set it stays true for later models on this view.
     */
    private boolean checkImageFile(String filePath) {
        if (!filePath.endsWith("jpg")
                && !filePath.endsWith("png")
                && !filePath.endsWith("PNG")
                && !filePath.endsWith("jpeg")
                && !filePath.endsWith("JPEG")
                && !filePath.endsWith("JPG")) {
            return false;
        }
        isImage = true;
        return true;
    }

    /**
     * The constructor calls this before any model exists, so it returns at once. The delete area
     * is hidden with INVISIBLE, keeping its space, when not in edit mode.
     */
    private void updateView() {
        if (fileModel == null)
            return;
        deleteContainer.setVisibility(editMode ? VISIBLE : INVISIBLE);
        String absPath = fileModel.getFileUrl();
        if (!TextUtils.isEmpty(absPath)) {
            String[] urlPair = absPath.split("\\.");
            if (urlPair.length > 0 && checkImageFile(absPath)) {
                if (imageLoader == null) {
                    imageLoader = ImageLoader.getInstance(getContext());
                }
                // The placeholder is set first so the icon shows something while the loader
                // fetches the preview.
                fileTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.shape_default_react_head));
                imageLoader.with(getContext()).loadRoundCornerImage(ApiServiceFactory.baseUrl + absPath, fileTypeIcon);
            }
        }

        String[] urlPair = absPath.split("\\.");
        // The name gets the second dot-separated part of the URL as its extension.
        // "files/report.pdf" appends ".pdf", while "v1.2/report.pdf" would append ".2/report".
        // With no dot, nothing is appended.
        fileNameView.setText(fileModel.getFileName() + (urlPair.length > 1 ? "." + urlPair[1] : ""));

    }

    public final void hideGrayLine() {
        grayLine.setVisibility(GONE);
    }

    public void setFileModelData(FileModel fileModel) {
        this.fileModel = fileModel;
        updateView();
    }

    /**
     * Only stores the flag and requests layout. updateView is not called, so the delete area keeps
     * its current visibility until setFileModelData runs again.
     */
    public void setIsEditModel(boolean isEditModel) {
        editMode = isEditModel;
        requestLayout();
    }

    public void setOnAttachDeleteListener(AttachFileListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
