package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;

import org.litepal.LitePalDb;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in replacing LitePal (which is not served by any registry), working over Android's
 * SQLite. Base class of the app's models. The model's own long field "id" is its identity, so a
 * model that went through a Serializable intent still finds its row. This class is not
 * Serializable and keeps no mapped state.
 */
public abstract class LitePalSupport {

    /**
     * Field names given to setToDefault, written by the next update(long). Transient so that Gson
     * leaves it out of the subclasses' JSON. May be null in an instance made without running
     * this class's constructor (e.g. by Gson for a class with no no-arg constructor).
     */
    private transient Set<String> fieldsToDefault = new HashSet<String>();

    /**
     * Id 0, or no row with this id: inserts every field and writes the new id into the id field.
     * Otherwise updates every field of that row. Then points the foreign key of every already
     * saved element of this model's one-to-many lists at it. False if SQLite refused.
     */
    public boolean save() {
        try {
            long id = LitePalDb.getId(this);
            String table = LitePalDb.table(getClass());
            ContentValues values = LitePalDb.allValues(this);
            if (id == 0 || LitePalDb.db().update(table, values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
                id = LitePalDb.db().insertOrThrow(table, "id", values);
                LitePalDb.setId(this, id);
            }
            LitePalDb.linkChildren(this, id);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Updates the row with this id, writing only the fields that differ from a fresh instance of
     * the class (its default values) and the fields named in setToDefault, which get the fresh
     * instance's value. Saved elements of non-empty lists are linked to that row. Returns the
     * number of rows changed.
     */
    public int update(long id) {
        Object fresh = LitePalDb.newInstance(getClass());
        Field idField = LitePalDb.idField(getClass());
        ContentValues values = new ContentValues();
        for (Field f : LitePalDb.fields(getClass())) {
            if (f.equals(idField)) {
                continue;
            }
            Object mine = LitePalDb.get(f, this);
            Object def = LitePalDb.get(f, fresh);
            String column = f.getName().toLowerCase(Locale.ROOT);
            if (fieldsToDefault != null && fieldsToDefault.contains(f.getName())) {
                LitePalDb.put(values, column, def);
            } else if (mine == null ? def != null : !mine.equals(def)) {
                LitePalDb.put(values, column, mine);
            }
        }
        fieldsToDefault = null;
        int rows = 0;
        if (values.size() > 0) {
            rows = LitePalDb.db().update(LitePalDb.table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
        }
        LitePalDb.linkChildren(this, id);
        return rows;
    }

    /**
     * Makes the next update(long) write this field's default value. fieldName is the Java field
     * name, e.g. "isChecked".
     */
    public void setToDefault(String fieldName) {
        if (fieldsToDefault == null) {
            fieldsToDefault = new HashSet<String>();
        }
        fieldsToDefault.add(fieldName);
    }

    /**
     * conditions as in LitePal.where. Every matching row gets all of this model's fields, and this
     * model takes the first match's id. No match (or no conditions): save().
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> rows = org.litepal.LitePal.where(conditions).find(getClass());
        if (rows.isEmpty()) {
            return save();
        }
        try {
            ContentValues values = LitePalDb.allValues(this);
            for (LitePalSupport row : rows) {
                long id = LitePalDb.getId(row);
                LitePalDb.db().update(LitePalDb.table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
                LitePalDb.linkChildren(this, id);
            }
            LitePalDb.setId(this, LitePalDb.getId(rows.get(0)));
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Deletes this model's row and sets its id back to 0. Returns the number of rows deleted.
     */
    public int delete() {
        long id = LitePalDb.getId(this);
        if (id == 0) {
            return 0;
        }
        int rows = LitePalDb.db().delete(LitePalDb.table(getClass()), "id = ?", new String[]{String.valueOf(id)});
        LitePalDb.setId(this, 0);
        return rows;
    }
}
