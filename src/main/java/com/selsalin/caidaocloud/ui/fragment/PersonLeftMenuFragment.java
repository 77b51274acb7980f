/*
 * Side menu for the person profile screen. It shows the stored user's name and avatar and turns
 * taps on its rows into calls on the host activity, which must implement SectionNavigator.
 * onCreateView binds the rows, fills the header, registers a receiver for
 * "ACTION_MODIFY_HEAD_VIEW" so the header reloads on that broadcast, and wraps the content in a
 * RevealLayout. onDestroy unregisters that receiver. loadUserInfo is shared by onCreateView and
 * HeadViewReceiver.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.widget.dragmenu.MenuFragment;
import com.selsalin.caidaocloud.widget.dragmenu.RevealLayout;
import com.qingyue.cloud.R;

public final class PersonLeftMenuFragment extends MenuFragment implements View.OnClickListener {
    private ImageView headImage;
    private TextView userName;
    private LinearLayout employLayout;
    private LinearLayout baseLayout;
    private LinearLayout workLayout;
    private LinearLayout eduLayout;
    private LinearLayout trainLayout;
    private LinearLayout familyLayout;
    private LinearLayout contactLayout;
    private LinearLayout languageLayout;
    private TextView historyView;
    private ImageLoader imageLoader;
    private SectionNavigator host;
    /**
     * Created with the fragment, so the instance that onCreateView registers is the same one that
     * onDestroy unregisters.
     */
    private BroadcastReceiver headReceiver = new HeadViewReceiver(this);

    /**
     * Reads the stored user on every call, so a broadcast after a profile change shows the new
     * name and photo. With no stored user the header keeps what it already shows.
     */
    final void loadUserInfo() {
        UserModel userModel = UserUtils.getUser(this.getActivity());
        this.imageLoader = ImageLoader.getInstance(this.getActivity());
        if (userModel != null) {
            this.userName.setText(userModel.getChnName());
            // The photo path is appended to the API base URL as is, with no separator added.
            this.imageLoader.with(this.getActivity()).loadImage(ApiServiceFactory.baseUrl + userModel.getPhoto(), this.headImage);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement
        // SectionNavigator.
        this.host = (SectionNavigator)activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Clicks are dropped while no host has been set; ids not listed below fall through and do
        // nothing.
        if (this.host == null) {
            return;
        }
        switch (id) {
            case R.id.person_left_menu_employ: {
                this.host.scrollToEmploy();
                return;
            }
            case R.id.person_left_menu_base: {
                this.host.scrollToBase();
                return;
            }
            case R.id.person_left_menu_edu: {
                this.host.scrollToEdu();
                return;
            }
            case R.id.person_left_menu_work: {
                this.host.scrollToWork();
                return;
            }
            case R.id.person_left_menu_train: {
                this.host.scrollToTrain();
                return;
            }
            case R.id.person_left_menu_family: {
                this.host.scrollToFamily();
                return;
            }
            // The contact row leads to the emergency section.
            case R.id.person_left_menu_contact: {
                this.host.scrollToEmergency();
                return;
            }
            case R.id.person_left_menu_language: {
                this.host.scrollToLanguage();
                return;
            }
            case R.id.person_left_menu_history: {
                this.host.openModifyHistory();
                return;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View content = layoutInflater.inflate(R.layout.fragment_person_left_menu, viewGroup, false);
        this.headImage = content.findViewById(R.id.person_menu_headImage);
        this.userName = content.findViewById(R.id.person_menu_userName);
        this.employLayout = content.findViewById(R.id.person_left_menu_employ);
        this.baseLayout = content.findViewById(R.id.person_left_menu_base);
        this.eduLayout = content.findViewById(R.id.person_left_menu_edu);
        this.workLayout = content.findViewById(R.id.person_left_menu_work);
        this.trainLayout = content.findViewById(R.id.person_left_menu_train);
        this.familyLayout = content.findViewById(R.id.person_left_menu_family);
        this.contactLayout = content.findViewById(R.id.person_left_menu_contact);
        this.languageLayout = content.findViewById(R.id.person_left_menu_language);
        this.historyView = content.findViewById(R.id.person_left_menu_history);
        this.employLayout.setOnClickListener(this);
        this.baseLayout.setOnClickListener(this);
        this.eduLayout.setOnClickListener(this);
        this.workLayout.setOnClickListener(this);
        this.trainLayout.setOnClickListener(this);
        this.familyLayout.setOnClickListener(this);
        this.contactLayout.setOnClickListener(this);
        this.languageLayout.setOnClickListener(this);
        this.historyView.setOnClickListener(this);
        // Must come after the findViewById calls, because it writes into headImage and userName.
        this.loadUserInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_MODIFY_HEAD_VIEW");
        // The receiver is registered on the activity, so onDestroy must unregister it through
        // getActivity as well.
        this.getActivity().registerReceiver(this.headReceiver, intentFilter);
        // revealLayout and setupReveal come from MenuFragment; the view returned is this wrapper,
        // not the inflated content.
        this.revealLayout = new RevealLayout(content.getContext());
        this.revealLayout.addView(content);
        this.setupReveal();
        return this.revealLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.headReceiver != null) {
            // Pairs with the registerReceiver call in onCreateView.
            this.getActivity().unregisterReceiver(this.headReceiver);
        }
    }
}
