package com.belsaren.mango.tubeflim.player.util;

/**
 * Keeps the state of the player that can float over the app in a small window. The home screens
 * ask it whether the float window is running (their list player is then kept) and give it the
 * back key first.
 * <p>
 * Only those two questions are here: starting and stopping the float window, and the player it
 * holds, belong to the player's screens.
 */
public class PIPManager {

    private static volatile PIPManager instance;

    /** Whether the float window is running; nothing here starts one. */
    private boolean mIsShowing;

    private PIPManager() {
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * Returns true when the back press was consumed. With no player held here there is nothing to
     * take it, so normal back handling runs.
     */
    public boolean onBackPress() {
        return false;
    }
}
