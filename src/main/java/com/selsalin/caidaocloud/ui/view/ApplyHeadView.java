/*
 * Header of an application detail page showing the applicant's name, position and photo.
 * setUserModel fills the two texts from the employee fields for an EmpUserModel, and from the
 * general user fields otherwise. It then loads the photo through the shared ImageLoader.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.EmpUserModel;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

/**
 * 申请详情头部布局
 */

public class ApplyHeadView extends LinearLayout {
    private TextView        userNameView;
    private TextView        userFunctionView;
    ImageView        headImage;
    private ImageLoader     imageLoader;

    public ApplyHeadView(Context context) {
        super(context);
        initView();

    }

    public ApplyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ApplyHeadView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView();

    }

    /**
     * The layout is inflated without a parent, so its root is attached with explicit MATCH_PARENT
     * by WRAP_CONTENT params.
     */
    private void initView() {
        View layoutView= LayoutInflater.from(getContext())
                .inflate(R.layout.layout_apply_head,null);
        userNameView= (TextView) layoutView.findViewById(R.id.apply_head_userName);
        userFunctionView= (TextView) layoutView.findViewById(R.id.apply_head_userFunction);
        headImage= (ImageView) layoutView.findViewById(R.id.apply_head_image);
        addView(layoutView,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setUserModel(UserModel userModel){
        // A null model leaves the header as inflated.
        if(userModel==null){
            return;
        }
        imageLoader = ImageLoader.getInstance(getContext());
        if (userModel instanceof EmpUserModel) {
            EmpUserModel empUserModel= (EmpUserModel) userModel;
            userNameView.setText(empUserModel.getEmpName());
            userFunctionView.setText(empUserModel.getPostName());
        } else {
            userNameView.setText(userModel.getChnName());
            userFunctionView.setText(userModel.getPosition());
        }
        // The load callback is registered on the loader before the image request is made.
        imageLoader.onLoadCallback(new ImageLoadCallback(this));
        String headImgUrl = userModel.getPhotoUrl();
        // Empty paths, and paths starting with "http" (which also covers "https"), are passed
        // unchanged. Any other path is prefixed with ApiServiceFactory.baseUrl, so "/photo/1.jpg"
        // becomes baseUrl + "/photo/1.jpg".
        imageLoader.with(getContext()).loadImage(TextUtils.isEmpty(headImgUrl)||headImgUrl.startsWith("http") ?headImgUrl : ApiServiceFactory.baseUrl+headImgUrl, headImage);
    }
}
