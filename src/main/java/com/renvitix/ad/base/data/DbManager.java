/*
 * Keeps one process-wide DbManager. getInstance records the DbConfig, and forContext must run
 * before utils or findAllBySql are used, because utils stays null until forContext opens the
 * database.
 */
package com.renvitix.ad.base.data;

import android.content.Context;

import com.renvitix.ad.base.data.config.DbConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The app's one database, opened through xUtils' DbUtils with the name and version of the last
 * DbConfig given. forContext opens it (once) and hands back this manager, whose utils then
 * reads and writes the @Table models.
 */
public final class DbManager {

    private static DbManager instance;

    private DbConfig config;
    /** The open database; set by forContext. */
    public DbUtils utils;

    private DbManager() {
    }

    /**
     * The shared manager. A non-null config is the one the database is opened with; null keeps the
     * current one.
     */
    public static synchronized DbManager getInstance(DbConfig config) {
        if (instance == null) {
            instance = new DbManager();
        }
        // A later non-null config replaces the stored one, but a database that is already open is
        // not reopened with it.
        if (config != null) {
            instance.config = config;
        }
        return instance;
    }

    /** Opens the database for the application of context if it is not open yet. */
    public synchronized DbManager forContext(Context context) {
        if (utils == null) {
            if (config == null) {
                throw new IllegalStateException("DbManager has no DbConfig");
            }
            // The application context is used, so the shared DbUtils keeps no activity alive.
            utils = DbUtils.create(context.getApplicationContext(), config.dbName, config.version);
        }
        return this;
    }

    /** Rows of sql read into entityType objects. */
    public <T> List<T> findAllBySql(String sql, Class<T> entityType) throws DbException {
        // Delegates to utils with the arguments swapped into DbUtils' order, entity type first.
        return utils.findAllBySql(entityType, sql);
    }
}
