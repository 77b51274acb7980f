/*
 * Groups a list of BannerItemInfo entries with a separate main string. The setter stores the
 * caller's list reference, so later changes to that list show through getAdvers.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {
    private List<BannerItemInfo> advers;
    private String main;

    public List<BannerItemInfo> getAdvers() {
        return advers;
    }

    public void setAdvers(List<BannerItemInfo> advers) {
        this.advers = advers;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }
}
