/*
 * Stand-in for LitePal's FluentQuery (see LitePal.java): where/order, then find.
 */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String order;
    private String where;
    private String[] args;

    public FluentQuery order(String order) {
        this.order = order;
        return this;
    }

    /** The first string is the condition with ? marks, the others its values. */
    public FluentQuery where(String... conditions) {
        where = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = LitePal.fields(modelClass);
        // With no order set, this stub sorts by id; LitePal then adds no order clause and leaves
        // the row order to SQLite.
        try (Cursor cursor = LitePal.table(modelClass).query(LitePal.tableName(modelClass), null, where, args,
                null, null, order == null ? "id" : order)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    LitePal.read(cursor, model, field);
                }
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
