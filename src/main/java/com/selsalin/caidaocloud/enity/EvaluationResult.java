/*
 * Wraps one batch of EvaluationItem rows together with the pos and total_count values.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class EvaluationResult implements Serializable {
    /**
     * pos and total_count are stored apart from rows; nothing here checks them against
     * rows.size(), and rows stays null until set.
     */
    private int pos;
    private List<EvaluationItem> rows;
    private int total_count;

    public int getPos() {
        return pos;
    }

    public List<EvaluationItem> getRows() {
        return rows;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRows(List<EvaluationItem> rows) {
        this.rows = rows;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
