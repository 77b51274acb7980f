/*
 * Serializable wrapper around one menu id string.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * A tab of the index screen, known by its menu id (2020001 work, 2020002 messages,
 * 2020003 policy, 2020004 me).
 */
public class IndexMenu implements Serializable {

    /**
     * The id is a String, so compare it with equals, as in "2020001".equals(menu.getId()).
     */
    private String id;

    /**
     * The no-argument constructor leaves id null until setId is called.
     */
    public IndexMenu() {
    }

    public IndexMenu(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
