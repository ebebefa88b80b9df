// Stand-in for LitePal (org.litepal): only the members this app calls; written from the app's callers.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelStore;

import java.util.Collection;
import java.util.List;

/**
 * Entry point of the model store: initialize once with a Context (reads assets/litepal.xml when
 * present), then query with where(...)/order(...) chains or the shortcuts below. Conditions are
 * SQL with ? placeholders whose values are bound, e.g. where("newsId = ?", id).
 */
public final class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        // A missing litepal.xml is tolerated here, with tables made on first use; the library
        // fails when it cannot find that file.
        ModelStore.initialize(context);
    }

    public static SQLiteDatabase getDatabase() {
        return ModelStore.database();
    }

    public static LitePalQuery where(String... conditions) {
        return new LitePalQuery().where(conditions);
    }

    public static LitePalQuery order(String column) {
        return new LitePalQuery().order(column);
    }

    public static <T> T findFirst(Class<T> modelClass, boolean isEager) {
        return new LitePalQuery().findFirst(modelClass, isEager);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return findAll(modelClass, false);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return new LitePalQuery().find(modelClass, isEager);
    }

    /** Deletes the rows matching conditions ({where, args...}), or every row without them. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.deleteAll(modelClass, conditions);
    }

    /** Saves every model of the collection in one transaction. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        ModelStore.saveAll(models);
    }
}
