/*
 * Bundles one RedEvpDetailInfo header with a list of RedEvpDetailItem rows. Both start null until
 * set, and the list setter keeps the caller's reference.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;
import java.util.List;

public class RedEvpDetail implements Serializable {
    private RedEvpDetailInfo info;
    private List<RedEvpDetailItem> red_list;

    public RedEvpDetailInfo getInfo() {
        return info;
    }

    public void setInfo(RedEvpDetailInfo info) {
        this.info = info;
    }

    public List<RedEvpDetailItem> getRed_list() {
        return red_list;
    }

    public void setRed_list(List<RedEvpDetailItem> red_list) {
        this.red_list = red_list;
    }
}
