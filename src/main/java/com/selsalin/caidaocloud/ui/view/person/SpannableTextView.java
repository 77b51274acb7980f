/*
 * Text view that prints a colored label, an optional full-width colon and a content string. Its
 * two-argument setContent can show an inline image decoded from base64 content instead of text.
 * Label, label color and the colon flag come from styled attributes, and the label color and colon
 * are applied on each setContent call.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.selsalin.caidaocloud.StyleableIds;
import com.qingyue.cloud.R;

/**
 * 功能描述：自定义封装的TextView
 */
public class SpannableTextView extends AppCompatTextView {


    private int labelColor;
    private String label;
    private boolean showColon;//是否显示冒号
    private String prefix;

    public SpannableTextView(Context context) {
        this(context, null);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.spannableTextView);
        try {
            labelColor = a.getColor(1, getResources().getColor(R.color.text_6f));
            label = a.getString(2);
            showColon = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        // Renders the label alone, so the view shows it before any content is set.
        setContent("");
    }

    public SpannableTextView(Context context, boolean showColon) {
        this(context, null);
        // The constructor chain has already rendered with the attribute value, so this flag shows
        // only in later setContent calls.
        this.showColon = showColon;
    }

    public void setContent(String text) {
        prefix = showColon ? "：" : "";
        // Turns the two-character sequence backslash-n into real line breaks; text must be
        // non-null.
        String content = text.replace("\\n", "\n");
        SpannableStringBuilder ssb = new SpannableStringBuilder(label + prefix + content);
        // Only the label and prefix are colored; e.g. label "Name" with the colon gives a colored
        // span of length 5.
        ssb.setSpan(new ForegroundColorSpan(labelColor), 0, (label + prefix).length(), 0);
        setText(ssb);
    }

    /**
     * The label argument replaces the field for this call only.
     */
    public void setContent(String label, String text) {
        prefix = showColon ? "：" : "";
        String content = text.replace("\\n", "\n");

        Context mContext = getContext();
        ImageSpan imgSpan = null;
        String[] split = content.split("base64,");
        // Exactly one "base64," marker with data after it yields two parts; no marker, several
        // markers, or nothing after the marker leave the content shown as text.
        if (split.length == 2) {
            byte[] decoded = Base64.decode(split[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            imgSpan = new ImageSpan(mContext, bitmap);
        }
        SpannableStringBuilder ssb;
        if (imgSpan != null) {
            // A single space is the placeholder that the image span covers.
            ssb = new SpannableStringBuilder(label + prefix + " ");
        } else {
            ssb = new SpannableStringBuilder(label + prefix + content);
        }
        ssb.setSpan(new ForegroundColorSpan(labelColor), 0, (label + prefix).length(), 0);
        if (imgSpan != null) {
            ssb.setSpan(imgSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ssb);
    }

    /**
     * 0 restores the default label color; the new color applies from the next setContent call.
     */
    public void setSpannableColor(int color) {
        if (color == 0) {
            this.labelColor = getResources().getColor(R.color.text_6f);
        } else {
            this.labelColor = color;
        }
    }

    /**
     * Treats the int as a size in sp.
     */
    public void setTextSize(int dimension) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, dimension);
    }

}
