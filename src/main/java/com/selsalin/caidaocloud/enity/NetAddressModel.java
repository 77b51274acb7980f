/*
 * Serializable server entry with a name, a base URL and a numeric id.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * A server address of the address picker: a name and a base URL. id tells the entries apart when
 * one comes back edited; a new entry takes the time of its creation.
 */
public class NetAddressModel implements Serializable {

    private long id;
    private String name;
    private String address;

    /**
     * This constructor leaves id at 0, so every entry made this way shares id 0 until setId is
     * called.
     */
    public NetAddressModel() {
    }

    public NetAddressModel(String name, String address) {
        // Milliseconds since the epoch, so two entries created within the same millisecond get the
        // same id.
        this.id = System.currentTimeMillis();
        this.name = name;
        this.address = address;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
