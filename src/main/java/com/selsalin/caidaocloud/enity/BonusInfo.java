/*
 * Bundles a roleType String with one assistant, one manager and one regional bonus record, a list
 * of shop entries and a list of year, month and org entries. Nothing here links roleType to which
 * record is filled, so any of them may be null. The lists are stored and returned as the same
 * references, not copies.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class BonusInfo implements Serializable {
    private List<BonusTimeModel> agoList;
    private String roleType;
    private BonusAssistant assistant;
    private BonusManager manager;
    private BonusRegional regional;
    private List<BonusShopModel> shopList;

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public BonusAssistant getAssistant() {
        return assistant;
    }

    public void setAssistant(BonusAssistant assistant) {
        this.assistant = assistant;
    }

    public BonusManager getManager() {
        return manager;
    }

    public void setManager(BonusManager manager) {
        this.manager = manager;
    }

    public BonusRegional getRegional() {
        return regional;
    }

    public void setRegional(BonusRegional regional) {
        this.regional = regional;
    }

    public List<BonusShopModel> getShopList() {
        return shopList;
    }

    public void setShopList(List<BonusShopModel> shopList) {
        this.shopList = shopList;
    }

    public List<BonusTimeModel> getAgoList() {
        return agoList;
    }

    public void setAgoList(List<BonusTimeModel> agoList) {
        this.agoList = agoList;
    }
}
