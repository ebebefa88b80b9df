// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren.error;

/** Why an init, load or play failed, with a code. */
public class VungleException extends Exception {
    public static final int NO_AD_AVAILABLE = 1;
    public static final int NOT_INITIALIZED = 2;
    public static final int INIT_FAILED = 3;

    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
