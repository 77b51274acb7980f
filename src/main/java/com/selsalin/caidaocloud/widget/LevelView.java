/*
 * Draws a circular level badge: a grey background ring, a progress arc that can carry a sweep
 * gradient, and centred, truncated level text. onSizeChanged records the size, computes the arc
 * bounds and re-truncates the text, since truncation needs a known width. setLevel starts a
 * 0-to-level ValueAnimator over 1000 ms with a LevelAnimatorUpdateListener attached. onDraw sweeps
 * the arc by sweepAngle degrees.
 */
package com.selsalin.caidaocloud.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.qingyue.cloud.R;

/**
 * 标注等级的图标
 */
public class LevelView extends View {
  private int viewWidth; // 控件的宽度

  private int viewHeight; // 控件的高度

  private RectF arcBounds; // 圆的矩形区域

  private int currentLevel = 0;

  private String levelContent; // 等级文字内容

  private String displayText; // 显示到页面的等级文字内容

  private Paint backgroundPaint; // 背景圆圈的画笔

  private Paint textPaint; // 等级文字的画笔

  private Paint progressPaint; // 进度圆弧的画笔

  private ValueAnimator levelAnimator;

  private float strokeWidth; // 圆圈线条的宽度

  /**
   * Arc extent in degrees drawn by onDraw. It is package-visible rather than private.
   */
  int sweepAngle = 0;

  /**
   * The gradient is only applied when this is true and gradientColors has at least two entries.
   */
  private boolean gradientEnabled = true;

  private int defaultBgColor; // 默认的画笔颜色

  private int[] gradientColors = {Color.parseColor("#6FCDFA"), Color.parseColor("#BDC2FD"), Color.parseColor("#6FCDFA")};

  public LevelView(Context context) {
    super(context);
    initPaints();
  }

  public LevelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  /**
   * 等级标注文字过长进行自动裁剪
   */
  private String truncateText(String text) {
    if (TextUtils.isEmpty(text)) {
      return "";
    }

    // Drops two characters per pass until the text fits in three quarters of the width; a 200 px
    // view allows 150 px. When viewWidth is 0 (before layout), the text is returned untrimmed.
    while (textPaint.measureText(text) > 3 * viewWidth / 4 && viewWidth > 0) {
      text = text.substring(0, text.length() - 2);
    }

    return text;
  }

  private void initPaints() {
    defaultBgColor = Color.parseColor("#F7F7F7");
    int defaultFgColor = Color.parseColor("#FFB763");
    strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(defaultBgColor);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
    backgroundPaint.setStrokeWidth(strokeWidth);

    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setColor(defaultFgColor);

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.parseColor("#FDC535"));
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(getResources().getDimension(R.dimen.sp_15));
  }

  public int getCurrentLevel() {
    return currentLevel;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (isInEditMode()) {
      return;
    }

    // The background ring is centred in the view and inset by one stroke width. It ignores
    // padding, unlike arcBounds.
    canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f - strokeWidth, backgroundPaint);

    SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, viewHeight / 2, gradientColors, null);
    if (gradientEnabled && null != gradientColors && gradientColors.length > 1) {
      progressPaint.setShader(sweepGradient);
    }
    Matrix gradientMatrix = new Matrix();
    // A sweep gradient starts at 3 o'clock; rotating it -90 degrees about the centre moves its
    // start to 12 o'clock.
    gradientMatrix.setRotate(-90, viewWidth / 2, viewHeight / 2);
    sweepGradient.setLocalMatrix(gradientMatrix);
    // Angle 0 is 3 o'clock, and positive sweeps run clockwise on an Android canvas.
    canvas.drawArc(arcBounds, 0, sweepAngle, false, progressPaint);

    String text = TextUtils.isEmpty(displayText) ? "" : displayText;
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    // Centres the text vertically. With ascent -14 and descent 4, the offset is (4 + 14) / 2 - 4 =
    // 5, so the baseline is at height / 2 + 5.
    float textBaseLine = viewHeight / 2f + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    canvas.drawText(text, viewWidth / 2f, textBaseLine, textPaint);

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    // Arc bounds are inset by padding plus the stroke width, so the stroke stays inside the view.
    int strokeInset = (int) backgroundPaint.getStrokeWidth();
    arcBounds = new RectF(getPaddingLeft() + strokeInset, getPaddingTop() + strokeInset, viewWidth - getPaddingRight() - strokeInset,
        viewHeight - getPaddingBottom() - strokeInset);

    // Content set before layout was not trimmed (width 0), so it is trimmed again once the size is
    // known.
    displayText = truncateText(levelContent);
  }

  public void setDefaultBgColor(int color) {
    // A colour of 0 is ignored, so this setter cannot make the ring transparent.
    if (color == 0) {
      return;
    }

    this.defaultBgColor = color;
    backgroundPaint.setColor(color);
    invalidate();
  }

  public void setGradientColors(int[] gradientColors) {
    if (null == gradientColors) {
      return;
    }
    this.gradientColors = gradientColors;
    invalidate();
  }

  public void setIsGradient(boolean gradientEnabled) {
    this.gradientEnabled = gradientEnabled;
    invalidate();
  }

  public void setLevel(int level) {
    // Levels of 0 or below are ignored, so currentLevel keeps its last positive value.
    if (level <= 0) {
      return;
    }
    this.currentLevel = level;

    if (level == 0) {
      return;
    }

    if (null == levelAnimator) {
      levelAnimator = new ValueAnimator();
    } else {
      levelAnimator.cancel();
    }
    // A running animation is cancelled, then the same animator restarts from 0 to the new level.
    levelAnimator.setIntValues(0, level);
    levelAnimator.setDuration(1000);
    levelAnimator.addUpdateListener(new LevelAnimatorUpdateListener(this));
    levelAnimator.start();
  }

  public void setLevelContent(String content) {
    levelContent = content;
    displayText = truncateText(levelContent);
    invalidate();
  }

}
