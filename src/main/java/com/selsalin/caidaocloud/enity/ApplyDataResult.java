/*
 * Wraps one page of approval list data: the rows, a total count and a position. Both ints read 0
 * until set, and rows stays null if nothing sets it, so iterating it needs a null check.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

/**
 *  审批 - 待审批，已办理，已完成数据解析
 */
public class ApplyDataResult implements Serializable {

    private int pos;

    private List<ApplyInfo> rows;

    private int total_count;

    public int getPos() {
        return pos;
    }

    public List<ApplyInfo> getRows() {
        return rows;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRows(List<ApplyInfo> rows) {
        this.rows = rows;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
