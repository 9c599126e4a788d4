package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in replacing LitePal (which is not served by any registry), working over Android's
 * SQLite. This is its internal part, not called by the app: it reads assets/litepal.xml, opens
 * the database, maps model classes to tables and moves values between rows and fields.
 *
 * Mapping: one table per class listed in litepal.xml, named after the simple class name in lower
 * case. A column per non-static, non-transient field of a simple type (see SIMPLE) declared below
 * LitePalSupport, named after the field in lower case. The long field "id" is the primary key. A
 * field List&lt;X&gt;, X mapped, is a one-to-many association: X's table gets a column
 * "&lt;ownertable&gt;_id".
 */
public final class LitePalDb {

    private static final Set<Class<?>> SIMPLE = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            int.class, Integer.class, long.class, Long.class, short.class, Short.class,
            float.class, Float.class, double.class, Double.class, boolean.class, Boolean.class,
            char.class, Character.class, String.class));

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static List<Class<?>> mapped;

    private LitePalDb() {
    }

    /**
     * Keeps the context and forgets any database opened with an earlier one. The config is read
     * on first use.
     */
    static synchronized void init(Context ctx) {
        if (helper != null) {
            helper.close();
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        helper = null;
        mapped = null;
    }

    /**
     * The open database, created or upgraded on first use.
     */
    public static synchronized SQLiteDatabase db() {
        load();
        return helper.getWritableDatabase();
    }

    /**
     * Reads litepal.xml from the assets once: database name, version and mapped classes.
     */
    private static void load() {
        if (helper != null) {
            return;
        }
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        String name = null;
        int version = 1;
        List<Class<?>> classes = new ArrayList<Class<?>>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(parser.getName())) {
                        classes.add(Class.forName(parser.getAttributeValue(null, "class").trim()));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalStateException("litepal.xml has no dbname");
        }
        name = name.trim();
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        mapped = classes;
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createTables(db);
            }
        };
    }

    /**
     * Creates missing tables and adds missing columns. Nothing is dropped.
     */
    private static void createTables(SQLiteDatabase db) {
        for (Class<?> cls : mapped) {
            List<String> columns = new ArrayList<String>();
            Field id = idField(cls);
            for (Field f : fields(cls)) {
                if (!f.equals(id)) {
                    columns.add(f.getName().toLowerCase(Locale.ROOT) + " " + sqlType(f.getType()));
                }
            }
            for (String fk : foreignKeys(cls)) {
                columns.add(fk + " integer");
            }
            StringBuilder sql = new StringBuilder("create table if not exists " + table(cls)
                    + " (id integer primary key autoincrement");
            for (String column : columns) {
                sql.append(", ").append(column);
            }
            db.execSQL(sql.append(")").toString());

            Set<String> existing = new HashSet<String>();
            Cursor c = db.rawQuery("pragma table_info(" + table(cls) + ")", null);
            try {
                while (c.moveToNext()) {
                    existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            } finally {
                c.close();
            }
            for (String column : columns) {
                if (!existing.contains(column.substring(0, column.indexOf(' ')))) {
                    db.execSQL("alter table " + table(cls) + " add column " + column);
                }
            }
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        return "integer";
    }

    /**
     * Table name: the simple class name in lower case.
     */
    public static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The mapped fields of simple type, id included, from the class and its superclasses below
     * LitePalSupport. Each is made accessible. Each call returns new Field objects, so compare
     * them with equals.
     */
    public static List<Field> fields(Class<?> cls) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && SIMPLE.contains(f.getType())) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    /**
     * The field named "id" of an integral type, or null if the class has none.
     */
    public static Field idField(Class<?> cls) {
        for (Field f : fields(cls)) {
            Class<?> t = f.getType();
            if ("id".equalsIgnoreCase(f.getName())
                    && (t == long.class || t == Long.class || t == int.class || t == Integer.class)) {
                return f;
            }
        }
        return null;
    }

    /**
     * The List fields whose element type is a mapped class (one-to-many associations).
     */
    public static List<Field> associations(Class<?> cls) {
        synchronized (LitePalDb.class) {
            load();
        }
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)
                        && List.class.isAssignableFrom(f.getType()) && mapped.contains(elementType(f))) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    /**
     * X for a field declared as List&lt;X&gt; (or a subtype with one type argument), else null.
     */
    public static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return null;
    }

    /**
     * Foreign key column an owner class puts in its children's table.
     */
    public static String foreignKey(Class<?> owner) {
        return table(owner) + "_id";
    }

    private static List<String> foreignKeys(Class<?> child) {
        List<String> result = new ArrayList<String>();
        for (Class<?> owner : mapped) {
            for (Field f : associations(owner)) {
                if (elementType(f) == child && !result.contains(foreignKey(owner))) {
                    result.add(foreignKey(owner));
                }
            }
        }
        return result;
    }

    /**
     * The model's id, 0 when it has no id field.
     */
    public static long getId(Object model) {
        Field f = idField(model.getClass());
        Object v = f == null ? null : get(f, model);
        return v == null ? 0 : ((Number) v).longValue();
    }

    public static void setId(Object model, long id) {
        Field f = idField(model.getClass());
        if (f != null) {
            Class<?> t = f.getType();
            set(f, model, t == int.class || t == Integer.class ? Integer.valueOf((int) id) : Long.valueOf(id));
        }
    }

    public static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts one field value; booleans go in as 0/1 and chars as one-letter text.
     */
    public static void put(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            values.put(column, (Boolean) v ? 1 : 0);
        } else if (v instanceof Integer || v instanceof Short) {
            values.put(column, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(column, ((Number) v).doubleValue());
        } else {
            values.put(column, v.toString());
        }
    }

    /**
     * All mapped fields of the model except id.
     */
    public static ContentValues allValues(Object model) {
        ContentValues values = new ContentValues();
        Field id = idField(model.getClass());
        for (Field f : fields(model.getClass())) {
            if (!f.equals(id)) {
                put(values, f.getName().toLowerCase(Locale.ROOT), get(f, model));
            }
        }
        return values;
    }

    /**
     * A new instance: through the no-arg constructor if there is one, else through the
     * constructor with the fewest parameters, given 0, false or null.
     */
    public static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            if (best == null) {
                throw new IllegalStateException("no constructor in " + cls.getName());
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            best.setAccessible(true);
            return cls.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        }
        if (t == boolean.class) {
            return Boolean.FALSE;
        }
        if (t == char.class) {
            return Character.valueOf('\0');
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    /**
     * Rows of cls's table matching where (null for all), bind args as parameters. With eager, each
     * one-to-many list is filled from its children's foreign key; otherwise lists stay as the
     * constructor made them.
     */
    public static <T> List<T> query(Class<T> cls, String where, String[] args, boolean eager) {
        List<T> result = new ArrayList<T>();
        Cursor c = db().query(table(cls), null, where, args, null, null, null);
        try {
            List<Field> fields = fields(cls);
            while (c.moveToNext()) {
                T model = newInstance(cls);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName().toLowerCase(Locale.ROOT));
                    Object v = i < 0 ? null : read(c, i, f.getType());
                    if (i >= 0 && (v != null || !f.getType().isPrimitive())) {
                        set(f, model, v);
                    }
                }
                result.add(model);
            }
        } finally {
            c.close();
        }
        if (eager) {
            for (T model : result) {
                String[] id = {String.valueOf(getId(model))};
                for (Field f : associations(cls)) {
                    set(f, model, new ArrayList<Object>(query(elementType(f), foreignKey(cls) + " = ?", id, false)));
                }
            }
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) {
            return null;
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        String s = c.getString(i);
        if (t == char.class || t == Character.class) {
            return s.isEmpty() ? null : Character.valueOf(s.charAt(0));
        }
        return s;
    }

    /**
     * Points the foreign key of every already saved element of the owner's lists at ownerId.
     * Elements with id 0 are skipped (the caller saves children first).
     */
    public static void linkChildren(Object owner, long ownerId) {
        for (Field f : associations(owner.getClass())) {
            List<?> list = (List<?>) get(f, owner);
            if (list == null) {
                continue;
            }
            for (Object child : list) {
                long childId = child == null ? 0 : getId(child);
                if (childId != 0) {
                    ContentValues values = new ContentValues();
                    values.put(foreignKey(owner.getClass()), ownerId);
                    db().update(table(child.getClass()), values, "id = ?", new String[]{String.valueOf(childId)});
                }
            }
        }
    }
}
