// Stand-in for the app's customised EaseUI kit (EaseEmojiGroupDatas): the expression group of the chat's emoji
// menu. The kit's own expression pictures are not here, so the group is a few Unicode faces.
package com.hyphenate.easeui.model;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

public class EaseEmojiGroupDatas {
    private static final EaseEmojiconGroupEntity DATA = new EaseEmojiconGroupEntity(Arrays.asList(
            new EaseEmojicon("emoji_smile", "微笑", "\uD83D\uDE42"),
            new EaseEmojicon("emoji_laugh", "大笑", "\uD83D\uDE04"),
            new EaseEmojicon("emoji_wink", "眨眼", "\uD83D\uDE09"),
            new EaseEmojicon("emoji_love", "喜欢", "\uD83D\uDE0D"),
            new EaseEmojicon("emoji_cry", "流泪", "\uD83D\uDE22"),
            new EaseEmojicon("emoji_angry", "生气", "\uD83D\uDE20"),
            new EaseEmojicon("emoji_thumbs_up", "赞", "\uD83D\uDC4D"),
            new EaseEmojicon("emoji_clap", "鼓掌", "\uD83D\uDC4F")));

    public static EaseEmojiconGroupEntity getData(Context context) {
        return DATA;
    }
}
