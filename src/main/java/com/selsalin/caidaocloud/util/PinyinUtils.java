/*
 * Turns text into lower-case Latin pieces for contact sorting and search. All output goes through
 * syllables, which uses ICU transliteration on API 24 and later and the GB2312 initial table
 * before that. It then lower-cases the result and splits it into words on every run of characters
 * that are not letters or digits. getPinyin joins the pieces and getAbbreviation keeps the first
 * letter of each. The only shared state is the lazily built Transliterator, which is created and
 * used under the class lock.
 */
package com.selsalin.caidaocloud.util;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Pinyin of names, for sorting and searching contacts: getPinyin("张三") is "zhangsan" and
 * getAbbreviation("张三") is "zs". Letters and digits are kept (lower case), other characters
 * dropped. The pinyin comes from the platform's ICU "Han-Latin" transliteration; before
 * Android 7.0, which has no ICU API, each common (GB2312 level 1) character gives only its
 * initial.
 */
public final class PinyinUtils {

    /**
     * Every method is static, so this instance carries no state of its own.
     */
    private static final PinyinUtils INSTANCE = new PinyinUtils();
    /**
     * Built on the first call to transliterate and reused after that; it is only touched inside
     * that synchronized method, so the class lock guards it.
     */
    private static Transliterator transliterator;

    /** First GB2312 code of each initial's block (level 1 characters are sorted by pinyin). */
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Letters for the blocks between consecutive GB_BOUNDS entries. It has one entry fewer than
     * GB_BOUNDS, so GB_BOUNDS[k + 1] is always the upper end of block k, and a code at or past the
     * last bound matches no letter. No pinyin syllable starts with i, u or v, so those letters
     * have no block.
     */
    private static final char[] GB_INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private PinyinUtils() {
    }

    public static PinyinUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The whole pinyin without tones or spaces, lower case; "" for a null or empty text.
     */
    public static String getPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (String syllable : syllables(text)) {
            builder.append(syllable);
        }
        return builder.toString();
    }

    public static String toPinyin(String text) {
        return getPinyin(text);
    }

    /**
     * The first letter of each syllable (of each word for Latin text), lower case.
     */
    public static String getAbbreviation(String text) {
        StringBuilder builder = new StringBuilder();
        for (String syllable : syllables(text)) {
            // charAt(0) is safe because syllables never yields an empty piece; for example "Li
            // Lei" gives ["li", "lei"] and so "ll".
            builder.append(syllable.charAt(0));
        }
        return builder.toString();
    }

    private static String[] syllables(String text) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        // Below API 24 the fallback yields only initials, so for Chinese text getPinyin then
        // returns the same letters as getAbbreviation.
        String latin = Build.VERSION.SDK_INT >= 24 ? transliterate(text) : initials(text);
        // Locale.ENGLISH makes the lower-casing independent of the device locale; for example "张三
        // (HR)" becomes "zhang san (hr)", then "zhang san hr" after the replace and trim.
        latin = latin.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", " ").trim();
        // Text with no letters or digits at all, such as "--", gives an empty array rather than an
        // array holding one empty piece.
        return latin.isEmpty() ? new String[0] : latin.split(" ");
    }

    private static synchronized String transliterate(String text) {
        if (transliterator == null) {
            // Han-Latin/Names reads Han characters with their surname readings, and Latin-ASCII
            // then strips the tone marks, so the output is plain ASCII.
            transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }

    private static String initials(String text) {
        Charset gb2312 = Charset.forName("GB2312");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII characters pass through unchanged, so Latin names and digits survive as whole
            // words.
            if (c < 0x80) {
                builder.append(c);
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            // Only two-byte codes are looked up; any other encoding result drops the character, as
            // does a code outside the table.
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int k = 0; k < GB_INITIALS.length; k++) {
                    if (code >= GB_BOUNDS[k] && code < GB_BOUNDS[k + 1]) {
                        // The spaces around each initial make it a piece of its own after
                        // syllables splits, so two characters give two letters rather than one
                        // word.
                        builder.append(' ').append(GB_INITIALS[k]).append(' ');
                        break;
                    }
                }
            }
        }
        return builder.toString();
    }
}
