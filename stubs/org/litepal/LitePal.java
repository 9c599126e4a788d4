package org.litepal;

import android.content.Context;

import java.util.List;

/**
 * Stand-in replacing LitePal (which is not served by any registry), working over Android's
 * SQLite. Only the static entry points the app calls. The tables come from assets/litepal.xml;
 * see LitePalDb for the mapping.
 */
public class LitePal {

    private LitePal() {
    }

    /**
     * Must be called once (e.g. from the Application) before any other call. The database itself
     * is opened on first use.
     */
    public static void initialize(Context context) {
        LitePalDb.init(context);
    }

    /**
     * Every row of the class's table. One-to-many lists are not loaded.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDb.query(modelClass, null, null, false);
    }

    /**
     * The row with this id, or null. With isEager, each List of another mapped class is filled
     * with the rows that point back at this one.
     */
    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        List<T> rows = LitePalDb.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, isEager);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * conditions[0] is the SQL where clause with ? placeholders, the rest are its bind args,
     * e.g. where("classifyId = ?", "1"). No conditions means every row.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Deletes the row with this id and returns the number of rows deleted.
     */
    public static int delete(Class<?> modelClass, long id) {
        return LitePalDb.db().delete(LitePalDb.table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }
}
