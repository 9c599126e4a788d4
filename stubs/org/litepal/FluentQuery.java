package org.litepal;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in replacing LitePal (which is not served by any registry), working over Android's
 * SQLite. A where clause waiting for the model class, made by LitePal.where.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The matching rows, one-to-many lists not loaded. The bind args are passed as parameters,
     * never pasted into the SQL.
     */
    public <T> List<T> find(Class<T> modelClass) {
        if (conditions == null || conditions.length == 0) {
            return LitePalDb.query(modelClass, null, null, false);
        }
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return LitePalDb.query(modelClass, conditions[0], args, false);
    }
}
