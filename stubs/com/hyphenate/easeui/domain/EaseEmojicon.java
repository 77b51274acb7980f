// Stand-in for the app's customised EaseUI kit (EaseEmojicon): one expression of the emoji menu, with its
// identity code, its name and the text it shows.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private final String identityCode;
    private final String name;
    private final String emojiText;

    public EaseEmojicon(String identityCode, String name, String emojiText) {
        this.identityCode = identityCode;
        this.name = name;
        this.emojiText = emojiText;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getName() {
        return name;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
