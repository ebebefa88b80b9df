// Stand-in for JiaoZiVideoPlayer (cn.jzvd): only the members this app calls; written from the app's callers.
package cn.jzvd;

/**
 * Tracks the active players: the first floor is the view that started playback in the page, the
 * second floor is its fullscreen copy while fullscreen is shown.
 */
public class JzvdMgr {

    private static Jzvd firstFloor;
    private static Jzvd secondFloor;

    public static Jzvd getFirstFloor() {
        return firstFloor;
    }

    /** The fullscreen copy if one is shown, otherwise the first floor. */
    public static Jzvd getCurrentJzvd() {
        return secondFloor != null ? secondFloor : firstFloor;
    }

    static void setFirstFloor(Jzvd jzvd) {
        firstFloor = jzvd;
    }

    static Jzvd getSecondFloor() {
        return secondFloor;
    }

    static void setSecondFloor(Jzvd jzvd) {
        secondFloor = jzvd;
    }

    /** Ends the session of both floors and frees the engine and surface. */
    static void completeAll() {
        Jzvd second = secondFloor;
        Jzvd first = firstFloor;
        if (second != null) {
            if (first != null) {
                // The first floor saves the fullscreen copy's position, not its own older one.
                first.takeProgressFrom(second);
            }
            second.onCompletion();
            secondFloor = null;
            second.removeFullscreenView(first);
        }
        if (first != null) {
            first.onCompletion();
        }
        firstFloor = null;
        JZMediaManager.instance().releaseAll();
    }
}
