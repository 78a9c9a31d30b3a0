// Stand-in for LitePal 1.x: entities extending it are stored as rows of a SQLite table named after the class, one column per field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** The row id once saved or loaded; 0 for an object never stored. */
    private long baseObjId;

    /** Inserts this object as a new row, or updates its row when it was saved or loaded before. */
    public boolean save() {
        List<Field> fields = fields(getClass());
        SQLiteDatabase db = open(getClass(), fields);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // Here a reflection failure throws, whereas LitePal's save() catches a failure and
            // returns false and leaves throwing to saveThrows().
            throw new IllegalStateException(e);
        }
        String table = getClass().getSimpleName();
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        setIdField(this, id);
        return true;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return open(modelClass, fields(modelClass)).update(modelClass.getSimpleName(), values, clause(conditions), args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass, fields(modelClass)).delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<Field> fields = fields(modelClass);
        SQLiteDatabase db = open(modelClass, fields);
        List<T> rows = new ArrayList<>();
        // Rows come back ordered by id in this stub, whereas LitePal adds no ORDER BY to find() or
        // findAll() unless order() is called.
        Cursor cursor = db.query(modelClass.getSimpleName(), null, clause(conditions), args(conditions),
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T row = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                ((DataSupport) row).baseObjId = id;
                setIdField(row, id);
                rows.add(row);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Opens the database with the entity's table in it: an id key plus one column per stored field. */
    private static SQLiteDatabase open(Class<?> modelClass, List<Field> fields) {
        SQLiteDatabase db = Connector.getDatabase();
        // The table is created here on first use from the entity's own fields, whereas LitePal
        // builds its tables from the classes mapped in litepal.xml when the database is opened.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == double.class || type == Double.class || type == float.class || type == Float.class
                    ? " REAL" : " INTEGER");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getInt(index) != 0;
    }

    /** The stored fields: String, number and boolean fields declared by the entity and its superclasses, except id. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                        && storable(field.getType()) && !field.getName().equalsIgnoreCase("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Only these types get columns here, so Date fields and associations to other entities are
     * dropped, while LitePal also stores Date fields and association keys.
     */
    private static boolean storable(Class<?> type) {
        return type == String.class || type.isPrimitive() && type != char.class && type != byte.class
                || type == Integer.class || type == Long.class || type == Short.class
                || type == Double.class || type == Float.class || type == Boolean.class;
    }

    /** An entity may declare its own id field; it mirrors the row id. */
    private static void setIdField(Object row, long id) {
        for (Class<?> c = row.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(row, (int) id);
                        } else if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(row, id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(modelClass + " needs a no-argument constructor", e);
        }
    }
}
