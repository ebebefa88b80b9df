// Stand-in for LitePal (org.litepal.crud): only the members this app calls; written from the app's callers.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The storage engine behind LitePal and LitePalSupport (not an API of its own). Each model class
 * gets a table named after the class with an "id" primary key and one column per non-static,
 * non-transient field of a simple type (String, int, long, double, float, boolean and their
 * boxes). Two more field kinds the app's models use are kept too: a List of String is stored as a
 * JSON text column, and a List of other models is a one-to-many link kept as a
 * "&lt;owner&gt;_id" column in the element table, filled in again when a query asks for eager
 * loading. Every value goes into SQL as a bound parameter.
 */
public final class ModelStore {

    private static final String TAG = "LitePal";

    private static Context appContext;
    private static String dbName = "litepal.db";
    private static int version = 1;
    private static final List<String> mappedClasses = new ArrayList<>();
    private static SQLiteOpenHelper helper;
    private static volatile SQLiteDatabase openDatabase;

    // Schema work takes SCHEMA_LOCK; the fast paths (a ready table, an open database) take no lock,
    // so a thread inside a transaction never waits on a thread that waits for that transaction.
    private static final Object SCHEMA_LOCK = new Object();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> READY = ConcurrentHashMap.newKeySet();
    private static final Set<Class<?>> PREPARING = new HashSet<>();

    private ModelStore() {
    }

    /** Remembers the context and reads assets/litepal.xml when the app ships one. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        readConfig(appContext);
        if (helper != null) {
            helper.close();
            helper = null;
        }
        openDatabase = null;
        READY.clear();
    }

    public static SQLiteDatabase database() {
        SQLiteDatabase db = openDatabase;
        if (db != null && db.isOpen()) {
            return db;
        }
        synchronized (ModelStore.class) {
            if (helper == null) {
                if (appContext == null) {
                    throw new IllegalStateException("LitePal.initialize(context) has not been called");
                }
                helper = new Helper(appContext, dbName, version);
            }
            openDatabase = helper.getWritableDatabase();
            return openDatabase;
        }
    }

    // ---- public operations used by LitePal and LitePalSupport ----

    static boolean save(LitePalSupport object) {
        try {
            SQLiteDatabase db = database();
            Model model = ready(db, object.getClass());
            db.beginTransaction();
            try {
                ContentValues values = model.values(object);
                long id = object.baseObjId;
                boolean updated = id > 0 && db.update(model.table, values, "id = ?",
                        new String[]{String.valueOf(id)}) > 0;
                if (!updated) {
                    id = db.insertOrThrow(model.table, "id", values);
                }
                object.baseObjId = id;
                model.setId(object, id);
                saveChildren(db, model, object, id);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed for " + object.getClass().getSimpleName(), e);
            return false;
        }
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> objects) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database();
        for (T object : objects) {
            if (object != null) {
                ready(db, object.getClass());
            }
        }
        db.beginTransaction();
        try {
            for (T object : objects) {
                if (object != null) {
                    save(object);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows of a model's table. conditions is {where, arg1, arg2...} or empty; order is an ORDER BY
     * expression or null (then rows come in id order); limit below 0 means no limit.
     */
    public static <T> List<T> find(Class<T> type, String[] conditions, String order, int limit,
                                   int offset, boolean eager) {
        SQLiteDatabase db = database();
        Model model = ready(db, type);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(model.table);
        String[] args = appendWhere(sql, conditions);
        sql.append(" ORDER BY ").append(order == null || order.trim().isEmpty() ? "id" : order);
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1)
                    .append(" OFFSET ").append(Math.max(offset, 0));
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                result.add(type.cast(model.read(cursor)));
            }
        }
        if (eager) {
            for (T object : result) {
                loadChildren(db, model, (LitePalSupport) object);
            }
        }
        return result;
    }

    public static int count(Class<?> type, String[] conditions) {
        SQLiteDatabase db = database();
        Model model = ready(db, type);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(model.table);
        String[] args = appendWhere(sql, conditions);
        return (int) DatabaseUtils.longForQuery(db, sql.toString(), args);
    }

    /** Deletes matching rows (all rows without conditions) and the models linked to them. */
    public static int deleteAll(Class<?> type, String[] conditions) {
        SQLiteDatabase db = database();
        Model model = ready(db, type);
        String where = conditions != null && conditions.length > 0 && conditions[0] != null
                && !conditions[0].trim().isEmpty() ? conditions[0] : null;
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        db.beginTransaction();
        try {
            for (Field field : model.children) {
                Model child = ready(db, childType(field));
                String sql = "DELETE FROM " + child.table + " WHERE " + model.foreignKey()
                        + " IN (SELECT id FROM " + model.table
                        + (where == null ? "" : " WHERE " + where) + ")";
                db.execSQL(sql, args == null ? new Object[0] : args);
            }
            int count = db.delete(model.table, where == null ? "1" : where, args);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    // ---- schema ----

    private static String[] appendWhere(StringBuilder sql, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty()) {
            return null;
        }
        sql.append(" WHERE ").append(conditions[0]);
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    /**
     * Creates the table of a model (and of the models it links to), or adds the columns it is
     * missing, once per process.
     */
    private static Model ready(SQLiteDatabase db, Class<?> type) {
        Model model = model(type);
        // Any model gets its table here on first use. The library creates tables only for the
        // classes mapped in litepal.xml, so an unmapped model has no table there.
        if (READY.contains(type)) {
            return model;
        }
        synchronized (SCHEMA_LOCK) {
            if (READY.contains(type) || !PREPARING.add(type)) {
                return model;
            }
            try {
                createOrAlter(db, model);
                READY.add(type);
            } finally {
                PREPARING.remove(type);
            }
        }
        return model;
    }

    private static void createOrAlter(SQLiteDatabase db, Model model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(model.table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : model.columns) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = existingColumns(db, model.table);
        for (Field field : model.columns) {
            addColumnIfMissing(db, model.table, existing, field.getName(), sqlType(field));
        }
        for (Field field : model.children) {
            Model child = ready(db, childType(field));
            addColumnIfMissing(db, child.table, existingColumns(db, child.table),
                    model.foreignKey(), "INTEGER");
        }
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        return names;
    }

    private static void addColumnIfMissing(SQLiteDatabase db, String table, Set<String> existing,
                                           String column, String sqlType) {
        if (existing.add(column.toLowerCase(Locale.ROOT))) {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlType);
        }
    }

    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class || Collection.class.isAssignableFrom(t)) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static boolean isSimple(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class
                || t == Long.class || t == double.class || t == Double.class || t == float.class
                || t == Float.class || t == boolean.class || t == Boolean.class;
    }

    /** Element class of a List/Collection field, or null when it is not a plain class. */
    private static Class<?> elementType(Field field) {
        if (!Collection.class.isAssignableFrom(field.getType())
                || !field.getType().isAssignableFrom(ArrayList.class)) {
            return null;
        }
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return null;
    }

    private static Class<?> childType(Field field) {
        return elementType(field);
    }

    // ---- linked models ----

    private static void saveChildren(SQLiteDatabase db, Model model, LitePalSupport owner, long id)
            throws IllegalAccessException {
        for (Field field : model.children) {
            Model child = ready(db, childType(field));
            String[] ownerArg = {String.valueOf(id)};
            ContentValues clear = new ContentValues();
            clear.putNull(model.foreignKey());
            db.update(child.table, clear, model.foreignKey() + " = ?", ownerArg);
            Collection<?> items = (Collection<?>) field.get(owner);
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                if (!(item instanceof LitePalSupport)) {
                    continue;
                }
                LitePalSupport element = (LitePalSupport) item;
                if (element.baseObjId <= 0 && !save(element)) {
                    continue;
                }
                ContentValues link = new ContentValues();
                link.put(model.foreignKey(), id);
                db.update(child.table, link, "id = ?",
                        new String[]{String.valueOf(element.baseObjId)});
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadChildren(SQLiteDatabase db, Model model, LitePalSupport owner) {
        for (Field field : model.children) {
            List items = find(childType(field),
                    new String[]{model.foreignKey() + " = ?", String.valueOf(owner.baseObjId)},
                    null, -1, 0, true);
            try {
                field.set(owner, new ArrayList<>(items));
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot set " + field.getName(), e);
            }
        }
    }

    // ---- configuration ----

    private static void readConfig(Context context) {
        mappedClasses.clear();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only dbname, version and mapping are read here; the library also honours the
                // cases and storage tags.
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null && !value.trim().isEmpty()) {
                        dbName = value.trim().endsWith(".db") ? value.trim() : value.trim() + ".db";
                    }
                } else if ("version".equals(name)) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null) {
                        version = Math.max(1, Integer.parseInt(value.trim()));
                    }
                } else if ("mapping".equals(name)) {
                    String value = parser.getAttributeValue(null, "class");
                    if (value != null && !value.trim().isEmpty()) {
                        mappedClasses.add(value.trim());
                    }
                }
            }
        } catch (java.io.FileNotFoundException e) {
            Log.i(TAG, "no assets/litepal.xml, tables are created on first use");
        } catch (Exception e) {
            Log.e(TAG, "cannot read assets/litepal.xml", e);
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createMapped(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade here only creates missing tables and adds missing columns. The library's
            // upgrade also drops the columns of removed fields and the tables of classes no longer
            // mapped.
            createMapped(db);
        }

        private void createMapped(SQLiteDatabase db) {
            for (String className : mappedClasses) {
                try {
                    ready(db, Class.forName(className));
                } catch (ClassNotFoundException e) {
                    Log.e(TAG, "litepal.xml maps a missing class " + className);
                }
            }
        }
    }

    // ---- one model class ----

    private static final class Model {
        final Class<?> type;
        final String table;
        final List<Field> columns = new ArrayList<>();
        final List<Field> children = new ArrayList<>();
        Field idField;

        Model(Class<?> type) {
            this.type = type;
            this.table = type.getSimpleName();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                chain.add(0, c);
            }
            Set<String> seen = new HashSet<>();
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    int mods = field.getModifiers();
                    if (Modifier.isStatic(mods) || Modifier.isTransient(mods) || field.isSynthetic()
                            || !seen.add(field.getName().toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    Class<?> element = elementType(field);
                    if (field.getName().equalsIgnoreCase("id")) {
                        if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
                            field.setAccessible(true);
                            idField = field;
                        }
                    } else if (isSimple(t) || element == String.class) {
                        field.setAccessible(true);
                        columns.add(field);
                    } else if (element != null && LitePalSupport.class.isAssignableFrom(element)) {
                        field.setAccessible(true);
                        children.add(field);
                    }
                }
            }
        }

        String foreignKey() {
            return table.toLowerCase(Locale.ROOT) + "_id";
        }

        ContentValues values(Object object) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Field field : columns) {
                String name = field.getName();
                Object value = field.get(object);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Collection) {
                    JSONArray array = new JSONArray();
                    for (Object item : (Collection<?>) value) {
                        array.put(item == null ? JSONObject.NULL : item);
                    }
                    values.put(name, array.toString());
                }
            }
            return values;
        }

        void setId(Object object, long id) throws IllegalAccessException {
            if (idField == null) {
                return;
            }
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(object, (int) id);
            } else {
                idField.set(object, id);
            }
        }

        Object read(Cursor cursor) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();
                Map<String, Integer> index = new HashMap<>();
                String[] names = cursor.getColumnNames();
                for (int i = 0; i < names.length; i++) {
                    index.put(names[i].toLowerCase(Locale.ROOT), i);
                }
                long id = cursor.getLong(index.get("id"));
                ((LitePalSupport) object).baseObjId = id;
                setId(object, id);
                for (Field field : columns) {
                    Integer i = index.get(field.getName().toLowerCase(Locale.ROOT));
                    if (i == null) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) {
                            field.set(object, null);
                        }
                    } else if (t == String.class) {
                        field.set(object, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(object, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        field.set(object, cursor.getLong(i));
                    } else if (t == double.class || t == Double.class) {
                        field.set(object, cursor.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        field.set(object, cursor.getFloat(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(object, cursor.getLong(i) != 0);
                    } else {
                        field.set(object, readStrings(cursor.getString(i)));
                    }
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load " + type.getName()
                        + " (it needs a constructor without parameters)", e);
            }
        }

        private static List<String> readStrings(String json) {
            List<String> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.isNull(i) ? null : array.getString(i));
                }
            } catch (JSONException e) {
                Log.e(TAG, "bad stored list " + json, e);
            }
            return list;
        }
    }
}
