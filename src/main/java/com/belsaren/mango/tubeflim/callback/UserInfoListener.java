/*
 * Single-method callback with no arguments; listeners read the user from elsewhere.
 */
package com.belsaren.mango.tubeflim.callback;

/**
 * Told when a fresh user has been received from the server. It fires before the local copy has
 * finished saving.
 */
public interface UserInfoListener {
    void onLoaded();
}
