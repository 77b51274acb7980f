// Stand-in for xUtils 2's com.lidroid.xutils.db.table.TableUtils: the table name and the columns
// (persisted fields) of an entity class, as DbUtils maps them.
package com.lidroid.xutils.db.table;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class TableUtils {

    private TableUtils() {
    }

    /**
     * The @Table name, or the simple class name when there is none.
     */
    public static String getTableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        if (table != null && !TextUtils.isEmpty(table.name())) {
            return table.name();
        }
        return entityType.getSimpleName();
    }

    /**
     * Every non-static, non-transient field of the class and its superclasses, each a column
     * named like the field. The fields are made accessible.
     */
    public static List<Field> getColumnFields(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The field marked @Id, or null when there is none.
     */
    public static Field getIdField(Class<?> entityType) {
        for (Field field : getColumnFields(entityType)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        return null;
    }
}
