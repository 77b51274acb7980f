// Stand-in for the app's customised EaseUI kit (EaseEmojiconMenu): a row of the expressions of the groups
// added to it; a tapped expression goes to the menu's listener.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseEmojiconMenu extends HorizontalScrollView {
    private final LinearLayout row;
    private EaseEmojiconMenuListener listener;

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        int padding = EaseCommonUtils.dip2px(getContext(), 8);
        for (final EaseEmojicon emojicon : group.getEmojiconList()) {
            TextView item = new TextView(getContext());
            item.setText(emojicon.getEmojiText());
            item.setTextSize(28);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setContentDescription(emojicon.getName());
            item.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onExpressionClicked(emojicon);
                }
            });
            row.addView(item);
        }
    }
}
