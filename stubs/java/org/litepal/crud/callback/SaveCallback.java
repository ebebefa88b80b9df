// Stand-in for LitePal (org.litepal.crud.callback): only the members this app calls; written from the app's callers.
package org.litepal.crud.callback;

/** Told on the main thread whether an asynchronous save stored the row. */
public interface SaveCallback {
    void onFinish(boolean success);
}
