// Stand-in for ProgressManager (me.jessyan.progressmanager.body): only the members this app calls; written from the app's callers.
package me.jessyan.progressmanager.body;

/** State of one transfer: bytes read so far out of the body length. */
public final class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    /** 0 to 100; 0 while the length is unknown, 100 once finished. */
    public int getPercent() {
        if (finish) {
            // Finished gives 100 here; the library gives 0 whenever the length is unknown.
            return 100;
        }
        if (contentLength <= 0) {
            return 0;
        }
        return (int) Math.min(100, currentBytes * 100 / contentLength);
    }

    public boolean isFinish() {
        return finish;
    }
}
