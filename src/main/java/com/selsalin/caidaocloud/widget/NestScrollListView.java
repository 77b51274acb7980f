/*
 * A ListView that, while intercepting is enabled, tells its parent not to intercept vertical
 * drags. It lets the parent take mostly horizontal drags, measured from the last ACTION_DOWN. On
 * ACTION_UP or ACTION_CANCEL it gives interception back. Its own intercept result is always the
 * default ListView one.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NestScrollListView extends ListView {

    private boolean interceptEnabled = true;

    private float lastDownX = 0;
    private float lastDownY = 0;

    public NestScrollListView(Context context) {
        super(context);
    }

    public NestScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float downX = lastDownX;
        float downY = lastDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On DOWN, dx and dy are 0, so the parent is blocked from the start of the
                // gesture.
                downY = lastDownY = ev.getY();
                downX = lastDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (interceptEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
        float moveX = ev.getX();
        float moveY = ev.getY();
        float dx = Math.abs(moveX - downX);
        float dy = Math.abs(moveY - downY);
        float totalX = 0 + dx;
        float totalY = 0 + dy;
        // Example: down at (100, 200) and a move to (160, 220) give dx 60 > dy 20, so the parent
        // may intercept. A tie counts as vertical.
        boolean roll = (totalX > totalY);
        if (!interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        //阻止父控件抢夺触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        if (roll) {
            //允许父控件抢夺触摸事件
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * With false, the parent is never blocked or released here and handles touches normally.
     */
    public void setIsOpenIntercept(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
        requestLayout();
    }
}
