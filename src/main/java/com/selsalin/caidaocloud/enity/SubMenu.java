/*
 * Groups a list of SubApp entries under a name and a type string. The list is held and returned by
 * reference and stays null until setMenus is called.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class SubMenu  implements Serializable {
    private String name;
    private String type;
    private List<SubApp> menus;

    public List<SubApp> getMenus() {
        return menus;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setMenus(List<SubApp> menus) {
        this.menus = menus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
