/*
 * Input area for an application form: a reason text box above a four-column grid of picked files.
 * addImages and setImageList keep addImageList and the PickFileAdapter in step. getReasonContent
 * and getAddImageList read the entered data back. The preview flag and the linked activity are
 * values that other code sets.
 */
package com.selsalin.caidaocloud.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.PickFileAdapter;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请详情默认输入框
 */
public class ApplyContentLayout extends LinearLayout {

    private RecyclerView             fileGridView;
    protected EditText               reasonEditText;
    //是否预览模式
    boolean                          isPreviewMode;
    //已添加文件的列表适配器
    PickFileAdapter          imageAdapter;
   //记录已经添加的图片
    protected ArrayList<String>      addImageList;
    Activity                         linkActivity;


    public ApplyContentLayout(Context context) {
        super(context);
        initView();
    }

    public ApplyContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ApplyContentLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here. The layout is inflated without a parent, so its root gets
     * explicit MATCH_PARENT by WRAP_CONTENT params when it is attached.
     */
    private void initView() {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_apply_common, null);
        reasonEditText = (EditText) inflate.findViewById(R.id.apply_common_reason);
        fileGridView = (RecyclerView) inflate.findViewById(R.id.apply_common_file_gridView);
        addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // In the layout editor the method stops here. addImageList and imageAdapter then stay
        // null, and the grid has no layout manager.
        if (isInEditMode()) {
            return;
        }
        addImageList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        fileGridView.setLayoutManager(layoutManager);
        fileGridView.addItemDecoration(new ItemSpacingDecoration(getContext()));
        imageAdapter = new PickFileAdapter();
        fileGridView.setAdapter(imageAdapter);
        initListener();
    }

    private void initListener() {
        // This needs imageAdapter to exist, so it must run after the adapter is created in
        // initView.
        imageAdapter.listener = new ApplyContentListener(this);
    }

    /**
     * Null or empty input is ignored. Paths go both to addImageList and to the adapter, so with
     * two paths stored, adding three gives five in each.
     */
    public final void addImages(ArrayList<String> imagePaths) {
        if (imagePaths == null || imagePaths.size() <= 0) {
            return;
        }
        addImageList.addAll(imagePaths);
        imageAdapter.addFiles(imagePaths);
    }


    /**
     * Returns the field itself, so later additions show up in the returned list.
     */
    public List<String> getAddImageList() {
        return addImageList;
    }

    /**
     * 预览模式
     *
     * @return true, 表示当前为预览模式; false，表示当前为新建详情模式
     */
    public boolean getIsPreviewMode() {
        return isPreviewMode;
    }

    public String getReasonContent() {
        return reasonEditText.getEditableText().toString();
    }


    /**
     * Stores the caller's list object and passes that same list to the adapter's setFiles. A null
     * argument changes nothing.
     */
    public void setImageList(ArrayList<String> imageList) {
        if (imageList != null) {
            addImageList = imageList;
            imageAdapter.setFiles(addImageList);
        }
    }

    /**
     * 设置预览模式
     */
    public void setIsPreviewMode(boolean isPreviewSate) {
        isPreviewMode = isPreviewSate;
    }

    public void setLinkActivity(Activity linkActivity) {
        this.linkActivity = linkActivity;
    }

    /**
     * Null or empty text is skipped, so this can fill the box but never clear it.
     */
    public void setReasonContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            reasonEditText.setText(content);
        }
    }


}
