package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * The drop-down arrow beside the account input: a tap lists the accounts used before under the input row,
 * and the one tapped goes to the listener.
 */
public class BetterSpinner extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String[] accounts;
    private StringValueListener dropClickListener;
    private int offset;
    private ListPopupWindow popup;

    public BetterSpinner(Context context) {
        this(context, null);
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("\u25BC");
        }
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setAccountData(String[] accounts) {
        this.accounts = accounts;
    }

    public void setDropClickListener(StringValueListener listener) {
        this.dropClickListener = listener;
    }

    /** Extra vertical distance between the row and the list. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void onClick(View v) {
        if (accounts == null || accounts.length == 0) {
            return;
        }
        View anchor = getParent() instanceof View ? (View) getParent() : this;
        popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, accounts));
        popup.setAnchorView(anchor);
        popup.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ListPopupWindow.WRAP_CONTENT);
        popup.setVerticalOffset(offset);
        popup.setModal(true);
        popup.setOnItemClickListener(this);
        popup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dropClickListener != null) {
            dropClickListener.onValueSelected(accounts[position]);
        }
        if (popup != null) {
            popup.dismiss();
        }
    }
}
