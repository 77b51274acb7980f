/*
 * Immutable, zero-based row and column pair that names one position in the pattern grid.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

/**
 * 一个Cell表示pattern的单元格，第几行，第几列。以0开始
 */
public final class Cell {

    final int row;
    final int column;

    private Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * Each call creates a new instance, and the class does not override equals.
     */
    public static Cell of(int row, int column) {
        return new Cell(row, column);
    }

    @Override
    public final String toString() {
        return "(row=" + row + ",clmn=" + column + ")";
    }
}
