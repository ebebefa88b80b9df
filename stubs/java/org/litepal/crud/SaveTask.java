// Stand-in for LitePal (org.litepal.crud): only the members this app calls; written from the app's callers.
package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A save running on a background thread; listen() gets its result on the main thread. */
public final class SaveTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-save");
        t.setDaemon(true);
        return t;
    });

    private Boolean result;
    private SaveCallback callback;

    SaveTask(LitePalSupport model) {
        EXECUTOR.execute(() -> finish(model.save()));
    }

    public void listen(SaveCallback callback) {
        synchronized (this) {
            this.callback = callback;
            if (result == null) {
                return;
            }
        }
        deliver(callback, result);
    }

    private void finish(boolean success) {
        SaveCallback target;
        synchronized (this) {
            result = success;
            target = callback;
        }
        if (target != null) {
            deliver(target, success);
        }
    }

    private static void deliver(SaveCallback target, boolean success) {
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onFinish(success));
        }
    }
}
