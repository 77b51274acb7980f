/*
 * Callbacks for pattern input: when drawing starts, when the pattern is cleared, and when it
 * completes with its cells.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import java.util.List;

/**
 * Cell图案监听器
 */
public interface OnPatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternDetected(List<Cell> pattern);
}
