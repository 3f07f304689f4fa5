/*
 * Stand-in for LitePal's LitePalSupport (see org/litepal/LitePal.java): save() inserts a new row or
 * updates the stored one, delete() removes it.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    /** The row id; 0 until the model is saved or read. */
    public transient long baseObjId;

    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = LitePal.table(modelClass);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.fields(modelClass)) {
                if (field.getName().equalsIgnoreCase("id")) {
                    idField = field;
                    if (baseObjId == 0) baseObjId = ((Number) field.get(this)).longValue();
                } else {
                    LitePal.put(values, field, field.get(this));
                }
            }
            String table = LitePal.tableName(modelClass);
            if (baseObjId > 0 && db.update(table, values, "id=?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            baseObjId = db.insert(table, null, values);
            if (idField != null) {
                idField.set(this, idField.getType() == int.class ? (Object) (int) baseObjId : (Object) baseObjId);
            }
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public int delete() {
        // baseObjId stays set after the delete in this stub, whereas LitePal clears the saved
        // state of a deleted model.
        return LitePal.table(getClass()).delete(LitePal.tableName(getClass()), "id=?",
                new String[]{String.valueOf(baseObjId)});
    }
}
