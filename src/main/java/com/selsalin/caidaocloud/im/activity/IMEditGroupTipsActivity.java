/*
 * Lets the user edit a group introduction and sends the trimmed text back to the caller.
 * createIntent carries the current text; initView fills the editor from it, places the cursor at
 * the end and shows a used/limit counter, then attaches an EditGroupTipsTextWatcher given this
 * activity. Tapping confirm returns the text with RESULT_OK; back finishes without a result.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.qingyue.cloud.R;

public class IMEditGroupTipsActivity extends BaseActivity implements View.OnClickListener{

    public static final String BUNDLE_KEY_GROUP_INTRODUCE = "BUNDLE_KEY_GROUP_INTRODUCE";
    private TextView backView;
    private TextView titleView;
    TextView sureView;
    TextView tipsCountView;
    EditText tipsEditText;
    boolean tipsChanged;

    /**
     * Limit shown as the right side of the counter, e.g. a 5-character introduction displays
     * "5/200".
     */
    final private int maxLength = 200;
    String groupIntroduce;

    public static Intent createIntent(Context context, String introduce) {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_GROUP_INTRODUCE,introduce);
        intent.setClass(context, IMEditGroupTipsActivity.class);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_edit_group_tips;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        // status bar
        initStatusBar();
        backView = (TextView) findViewById(R.id.im_edit_group_back);
        titleView = (TextView) findViewById(R.id.im_edit_group_title);
        sureView = (TextView)findViewById(R.id.im_edit_group_sure);
        tipsCountView = (TextView)findViewById(R.id.im_edit_group_tips_count);
        tipsEditText = (EditText)findViewById(R.id.im_edit_group_tips_content);
        titleView.setText("编辑群简介");

        groupIntroduce = getIntent().getStringExtra(BUNDLE_KEY_GROUP_INTRODUCE);
        // A null or empty introduction leaves the editor and counter as the layout defines them.
        if (!TextUtils.isEmpty(groupIntroduce)) {
            tipsEditText.setText(groupIntroduce);
            tipsEditText.setSelection(groupIntroduce.length());
            tipsCountView.setText(groupIntroduce.length()+"/"+maxLength);
        }

        backView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        tipsEditText.addTextChangedListener(new EditGroupTipsTextWatcher(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.im_edit_group_back:
                finish();
                break;
            case R.id.im_edit_group_sure:
                // Trimmed text is returned even when empty, still with RESULT_OK.
                String str = tipsEditText.getEditableText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_KEY_GROUP_INTRODUCE, str);
                setResult(RESULT_OK, intent);

                // Hides the soft keyboard tied to the edit field before the activity finishes.
                KeyboardUtil.hideSoftInput(this, tipsEditText);

                finish();
                break;
            default:
                break;
        }
    }
}
