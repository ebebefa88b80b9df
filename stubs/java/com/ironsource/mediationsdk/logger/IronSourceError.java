// Stand-in for ironSource SDK 7.x (com.ironsource.mediationsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.ironsource.mediationsdk.logger;

/** Why a load or show failed. */
public class IronSourceError {
    /**
     * Read only by toString here; ironSource also exposes it through getErrorCode.
     */
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "IronSourceError{code=" + errorCode + ", message='" + errorMessage + "'}";
    }
}
