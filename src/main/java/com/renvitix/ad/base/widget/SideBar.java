/*
 * Draws a vertical letter index, splitting the height evenly among the entries of indexLetters, in
 * grey with the touched entry white and bold. A touch maps its y position to an entry; whenever
 * that entry changes, the listener and optional hint TextView receive the letter. Lifting the
 * finger clears the selection, hides the hint and makes the background transparent.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar; reports the touched letter to a listener.
 */
public class SideBar extends View {

	private Paint paint;
	/**
	 * -1 means no letter is selected; only ACTION_UP sets it back.
	 */
	private int selectedIndex = -1;
	/**
	 * Public, static and non-final, so replacing it changes both hit-testing and drawing for every
	 * SideBar.
	 */
	public static String[] indexLetters = {"☆","A", "B", "C", "D", "E", "F","G", "H", "I", "J", "K", "L",
		"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
	private OnTouchingLetterChangedListener touchListener;
	private TextView hintView;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		paint = new Paint();
	}

	public SideBar(Context context) {
		super(context);

		paint = new Paint();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = touchListener;
		// With 28 entries on a 560 px bar, y = 100 gives 100 / 560 * 28 = 5, the letter E. A y at
		// or below the bottom edge gives 28 or more, which the range check below drops.
		final int newIndex = (int) (y / getHeight() * indexLetters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			selectedIndex = -1;
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			// Down and move both land here. Only a change of letter reports anything, so sliding
			// within one band fires the listener once.
			if (oldIndex != newIndex) {
				if (newIndex >= 0 && newIndex < indexLetters.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(indexLetters[newIndex]);
					}
					if (hintView != null) {
						hintView.setText(indexLetters[newIndex]);
						hintView.setVisibility(View.VISIBLE);
					}

					selectedIndex = newIndex;
					invalidate();
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int height = getHeight();
		final int width = getWidth();
		// This is integer division: with 28 letters on a 570 px bar each band is 20 px, leaving 10
		// px unused at the bottom.
		final int singleHeight = height / indexLetters.length;

		for (int i = 0; i < indexLetters.length; i++) {
			if (!isInEditMode()) {
				paint.setColor(Color.parseColor("#838383"));
			}            
			paint.setAntiAlias(true);
			paint.setTextSize(22);

			if (i == selectedIndex) {
				paint.setColor(getResources().getColor(
						android.R.color.white));
				paint.setFakeBoldText(true);
			}

			float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(indexLetters[i], xPos, yPos, paint);
			// The reset clears the white color and fake bold, so only the selected letter keeps
			// them.
			paint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		touchListener = listener;
	}

	public void setTextView(TextView textView) {
		hintView = textView;
	}
	
	
}
