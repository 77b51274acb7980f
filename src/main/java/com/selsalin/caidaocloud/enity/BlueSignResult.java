/*
 * Groups an address and a uuid with a list of BlueSignItemModel entries. The list is stored and
 * returned as the same reference it was given, and it is null until setSubs is called.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class BlueSignResult implements Serializable {

    private String addr;

    private List<BlueSignItemModel> subs;

    private String uuid;

    public String getAddr() {
        return addr;
    }

    public List<BlueSignItemModel> getSubs() {
        return subs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setSubs(List<BlueSignItemModel> subs) {
        this.subs = subs;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
