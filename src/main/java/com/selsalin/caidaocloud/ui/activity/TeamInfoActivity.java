/*
 * Team directory screen that hosts the my-team, organisation and search result fragments in one
 * container and can also act as a person picker. Fragments are found by tag and either shown or
 * added, so each tag exists at most once. The screen switches to the organisation view when a
 * child fragment reports a loaded org through onOrgLoaded, which also installs the drop menu.
 * Typing toggles the clear button, and search actions call searchEmploy, whose callback feeds
 * showSearchResult. In pick mode, a selected employee is returned to the caller and the screen
 * closes.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.common.MenuAdapter;
import com.selsalin.caidaocloud.common.MenuItem;
import com.selsalin.caidaocloud.common.MenuItemClickListener;
import com.selsalin.caidaocloud.common.MenuPopup;
import com.selsalin.caidaocloud.ui.fragment.MemberSelectListener;
import com.selsalin.caidaocloud.ui.fragment.OnOrgLoadedListener;
import com.selsalin.caidaocloud.ui.fragment.TeamCompanyFragment;
import com.selsalin.caidaocloud.ui.fragment.TeamMyFragment;
import com.selsalin.caidaocloud.ui.fragment.TeamSearchResultFragment;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class TeamInfoActivity extends BaseActivity implements TextWatcher, MemberSelectListener, OnOrgLoadedListener {
    /**
     * Read in readArguments and passed into each fragment when it is created, so it must be set
     * before initView adds the first fragment.
     */
    private boolean isPickMode;
    EditText searchInput;
    private ImageView searchDelete;
    TextView searchCancel;
    IMClient teamPresenter;
    private MenuPopup menuHelper;
    private List<MenuItem> menuItems;

    public static Intent getStartIntent(final Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TeamInfoActivity.class);
        // This factory always opens the screen in pick mode; without the extra, readArguments
        // falls back to browse mode.
        intent.putExtra("BUNDLE_KEY_IS_PICK_MODE", true);
        return intent;
    }

    private void switchFragment(Fragment newFragment, String tag) {
        searchInput.clearFocus();
        FragmentManager fm = getSupportFragmentManager();
        // Runs queued transactions first so that findFragmentByTag sees fragments committed just
        // before, which keeps the same tag from being added twice.
        fm.executePendingTransactions();

        FragmentTransaction transaction = fm.beginTransaction();
        // When the tag already exists, the given newFragment is not used and the existing one is
        // shown instead. Other fragments are not hidden here; showFragmentByTag does that.
        if (fm.findFragmentByTag(tag) != null) {
            transaction.show(fm.findFragmentByTag(tag));
        } else {
            transaction.add(R.id.team_info_container, newFragment, tag);
        }
        // Allowing state loss lets the switch commit even after the activity state was saved, but
        // such a change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    void searchEmploy() {
        if (teamPresenter == null) {
            teamPresenter = new IMClient(this);
        }
        // The keyword is trimmed, so one made only of spaces counts as empty and closes the
        // results instead of searching.
        String keyword = searchInput.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            // Any earlier search request is cancelled before a new one starts.
            teamPresenter.cancelRequest();
            teamPresenter.searchEmployees(keyword, new TeamListCallback(this));
            return;
        }
        showSearchResult(false, null);
    }

    void showSearchResult(boolean show, List<EmployModel> results) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_SEARCH_RESULT");
        if (show) {
            if (fragment == null) {
                // The list is cast to ArrayList for the fragment arguments, so callers must pass
                // an ArrayList or null.
                switchFragment(TeamSearchResultFragment.newInstance((ArrayList<EmployModel>) results, isPickMode), "TAG_SEARCH_RESULT");
            } else {
                TeamSearchResultFragment searchResultFragment = (TeamSearchResultFragment) fragment;
                // An existing results fragment is refreshed in place with the new list rather than
                // recreated.
                searchResultFragment.searchResults = results;
                searchResultFragment.adapter.setNewData(results);
            }
        } else {
            FragmentManager fm = getSupportFragmentManager();
            fm.executePendingTransactions();

            FragmentTransaction transaction = fm.beginTransaction();
            Fragment cur = fm.findFragmentByTag("TAG_SEARCH_RESULT");
            if (cur != null) {
                // Hiding the results removes the fragment, so the next search creates a new one
                // from scratch.
                transaction.remove(cur);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.team_label_title));

        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        searchInput = findViewById(R.id.team_info_search_input);
        searchDelete = findViewById(R.id.team_info_search_delete);
        searchCancel = findViewById(R.id.team_info_search_cancel);

        switchFragment(TeamMyFragment.newInstance(isPickMode), "TAG_MY_TEAM");

        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(new TeamSearchActionListener(this));

        searchDelete.setOnClickListener(new SearchClearListener(this));

        searchCancel.setOnClickListener(new SearchResetListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_team_teaminfo;
    }

    @Override
    public final void onSelect(EmployModel employ) {
        // Outside pick mode, a selected member is ignored here.
        if (isPickMode) {
            // 选中人员回调选人界面
            Intent data = new Intent();
            data.putExtra("BUNDLE_KEY_PICK_RESULT", employ);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onOrgLoaded(OrgModel org) {
        setTitleText(getResources().getString(R.string.team_label_accord_org));

        setHeadRightIcon(R.drawable.icon_head_more);
        setRightClickListener(new DropMenuClickListener(this));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_TEAM_ORG");
        // The first org is shown by adding a new fragment. A later org rebinds the existing
        // fragment, and all other fragments are hidden.
        if (fragment == null) {
            switchFragment(TeamCompanyFragment.newInstance(org, isPickMode), "TAG_TEAM_ORG");
        } else {
            showFragmentByTag("TAG_TEAM_ORG");
            ((TeamCompanyFragment) fragment).orgModel = org;
            ((TeamCompanyFragment) fragment).bindOrg(org);
        }
    }

    final void showFragmentByTag(final String tag) {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();

        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> list = fm.getFragments();
        for (Fragment fragment : list) {
            String cur = fragment.getTag();
            // Fragments with no tag or a different tag are hidden. For example, with TAG_TEAM_ORG
            // the my-team and search result fragments are hidden and only the org fragment shows.
            if (TextUtils.isEmpty(cur) || !cur.equals(tag)) {
                transaction.hide(fragment);
            } else {
                transaction.show(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String filter = searchInput.getEditableText().toString().trim();
        // INVISIBLE keeps the clear button's space, so the input does not shift as the button
        // appears.
        searchDelete.setVisibility(TextUtils.isEmpty(filter) ? View.INVISIBLE : View.VISIBLE);
    }

    public void showDropMenu(final View anchor) {
        // The menu holds one entry, tagged TAG_TEAM_ORG and labelled with the team title. It and
        // the popup below are built once and reused on later calls.
        if (null == menuHelper) {
            menuHelper = new MenuPopup(this);
            menuItems = new ArrayList<>();
            menuItems.add(new MenuItem("TAG_TEAM_ORG", getResources().getString(R.string.team_label_title), (byte) 0));
        }

        MenuPopup popup = menuHelper;
        List<MenuItem> items = menuItems;
        TeamTabClickListener listener = new TeamTabClickListener(this);
        if (popup.popupWindow == null) {
            View contentView = ((LayoutInflater) popup.context.getSystemService("layout_inflater"))
                    .inflate(R.layout.widget_common_menu, null);
            popup.listView = (ListView) contentView.findViewById(R.id.pop_menu_listView);
            popup.popupWindow = new PopupWindow(contentView, -2, -2);
            popup.listView.setOnItemClickListener(new MenuItemClickListener(popup, listener));
            popup.listView.setAdapter(new MenuAdapter(popup, popup.context, items));
            popup.listView.setDivider(new ColorDrawable(-1));
            popup.listView.setDividerHeight(1);
        }
        popup.popupWindow.setFocusable(true);
        // Outside touch together with a background drawable lets a tap outside the popup close it.
        popup.popupWindow.setOutsideTouchable(true);
        popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        anchor.getLocationOnScreen(new int[2]);
        popup.popupWindow.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public final void readArguments(Bundle args) {
        super.readArguments(args);
        isPickMode = getIntent().getBooleanExtra("BUNDLE_KEY_IS_PICK_MODE", false);
    }
}
