// Stand-in for BlurLockView (com.nightonke.blurlockview): only the members this app calls; written from the app's callers.
package com.nightonke.blurlockview;

/** The kind of password a {@link BlurLockView} asks for. */
public enum Password {
    /** Digits entered on a number pad. */
    NUMBER
}
