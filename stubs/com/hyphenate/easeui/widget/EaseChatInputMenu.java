// Stand-in for the app's customised EaseUI kit (EaseChatInputMenu): the chat's input bar, built in code: a
// voice/keyboard switch, the text box (or the press-to-speak button in voice mode), the emoji and "more"
// buttons and the send button, with the emoji menu and the extend menu below it. What the user does goes to
// the ChatInputMenuListener.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

public class EaseChatInputMenu extends LinearLayout {
    private final Button voiceButton;
    private final EditText editText;
    private final Button speakButton;
    private final EaseEmojiconMenu emojiconMenu;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;
    private boolean voiceMode;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View view, MotionEvent event);

        /** The user asks for voice input; the listener checks what it needs and then calls setVoiceMode(). */
        void setVoiceMode();
    }

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        voiceButton = new Button(context);
        voiceButton.setText("语音");
        editText = new EditText(context);
        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        Button faceButton = new Button(context);
        faceButton.setText("表情");
        Button moreButton = new Button(context);
        moreButton.setText("+");
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(voiceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(faceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceButton.setOnClickListener(view -> {
            if (voiceMode) {
                setKeyboardMode();
            } else if (listener != null) {
                listener.setVoiceMode();
            } else {
                setVoiceMode();
            }
        });
        speakButton.setOnTouchListener((view, event) -> listener != null && listener.onPressToSpeakBtnTouch(view, event));
        faceButton.setOnClickListener(view -> toggle(emojiconMenu, extendMenu));
        moreButton.setOnClickListener(view -> toggle(extendMenu, emojiconMenu));
        sendButton.setOnClickListener(view -> {
            String content = editText.getText().toString();
            if (!content.isEmpty() && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        emojiconMenu.setEmojiconMenuListener(emojicon -> {
            if (listener != null) {
                listener.onBigExpressionClicked(emojicon);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Shows the press-to-speak button in place of the text box. */
    public void setVoiceMode() {
        voiceMode = true;
        voiceButton.setText("键盘");
        editText.setVisibility(GONE);
        speakButton.setVisibility(VISIBLE);
        emojiconMenu.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
    }

    private void setKeyboardMode() {
        voiceMode = false;
        voiceButton.setText("语音");
        speakButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
    }

    private void toggle(View shown, View other) {
        other.setVisibility(GONE);
        shown.setVisibility(shown.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }
}
