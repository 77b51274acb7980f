/*
 * Describes one policy task: its id, name, type string, reward and whether it can be used. Every
 * field is stored and returned unchanged.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class PolicyIntegralTask implements Serializable {
    private boolean can_use;
    private String name_;
    private int reward;
    private int task_id;
    private String task_type;

    /**
     * The accessor for the can_use flag is isCan_use(), paired with setCan_use.
     */
    public boolean isCan_use() {
        return can_use;
    }

    public void setCan_use(boolean can_use) {
        this.can_use = can_use;
    }

    public String getName_() {
        return name_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }
}
