/*
 * Stand-in for LitePal (org.litepal), which no registry serves: a small store on Android's own
 * SQLite. Each entity class gets a table of its fields (an "id" field is the row id); values are
 * bound as parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        if (database != null) {
            database.close();
        }
        // The file name is fixed here, whereas LitePal takes the database name from litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    public static FluentQuery order(String order) {
        return new FluentQuery().order(order);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int count(Class<?> modelClass) {
        try (Cursor cursor = table(modelClass).rawQuery("select count(*) from " + tableName(modelClass), null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        if (models.isEmpty()) {
            return;
        }
        SQLiteDatabase db = table(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields of a class: its own and its parents', up to LitePalSupport. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic() && columnType(field) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    private static String columnType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class) return "text";
        if (t == int.class || t == long.class || t == boolean.class || t == Integer.class || t == Long.class) return "integer";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "real";
        // Fields of other types, such as Boolean, short, char or Date, get no column here and are
        // never stored, while LitePal stores them.
        return null;
    }

    /** The database, with the table of the class created on first use. */
    public static synchronized SQLiteDatabase table(Class<?> modelClass) {
        String name = tableName(modelClass);
        // A table is made on first use, and an existing table never gains new columns here,
        // whereas LitePal builds tables from the classes listed in litepal.xml and alters them
        // when its version rises.
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + name + " (id integer primary key autoincrement");
            for (Field field : fields(modelClass)) {
                if (!isId(field)) {
                    sql.append(", ").append(field.getName()).append(' ').append(columnType(field));
                }
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    public static void put(ContentValues values, Field field, Object value) {
        String key = field.getName();
        if (value == null) values.putNull(key);
        else if (value instanceof Boolean) values.put(key, (Boolean) value ? 1 : 0);
        else if (value instanceof Number && columnType(field).equals("integer")) values.put(key, ((Number) value).longValue());
        else if (value instanceof Number) values.put(key, ((Number) value).doubleValue());
        else values.put(key, value.toString());
    }

    static void read(Cursor cursor, Object model, Field field) throws IllegalAccessException {
        int i = cursor.getColumnIndexOrThrow(field.getName());
        Class<?> t = field.getType();
        if (cursor.isNull(i) && !t.isPrimitive()) field.set(model, null);
        else if (t == String.class) field.set(model, cursor.getString(i));
        else if (t == int.class || t == Integer.class) field.set(model, cursor.getInt(i));
        else if (t == long.class || t == Long.class) field.set(model, cursor.getLong(i));
        else if (t == boolean.class) field.set(model, cursor.getInt(i) != 0);
        else if (t == float.class || t == Float.class) field.set(model, cursor.getFloat(i));
        else field.set(model, cursor.getDouble(i));
    }
}
