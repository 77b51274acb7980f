/*
 * Callbacks that address rows use to report a long press or a delete request.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.NetAddressModel;

public interface AddressChangeListener {
    boolean onAddressLongPress(int adapterPosition, boolean show);

    void onAddressDelete(NetAddressModel addressModel);
}
