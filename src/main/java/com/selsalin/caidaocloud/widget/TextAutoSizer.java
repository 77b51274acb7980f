/*
 * Shrinks a TextView's text to fit its content width within a line limit, choosing a pixel size
 * between a minimum and a maximum. create builds a sizer from the view's current size and line
 * setting and enables it, attaching a text watcher and a layout listener that both call refit,
 * which runs applyAutoSize with the current settings. That method searches only when the text at
 * the maximum size overflows, using the bisection in findMaxTextSize. Setters refit when a value
 * changes, even while the sizer is disabled, and disabling detaches the listeners and restores the
 * default size.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 文字自适应utils
 */
public final class TextAutoSizer {

    TextView textView;

    /**
     * Both limits are in pixels. The minimum starts at 8 scaled pixels, so it follows the user's
     * font scale, and any size this sizer sets is at least the minimum.
     */
    float minTextSize;
    float maxTextSize;
    boolean updatingText;
    /**
     * This is 1 for single-line views and otherwise the view's max lines; a value of 0 or less, or
     * Integer.MAX_VALUE, makes applyAutoSize leave the size alone.
     */
    private int maxLines;
    private float defaultTextSize;
    private TextPaint textPaint;
    float precision;
    private boolean enabled;

    private TextAutoSizer(@NonNull TextView textView) {
        Resources resources = textView.getContext().getResources();
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;

        this.textView = textView;
        textPaint = new TextPaint();

        setDefaultTextSize(textView.getTextSize());
        final TransformationMethod method = textView.getTransformationMethod();
        maxLines = initializeMaxLines(textView, method);

        minTextSize = 8 * scaledDensity;
        // Read after setDefaultTextSize above has stored the view's size, so by default the
        // maximum is that size; with scaledDensity 2 the minimum is 16 px.
        maxTextSize = defaultTextSize;
        precision = 0.5f;
    }

    /**
     * Builds a sizer and enables it, which attaches the listeners and runs a first fit; with null
     * attributes the defaults stand.
     */
    @CheckResult
    public static TextAutoSizer create(@NonNull TextView textView, @Nullable AttributeSet attributes) {
        TextAutoSizer textAutoSizer = new TextAutoSizer(textView);
        if (attributes != null) {
            Context context = textView.getContext();
            // The int cast drops the fraction: at scaledDensity 1.3125 the 10.5 px minimum becomes
            // 10 px, and that change triggers a refit.
            textAutoSizer.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textAutoSizer.minTextSize);
            textAutoSizer.setPrecision(textAutoSizer.precision);
        }

        textAutoSizer.setEnabled(true);

        return textAutoSizer;
    }

    /**
     * Initializes the max lines attribute of a Sizer view.
     *
     * @param textView the TextView being sized
     * @param method   the TextView's transformation method, may be null
     * @return 1 for a single line transformation, the TextView's max lines on API 16+,
     * otherwise -1
     */
    private static int initializeMaxLines(@NonNull TextView textView, @Nullable TransformationMethod method) {
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        } else {
            if (Build.VERSION.SDK_INT >= 16) return textView.getMaxLines();
            else return -1;
        }
    }

    /**
     * Sets a size for the current text, or returns and leaves the size unchanged when fitting is
     * off or the view has no content width yet, as before its first layout. Otherwise, only
     * overflow at maxTextSize starts a search.
     */
    private static void applyAutoSize(@NonNull TextView textView,
                                      @NonNull TextPaint workPaint,
                                      float minTextSize,
                                      float maxTextSize,
                                      int maxLines,
                                      float precision) {
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) return;

        // Content width; for example, a 300 px view with 16 px padding on each side gives 268.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        if (targetWidth <= 0) return;

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();

        // Measures the text as the view shows it after its transformation method.
        if (method != null) text = method.getTransformation(text, textView);

        Context context = textView.getContext();
        DisplayMetrics disPlayMetrics = Resources.getSystem().getDisplayMetrics();

        if (context != null) {
            disPlayMetrics = context.getResources().getDisplayMetrics();
        }

        workPaint.set(textView.getPaint());
        workPaint.setTextSize(maxTextSize);

        // A single line is judged by width alone: text measuring 340 px against 268 px starts the
        // search.
        if ((maxLines == 1)
                && (workPaint.measureText(text, 0, text.length()) > targetWidth)) {
            maxTextSize = findMaxTextSize(text, workPaint, targetWidth, maxLines, 0, maxTextSize, precision, disPlayMetrics);
        } else {
            workPaint.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, maxTextSize, disPlayMetrics));

            StaticLayout layout = new StaticLayout(text, workPaint,
                    targetWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0.0f,
                    true);

            if (layout.getLineCount() > maxLines) {
                maxTextSize = findMaxTextSize(text, workPaint, targetWidth, maxLines, 0, maxTextSize, precision, disPlayMetrics);
            }
        }
        // The search range starts at 0, so this floor applies: a 6 px result with a 16 px minimum
        // sets 16 px, even if the text then overflows.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize < minTextSize ? minTextSize : maxTextSize);
    }

    /**
     * Bisects between low and high for the largest size at which the text fills maxLines within
     * targetWidth. Too many lines or too wide lowers high, too few lines or too narrow raises low,
     * and an exact width returns mid. When a pass gives at least maxLines lines and high − low is
     * under precision, it returns low. Example for one line, with text 10 px wide per pixel of
     * size, target 268, range 0–40 and precision 0.5: the mids are 20, 30, 25, 27.5, 26.25, 26.875
     * and 26.5625, then the 0.3125 gap returns 26.5625.
     */
    private static float findMaxTextSize(CharSequence text, TextPaint textPaint,
                                         float targetWidth, int maxLines, float low, float high,
                                         float precision, DisplayMetrics disPlayMetrics) {
        while (true) {
            float mid = (low + high) / 2.0f;
            textPaint.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, mid, disPlayMetrics));

            int lineCount = 1;
            StaticLayout layout = null;

            // For one line no layout is built; lineCount stays 1, and the width comes from
            // measureText below.
            if (maxLines != 1) {
                layout = new StaticLayout(text, textPaint,
                        (int) targetWidth, Layout.Alignment.ALIGN_NORMAL,
                        1.0f, 0.0f, true);
                lineCount = layout.getLineCount();
            }

            if (lineCount > maxLines) {
                if ((high - low) < precision) {
                    return low;
                }
                high = mid;
            } else if (lineCount < maxLines) {
                low = mid;
            } else {
                float maxLineWidth = 0;

                if (maxLines == 1) {
                    maxLineWidth = textPaint.measureText(text, 0, text.length());
                } else {
                    for (int i = 0; i < lineCount; i++) {
                        if (layout.getLineWidth(i) > maxLineWidth) {
                            maxLineWidth = layout.getLineWidth(i);
                        }
                    }
                }

                if ((high - low) < precision) {
                    return low;
                } else if (maxLineWidth > targetWidth) {
                    high = mid;
                } else if (maxLineWidth < targetWidth) {
                    low = mid;
                } else {
                    return mid;
                }
            }
        }
    }

    private void setMinTextSizePx(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refit();
        }
    }

    private void setMaxTextSizePx(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            refit();
        }
    }

    @NonNull
    @CheckResult
    public TextAutoSizer setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            refit();
        }
        return this;
    }

    /**
     * A value of 1 selects the width-only check; 0 or less, or Integer.MAX_VALUE, stops the sizer
     * from changing the size.
     */
    @NonNull
    @CheckResult
    public TextAutoSizer setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refit();
        }
        return this;
    }

    /**
     * Converts from the given TypedValue unit with the view's display metrics, e.g. 20 sp at
     * scaledDensity 2 is 40 px, then refits if the value changed.
     */
    @NonNull
    @CheckResult
    public TextAutoSizer setMaxTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources resources = Resources.getSystem();

        if (context != null) {
            resources = context.getResources();
        }

        setMaxTextSizePx(TypedValue.applyDimension(unit, size,
                resources.getDisplayMetrics()));

        return this;
    }

    /**
     * Same conversion for the lower bound. Nothing orders the two bounds, so with the minimum
     * above the maximum each completed fit sets the minimum.
     */
    @NonNull
    @CheckResult
    public TextAutoSizer setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources resources = Resources.getSystem();

        if (context != null) resources = context.getResources();

        setMinTextSizePx(TypedValue.applyDimension(unit, size,
                resources.getDisplayMetrics()));

        return this;
    }

    void setDefaultTextSize(float defaultTextSize) {
        if (this.defaultTextSize != defaultTextSize) {
            this.defaultTextSize = defaultTextSize;
        }
    }

    public TextAutoSizer setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;

            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                refit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }

        return this;
    }

    /**
     * Field initialisers run before the constructor body, so these exist by the time create calls
     * setEnabled.
     */
    private TextWatcher textWatcher = new AutoSizeTextWatcher(this, (byte) 0);
    private View.OnLayoutChangeListener layoutChangeListener = new AutoSizeLayoutListener(this, (byte) 0);

    void refit() {
        final float textSize = textView.getTextSize();

        updatingText = true;
        applyAutoSize(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        updatingText = false;

        final float newTextSize = textView.getTextSize();
    }
}
