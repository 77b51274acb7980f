// Part of the ShareSDK stand-in (OnekeyShare): the share sheet shown when the app added its own entries. It
// lists them, then "分享到其他应用" (Android's share sheet) and "取消"; each closes the sheet. Views are built
// in code.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareSheetActivity extends Activity {
    static OnekeyShare pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OnekeyShare share = pending;
        if (share == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (final OnekeyShare.CustomerLogo logo : share.customerLogos) {
            TextView item = item(logo.label);
            if (logo.logo != null) {
                BitmapDrawable icon = new BitmapDrawable(getResources(), logo.logo);
                int size = (int) (40 * getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
                item.setCompoundDrawables(icon, null, null, null);
            }
            item.setOnClickListener(view -> {
                close();
                logo.listener.onClick(view);
            });
            root.addView(item);
        }
        TextView system = item("分享到其他应用");
        system.setOnClickListener(view -> {
            close();
            share.shareToSystem();
        });
        root.addView(system);
        TextView cancel = item("取消");
        cancel.setOnClickListener(view -> {
            close();
            share.cancel();
        });
        root.addView(cancel);
        setContentView(root);
    }

    private TextView item(String text) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setCompoundDrawablePadding(padding);
        return item;
    }

    private void close() {
        pending = null;
        finish();
    }
}
