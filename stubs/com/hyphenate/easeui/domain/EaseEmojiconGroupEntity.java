// Stand-in for the app's customised EaseUI kit (EaseEmojiconGroupEntity): a group of expressions for the emoji menu.
package com.hyphenate.easeui.domain;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconGroupEntity {
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(List<EaseEmojicon> emojiconList) {
        this.emojiconList = new ArrayList<>(emojiconList);
    }

    public List<EaseEmojicon> getEmojiconList() {
        return new ArrayList<>(emojiconList);
    }
}
