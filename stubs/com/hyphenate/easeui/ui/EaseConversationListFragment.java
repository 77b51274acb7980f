// Stand-in for the app's customised EaseUI kit (EaseConversationListFragment): the conversation list screen,
// built in code: title bar, search box, the contact-HR line and the list of conversations with their last
// message and unread count. It refreshes when shown and when messages arrive; a tapped conversation goes to
// the item click listener. Its texts are the app's own strings (the kit's layouts name them).
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class EaseConversationListFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected EditText query;
    protected TextView mTextViewContactHr;
    protected EaseConversationList conversationListView;
    private EaseConversationListItemClickListener listItemClickListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only message arrivals trigger a refresh. No connection listener is registered, so unlike the
     * EaseUI list fragment, no disconnection notice appears above the list.
     */
    private final EMMessageListener messageListener = messages -> mainHandler.post(this::refresh);

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleBar = new EaseTitleBar(getContext());
        titleBar.setTitle(getString(com.qingyue.cloud.R.string.session));
        root.addView(titleBar);
        query = new EditText(getContext());
        query.setHint(getString(com.qingyue.cloud.R.string.label_input_key_search));
        query.setSingleLine(true);
        root.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTextViewContactHr = new TextView(getContext());
        mTextViewContactHr.setText(getString(com.qingyue.cloud.R.string.contact_customer));
        int padding = EaseCommonUtils.dip2px(getContext(), 12);
        mTextViewContactHr.setPadding(padding, padding, padding, padding);
        root.addView(mTextViewContactHr);
        conversationListView = new EaseConversationList(getContext());
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (listItemClickListener != null) {
                listItemClickListener.onListItemClicked(conversationListView.getItem(position));
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                conversationListView.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        conversationListView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    public void refresh() {
        if (conversationListView != null) {
            conversationListView.refresh();
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }
}
