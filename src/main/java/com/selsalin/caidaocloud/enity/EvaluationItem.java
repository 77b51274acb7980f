/*
 * Holds one row of an evaluation list: an int status plus namexs, act_name and
 * act_scale_emp_rel_id strings, each with a plain getter and setter.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class EvaluationItem implements Serializable {
    private int status;
    private String namexs;
    private String act_name;
    /**
     * act_scale_emp_rel_id is typed as String, not a number, so callers get it back as text and
     * must parse it themselves if they need a numeric value.
     */
    private String act_scale_emp_rel_id;

    public String getAct_name() {
        return act_name;
    }

    public String getAct_scale_emp_rel_id() {
        return act_scale_emp_rel_id;
    }

    public String getNamexs() {
        return namexs;
    }

    public int getStatus() {
        return status;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public void setAct_scale_emp_rel_id(String act_scale_emp_rel_id) {
        this.act_scale_emp_rel_id = act_scale_emp_rel_id;
    }

    public void setNamexs(String namexs) {
        this.namexs = namexs;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
