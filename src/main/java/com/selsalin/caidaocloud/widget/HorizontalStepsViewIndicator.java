/*
 * Draws a horizontal row of step icons joined by lines, one per LabelCode passed to setStepNum.
 * setStepNum stores the items, counts them, picks the completed position and requests layout.
 * onMeasure then sizes the view from that count, onSizeChanged computes the x list of circle
 * centres, and onDraw draws solid or dashed connectors plus an icon chosen by each item's code.
 * The registered OnActionListener runs after the centres are recomputed and before each draw, and
 * can read the same centre list through getCircleCenterPointPositionList.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsalin.caidaocloud.enity.LabelCode;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平步骤条指示器
 */
public class HorizontalStepsViewIndicator extends View {
  /**
   * 步骤条整体大小
   */
  private int stepSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

  /**
   * 间距
   */
  private int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

  /**
   * 步骤条总数量
   */
  private int stepCount = 0;

  /**
   * 未完成线的颜色
   */
  private int unCompletedLineColor = ContextCompat.getColor(getContext(), R.color.text_d4);

  /**
   * 完成线的颜色
   */
  private int completedLineColor = ContextCompat.getColor(getContext(), R.color.text_d4);

  /**
   * 每个步骤数值
   */
  private List<LabelCode> stepItems = new ArrayList<>();

  /**
   * 当前组件的宽度
   */
  private int viewWidth;

  /**
   * Y轴中央位置
   */
  private float centerY;

  /**
   * 线条顶点
   */
  private float lineTop;

  /**
   * 线条底点
   */
  private float lineBottom;

  /**
   * 不完成的画笔
   */
  private Paint uncompletedPaint;

  /**
   * 完成的画笔
   */
  private Paint completedPaint;

  /**
   * 线条的height
   */
  private float lineWidth;

  /**
   * 圆点半径
   */
  private float circleRadius;

  /**
   * 水平间隔
   */
  private float stepSpacing;

  /**
   * 当前完成所在的位置
   */
  private int complectingPosition;

  /**
   * 每个步骤的圆中心点位置
   */
  private List<Float> circleCenterPositions = new ArrayList<>();

  /**
   * 未完成线条的路径
   */
  private Path linePath = new Path();

  /**
   * 步骤条虚线
   */
  private PathEffect dashEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);

  /**
   * Step icons by code: completeIcon for 1, refuseIcon for 2, attentionIcon for 0 and defaultIcon
   * for -1. attentionIcon and defaultIcon start from the same drawable resource.
   */
  private Drawable completeIcon;
  private Drawable refuseIcon;
  private Drawable attentionIcon;
  private Drawable defaultIcon;

  /**
   * 绘制监听
   */
  private OnActionListener drawListener;

  public HorizontalStepsViewIndicator(Context context) {
    this(context, null);
  }

  public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalStepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    uncompletedPaint = new Paint();
    uncompletedPaint.setAntiAlias(true);
    uncompletedPaint.setColor(unCompletedLineColor);
    uncompletedPaint.setStyle(Paint.Style.STROKE);
    // Stroke width is 2 raw pixels, not dp.
    uncompletedPaint.setStrokeWidth(2);

    completedPaint = new Paint();
    completedPaint.setAntiAlias(true);
    completedPaint.setColor(completedLineColor);
    completedPaint.setStyle(Paint.Style.STROKE);
    completedPaint.setStrokeWidth(2);

    // Only the uncompleted paint is dashed: 8 px on, 8 px off.
    uncompletedPaint.setPathEffect(dashEffect);

    // This overrides the STROKE style set above, so completed connectors are drawn as filled
    // rectangles.
    completedPaint.setStyle(Paint.Style.FILL);

    // All sizes derive from stepSize (40 dp): line thickness 2 dp, circle radius 4 dp, centre
    // spacing 80 dp.
    lineWidth = stepSize * 0.05f;

    circleRadius = stepSize * 0.1f;

    stepSpacing = stepSize * 2f;

    completeIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_step_agree);
    attentionIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_step_unreach);
    defaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_step_unreach);
    refuseIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_step_refuse);
  }

  /**
   * Returns the live list that onSizeChanged clears and refills, not a copy.
   */
  public List<Float> getCircleCenterPointPositionList() {
    return circleCenterPositions;
  }

  public float getCircleRadius() {
    return circleRadius;
  }


  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The listener runs before any drawing, so labels are rebuilt on every frame of this view.
    if (drawListener != null) {
      drawListener.onAction();
    }

    // Colours are reapplied each draw because the code 0 branch leaves completedPaint white, and
    // the colour setters do not redraw.
    uncompletedPaint.setColor(unCompletedLineColor);
    completedPaint.setColor(completedLineColor);
    // draw line
    for (int i = 0; i < circleCenterPositions.size() - 1; i++) {
      float preX = circleCenterPositions.get(i);
      float afterX = circleCenterPositions.get(i + 1);
      // A connector leaving step i is solid when i is at or before complectingPosition, unless the
      // first item's code is -1, in which case every connector is dashed.
      if (i <= complectingPosition && stepItems.get(0).code != -1) {
        // The filled rectangle reaches 10 px past each circle's edge toward its centre, so it
        // touches the icons.
        canvas.drawRect(preX + circleRadius - 10, lineTop, afterX - circleRadius + 10, lineBottom, completedPaint);
      } else {
        // Dashed connectors stop exactly at each circle's edge.
        linePath.moveTo(preX + circleRadius, centerY);
        linePath.lineTo(afterX - circleRadius, centerY);
        canvas.drawPath(linePath, uncompletedPaint);
      }
    }

    for (int i = 0; i < circleCenterPositions.size(); i++) {
      float x = circleCenterPositions.get(i);

      /*
       绘制步骤条图标
       */
      Rect rect = new Rect((int) (x - circleRadius), (int) (centerY - circleRadius), (int) (x + circleRadius), (int) (centerY + circleRadius));
      final LabelCode code = stepItems.get(i);
      // Icons fill a square of side 2 * circleRadius around the centre. Codes other than -1, 0, 1
      // and 2 draw no icon.
      if (code.code == -1) {
        defaultIcon.setBounds(rect);
        defaultIcon.draw(canvas);
      } else if (code.code == 0) {
        completedPaint.setColor(Color.WHITE);
        // A white disc 10% larger than the icon bounds is painted before the attention icon is
        // drawn.
        canvas.drawCircle(x, centerY, circleRadius * 1.1f, completedPaint);
        attentionIcon.setBounds(rect);
        attentionIcon.draw(canvas);
      } else if (code.code == 1) {
        completeIcon.setBounds(rect);
        completeIcon.draw(canvas);
      } else if (code.code == 2) {
        refuseIcon.setBounds(rect);
        refuseIcon.draw(canvas);
      }
    }
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 设置view的宽度
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    // With an UNSPECIFIED width, viewWidth keeps its earlier value.
    if (widthMode != MeasureSpec.UNSPECIFIED) {
      viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    // With radius 4 dp and stepSize 40 dp, this is 8 + 8 = 16 dp, capped by the offered height
    // unless that is UNSPECIFIED.
    int height = (int) (circleRadius * 2 + stepSize * 0.2f);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode != MeasureSpec.UNSPECIFIED) {
      height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
    }
    // Width ignores the offered spec. For 3 steps at density 1: 3 * 8 + 4 * 80 = 344 px, which
    // beats the 80 px minimum.
    int width = Math.max((int) (stepCount * circleRadius * 2 + (stepCount + 1) * stepSpacing), stepSize * 2);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // y轴中心位置
    centerY = getHeight() * 0.5f;
    // 获取线条
    lineTop = centerY - lineWidth / 2;
    lineBottom = centerY + lineWidth / 2;
    // 获取每个步骤条中心点的x坐标位置
    circleCenterPositions.clear();
    for (int i = 0; i < stepCount; i++) {
      // Centres are spaced stepSpacing apart, starting half a spacing in: 40, 120, 200 dp and so
      // on.
      circleCenterPositions.add(stepSpacing / 2 + i * stepSpacing);
    }

    // Lets the listener reposition labels against the fresh centres.
    if (null != drawListener) {
      drawListener.onAction();
    }
  }

  public void setAttentionIcon(Drawable icon) {
    this.attentionIcon = icon;
  }

  public void setComplectingPosition(int position) {
    complectingPosition = position;
    // Requests layout only; the new position takes effect on the next onDraw.
    requestLayout();
  }

  public void setCompleteIcon(Drawable completeIcon) {
    this.completeIcon = completeIcon;
  }

  /**
   * Like the other setters here, this does not invalidate. The colour is applied on the next
   * onDraw.
   */
  public void setCompletedLineColor(int completedLineColor) {
    this.completedLineColor = completedLineColor;
  }

  public void setDefaultIcon(Drawable defaultIcon) {
    this.defaultIcon = defaultIcon;
  }

  public void setOnDrawListener(OnActionListener onDrawListener) {
    this.drawListener = onDrawListener;
  }

  /**
   * 设置步骤条组
   */
  public void setStepNum(List<LabelCode> steps) {
    this.stepItems = steps;
    // A new count changes the measured width, which triggers onSizeChanged to rebuild the centre
    // list.
    this.stepCount = stepItems.size();
    if (stepItems != null && stepItems.size() > 0) {
      for (int i = 0; i < stepCount; i++) {
        // The last item with code 1 wins; codes [1, 1, 0, -1] give position 1. With no code 1, the
        // previous position is kept.
        if (stepItems.get(i).code == 1) {
          complectingPosition = i;
        }
      }
    }

    requestLayout();
  }

  public void setUnCompletedLineColor(int unCompletedLineColor) {
    this.unCompletedLineColor = unCompletedLineColor;
  }
}
