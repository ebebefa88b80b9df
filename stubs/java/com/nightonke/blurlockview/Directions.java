// Stand-in for BlurLockView (com.nightonke.blurlockview): only the members this app calls; written from the app's callers.
package com.nightonke.blurlockview;

/** Holder of the ways a {@link BlurLockView} can leave the screen. */
public final class Directions {

    private Directions() {
    }

    /** How {@link BlurLockView#hide(int, HideType, Eases.EaseType)} takes the view away. */
    public enum HideType {
        /** The view fades to transparent and is then removed from the layout (GONE). */
        FADE_OUT
    }
}
