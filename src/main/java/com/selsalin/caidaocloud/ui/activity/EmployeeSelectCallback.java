/*
 * Handles the reply to switching the work calendar to another employee: the progress indicator is
 * hidden on every outcome, and only a true result commits the employee's id and shows them.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class EmployeeSelectCallback implements ApiCallback<Boolean> {
    final EmployModel employee;
    final WorkCalendarActivity activity;

    EmployeeSelectCallback(WorkCalendarActivity activity, EmployModel employee) {
        this.activity = activity;
        this.employee = employee;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        activity.presenter.hideProgress();
        // A false result leaves empId and the shown employee unchanged.
        if (aBoolean) {
            activity.empId = String.valueOf(employee.getEmpid());
            WorkCalendarActivity.showEmployee(activity, employee);
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.presenter.hideProgress();
        ToastUtils.show(errorMessage);
    }
}
