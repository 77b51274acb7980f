/*
 * Describes one task that can be signed up for: times, icon, counts, reward, id and state as raw
 * values, plus a joined flag and a policy flag. It only stores and returns values and does no
 * parsing or validation. IntegralTopTask carries a list of these.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralSignTask implements Serializable {
    /**
     * The start, end and push times are raw strings that are never parsed here. Any ordering or
     * comparison of them has to be done by callers.
     */
    private String end_time;
    private int hot_level;
    private String icon_url;
    private boolean is_joined;
    private String name_;
    private String opt_type;
    private int participate_number;
    private String push_time;
    private int reward;
    private int sign_up_number;
    private String start_time;
    private int task_id;
    /**
     * task_state is a raw int. No constants or checks in this class limit which values it may
     * hold.
     */
    private int task_state;
    /**
     * Because this boolean is named isPolicy, its accessors are isPolicy() and setPolicy(). The
     * setter drops the "is" prefix that the field name carries.
     */
    private boolean isPolicy;

    public boolean isPolicy() {
        return isPolicy;
    }

    public void setPolicy(boolean policy) {
        isPolicy = policy;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getHot_level() {
        return hot_level;
    }

    public void setHot_level(int hot_level) {
        this.hot_level = hot_level;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * The reader is named after the field, is_joined(), while the writer is setIs_joined. The two
     * do not share one property name.
     */
    public boolean is_joined() {
        return is_joined;
    }

    public void setIs_joined(boolean is_joined) {
        this.is_joined = is_joined;
    }

    public String getName_() {
        return name_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public String getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(String opt_type) {
        this.opt_type = opt_type;
    }

    public int getParticipate_number() {
        return participate_number;
    }

    public void setParticipate_number(int participate_number) {
        this.participate_number = participate_number;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getSign_up_number() {
        return sign_up_number;
    }

    public void setSign_up_number(int sign_up_number) {
        this.sign_up_number = sign_up_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }
}
