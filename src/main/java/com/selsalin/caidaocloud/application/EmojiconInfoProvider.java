/*
 * Resolves an emoji identity code to an EaseEmojicon by scanning EaseEmojiGroupDatas; it offers no
 * text-to-emoji mapping.
 */
package com.selsalin.caidaocloud.application;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseEmojiGroupDatas;

import java.util.List;
import java.util.Map;

final class EmojiconInfoProvider implements EaseUI.EaseEmojiconInfoProvider {
    final CDCloudApplication application;

    EmojiconInfoProvider(CDCloudApplication application) {
        this.application = application;
    }

    @Override
    public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
        // Linear scan in list order where the first match wins; no match, including a null code,
        // gives null.
        List<EaseEmojicon> emojiconList = EaseEmojiGroupDatas.getData(CommonApplication.getInstance2()).getEmojiconList();
        for (EaseEmojicon emojicon : emojiconList) {
            if (emojicon.getIdentityCode().equals(emojiconIdentityCode)) {
                return emojicon;
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> getTextEmojiconMapping() {
        return null;
    }

}
