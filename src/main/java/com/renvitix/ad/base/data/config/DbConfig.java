/*
 * Read by DbManager.forContext when it opens the database; set both fields before that call.
 */
package com.renvitix.ad.base.data.config;

/**
 * Name and schema version of the database DbManager opens.
 */
public class DbConfig {
    public String dbName;
    public int version;
}
