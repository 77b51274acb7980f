/*
 * Describes one reward entry for a person: department, name, photo address, operation type, reward
 * amount and whether it was grabbed. Values pass through unchanged, with no checks.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralSignTaskReward implements Serializable {
    private String department;
    /**
     * emp_id is an int here, while ContractInfo keeps its empid as a long. Copying a value between
     * them narrows it, and large ids would overflow.
     */
    private int emp_id;
    private boolean is_grabbed;
    private String name;
    private String opt_type;
    private String photo_url;
    private int reward_integral;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(int emp_id) {
        this.emp_id = emp_id;
    }

    /**
     * The reader is is_grabbed() while the writer is setIs_grabbed, so the two names differ in
     * form.
     */
    public boolean is_grabbed() {
        return is_grabbed;
    }

    public void setIs_grabbed(boolean is_grabbed) {
        this.is_grabbed = is_grabbed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(String opt_type) {
        this.opt_type = opt_type;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getReward_integral() {
        return reward_integral;
    }

    public void setReward_integral(int reward_integral) {
        this.reward_integral = reward_integral;
    }
}
