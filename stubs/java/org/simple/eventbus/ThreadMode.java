// Stand-in for AndroidEventBus (org.simple.eventbus): only the members this app calls; written from the app's callers.
package org.simple.eventbus;

/** Thread on which a subscriber method receives an event. */
public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN,
    /** The thread that called post. */
    POST,
    /** A background thread. */
    ASYNC
}
