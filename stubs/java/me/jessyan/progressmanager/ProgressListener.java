// Stand-in for ProgressManager (me.jessyan.progressmanager): only the members this app calls; written from the app's callers.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

/** Told on the main thread how a download of a watched url proceeds. */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    /** id is that of the ProgressInfo of the failed transfer. */
    void onError(long id, Exception e);
}
