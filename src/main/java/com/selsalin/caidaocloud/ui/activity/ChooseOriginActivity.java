/*
 * Lets the user pick organisations from a tree that is loaded one level at a time from the server.
 * initView reads the already-selected organisations from the intent, sets up the list with its
 * empty view and adapter, and loads the root level with parent id 0. Each loadOrgs call shows a
 * loading indicator and hands the reply to ChooseOriginCallback. removeSelectedOrgs can strip
 * already-chosen entries from a loaded level. onBackPressed reads orgStack as a path of parent ids
 * and pops it until one entry is left, after which the activity closes normally.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.adapter.OrgChooseAdapter;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.widget.RecyclerViewEmptySupport;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseOriginActivity extends BaseActivity {

    IMClient orgLoader;
    OrgChooseAdapter orgAdapter;
    ArrayList<OrgLinkModel> selectedOrgs;
    List<Integer> orgStack;
    private RecyclerViewEmptySupport orgList;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChooseOriginActivity.class);
        return intent;
    }

    /**
     * Wraps a list under BUNDLE_KEY_SELECTED_ORG for use as a result. The incoming selection is
     * read under a separate key, BUNDLE_KEY_SELECTED_DATA, in initView.
     */
    static Intent buildResultIntent(ArrayList list) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_SELECTED_ORG", list);
        return intent;
    }

    // Removes the sub-organisations that are already selected.
    static OrgModel removeSelectedOrgs(ChooseOriginActivity activity, OrgModel model) {
        // Does nothing unless there is at least one selected organisation and the model has
        // sub-organisations. The model is changed in place, and the same instance is returned.
        if (activity.selectedOrgs != null && activity.selectedOrgs.size() != 0 && model.getSuborg() != null && model.getSuborg().size() > 0) {
            for (int i = 0; i < model.getSuborg().size(); i++) {
                OrgLinkModel subOrg = (OrgLinkModel) model.getSuborg().get(i);
                for (int j = 0; j < activity.selectedOrgs.size(); j++) {
                    if (activity.selectedOrgs.get(j).getOrgid() == subOrg.getOrgid()) {
                        model.getSuborg().remove(i);
                        // Stepping back after a removal keeps the loop on the element that shifted
                        // into slot i. For sub-orgs [A, B] with A selected, A is removed, i goes
                        // back to 0, and B is checked next.
                        i--;
                        break;
                    }
                }
            }
        }
        return model;
    }

    void loadOrgs(int parentId) {
        orgLoader.showLoading();
        orgLoader.loadOrgInfo(String.valueOf(parentId), new ChooseOriginCallback(this));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        selectedOrgs = (ArrayList<OrgLinkModel>) getIntent().getSerializableExtra("BUNDLE_KEY_SELECTED_DATA");
        setTitleText(getResources().getString(R.string.integral_label_org));

        setRightText(getResources().getString(R.string.common_label_cancel));
        hideLeftButton();

        orgList = (RecyclerViewEmptySupport) findViewById(R.id.layout_empty_recycleView);
        orgList.setEmptyView(findViewById(R.id.layout_recycleView_empty));

        orgLoader = new IMClient(this);

        orgAdapter = new OrgChooseAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        orgList.setLayoutManager(layoutManager);
        orgList.setAdapter(orgAdapter);
        orgAdapter.callback = new ChooseOriginListener(this);
        setRightClickListener(new ChooseOriginConfirmListener(this));
        loadOrgs(0);
    }

    @Override
    public final int getTitleBarColor() {
        return R.color.red_F12C20;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose_origin;
    }

    @Override
    public void onBackPressed() {
        // With orgStack [0, 12, 37], this reloads level 12 and leaves [0, 12]. With one entry or a
        // null stack, the activity closes.
        if (orgStack != null && orgStack.size() > 1) {
            int parentId = orgStack.get(orgStack.size() - 2);
            orgStack.remove(orgStack.size() - 1);
            loadOrgs(parentId);
        } else {
            super.onBackPressed();
        }
    }

}
