/*
 * Implemented by the host activity to receive a tapped payroll item together with its display
 * name.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.PayBillModel;

public interface PayBillSelectListener {
    void onPayBillSelected(PayBillModel payBillModel, String str);
}
