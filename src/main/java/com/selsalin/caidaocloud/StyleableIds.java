/*
 * Collects the generated styleable arrays in one class of static fields that the custom views
 * refer to. Each field holds the same array reference as its generated R field, so the index lists
 * in the comments must follow the attrs.xml order.
 */
package com.selsalin.caidaocloud;

import com.qingyue.cloud.R;

/**
 * The attribute sets the app's own views read in their constructors (declare-styleable in
 * res/values/attrs.xml); the views take the attributes by index in the order declared there.
 */
public final class StyleableIds {

    /** ui.view.person.SpannableTextView: 0 showColon, 1 labelColor, 2 label. */
    public static final int[] spannableTextView = R.styleable.spannableTextView;

    /** ui.view.person.PersonMultiLayout: 0 type. */
    public static final int[] PersonMultiLayout = R.styleable.PersonMultiLayout;

    /** ui.view.AutoMultiLayout: 0 keys, 1 labels. */
    public static final int[] AutoMultiLayout = R.styleable.AutoMultiLayout;

    /** ui.view.AutoTextViewLayout: 0 keys, 1 labels, 2 keyColor, 3 textSize, 4 textColor, 5 itemGap. */
    public static final int[] AutoTextViewLayout = R.styleable.AutoTextViewLayout;

    /**
     * The constructor is private, so this holder of constants is never instantiated.
     */
    private StyleableIds() {
    }
}
