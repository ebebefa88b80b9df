// Stand-in for LitePal (org.litepal.crud): only the members this app calls; written from the app's callers.
package org.litepal.crud;

/**
 * Base of every stored model. A model's row lives in the table named after its class; save()
 * inserts the row the first time and updates the same row afterwards.
 */
public class LitePalSupport {

    /** Row id of this object in its table, 0 while it has never been saved. */
    long baseObjId;

    /** Inserts or updates this object's row. Returns false when the database refused it. */
    public boolean save() {
        return ModelStore.save(this);
    }

    /** Saves on a background thread; the returned task reports the result to a listener. */
    public SaveTask saveAsync() {
        return new SaveTask(this);
    }
}
