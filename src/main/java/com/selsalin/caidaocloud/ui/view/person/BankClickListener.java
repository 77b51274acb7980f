/*
 * Forwards a click on a PersonBankLayout to its item listener with the bank model, and does
 * nothing when no listener has been set.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class BankClickListener implements View.OnClickListener {
    final PersonBankLayout layout;

     BankClickListener(PersonBankLayout personbanklayout) {
         super();
        this.layout = personbanklayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.personItemListener != null) {
            layout.personItemListener.onItemClick(layout.bankInfoModel);
        }
    }
}
