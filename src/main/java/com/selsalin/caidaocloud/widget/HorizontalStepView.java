/*
 * Shows a text label under each circle of a HorizontalStepsViewIndicator. The constructor inflates
 * the layout, finds the indicator and text container, and registers itself as the indicator's draw
 * listener. The indicator calls onAction after its size changes and at the start of every draw.
 * onAction rebuilds all labels from stepItems and the indicator's list of circle centres.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsalin.caidaocloud.enity.LabelCode;
import com.qingyue.cloud.R;

import java.util.List;

public class HorizontalStepView extends LinearLayout implements OnActionListener {
  /**
   * Read on every onAction. Each index here is matched to the centre at the same index in the
   * indicator's list, so that list needs at least as many entries.
   */
  public List<LabelCode> stepItems;
  public HorizontalStepsViewIndicator indicator;
  /**
   * 未完成颜色
   */
  private int unselectedColor = ContextCompat.getColor(getContext(), R.color.text_1f);

  /**
   * 已完成颜色
   */
  private int selectedColor = ContextCompat.getColor(getContext(), R.color.text_1f);

  /**
   * 字体大小
   */
  public int textSize = 14;

  /**
   * 字体最大宽度
   */
  private float maxTextWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

  /**
   * 底部文字容器
   */
  private LinearLayout textContainer;

  /**
   * 当前position
   */
  private int currentIndex;
  private TextView textView;


  public HorizontalStepView(Context context) {
    this(context, null);
  }

  public HorizontalStepView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_stepview_horizontal, this);

    indicator = (HorizontalStepsViewIndicator) view.findViewById(R.id.stepView_indicator);
    indicator.setOnDrawListener(this);
    textContainer = (LinearLayout) view.findViewById(R.id.stepView_text_container);
  }

  @Override
  public final void onAction() {
    // Every call discards and recreates all label views, so labels always reflect the current
    // stepItems and centres.
    if (null != textContainer) {
      textContainer.removeAllViews();
      List<Float> indicatorXPositionList = indicator.getCircleCenterPointPositionList();
      if (stepItems == null || indicatorXPositionList == null || indicatorXPositionList.size() <= 0) {
        return;
      }
      // Running x where the previous label ended. Each leftMargin is relative to that end, not to
      // the container start.
      int usedWidth = 0;
      for (int i = 0; i < stepItems.size(); i++) {
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(stepItems.get(i).label);
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        // Measured before the single-line and max-width settings, so the natural width is capped
        // here at maxTextWidth (80 dp).
        int width = Math.min(textView.getMeasuredWidth(), (int) maxTextWidth);
        textView.setMaxWidth((int) maxTextWidth);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the label on its circle. With centres 50 and 150 and widths 40 and 60: the first
        // margin is 50 - 20 - 0 = 30, so usedWidth becomes 70; the second is 150 - 30 - 70 = 50,
        // so that label spans 120 to 180, centred on 150.
        p.leftMargin = Math.round(indicatorXPositionList.get(i) - width / 2f - usedWidth);
        usedWidth += p.leftMargin + width;
        textView.setLayoutParams(p);

        // Steps up to and including currentIndex are bold and use selectedColor; later ones use
        // unselectedColor.
        if (i <= currentIndex) {
          textView.setTypeface(null, Typeface.BOLD);
          textView.setTextColor(selectedColor);
        } else {
          textView.setTextColor(unselectedColor);
        }
        textContainer.addView(textView);
      }
    }
  }




}
