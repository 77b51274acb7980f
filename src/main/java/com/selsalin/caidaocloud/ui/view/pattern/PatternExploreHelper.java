/*
 * Exposes each cell of the pattern grid as a virtual accessibility node, so screen readers can
 * focus, describe and click cells. A virtual id is row*columnCount+column+1, and Integer.MIN_VALUE
 * means no cell. Geometry and selection state are read directly from the PatternView fields.
 * getVisibleVirtualViews fills the virtualItems cache with spoken text that
 * onPopulateEventForVirtualView later reads, while node text is recomputed on every call.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.qingyue.cloud.R;

import java.util.HashMap;
import java.util.List;

/**
 * 加入无障碍支持
 * <p>
 * Helper class for adding accessibility enhancements to a {@link PatternView}.
 */
final class PatternExploreHelper extends androidx.customview.widget.ExploreByTouchHelper {
    /**
     * One Rect is reused for every node's bounds, so no new Rect is allocated per call.
     */
    private Rect tempRect = new Rect();

    /**
     * Spoken text per virtual id, created on first sight in getVisibleVirtualViews and never
     * refreshed, so later changes to the speaking setting do not reach event text.
     */
    private HashMap<Integer, VirtualItem> virtualItems = new HashMap<>();

    final PatternView patternView;

    public PatternExploreHelper(PatternView view, View host) {
        super(host);
        patternView = view;
    }

    /**
     * 判断是否打开发声模式
     */
    private boolean isSpeakingEnabled() {
        // The secure setting "speak_password" defaults to 0 (off); that setting, a wired headset
        // or Bluetooth A2DP output each turns on the verbose description.
        boolean systemPref = Settings.Secure.getInt(patternView.getContext().getContentResolver(), "speak_password", 0) != 0;
        boolean bluetoothPref = patternView.audioManager != null && (patternView.audioManager.isWiredHeadsetOn() || patternView.audioManager.isBluetoothA2dpOn());
        return systemPref || bluetoothPref;
    }

    /**
     * 判断cell是否可选中，false不在范围或已经在选中图案中，true可选中
     */
    private boolean isCellSelectable(int virtualViewId) {
        if (virtualViewId != Integer.MIN_VALUE) {
            // Ids are 1-based, so one is subtracted first; id 5 with 3 columns gives index 4,
            // which is row 1, column 1.
            int index = virtualViewId - 1;
            int row = index / patternView.columnCount, col = index % patternView.columnCount;
            // A cell already marked in patternDrawLookup is part of the drawn pattern and cannot
            // be chosen again.
            return !patternView.patternDrawLookup[row][col];
        }
        return false;
    }

    /**
     * 根据id返回播放的内容
     */
    private CharSequence getCellDescription(int cellIndex) {
        Resources res = patternView.getResources();
        CharSequence result;
        // The verbose string has the cell index formatted into it; otherwise a generic text is
        // used.
        if (isSpeakingEnabled()) {
            result = res
                    .getString(R.string.pl_access_pattern_cell_added_verbose,
                            cellIndex);
        } else {
            result = res.getString(R.string.pl_access_pattern_cell_added);
        }
        return result;
    }

    /**
     * 根据x，y，判断所属行，列，对应与viewmap
     */
    @Override
    public final int getVirtualViewAt(float x, float y) {
        int row = patternView.getRowHit(y);
        if (row < 0) {
            return Integer.MIN_VALUE;
        }
        int col = patternView.getColumnHit(x);
        if (col < 0) {
            return Integer.MIN_VALUE;
        }
        // An id is returned only when this cell's patternDrawLookup entry is true; for example,
        // row 2, column 0 on 3 columns gives id 7.
        boolean isCellSelectable = patternView.patternDrawLookup[row][col];
        int virtualId = row * patternView.columnCount + col + 1;
        return (isCellSelectable ? virtualId : Integer.MIN_VALUE);
    }

    /**
     * 获取所有cell的VirtualViewId
     */
    @Override
    public final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // With virtual mode off, no child nodes are reported, and the host is described as a
        // single area in onPopulateAccessibilityEvent.
        if (!patternView.virtualModeEnabled) {
            return;
        }
        // Ids run from 1 to rowCount*columnCount inclusive, so a 3x3 grid gives 1..9.
        for (int i = 1; i < patternView.rowCount * patternView.columnCount + 1; i++) {
            if (!virtualItems.containsKey(i)) {
                VirtualItem vi = new VirtualItem(this, getCellDescription(i));
                virtualItems.put(i, vi);
            }
            virtualViewIds.add(i);
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {

        //目前只处理 点击事件
        switch (action) {
            // Only clicks are handled: the node is refreshed and a click event is sent; any other
            // action returns false.
            case AccessibilityNodeInfo.ACTION_CLICK:
                // 点击后直接进行重绘
                invalidateVirtualView(virtualViewId);
                sendEventForVirtualView(virtualViewId,
                        AccessibilityEvent.TYPE_VIEW_CLICKED);
                return true;
        }
        return false;
    }

    /**
     * 返回view的文字描述
     */
    @Override
    public final void onPopulateAccessibilityEvent(View host,
                                                   AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);

        // Without virtual nodes, the whole view carries the pattern-area description.
        if (!patternView.virtualModeEnabled) {
            event.setContentDescription(patternView.getContext().getText(
                    R.string.pl_access_pattern_area));
        }
    }

    /**
     * 根据VirtualViewId设置文字描述
     */
    @Override
    public final void onPopulateEventForVirtualView(int virtualViewId,
                                                    AccessibilityEvent event) {
        // Only ids already cached by getVisibleVirtualViews add text; any other id sends an event
        // with no text added.
        if(virtualItems.containsKey(virtualViewId)) {
            VirtualItem item = virtualItems.get(virtualViewId);
            CharSequence cs = item.text;
            event.getText().add(cs);
        }
    }

    /**
     * 根据VirtualViewId设置描述
     */
    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId,
                                                   androidx.core.view.accessibility.AccessibilityNodeInfoCompat virtualChild) {
        // Recomputed on each call, so node text follows the current speaking setting.
        virtualChild.setText(getCellDescription(virtualViewId));
        virtualChild.setContentDescription(getCellDescription(virtualViewId));
        // Focus and the click action are offered only in virtual mode, and clicks only for cells
        // not yet drawn.
        if (patternView.virtualModeEnabled) {
            virtualChild.setFocusable(true);
            if (isCellSelectable(virtualViewId)) {
                virtualChild.addAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                virtualChild.setClickable(isCellSelectable(virtualViewId));
            }
        }

        // Bounds are centred on the cell and reach half the cell size, scaled by hitFactor, each
        // way; cellWidth 100, hitFactor 0.6 and centre 150 give left 120 and right 180.
        int index = virtualViewId - 1;
        Rect bounds = this.tempRect;
        // 设定范围
        int row = index / patternView.columnCount;
        int col = index % patternView.columnCount;
        float centerX = patternView.getCenterXForColumn(col);
        float centerY = patternView.getCenterYForRow(row);
        float cellheight = patternView.cellHeight * patternView.hitFactor * 0.5f;
        float cellwidth = patternView.cellWidth * patternView.hitFactor * 0.5f;
        bounds.left = (int) (centerX - cellwidth);
        bounds.right = (int) (centerX + cellwidth);
        bounds.top = (int) (centerY - cellheight);
        bounds.bottom = (int) (centerY + cellheight);
        virtualChild.setBoundsInParent(bounds);
    }
}
