/*
 * Callback through which a host receives an employee id selected from a list.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

public interface OnEmployeeSelectListener {
    public void onEmployeeSelected(String employeeId);
}
