// Stand-in for LitePal (org.litepal): only the members this app calls; written from the app's callers.
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

/** A query being built by LitePal.where(...) / LitePal.order(...); run by find, findFirst or count. */
public final class LitePalQuery {

    private String[] conditions;
    private String order;
    private int limit = -1;
    private int offset;

    LitePalQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public LitePalQuery order(String column) {
        this.order = column;
        return this;
    }

    public LitePalQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public LitePalQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** isEager also loads the models linked through List fields. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return ModelStore.find(modelClass, conditions, order, limit, offset, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> rows = ModelStore.find(modelClass, conditions, order, 1, offset, isEager);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(Class<?> modelClass) {
        return ModelStore.count(modelClass, conditions);
    }
}
