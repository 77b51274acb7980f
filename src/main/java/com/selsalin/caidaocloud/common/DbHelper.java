/*
 * Static helpers over one local database, opened through the base library's DbManager with a fixed
 * name and schema version. Queries build SQL strings from the entity class's simple name plus
 * clauses from the caller, which are appended word for word and so must already be valid SQL. Each
 * operation catches DbException and prints it. Failure is then reported by returning null or
 * false, or by returning nothing, rather than by throwing.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;
import android.text.TextUtils;

import com.renvitix.ad.base.data.DbManager;
import com.renvitix.ad.base.data.config.DbConfig;
import com.selsalin.caidaocloud.util.StringUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public final class DbHelper {
    private static DbConfig dbConfig;

    private static DbManager getDb() {
        // The config is built once and reused, so DbManager receives the same object on every
        // call.
        if (dbConfig == null) {
            dbConfig = new DbConfig();
            dbConfig.dbName = "db_name_base_v2";
            dbConfig.version = 6;
        }
        return DbManager.getInstance(dbConfig);
    }

    public static <T> List<T> queryWithOrder(Context context, Class<T> ss, String where, String order) {
        try {
            StringBuffer sql = new StringBuffer("SELECT * FROM ");
            // The table is taken to be named after the class's simple name; for example, a
            // com.x.Note entity queries table Note.
            sql.append(ss.getSimpleName());
            if (where != null) {
                sql.append(" WHERE ");
                sql.append(where);
            }
            // Ordering is always descending: order "time" with where "id=1" gives "SELECT * FROM
            // Note WHERE id=1 order by time DESC".
            if (!TextUtils.isEmpty(order)) {
                sql.append(" order by ");
                sql.append(order);
                sql.append(" DESC");
            }
            return getDb().forContext(context).findAllBySql(sql.toString(), ss);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null, not an empty list, signals a database error.
        return null;
    }

    public static <T> List<T> queryRaw(Context context, String sql, Class<T> ss) {
        List<T> all = null;
        try {
            all = getDb().forContext(context).findAllBySql(sql, ss);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }

    public static <T> List<T> queryWhere(Context context, String fields, String where, Class<T> ss) {
        if (StringUtils.isEmpty(null)) {
            fields = "*";
        }
        StringBuffer sql = new StringBuffer("SELECT ");
        sql.append(fields);
        sql.append(" FROM ");
        sql.append(ss.getSimpleName());
        if (!StringUtils.isEmpty(where)) {
            sql.append(" WHERE ");
            sql.append(where);
        }
        if (!StringUtils.isEmpty(null)) {
            sql.append(" ORDER BY ");
            sql.append((String) null);
        }
        return queryRaw(context, sql.toString(), ss);
    }

    public static void createTable(Context context, Class<?> ss) {
        try {
            getDb().forContext(context).utils.createTableIfNotExist(ss);
            DbManager.getInstance((DbConfig) null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteById(Context context, Class<?> ss, Object id) {
        try {
            getDb().forContext(context).utils.deleteById(ss, id);
            DbManager.getInstance((DbConfig) null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static boolean save(Context context, Object ss) {
        try {
            getDb().forContext(context).utils.save(ss);
            DbManager.getInstance((DbConfig) null);
            // Returns true only if the library's save finished without a DbException.
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static <T> T queryFirst(Context context, String sql, Class<T> ss) {
        List<T> all = queryRaw(context, sql, ss);
        // Null covers both a failed query and zero rows, so callers cannot tell the two apart.
        return all != null && !all.isEmpty() ? all.get(0) : null;
    }

    public static void deleteAll(Context context, Class<?> ss) {

        try {
            // Unlike the queries, this takes the table name from xUtils' TableUtils, which can
            // differ from the simple class name.
            String tableName = TableUtils.getTableName(ss);
            // Deletes every row but keeps the table.
            getDb().forContext(context).utils.execNonQuery(" delete from " + tableName);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveOrUpdate(Context context, Object ss) {
        try {
            getDb().forContext(context).utils.saveOrUpdate(ss);
            DbManager.getInstance((DbConfig) null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "SELECT * FROM <simple name>" with an optional WHERE and returns only the first row,
     * or null.
     */
    public static <T> T queryFirstWhere(Context context, String where, Class<T> ss) {
        String fields = "*";
        StringBuffer sql = new StringBuffer("SELECT ");
        sql.append(fields);
        sql.append(" FROM ");
        sql.append(ss.getSimpleName());
        if (!StringUtils.isEmpty(where)) {
            sql.append(" WHERE ");
            sql.append(where);
        }
        return queryFirst(context, sql.toString(), ss);
    }
}
