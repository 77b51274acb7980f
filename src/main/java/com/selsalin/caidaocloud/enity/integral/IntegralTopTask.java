/*
 * Combines an is_policy flag with a list of IntegralSignTask items. The setter keeps the caller's
 * list reference and the getter returns that same reference, so any change to the list is shared.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralTopTask implements Serializable {
    private boolean is_policy;
    private List<IntegralSignTask> sign_ups;

    public boolean is_policy() {
        return is_policy;
    }

    public void setIs_policy(boolean is_policy) {
        this.is_policy = is_policy;
    }

    public List<IntegralSignTask> getSign_ups() {
        return sign_ups;
    }

    public void setSign_ups(List<IntegralSignTask> sign_ups) {
        this.sign_ups = sign_ups;
    }
}
